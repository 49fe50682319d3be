/*
 * Request payload with a session key, a card id and a user key, compared by value. Both equals and
 * hashCode read all three strings, so two separate instances holding the same values are equal and
 * hash alike. The setters change fields in place, so an instance changed after it is used as a
 * HashMap key or stored in a HashSet then hashes differently.
 */
package com.aldano.sf.model;

public class TaskMemberPrivilegeReqModel extends TaskBasicReqModel {
	
	String session_key;
	String movie_club_card_id;
	String user_key;
	
	public TaskMemberPrivilegeReqModel() {}
	public TaskMemberPrivilegeReqModel(String session_key, String movie_club_card_id, String user_key) {
		this.session_key = session_key;
		this.movie_club_card_id = movie_club_card_id;
		this.user_key = user_key;
	}
	
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// Using getClass rather than instanceof means an instance of any subclass never equals an
		// instance of this class, even with identical fields.
		if (o == null || getClass() != o.getClass()) return false;
		
		TaskMemberPrivilegeReqModel model = (TaskMemberPrivilegeReqModel) o;
		
		// Each string check is null-safe: two nulls match, a null and a non-null differ, and
		// otherwise String.equals decides.
		if (session_key != null ? !session_key.equals(model.session_key) : model.session_key != null) return false;
		if (movie_club_card_id != null ? !movie_club_card_id.equals(model.movie_club_card_id) : model.movie_club_card_id != null)
			return false;
		return user_key != null ? user_key.equals(model.user_key) : model.user_key == null;
	}
	
	@Override
	public int hashCode() {
		// Null fields add 0, so an all-null request hashes to 0; with only user_key set to "a" the
		// result is 31*(31*0+0)+97 = 97.
		int result = session_key != null ? session_key.hashCode() : 0;
		result = 31 * result + (movie_club_card_id != null ? movie_club_card_id.hashCode() : 0);
		result = 31 * result + (user_key != null ? user_key.hashCode() : 0);
		return result;
	}
	
	@Override
	public String toString() {
		return "TaskMemberPrivilegeReqModel{" +
				"session_key='" + session_key + '\'' +
				", movie_club_card_id='" + movie_club_card_id + '\'' +
				", user_key='" + user_key + '\'' +
				'}';
	}
	
	public String getMovie_club_card_id() {
		return movie_club_card_id;
	}
	
	public String getSession_key() {
		return session_key;
	}
	
	public String getUser_key() {
		return user_key;
	}
	
	public void setMovie_club_card_id(String movie_club_card_id) {
		this.movie_club_card_id = movie_club_card_id;
	}
	
	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}
	
	public void setUser_key(String user_key) {
		this.user_key = user_key;
	}
}
