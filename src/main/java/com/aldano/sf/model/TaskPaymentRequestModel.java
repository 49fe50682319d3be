/*
 * Request payload for a payment carrying session and user identifiers, contact details, client and
 * language strings, a latitude and longitude, and a login flag. It declares no constructor, so
 * only the implicit no-arg one exists and the fields are filled through setters. Until then
 * strings are null, lat and lng are 0.0 and is_login is false. It overrides neither equals nor
 * hashCode, so comparisons use whatever the superclass provides.
 */
package com.aldano.sf.model;

public class TaskPaymentRequestModel extends TaskBasicReqModel {
	
	private String user_session_id;
	private String user_key;
	private String email;
	private String phone;
	private String client;
	private String language;
	private double lat;
	private double lng;
	boolean is_login;
	
	@Override
	public String toString() {
		// Prints fields in declaration order. Strings are in single quotes and show null when
		// unset; the doubles and the flag are unquoted.
		return "TaskPaymentRequestModel{" +
				"user_session_id='" + user_session_id + '\'' +
				", user_key='" + user_key + '\'' +
				", email='" + email + '\'' +
				", phone='" + phone + '\'' +
				", client='" + client + '\'' +
				", language='" + language + '\'' +
				", lat=" + lat +
				", lng=" + lng +
				", is_login=" + is_login +
				'}';
	}
	
	public String getClient() {
		return client;
	}
	
	public String getEmail() {
		return email;
	}
	
	public boolean getIs_login() {
		return is_login;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public double getLat() {
		return lat;
	}
	
	public double getLng() {
		return lng;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public String getUser_key() {
		return user_key;
	}
	
	public String getUser_session_id() {
		return user_session_id;
	}
	
	public void setClient(String client) {
		this.client = client;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setIs_login(boolean is_login) {
		this.is_login = is_login;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public void setLat(double lat) {
		this.lat = lat;
	}
	
	public void setLng(double lng) {
		this.lng = lng;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setUser_key(String user_key) {
		this.user_key = user_key;
	}
	
	public void setUser_session_id(String user_session_id) {
		this.user_session_id = user_session_id;
	}
}
