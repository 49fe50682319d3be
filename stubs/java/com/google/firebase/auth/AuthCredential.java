/*
 * Stand-in for Firebase Auth's AuthCredential (firebase-auth is not served): a provider and its
 * identity (e-mail or Facebook token), with the password for e-mail.
 */
package com.google.firebase.auth;

/**
 * No getProvider() here, unlike Firebase.
 */
public class AuthCredential {
    final String provider;
    final String id;
    final String secret;

    AuthCredential(String provider, String id, String secret) {
        this.provider = provider;
        this.id = id;
        this.secret = secret;
    }
}
