package com.fenrofen.sdk.callback;

/**
 * <p>
 * 设备升级的回调
 */
public interface IDeviceUpgradeCallback {

    /**
     * 升级成功的回调
     *
     */
    void onSuccess();

    /**
     * 升级失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onFailed(int errorCode, String errorMsg);

}
