package com.fenrofen.sdk.callback;

/**
 * <p>
 * 获取音乐音量的回调
 */
public interface IGetMusicVolumeCallback {

    /**
     * 获取数据成功的回调
     *
     * @param volumeValue
     *          获取音量
     */
    void onSuccess(int volumeValue);

    /**
     * 获取数据失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onFailed(int errorCode, String errorMsg);

}
