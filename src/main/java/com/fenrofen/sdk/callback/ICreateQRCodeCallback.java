package com.fenrofen.sdk.callback;

import android.graphics.Bitmap;

/**
 * <p>
 * 生成二维码的回调
 */
public interface ICreateQRCodeCallback {

    /**
     * 生成成功的回调
     *
     * @param bitmap 二维码图片
     */
    void onSuccess(Bitmap bitmap);

    /**
     * 生成失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
