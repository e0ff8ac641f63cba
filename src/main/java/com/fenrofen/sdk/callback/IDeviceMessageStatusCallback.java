package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.DeviceMessageStatus;
import java.util.List;

/**
 * <p>
 * 获取设备消息状态的回调
 */
public interface IDeviceMessageStatusCallback {

    /**
     * 获取成功的回调
     *
     * @param statusList 设备消息状态列表
     */
    void onSuccess(List<DeviceMessageStatus> statusList);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
