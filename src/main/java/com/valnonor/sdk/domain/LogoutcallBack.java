/*
 * Logout result for OnLogoutListener.logoutSuccess, holding only a username.
 */
package com.valnonor.sdk.domain;

public class LogoutcallBack {
    public String username;
}
