/*
 * Request payload with a single session key. Equality and hashing rest only on that string, so two
 * instances with the same key are equal and share a hash code.
 */
package com.aldano.sf.model;

public class TaskPartnerPromoUpdateReqModel extends TaskBasicReqModel {
	
	String session_key;
	
	public TaskPartnerPromoUpdateReqModel() {}
	public TaskPartnerPromoUpdateReqModel(String session_key) {
		this.session_key = session_key;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		TaskPartnerPromoUpdateReqModel model = (TaskPartnerPromoUpdateReqModel) o;
		
		// Two null keys count as equal, and a null key against a non-null key is unequal.
		return session_key != null ? session_key.equals(model.session_key) : model.session_key == null;
	}
	@Override
	public int hashCode() {
		// A null key hashes to 0, which keeps hashCode consistent with equals treating two nulls
		// as equal.
		return session_key != null ? session_key.hashCode() : 0;
	}
	
	@Override
	public String toString() {
		return "TaskPartnerPromoUpdateReqModel{" +
				"session_key='" + session_key + '\'' +
				'}';
	}
	public String getSession_key() {
		return session_key;
	}
	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}
}
