package com.fenrofen.sdk.callback;

/**
 * <p>
 * 设备SDCard格式化的回调
 */
public interface ISDCardFormatCallback {

    /**
     * 获取数据成功的回调
     *
     */
    void onSuccess();

    /**
     * 获取数据失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onFailed(int errorCode, String errorMsg);

}
