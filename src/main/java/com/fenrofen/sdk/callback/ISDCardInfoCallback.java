package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.SDCardInfo;

/**
 * <p>
 * 获取SDCard信息的回调
 */
public interface ISDCardInfoCallback {

    /**
     * 获取数据成功的回调
     *
     * @param sdCardInfo
     *          SDCard的信息
     */
    void onSuccess(SDCardInfo sdCardInfo);

    /**
     * 获取数据失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onFailed(int errorCode, String errorMsg);

}
