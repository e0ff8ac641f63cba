package com.fenrofen.sdk.callback;

/**
 * <p>
 * 获取云端视频的回调
 */
public interface ICloudGetVideoCallback {

    /**
     * 获取成功的回调
     *
     * @param vedioInfo 视频信息
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    void onSuccess(String vedioInfo, String startTime, String endTime);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
