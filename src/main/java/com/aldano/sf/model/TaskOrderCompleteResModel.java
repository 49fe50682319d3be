/*
 * Response payload holding a balance and an error code, both int fields that stay 0 until set.
 * toString prints error_code before balance, the reverse of their declaration order.
 */
package com.aldano.sf.model;

public class TaskOrderCompleteResModel extends TaskBasicResModel {
	
	private int balance;
	private int error_code;
	
	public TaskOrderCompleteResModel() {

	}
	
	
	@Override
	public String toString() {
		return "TaskOrderCompleteResModel{" +
				"error_code=" + error_code +
				", balance=" + balance +
				'}';
	}
	
	public int getBalance() {
		return balance;
	}
	
	public int getError_code() {
		return error_code;
	}
	
	public void setBalance(int balance) {
		this.balance = balance;
	}
	
	public void setError_code(int error_code) {
		this.error_code = error_code;
	}
}
