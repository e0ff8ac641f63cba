package com.fenrofen.sdk.callback;

import com.dormelin.ppsplayer.VideoTimeRecord;
import java.util.ArrayList;

/**
 * <p>
 * 获取云端告警时间的回调
 */
public interface ICloudAlarmMessageTimeCallback {

    /**
     * 获取成功的回调
     *
     * @param records 告警时间列表
     */
    void onSuccess(ArrayList<VideoTimeRecord> records);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
