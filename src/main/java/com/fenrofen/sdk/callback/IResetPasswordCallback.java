package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.UserInfo;

/**
 * <p>
 * 重置密码的回调
 */
public interface IResetPasswordCallback {

    /**
     * 重置密码成功的回调
     *
     * @param userInfo 用户信息，可能为null
     */
    void onSuccess(UserInfo userInfo);

    /**
     * 重置密码失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
