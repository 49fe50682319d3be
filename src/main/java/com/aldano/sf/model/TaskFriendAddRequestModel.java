/*
 * Request to add a friend, pairing the caller's user key with a card number, on top of the
 * inherited time_created map. Values come from the two-argument constructor or the setters, and
 * equals and hashCode compare both strings, with two nulls counted as equal.
 */
package com.aldano.sf.model;

public class TaskFriendAddRequestModel extends TaskBasicReqModel {
    String user_key;
    String card_no;

    public TaskFriendAddRequestModel() {
    }

    public TaskFriendAddRequestModel(String user_key, String card_no) {
        this.user_key = user_key;
        this.card_no = card_no;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class matching keeps subclasses unequal, and the inherited time_created map is not
        // compared.
        if (o == null || getClass() != o.getClass()) return false;

        TaskFriendAddRequestModel that = (TaskFriendAddRequestModel) o;

        if (user_key != null ? !user_key.equals(that.user_key) : that.user_key != null)
            return false;
        return card_no != null ? card_no.equals(that.card_no) : that.card_no == null;
    }

    @Override
    public int hashCode() {
        // The user key is hashed first and scaled by 31 before the card number is added, so
        // swapping the two values generally changes the hash.
        int result = user_key != null ? user_key.hashCode() : 0;
        result = 31 * result + (card_no != null ? card_no.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskFriendAddRequestModel{" +
                "user_key='" + user_key + '\'' +
                ", card_no='" + card_no + '\'' +
                '}';
    }

    public String getCard_no() {
        return card_no;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
