/*
 * Payment failure for paymentError; showPay fills msg from the reply's data.
 */
package com.valnonor.sdk.domain;

public class PaymentErrorMsg {
    public String msg;
}
