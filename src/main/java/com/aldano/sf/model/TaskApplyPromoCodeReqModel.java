/*
 * Carries the parameters of a promo-code apply request as six strings, set through the full
 * constructor or the setters. equals, hashCode and toString cover exactly these six fields and
 * leave out anything TaskBasicReqModel holds. Two requests that differ only in inherited state
 * therefore compare equal. Any field may be null, and null on both sides counts as equal.
 */
package com.aldano.sf.model;

public class TaskApplyPromoCodeReqModel extends TaskBasicReqModel {

    /**
     * Five strings declared in one statement; all are package-private and stay null until set.
     */
    String session_key, promo_code, promo_id, user_key, promo_list_session_id;
    String type;

    /**
     * Leaves all six fields null so they can be filled through the setters.
     */
    public TaskApplyPromoCodeReqModel() {
    }

    public TaskApplyPromoCodeReqModel(String session_key, String promo_code, String promo_id, String user_key, String promo_list_session_id, String type) {
        this.session_key = session_key;
        this.promo_code = promo_code;
        this.promo_id = promo_id;
        this.user_key = user_key;
        this.promo_list_session_id = promo_list_session_id;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass makes a subclass instance unequal to this type even when every field matches.
        if (o == null || getClass() != o.getClass()) return false;

        TaskApplyPromoCodeReqModel that = (TaskApplyPromoCodeReqModel) o;

        if (session_key != null ? !session_key.equals(that.session_key) : that.session_key != null)
            return false;
        if (promo_code != null ? !promo_code.equals(that.promo_code) : that.promo_code != null)
            return false;
        if (promo_id != null ? !promo_id.equals(that.promo_id) : that.promo_id != null)
            return false;
        if (user_key != null ? !user_key.equals(that.user_key) : that.user_key != null)
            return false;
        if (promo_list_session_id != null ? !promo_list_session_id.equals(that.promo_list_session_id) : that.promo_list_session_id != null)
            return false;
        return type != null ? type.equals(that.type) : that.type == null;

    }

    @Override
    public int hashCode() {
        // A null field counts as 0. Each step multiplies by 31 before adding the next field in
        // declaration order, so the same value placed in a different field gives a different hash.
        int result = session_key != null ? session_key.hashCode() : 0;
        result = 31 * result + (promo_code != null ? promo_code.hashCode() : 0);
        result = 31 * result + (promo_id != null ? promo_id.hashCode() : 0);
        result = 31 * result + (user_key != null ? user_key.hashCode() : 0);
        result = 31 * result + (promo_list_session_id != null ? promo_list_session_id.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order, and a null field shows as null.
        return "TaskApplyPromoCodeReqModel{" +
                "session_key='" + session_key + '\'' +
                ", promo_code='" + promo_code + '\'' +
                ", promo_id='" + promo_id + '\'' +
                ", user_key='" + user_key + '\'' +
                ", promo_list_session_id='" + promo_list_session_id + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public String getPromo_code() {
        return promo_code;
    }

    public String getPromo_id() {
        return promo_id;
    }

    public String getPromo_list_session_id() {
        return promo_list_session_id;
    }

    public String getSession_key() {
        return session_key;
    }

    public String getType() {
        return type;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setPromo_code(String promo_code) {
        this.promo_code = promo_code;
    }

    public void setPromo_id(String promo_id) {
        this.promo_id = promo_id;
    }

    public void setPromo_list_session_id(String promo_list_session_id) {
        this.promo_list_session_id = promo_list_session_id;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
