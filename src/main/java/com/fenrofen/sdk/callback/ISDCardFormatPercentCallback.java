package com.fenrofen.sdk.callback;

/**
 * <p>
 * 设备SDCard格式化的回调
 */
public interface ISDCardFormatPercentCallback {

    /**
     * 获取数据成功的回调
     *
     * @param percent 格式化的百分比0 - 100
     */
    void onSuccess(int percent);

    /**
     * 获取数据失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onFailed(int errorCode, String errorMsg);

}
