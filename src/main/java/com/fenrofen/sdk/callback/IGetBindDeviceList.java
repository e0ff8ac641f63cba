package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.NvrDeviceStatusInfo;
import java.util.ArrayList;

/**
 * <p>
 * 获取NVR绑定设备列表的回调
 */
public interface IGetBindDeviceList {

    /**
     * 获取成功的回调
     *
     * @param bindingList 已绑定的设备
     * @param unbindingList 未绑定的设备
     */
    void onSuccess(ArrayList<NvrDeviceStatusInfo> bindingList, ArrayList<NvrDeviceStatusInfo> unbindingList);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
