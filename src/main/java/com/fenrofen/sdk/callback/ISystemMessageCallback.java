package com.fenrofen.sdk.callback;

import com.fenrofen.sdk.bean.SystemMessage;
import java.util.ArrayList;

/**
 * <p>
 * 获取系统消息的回调
 */
public interface ISystemMessageCallback {

    /**
     * 获取成功的回调
     *
     * @param messages 系统消息列表
     */
    void onSuccess(ArrayList<SystemMessage> messages);

    /**
     * 获取失败的回调
     *
     * @param errorCode 错误码
     * @param errorMsg  错误信息提示
     */
    void onError(int errorCode, String errorMsg);

}
