package com.fenrofen.sdk.callback;

/**
 * <p>
 * 解绑设备的回调
 */
public interface IRemoveBindDeviceCallback {

    /**
     * 解绑成功的回调
     *
     * @param deviceIds 设备ID
     */
    void onSuccess(String[] deviceIds);

    /**
     * 解绑失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
