package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenDevice;

/**
 * <p>
 * 获取设备列表的回调
 */
public interface IDevListCallback {

    /**
     * 获取成功的回调
     *
     * @param device 设备列表
     */
    void onSuccess(FenrofenDevice device);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
