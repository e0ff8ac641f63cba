package com.fenrofen.sdk.callback;

/**
 * <p>
 * 获取Token的回调
 */
public interface IGetTokenCallback {

    /**
     * 获取Token成功的回调
     *
     * @param token Token
     * @param expire 有效时间
     * @param smartSwitch smart_switch标识，没有时为0
     */
    void onSuccess(String token, int expire, int smartSwitch);

    /**
     * 获取Token失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
