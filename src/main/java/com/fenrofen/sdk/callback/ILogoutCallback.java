package com.fenrofen.sdk.callback;

/**
 * <p>
 * 退出登录的回调
 */
public interface ILogoutCallback {

    /**
     * 退出成功的回调
     *
     * @param resultCode 结果码，1001或1023
     */
    void onSuccess(int resultCode);

    /**
     * 退出失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
