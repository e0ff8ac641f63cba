package com.fenrofen.sdk.callback;

/**
 * <p>
 * 请求设备分享的回调
 */
public interface IRequestDeviceShareCallback {

    /**
     * 请求成功的回调
     *
     * @param snNum 设备序列号
     */
    void onSuccess(String snNum);

    /**
     * 请求失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
