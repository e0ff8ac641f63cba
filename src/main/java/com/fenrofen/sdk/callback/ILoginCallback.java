package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.UserInfo;

/**
 * <p>
 * 登录的回调
 */
public interface ILoginCallback {

    /**
     * 登录成功的回调
     *
     * @param userInfo 用户信息
     */
    void onSuccess(UserInfo userInfo);

    /**
     * 登录失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
