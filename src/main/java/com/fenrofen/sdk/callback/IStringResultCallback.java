package com.fenrofen.sdk.callback;

/**
 * <p>
 * 返回字符串结果的回调
 */
public interface IStringResultCallback {

    /**
     * 请求成功的回调
     *
     * @param result 服务器返回的结果
     */
    void onSuccess(String result);

    /**
     * 请求失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
