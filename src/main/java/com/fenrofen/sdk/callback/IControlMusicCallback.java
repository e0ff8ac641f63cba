package com.fenrofen.sdk.callback;

/**
 * <p>
 * 操作音乐的回调
 */
public interface IControlMusicCallback {

    /**
     * 操作音乐的成功回调
     *
     * @param state 音乐状态
     */
    void onSuccess(String state);

    /**
     * 操作音乐的失败回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onFailed(int errorCode, String errorMsg);

}
