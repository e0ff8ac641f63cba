/*
 * Contract through which MqttManager reports a client's received messages, connection loss,
 * delivery and the outcomes of connect and subscribe calls. MqttConnectionManager implements it in
 * ConnectionCallback, one per ConnectTask attempt, and anonymously in the legacy connectClient.
 */
package com.fenrofen.sdk.mqtt;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;

public interface MqttEventCallback {

    /**
     * 接收到订阅的消息
     */
    void messageArrived(String topic, String message, int qos);

    /**
     * 当客户端丢失与服务器的连接时调用
     */
    void connectionLost(Throwable cause);

    /**
     * 当交付token完成时调用
     */
    void deliveryComplete(IMqttDeliveryToken token);

    /**
     * 连接成功回调
     */
    void onConnectSuccess(IMqttToken iMqttToken);

    /**
     * 连接异常回调
     */
    void onConnectFailure(IMqttToken iMqttToken, Throwable exception);

    /**
     * 订阅成功
     */
    void onSubscribeSuccess(IMqttToken iMqttToken);

    /**
     * 订阅失败
     */
    void onSubscribeFailure(IMqttToken iMqttToken, Throwable exception);
}
