/*
 * Holds one uid, set only through the constructor; AppActivity passes it to
 * JsbCaller.loginCallback.
 */
package com.velsatec.model;

/**
 * The logged-in player, sent to script as {"uid":…}.
 */
public class LoginModel {
    private String uid;

    public LoginModel(String uid) {
        this.uid = uid;
    }
}
