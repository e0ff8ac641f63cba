package com.fenrofen.sdk.callback;

/**
 * <p>
 * 收到消息的回调
 */
public interface IMessageCallback {

    /**
     * 收到消息
     *
     * @param message 消息内容
     */
    void messageArrived(String message);

}
