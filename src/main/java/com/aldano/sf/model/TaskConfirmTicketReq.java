/*
 * Request to confirm tickets, carrying the user session id, user key, contact email and phone, a
 * client tag, language, a latitude and longitude pair and a login flag, on top of the inherited
 * time_created map. The full constructor fills every field from its arguments except client, which
 * it sets to "and"; the no-arg constructor leaves client null unless setClient is called. equals
 * and hashCode cover all nine fields declared here and agree with each other, so an instance used
 * as a map key or set member must not be changed through its setters afterwards.
 */
package com.aldano.sf.model;

import java.util.Objects;

public class TaskConfirmTicketReq extends TaskBasicReqModel {
    String user_session_id;
    String user_key;
    String email;
    String phone;
    String client;
    String language;
    private double lat;
    private double lng;
    boolean is_login;

    public TaskConfirmTicketReq() {
    }

    public TaskConfirmTicketReq(String user_session_id, String user_key, String email, String phone, String language, double lat, double lng, boolean is_login) {
        this.user_session_id = user_session_id;
        this.user_key = user_key;
        this.email = email;
        this.phone = phone;
        // Client is not a parameter, so every instance built by this constructor reports "and"
        // until setClient overrides it.
        this.client = "and";
        this.language = language;
        this.lat = lat;
        this.lng = lng;
        this.is_login = is_login;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskConfirmTicketReq that = (TaskConfirmTicketReq) o;

        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches the bit-based hashing below.
        if (Double.compare(that.lat, lat) != 0) return false;
        if (Double.compare(that.lng, lng) != 0) return false;
        if (is_login != that.is_login) return false;
        // Objects.equals treats two nulls as equal and a null against a non-null value as unequal.
        if (!Objects.equals(user_session_id, that.user_session_id))
            return false;
        if (!Objects.equals(user_key, that.user_key)) return false;
        if (!Objects.equals(email, that.email)) return false;
        if (!Objects.equals(phone, that.phone)) return false;
        if (!Objects.equals(client, that.client)) return false;
        return Objects.equals(language, that.language);

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = user_session_id != null ? user_session_id.hashCode() : 0;
        result = 31 * result + (user_key != null ? user_key.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (client != null ? client.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        // The 64-bit pattern is folded into an int by XORing its high and low halves; for lat 1.0
        // the bits are 0x3FF0000000000000, and the fold gives 0x3FF00000.
        temp = Double.doubleToLongBits(lat);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lng);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        // The boolean adds 1 when is_login is true and 0 otherwise.
        result = 31 * result + (is_login ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskConfirmTicketReq{" +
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
