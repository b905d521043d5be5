/*
 * Receives RealNameInputDialog's two trimmed fields, name first, or its cancel.
 */
package com.valnonor.sdk.ui;

public interface RealNameInputListener {
    void onCancel();

    void onSubmit(String realName, String idCard);
}
