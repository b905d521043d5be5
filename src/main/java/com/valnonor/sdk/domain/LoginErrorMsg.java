/*
 * Login failure from showLogin, holding the server's code and data text.
 */
package com.valnonor.sdk.domain;

public class LoginErrorMsg {
    public int code;
    public String msg;
}
