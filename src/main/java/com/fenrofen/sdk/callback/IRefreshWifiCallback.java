package com.fenrofen.sdk.callback;

/**
 * <p>
 * 刷新camera信号的回调
 */
public interface IRefreshWifiCallback {

    /**
     * 刷新设备状态成功的回调
     *
     * @param wifiStrength
     *          信号强度
     */
    void onSuccess(int wifiStrength);

    /**
     * 刷新设备状态的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onFailed(int errorCode, String errorMsg);

}
