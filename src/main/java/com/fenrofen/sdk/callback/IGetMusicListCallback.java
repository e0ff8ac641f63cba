package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.FenrofenMusic;
import java.util.ArrayList;

/**
 * <p>
 * 获取音乐列表的回调
 */
public interface IGetMusicListCallback {

    /**
     * 获取成功的回调
     *
     * @param musicList 音乐列表
     */
    void onSuccess(ArrayList<FenrofenMusic> musicList);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
