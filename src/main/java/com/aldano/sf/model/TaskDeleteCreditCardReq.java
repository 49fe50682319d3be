/*
 * Request to delete a stored card, identified by a user key and a card id, on top of the inherited
 * time_created map. Either field may be null, and equals and hashCode compare them pairwise with
 * null treated as an ordinary value.
 */
package com.aldano.sf.model;

public class TaskDeleteCreditCardReq extends TaskBasicReqModel {
    String user_key;
    String card_id;

    public TaskDeleteCreditCardReq() {
    }

    public TaskDeleteCreditCardReq(String user_key, String card_id) {
        this.user_key = user_key;
        this.card_id = card_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskDeleteCreditCardReq that = (TaskDeleteCreditCardReq) o;

        // user_key is checked first, and on a mismatch card_id is never examined.
        if (user_key != null ? !user_key.equals(that.user_key) : that.user_key != null)
            return false;
        return card_id != null ? card_id.equals(that.card_id) : that.card_id == null;

    }

    @Override
    public int hashCode() {
        // Null fields contribute 0, so user_key null and card_id "a" give 31*0+97 = 97.
        int result = user_key != null ? user_key.hashCode() : 0;
        result = 31 * result + (card_id != null ? card_id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskDeleteCreditCardReq{" +
                "user_key='" + user_key + '\'' +
                ", card_id='" + card_id + '\'' +
                '}';
    }

    public String getCard_id() {
        return card_id;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
