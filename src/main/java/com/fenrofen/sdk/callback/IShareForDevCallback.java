package com.fenrofen.sdk.callback;

/**
 * <p>
 * 设备分享用户增删的回调
 */
public interface IShareForDevCallback {

    /**
     * 操作成功的回调
     *
     * @param userIDS 用户ID
     * @param id 设备ID或NVR ID
     */
    void onSuccess(String userIDS, String id);

    /**
     * 操作失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
