/*
 * Response payload for a payment holding contact details, user and session identifiers, an order
 * number and a form string. All six are private and filled through setters after the implicit
 * no-arg constructor.
 */
package com.aldano.sf.model;

public class TaskPaymentResModel extends TaskBasicResModel {
	
	private String email;
	private String form;
	private String phone;
	private String user_key;
	private String user_session_id;
	private String order_no;
	
	@Override
	public String toString() {
		// The superclass's toString is appended straight after the closing brace, with no
		// separator. The output is this class's fields in braces followed directly by whatever the
		// parent prints.
		return "TaskPaymentResModel{" +
				"email='" + email + '\'' +
				", form='" + form + '\'' +
				", phone='" + phone + '\'' +
				", user_key='" + user_key + '\'' +
				", user_session_id='" + user_session_id + '\'' +
				", order_no='" + order_no + '\'' +
				'}' + super.toString();
	}
	
	public String getEmail() {
		return email;
	}
	
	public String getForm() {
		return form;
	}
	
	public String getOrder_no() {
		return order_no;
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
	
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setForm(String form) {
		this.form = form;
	}
	
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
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
