package com.fenrofen.sdk.callback;

import java.util.ArrayList;

/**
 * <p>
 * 查询云端有视频日期的回调
 */
public interface ICloudHaveVideoDaysCallback {

    /**
     * 获取成功的回调
     *
     * @param month 月份
     * @param days 有视频的日期
     */
    void onSuccess(String month, ArrayList<Integer> days);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
