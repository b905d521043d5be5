/*
 * Marker interface with no methods.
 */
package com.renribex.sdkproxy.listener;

public interface SdkRealNameListener {
}
