/*
 * Callback pair that receives an integer volume or an error message.
 */
package com.fenrofen.sdk.listener;

public interface FenrofenDeviceTalkVolumeListener {
    void onTalkVolume(int volume);

    void onFailed(String errMsg);
}
