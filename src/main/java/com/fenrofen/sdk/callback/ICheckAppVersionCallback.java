package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VersionInfo;

/**
 * <p>
 * 检查App版本的回调
 */
public interface ICheckAppVersionCallback {

    /**
     * 检查成功的回调
     *
     * @param versionInfo 版本信息
     */
    void onSuccess(VersionInfo versionInfo);

    /**
     * 检查失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
