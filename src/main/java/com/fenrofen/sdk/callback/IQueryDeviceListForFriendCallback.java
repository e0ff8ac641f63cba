package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenSharedDevice;
import java.util.ArrayList;

/**
 * <p>
 * 查询分享给好友的设备列表的回调
 */
public interface IQueryDeviceListForFriendCallback {

    /**
     * 获取成功的回调
     *
     * @param devices 设备列表
     */
    void onSuccess(ArrayList<FenrofenSharedDevice> devices);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
