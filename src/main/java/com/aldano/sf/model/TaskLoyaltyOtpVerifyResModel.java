package com.aldano.sf.model;

/**
 * Answer to the SMS check before buying a new e-card: the purchase session, its price and
 * how long the session lasts.
 */
public class TaskLoyaltyOtpVerifyResModel extends TaskBasicResModel {
    String user_session_id;
    /**
     * This is a boxed Double that stays null until set. Unboxing it while null throws.
     */
    Double price;
    int session_timeout;

    public TaskLoyaltyOtpVerifyResModel() {
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public int getSession_timeout() {
        return session_timeout;
    }

    public void setSession_timeout(int session_timeout) {
        this.session_timeout = session_timeout;
    }
}
