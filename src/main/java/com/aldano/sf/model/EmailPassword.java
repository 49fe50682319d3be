package com.aldano.sf.model;

/**
 * An email address and password as typed on a sign-in or sign-up form.
 */
public class EmailPassword {
    private final String email;
    private final String password;

    /**
     * Both values are kept exactly as given; nothing here trims, checks or copies them.
     */
    public EmailPassword(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
