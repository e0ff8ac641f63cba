package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VoiceMailInfo;

/**
 * <p>
 * 上传留言的回调
 */
public interface IUploadVoiceMailCallback {

    /**
     * 上传成功的回调
     *
     * @param voiceMailInfo 留言信息
     */
    void onSuccess(VoiceMailInfo voiceMailInfo);

    /**
     * 上传失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
