package com.fenrofen.sdk.callback;

/**
 * <p>
 * 刷新温湿度的回调
 */
public interface IRefreshTempAndHumCallback {

    /**
     * 刷新设备状态成功的回调
     *
     * @param temperature
     *          温度
     * @param humidity
     *          湿度
     */
    void onSuccess(float temperature, float humidity);

    /**
     * 刷新设备状态的回调
     *
     * @param errorCode 错误码
     * @param errorMsg   错误信息提示
     */
    void onFailed(int errorCode, String errorMsg);

}
