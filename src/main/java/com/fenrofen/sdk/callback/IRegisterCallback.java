package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.UserInfo;

/**
 * <p>
 * 注册的回调
 */
public interface IRegisterCallback {

    /**
     * 注册成功的回调
     *
     * @param userInfo 用户信息
     */
    void onSuccess(UserInfo userInfo);

    /**
     * 注册失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
