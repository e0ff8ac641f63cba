package com.fenrofen.sdk.callback;

/**
 * <p>
 * 回调的基础接口，只有失败回调
 */
public interface ICallBack {

    /**
     * 失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
