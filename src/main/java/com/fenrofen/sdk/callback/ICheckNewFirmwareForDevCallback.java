package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.DeviceUpgradeInfo;

/**
 * <p>
 * 检查设备新固件的回调
 */
public interface ICheckNewFirmwareForDevCallback {

    /**
     * 检查成功的回调
     *
     * @param upgradeInfo 固件升级信息
     */
    void onSuccess(DeviceUpgradeInfo upgradeInfo);

    /**
     * 检查失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
