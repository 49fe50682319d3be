/*
 * Request payload for a direct card payment. It holds user and session identifiers, contact
 * details, a client and language pair, card token and ids, a latitude and longitude, a campaign id
 * and three boolean flags. All fifteen fields take part in both equals and hashCode, so instances
 * compare by value. client starts at a fixed default that the full constructor leaves alone; only
 * setClient changes it.
 */
package com.aldano.sf.model;

import java.util.Objects;

public class TaskPaymentCreditCardDirectReq extends TaskBasicReqModel {
	
	String user_session_id;
	String user_key;
	String email;
	String phone;
	/**
	 * Neither constructor assigns client, so every new instance carries this value until setClient
	 * replaces it, and equals and hashCode include it.
	 */
	String client="and";
	String language;
	boolean convert;
	boolean save_card;
	String token;
	String customer_id;
	String card_id;
	private double lat;
	private double lng;
	String campaign_id;
	boolean is_login;
	
	public TaskPaymentCreditCardDirectReq() {
	
	}
	
	/**
	 * Parameters follow the field order but skip client. Several neighbouring parameters share a
	 * type, String or boolean, so swapping two of them compiles without any error.
	 */
	public TaskPaymentCreditCardDirectReq(String user_session_id, String user_key, String email, String phone, String language, boolean convert, boolean save_card, String token, String customer_id, String card_id, double lat, double lng, String campaign_id, boolean is_login) {
		this.user_session_id = user_session_id;
		this.user_key = user_key;
		this.email = email;
		this.phone = phone;
		this.language = language;
		this.convert = convert;
		this.save_card = save_card;
		this.token = token;
		this.customer_id = customer_id;
		this.card_id = card_id;
		this.lat = lat;
		this.lng = lng;
		this.campaign_id = campaign_id;
		this.is_login = is_login;
	}
	
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		TaskPaymentCreditCardDirectReq that = (TaskPaymentCreditCardDirectReq) o;
		// Primitive fields are compared first. Double.compare treats NaN as equal to itself and
		// treats 0.0 and -0.0 as different, which agrees with the bit-based hashing.
		// Objects.equals gives null-safe string checks in which two nulls match.
		return convert == that.convert &&
				save_card == that.save_card &&
				Double.compare(that.lat, lat) == 0 &&
				Double.compare(that.lng, lng) == 0 &&
				is_login == that.is_login &&
				Objects.equals(user_session_id, that.user_session_id) &&
				Objects.equals(user_key, that.user_key) &&
				Objects.equals(email, that.email) &&
				Objects.equals(phone, that.phone) &&
				Objects.equals(client, that.client) &&
				Objects.equals(language, that.language) &&
				Objects.equals(token, that.token) &&
				Objects.equals(customer_id, that.customer_id) &&
				Objects.equals(card_id, that.card_id) &&
				Objects.equals(campaign_id, that.campaign_id);
	}
	
	public String getCampaign_id() {
		return campaign_id;
	}
	
	public String getCard_id() {
		return card_id;
	}
	
	public String getClient() {
		return client;
	}
	
	public String getCustomer_id() {
		return customer_id;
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
	
	public String getToken() {
		return token;
	}
	
	public String getUser_key() {
		return user_key;
	}
	
	public String getUser_session_id() {
		return user_session_id;
	}
	
	@Override
	public int hashCode() {
		// Fields are hashed in the same order equals lists them. Every field that equals compares
		// also feeds the hash, so equal objects always produce the same value.
		int result = user_session_id != null ? user_session_id.hashCode() : 0;
		result = 31 * result + (user_key != null ? user_key.hashCode() : 0);
		result = 31 * result + (email != null ? email.hashCode() : 0);
		result = 31 * result + (phone != null ? phone.hashCode() : 0);
		result = 31 * result + (client != null ? client.hashCode() : 0);
		result = 31 * result + (language != null ? language.hashCode() : 0);
		// Each boolean adds 1 for true and 0 for false before the next multiplication by 31.
		result = 31 * result + (convert ? 1 : 0);
		result = 31 * result + (save_card ? 1 : 0);
		result = 31 * result + (token != null ? token.hashCode() : 0);
		result = 31 * result + (customer_id != null ? customer_id.hashCode() : 0);
		result = 31 * result + (card_id != null ? card_id.hashCode() : 0);
		// A double is folded by taking its 64-bit pattern and XORing the high half into the low
		// half. For 0.0 the bits are all zero, so it adds 0. For -0.0 the bits are
		// 0x8000000000000000, so it adds Integer.MIN_VALUE, matching Double.compare telling the
		// two apart.
		long temp;
		temp = Double.doubleToLongBits(lat);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(lng);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		result = 31 * result + (campaign_id != null ? campaign_id.hashCode() : 0);
		result = 31 * result + (is_login ? 1 : 0);
		return result;
	}
	
	public boolean isConvert() {
		return convert;
	}
	
	public boolean isSave_card() {
		return save_card;
	}
	
	public void setCampaign_id(String campaign_id) {
		this.campaign_id = campaign_id;
	}
	
	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}
	
	public void setClient(String client) {
		this.client = client;
	}
	
	public void setConvert(boolean convert) {
		this.convert = convert;
	}
	
	public void setCustomer_id(String customer_id) {
		this.customer_id = customer_id;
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
	
	public void setSave_card(boolean save_card) {
		this.save_card = save_card;
	}
	
	public void setToken(String token) {
		this.token = token;
	}
	
	public void setUser_key(String user_key) {
		this.user_key = user_key;
	}
	
	public void setUser_session_id(String user_session_id) {
		this.user_session_id = user_session_id;
	}
	
	@Override
	public String toString() {
		// Prints all fifteen fields in declaration order. Strings are wrapped in single quotes and
		// show null when unset; booleans and doubles are unquoted.
		return "TaskPaymentCreditCardDirectReq{" +
				"user_session_id='" + user_session_id + '\'' +
				", user_key='" + user_key + '\'' +
				", email='" + email + '\'' +
				", phone='" + phone + '\'' +
				", client='" + client + '\'' +
				", language='" + language + '\'' +
				", convert=" + convert +
				", save_card=" + save_card +
				", token='" + token + '\'' +
				", customer_id='" + customer_id + '\'' +
				", card_id='" + card_id + '\'' +
				", lat=" + lat +
				", lng=" + lng +
				", campaign_id='" + campaign_id + '\'' +
				", is_login=" + is_login +
				'}';
	}
}
