/*
 * Declares one callback per event kind named by its methods: login elsewhere, sharing changes,
 * unbinding, doorbell calls, device add results, a chime limit and a received device. otherMessage
 * takes a numeric type and the message text.
 */
package com.fenrofen.sdk.mqtt;

public interface MqttMessageCallback {
    void loginOnOtherDevices();

    void onCancelSharingDevice(String deviceId, String info);

    void deviceUnbundled();

    void onDoorbellCall(String deviceId, boolean talkAt);

    void onVoiceDoorbellCall(String deviceId);

    void addDeviceSuccess(String deviceId);

    void addDeviceFailed(String deviceId);

    void addDeviceFailedUnbundled(String deviceId);

    void onChimeDeviceLimit(String deviceId);

    void ReceivedDevice(String deviceId);

    void requestReceivingDevice(String deviceId, String info, String extra);

    void requestShareDevice(String deviceId, String info, String extra);

    void otherMessage(int type, String message);

}
