package com.fenrofen.sdk.callback;

/**
 * <p>
 * 上传音频的回调
 */
public interface IUploadAudioCallback {

    /**
     * 上传成功的回调
     *
     * @param voiceUrl 音频地址
     */
    void onSuccess(String voiceUrl);

    /**
     * 上传失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
