/*
 * Base for response payloads, holding a success flag, a StringLanguage reason and a string code,
 * each filled through its setter.
 */
package com.aldano.sf.model;

public class TaskBasicResModel {

    private boolean success;
    private StringLanguage reason;
    private String code;

    public StringLanguage getReason() {
        // A missing reason is replaced with a new StringLanguage built from the same fallback text
        // twice, so callers never get null here, while toString still prints the raw null field.
        if (null == reason) {
            return new StringLanguage("No reason field send from server", "No reason field send from server");
        }

        return reason;
    }

    @Override
    public String toString() {
        return "TaskBasicResModel{" +
                "success=" + success +
                ", reason=" + reason +
                ", code=" + code +
                '}';
    }

    public String getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setReason(StringLanguage reason) {
        this.reason = reason;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
