package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.IotPropertyInfo;

/**
 * <p>
 * 获取IoT属性的回调
 */
public interface IPropertyCallback {

    /**
     * 获取成功的回调
     *
     * @param propertyInfo 属性信息
     */
    void onSuccess(IotPropertyInfo propertyInfo);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
