/*
 * Callback pair that receives either a result string or an error message.
 */
package com.fenrofen.sdk.listener;

public interface FenrofenDeviceListener {

    void onSuccess(String data);

    void onFailed(String errMsg);

}
