/*
 * Request tying a recog_item_id and barcode to a member's user key, with client, device model, app
 * version and language sent alongside. Client, device model and app version come from field
 * initializers, which run before the constructor body, so each new object carries "and", the
 * current Build.MODEL and the fixed app_v literal unless a setter changes them. The only
 * constructor takes the four varying values, so every object must be built with them.
 */
package com.aldano.sf.model;

import android.os.Build;

public class TaskSetRecogToMemberReq extends TaskBasicReqModel {
    String client = "and";
    /**
     * Build.MODEL is read when each object is created, not when a getter is later called.
     */
    String device_model = Build.MODEL;
    String language;
    String app_v = "4.20.2(11068)";
    String user_key;
    String recog_item_id;
    String barcode;

    public TaskSetRecogToMemberReq(String language, String user_key, String recog_item_id, String barcode) {
        this.language = language;
        this.user_key = user_key;
        this.recog_item_id = recog_item_id;
        this.barcode = barcode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TaskSetRecogToMemberReq that = (TaskSetRecogToMemberReq) o;

        // Each check is null-safe: a null field matches only a null field, and a non-null one is
        // compared with String.equals; the first mismatch returns false.
        if (client != null ? !client.equals(that.client) : that.client != null) return false;
        if (device_model != null ? !device_model.equals(that.device_model) : that.device_model != null)
            return false;
        if (language != null ? !language.equals(that.language) : that.language != null)
            return false;
        if (app_v != null ? !app_v.equals(that.app_v) : that.app_v != null) return false;
        if (user_key != null ? !user_key.equals(that.user_key) : that.user_key != null)
            return false;
        if (recog_item_id != null ? !recog_item_id.equals(that.recog_item_id) : that.recog_item_id != null)
            return false;
        // Because client, device_model and app_v come from initializers, two requests built on one
        // device from the same four arguments compare equal.
        return barcode != null ? barcode.equals(that.barcode) : that.barcode == null;

    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, in the same order, folding each in
        // with 31; if all seven were null the result would be 0.
        int result = client != null ? client.hashCode() : 0;
        result = 31 * result + (device_model != null ? device_model.hashCode() : 0);
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (app_v != null ? app_v.hashCode() : 0);
        result = 31 * result + (user_key != null ? user_key.hashCode() : 0);
        result = 31 * result + (recog_item_id != null ? recog_item_id.hashCode() : 0);
        result = 31 * result + (barcode != null ? barcode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TaskSetRecogToMemberReq{" +
                "client='" + client + '\'' +
                ", device_model='" + device_model + '\'' +
                ", language='" + language + '\'' +
                ", app_v='" + app_v + '\'' +
                ", user_key='" + user_key + '\'' +
                ", recog_item_id='" + recog_item_id + '\'' +
                ", barcode='" + barcode + '\'' +
                '}';
    }

    public String getApp_v() {
        return app_v;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getClient() {
        return client;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getLanguage() {
        return language;
    }

    public String getRecog_item_id() {
        return recog_item_id;
    }

    public String getUser_key() {
        return user_key;
    }

    public void setApp_v(String app_v) {
        this.app_v = app_v;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setRecog_item_id(String recog_item_id) {
        this.recog_item_id = recog_item_id;
    }

    public void setUser_key(String user_key) {
        this.user_key = user_key;
    }
}
