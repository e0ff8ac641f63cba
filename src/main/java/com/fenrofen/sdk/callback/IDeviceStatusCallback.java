package com.fenrofen.sdk.callback;

import com.dormelin.ppsplayer.BaseDeviceInfo;
import java.util.ArrayList;

/**
 * <p>
 * 获取设备状态的回调
 */
public interface IDeviceStatusCallback {

    /**
     * 获取成功的回调
     *
     * @param deviceInfos 设备状态列表
     */
    void onSuccess(ArrayList<BaseDeviceInfo> deviceInfos);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
