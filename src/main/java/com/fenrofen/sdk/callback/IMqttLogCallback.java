package com.fenrofen.sdk.callback;

/**
 * mqtt server 连接的回调
 */
public interface IMqttLogCallback {

    /**
     * 开始连接，即将发起连接请求
     *
     * @param url 连接ip以及端口
     */
    void startConnect(String url, String data);

    /**
     * 失去连接的回调
     * @param cause
     */
    void  connectionLost(String cause);

    /**
     * 连接成功的回调
     *
     * @param url 连接ip以及端口
     */
    void connectSuccess(String url);

    /**
     * 连接失败的回调
     *
     * @param url 连接ip以及端口
     */
    void connectFailed(String url, String data);

}
