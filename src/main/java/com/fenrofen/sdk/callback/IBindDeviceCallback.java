package com.fenrofen.sdk.callback;

/**
 * <p>
 * 绑定设备的回调
 */
public interface IBindDeviceCallback {

    /**
     * 绑定成功的回调
     *
     * @param deviceId 设备ID
     */
    void onSuccess(String deviceId);

    /**
     * 绑定失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
