package com.fenrofen.sdk.callback;

/**
 * <p>
 * 上传头像的回调
 */
public interface IAvatarCallback {

    /**
     * 上传成功的回调
     *
     * @param imageUrl 头像地址
     */
    void onSuccess(String imageUrl);

    /**
     * 上传失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
