/*
 * Empty class with no fields, passed to OnLogoutListener.logoutError.
 */
package com.valnonor.sdk.domain;

public class LogoutErrorMsg {
}
