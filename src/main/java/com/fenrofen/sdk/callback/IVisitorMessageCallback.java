package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.VisitorMessage;
import java.util.ArrayList;

/**
 * <p>
 * 获取访客消息的回调
 */
public interface IVisitorMessageCallback {

    /**
     * 获取成功的回调
     *
     * @param messages 访客消息列表
     */
    void onSuccess(ArrayList<VisitorMessage> messages);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
