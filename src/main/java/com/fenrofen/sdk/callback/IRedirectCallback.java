package com.fenrofen.sdk.callback;

/**
 * <p>
 * 服务器重定向的回调
 */
public interface IRedirectCallback {

    /**
     * 重定向成功的回调
     */
    void onSuccess();

    /**
     * 重定向失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
