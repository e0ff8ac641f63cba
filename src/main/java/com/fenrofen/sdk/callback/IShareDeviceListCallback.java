package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ShareDeviceInfo;
import java.util.ArrayList;

/**
 * <p>
 * 获取分享设备列表的回调
 */
public interface IShareDeviceListCallback {

    /**
     * 获取成功的回调
     *
     * @param deviceList 分享设备列表
     */
    void onSuccess(ArrayList<ShareDeviceInfo> deviceList);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
