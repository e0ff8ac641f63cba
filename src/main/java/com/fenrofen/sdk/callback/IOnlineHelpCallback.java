package com.fenrofen.sdk.callback;

/**
 * <p>
 * 获取在线帮助的回调
 */
public interface IOnlineHelpCallback {

    /**
     * 获取成功的回调
     *
     * @param url 帮助地址
     * @param type 类型
     */
    void onSuccess(String url, String type);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
