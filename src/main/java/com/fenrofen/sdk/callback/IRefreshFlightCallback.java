package com.fenrofen.sdk.callback;

/**
 * <p>
 * 刷新航灯状态的回调
 */
public interface IRefreshFlightCallback {

    /**
     * 刷新设备状态成功的回调
     *
     * @param flightStatus
     *          航灯状态
     */
    void onSuccess(int flightStatus);

    /**
     * 刷新设备状态的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onFailed(int errorCode, String errorMsg);

}
