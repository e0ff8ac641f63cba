package com.fenrofen.sdk.callback;

/**
 * <p>
 * 不带数据的结果回调
 */
public interface IResultCallback {

    /**
     * 请求成功的回调
     */
    void onSuccess();

    /**
     * 请求失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
