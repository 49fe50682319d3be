/*
 * Response payload holding a list of seat areas and a list of privilege recognitions, with value
 * equality over both. The constructor and setters store the list references as passed, so later
 * changes a caller makes to those same lists show through the getters and change equals and
 * hashCode results.
 */
package com.aldano.sf.model;

import java.util.List;

public class TaskMemberPrivilegeResModel extends TaskBasicResModel {
	
	List<SeatAreaModel> areas;
	List<PrivilegeRecogModel> recogs;
	
	public TaskMemberPrivilegeResModel() {
	}
	public TaskMemberPrivilegeResModel(List<SeatAreaModel> areas, List<PrivilegeRecogModel> recogs) {
		this.areas = areas;
		this.recogs = recogs;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		TaskMemberPrivilegeResModel model = (TaskMemberPrivilegeResModel) o;
		
		// List equality compares elements one by one in order, so the same items in a different
		// order make two responses unequal; a null list equals only another null list.
		if (areas != null ? !areas.equals(model.areas) : model.areas != null) return false;
		return recogs != null ? recogs.equals(model.recogs) : model.recogs == null;
	}
	
	@Override
	public int hashCode() {
		int result = areas != null ? areas.hashCode() : 0;
		result = 31 * result + (recogs != null ? recogs.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "TaskMemberPrivilegeResModel{" + "areas=" + areas + ", recogs=" + recogs + '}';
	}
	
	public List<SeatAreaModel> getAreas() {
		return areas;
	}
	
	public List<PrivilegeRecogModel> getRecogs() {
		return recogs;
	}
	
	public void setAreas(List<SeatAreaModel> areas) {
		this.areas = areas;
	}
	
	public void setRecogs(List<PrivilegeRecogModel> recogs) {
		this.recogs = recogs;
	}
}
