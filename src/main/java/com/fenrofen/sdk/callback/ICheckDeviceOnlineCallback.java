package com.fenrofen.sdk.callback;

/**
 * <p>
 * 检查设备在线的回调
 */
public interface ICheckDeviceOnlineCallback {

    /**
     * 检查成功的回调
     *
     * @param deviceId 设备ID
     * @param isOnline 是否在线
     */
    void onSuccess(String deviceId, boolean isOnline);

    /**
     * 检查失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
