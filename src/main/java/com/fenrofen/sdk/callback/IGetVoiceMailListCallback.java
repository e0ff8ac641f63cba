package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VoiceMailInfo;
import java.util.ArrayList;

/**
 * <p>
 * 获取留言列表的回调
 */
public interface IGetVoiceMailListCallback {

    /**
     * 获取成功的回调
     *
     * @param voiceMailList 留言列表
     */
    void onSuccess(ArrayList<VoiceMailInfo> voiceMailList);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
