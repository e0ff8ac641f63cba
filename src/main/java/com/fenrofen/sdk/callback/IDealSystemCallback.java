package com.fenrofen.sdk.callback;

/**
 * <p>
 * 处理系统消息的回调
 */
public interface IDealSystemCallback {

    /**
     * 处理成功的回调
     *
     * @param msgID 消息ID
     */
    void onSuccess(long msgID);

    /**
     * 处理失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
