/*
 * Holds a payment request's fields: a user session id and user key, email and phone, a card number
 * and pin, a client string, a language, a latitude/longitude pair and a login flag. The full
 * constructor fills each field from its arguments except client, which it fixes to "and". The
 * no-arg constructor leaves the strings null, the coordinates 0.0 and the flag false, so a caller
 * using it must set each value through the setters. equals, hashCode and toString all read the
 * same eleven declared fields, so a new field has to be added to all three to keep equal objects
 * hashing alike.
 */
package com.aldano.sf.model;

import java.util.Objects;

public class TaskPaymentSfMovieClubRequestModel extends TaskBasicReqModel {
    private String user_session_id;
    private String user_key;
    private String email;
    private String phone;
    private String card_no;
    private String pin;
    private String client;
    private String language;
    private double lat;
    private double lng;
    /**
     * Unlike the other fields this one is package-private, so code in this package can read or
     * write it without the getter or setter.
     */
    boolean is_login;

    public TaskPaymentSfMovieClubRequestModel() {
    }

    public TaskPaymentSfMovieClubRequestModel(String user_session_id, String user_key, String email, String phone, String card_no, String pin, String language, double lat, double lng, boolean is_login) {
        this.user_session_id = user_session_id;
        this.user_key = user_key;
        this.email = email;
        this.phone = phone;
        this.card_no = card_no;
        this.pin = pin;
        // client is not a constructor parameter: every object built here starts with "and", while
        // the no-arg constructor leaves it null, so the two paths differ unless setClient is
        // called.
        this.client = "and";
        this.language = language;
        this.lat = lat;
        this.lng = lng;
        this.is_login = is_login;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals an
        // instance of this class, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        TaskPaymentSfMovieClubRequestModel that = (TaskPaymentSfMovieClubRequestModel) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the bit-level hashing in hashCode; with == the NaN case would make an object unequal to
        // itself.
        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.lng, lng) != 0) return false;
        if (is_login != that.is_login) return false;
        // Objects.equals makes two null fields equal and a null field unequal to a non-null one.
        if (!Objects.equals(user_session_id, that.user_session_id))
            return false;
        if (!Objects.equals(user_key, that.user_key)) return false;
        if (!Objects.equals(email, that.email)) return false;
        if (!Objects.equals(phone, that.phone)) return false;
        if (!Objects.equals(card_no, that.card_no)) return false;
        if (!Objects.equals(pin, that.pin)) return false;
        if (!Objects.equals(client, that.client)) return false;
        return Objects.equals(language, that.language);
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = (user_session_id != null ? user_session_id.hashCode() : 0);
        result = 31 * result + (user_key != null ? user_key.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (card_no != null ? card_no.hashCode() : 0);
        result = 31 * result + (pin != null ? pin.hashCode() : 0);
        result = 31 * result + (client != null ? client.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        // doubleToLongBits gives the 64-bit pattern, and XOR with its upper half folds it into an
        // int: for lat 0.0 the bits are 0 and add nothing, while -0.0 has only the sign bit set
        // and adds 0x80000000, in line with Double.compare treating the two as different.
        temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // Each step multiplies the running value by 31 and adds the next field, so field order
        // changes the result; a null string adds 0 and the flag adds 1 or 0.
        result = 31 * result + (is_login ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskPaymentSfMovieClubRequestModel{" +
                "user_session_id='" + user_session_id + '\'' +
                ", user_key='" + user_key + '\'' +
                ", email='" + email + '\'' +
                ", phone='" + phone + '\'' +
                ", card_no='" + card_no + '\'' +
                ", pin='" + pin + '\'' +
                ", client='" + client + '\'' +
                ", language='" + language + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                ", is_login=" + is_login +
                '}';
    }

    public String getCard_no() {
        return card_no;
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

    public String getPin() {
        return pin;
    }

    public String getUser_key() {
        return user_key;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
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

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }
}
