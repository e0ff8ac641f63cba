package com.fenrofen.sdk.callback;

/**
 * <p>
 * 获取推送状态的回调
 */
public interface IPushStatusCallback {

    /**
     * 获取成功的回调
     *
     * @param closePush 推送关闭标识
     */
    void onSuccess(int closePush);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
