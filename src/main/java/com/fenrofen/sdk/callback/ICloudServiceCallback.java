package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.CloudServiceInfo;

/**
 * <p>
 * 获取云服务信息的回调
 */
public interface ICloudServiceCallback {

    /**
     * 获取成功的回调
     *
     * @param cloudServiceInfo 云服务信息
     */
    void onSuccess(CloudServiceInfo cloudServiceInfo);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
