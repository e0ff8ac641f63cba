package com.fenrofen.sdk.callback;

/**
 * <p>
 * 验证码的回调
 */
public interface IValidateCallback {

    /**
     * 发送验证码成功的回调
     *
     * @param timeLeft 剩余有效时间
     */
    void onSuccess(int timeLeft);

    /**
     * 发送验证码失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
