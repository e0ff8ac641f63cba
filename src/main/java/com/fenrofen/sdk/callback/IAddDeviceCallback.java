package com.fenrofen.sdk.callback;

/**
 * <p>
 * 添加设备的回调
 */
public interface IAddDeviceCallback {

    /**
     * 添加成功的回调
     *
     * @param resultCode 结果码，1001或1059
     * @param sn 设备序列号
     * @param deviceId 设备ID，可能为null
     */
    void onSuccess(int resultCode, String sn, String deviceId);

    /**
     * 添加失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
