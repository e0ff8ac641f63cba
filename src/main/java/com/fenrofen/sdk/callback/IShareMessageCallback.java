package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.ShareMessage;
import java.util.ArrayList;

/**
 * <p>
 * 获取分享消息的回调
 */
public interface IShareMessageCallback {

    /**
     * 获取成功的回调
     *
     * @param messages 分享消息列表
     */
    void onSuccess(ArrayList<ShareMessage> messages);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
