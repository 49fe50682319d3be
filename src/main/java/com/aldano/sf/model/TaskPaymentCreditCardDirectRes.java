/*
 * Response to a direct card payment. It carries contact details, user and session identifiers, an
 * order number, a redirect url and an int error code. Equality and hashing cover all seven fields,
 * so instances compare by value, and any field can be changed through its setter after
 * construction.
 */
package com.aldano.sf.model;

public class TaskPaymentCreditCardDirectRes extends TaskBasicResModel {
	
	String email;
	String redirect_url;
	String phone;
	String user_key;
	String user_session_id;
	String order_no;
	int error_code;
	
	/**
	 * Leaves every string null and error_code 0, for callers that fill the object through setters.
	 */
	public TaskPaymentCreditCardDirectRes() {
	}
	
	public TaskPaymentCreditCardDirectRes(String email, String redirect_url, String phone, String user_key, String user_session_id, String order_no, int error_code) {
		this.email = email;
		this.redirect_url = redirect_url;
		this.phone = phone;
		this.user_key = user_key;
		this.user_session_id = user_session_id;
		this.order_no = order_no;
		this.error_code = error_code;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		
		TaskPaymentCreditCardDirectRes res = (TaskPaymentCreditCardDirectRes) o;
		
		// The int is compared directly before the string fields. A response that differs only in
		// error code is rejected here without any string work.
		if (error_code != res.error_code) return false;
		// Each string check is null-safe: two nulls match, a null against a non-null fails, and
		// otherwise String.equals decides.
		if (email != null ? !email.equals(res.email) : res.email != null) return false;
		if (redirect_url != null ? !redirect_url.equals(res.redirect_url) : res.redirect_url != null) return false;
		if (phone != null ? !phone.equals(res.phone) : res.phone != null) return false;
		if (user_key != null ? !user_key.equals(res.user_key) : res.user_key != null) return false;
		if (user_session_id != null ? !user_session_id.equals(res.user_session_id) : res.user_session_id != null)
			return false;
		return order_no != null ? order_no.equals(res.order_no) : res.order_no == null;
	}
	
	@Override
	public int hashCode() {
		// Null strings contribute 0, and each step multiplies the running result by 31 before
		// adding the next field.
		int result = email != null ? email.hashCode() : 0;
		result = 31 * result + (redirect_url != null ? redirect_url.hashCode() : 0);
		result = 31 * result + (phone != null ? phone.hashCode() : 0);
		result = 31 * result + (user_key != null ? user_key.hashCode() : 0);
		result = 31 * result + (user_session_id != null ? user_session_id.hashCode() : 0);
		result = 31 * result + (order_no != null ? order_no.hashCode() : 0);
		// error_code is added last as its raw value. Two responses that differ only in error code
		// by 1 therefore have hash codes that differ by exactly 1, since int overflow wraps both
		// results the same way.
		result = 31 * result + error_code;
		return result;
	}
	
	@Override
	public String toString() {
		// String fields are quoted and show null when unset; error_code is printed as a bare
		// number.
		return "TaskPaymentCreditCardDirectRes{" +
				"email='" + email + '\'' +
				", redirect_url='" + redirect_url + '\'' +
				", phone='" + phone + '\'' +
				", user_key='" + user_key + '\'' +
				", user_session_id='" + user_session_id + '\'' +
				", order_no='" + order_no + '\'' +
				", error_code=" + error_code +
				'}';
	}
	
	public String getEmail() {
		return email;
	}
	
	public int getError_code() {
		return error_code;
	}
	
	public String getOrder_no() {
		return order_no;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public String getRedirect_url() {
		return redirect_url;
	}
	
	public String getUser_key() {
		return user_key;
	}
	
	public String getUser_session_id() {
		return user_session_id;
	}
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setError_code(int error_code) {
		this.error_code = error_code;
	}
	
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
	}
	
	public void setUser_key(String user_key) {
		this.user_key = user_key;
	}
	
	public void setUser_session_id(String user_session_id) {
		this.user_session_id = user_session_id;
	}
}
