/*
 * Request carrying a user key, client and language. The two-argument constructor fixes client to
 * "and", while the no-arg one leaves all three null. equals, hashCode and toString all use these
 * same three fields.
 */
package com.aldano.sf.model;

public class TaskTransactionHistoryRequestModel extends TaskBasicReqModel {
    String user_key;
    String client;
    String language;

    public TaskTransactionHistoryRequestModel() {
    }

    public TaskTransactionHistoryRequestModel(String user_key, String language) {
        this.user_key = user_key;
        this.client = "and";
        this.language = language;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass keeps a subclass instance unequal to an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        TaskTransactionHistoryRequestModel that = (TaskTransactionHistoryRequestModel) o;

        // A null field matches only null; otherwise String.equals decides.
        if (user_key != null ? !user_key.equals(that.user_key) : that.user_key != null)
            return false;
        if (client != null ? !client.equals(that.client) : that.client != null) return false;
        return language != null ? language.equals(that.language) : that.language == null;

    }

    @Override
    public int hashCode() {
        // Worked example: with user_key null, client "and" and language null, the steps give 0,
        // then 31*0 + 96727 (the hash of "and") = 96727, then 31*96727 + 0 = 2998537.
        int result = user_key != null ? user_key.hashCode() : 0;
        result = 31 * result + (client != null ? client.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskTransactionHistoryRequestModel{" +
                "user_key='" + user_key + '\'' +
                ", client='" + client + '\'' +
                ", language='" + language + '\'' +
                '}';
    }

    public String getClient() {
        return client;
    }

    public String getLanguage() {
        return language;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
