package com.fenrofen.sdk.callback;

import java.util.ArrayList;

/**
 * <p>
 * 查询回看视频日期的回调
 */
public interface IPlaybackDaysCallback {

    /**
     * 获取有回看视频日期成功的回调
     *
     * @param dayList
     */
    void onSuccess(ArrayList<Integer> dayList);

    /**
     * 获取有回看视频日期失败的回调
     *
     * @param errorMsg  错误信息提示
     */
    void onFailed(String errorMsg);

}
