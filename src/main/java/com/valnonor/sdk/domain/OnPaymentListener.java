/*
 * Results of showPay, both delivered on the UI thread from onPostExecute.
 */
package com.valnonor.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
