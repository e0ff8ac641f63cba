package com.fenrofen.sdk.callback;

import com.dormelin.ppsplayer.VideoTimeRecord;
import java.util.ArrayList;

/**
 * <p>
 * 获取云端某天录像时间段的回调
 */
public interface ICloudVideoTimeRecordCallback {

    /**
     * 获取成功的回调
     *
     * @param day 日期
     * @param records 录像时间段
     */
    void onSuccess(String day, ArrayList<VideoTimeRecord> records);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
