package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ShareUserInfo;

/**
 * <p>
 * 搜索用户的回调
 */
public interface ISearchUserCallback {

    /**
     * 搜索成功的回调
     *
     * @param userInfo 用户信息
     */
    void onSuccess(ShareUserInfo userInfo);

    /**
     * 搜索失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
