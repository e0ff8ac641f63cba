package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceAlarmMessage;
import java.util.ArrayList;

/**
 * <p>
 * 获取设备告警消息的回调
 */
public interface IDeviceAlarmMessagesCallback {

    /**
     * 获取成功的回调
     *
     * @param messages 告警消息列表
     * @param cameraInfo 设备信息
     */
    void onSuccess(ArrayList<DeviceAlarmMessage> messages, CameraInfo cameraInfo);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
