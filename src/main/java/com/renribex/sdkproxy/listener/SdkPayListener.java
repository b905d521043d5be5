/*
 * Payment outcome for the game; a failure carries only a message string.
 */
package com.renribex.sdkproxy.listener;

public interface SdkPayListener {
    void paySucess();

    void payError(String msg);
}
