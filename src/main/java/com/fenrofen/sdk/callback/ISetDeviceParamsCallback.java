/*
 * Reports a success with no payload, or an error code and message.
 */
package com.fenrofen.sdk.callback;

public interface ISetDeviceParamsCallback {
    void onSuccess();
    void onFailed(int errorCode, String errorMsg);
}
