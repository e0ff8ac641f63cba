/*
 * Result of handling a device-share request: a result code, a description, the share time, the
 * real device ID and the message ID. Plain accessors store and return each value unchanged.
 */
package com.fenrofen.sdk.bean;

public class DealFriendResultInfo {
    /**
     * The result code is a String, so compare it with equals rather than ==.
     */
    private String resultCode;       //处理结果
    private String description;      //描述
    private long leastTime;          //共享时间
    private long deviceID;           //真实设备ID
    private long msgID;              //消息ID

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getLeastTime() {
        return leastTime;
    }

    public void setLeastTime(long leastTime) {
        this.leastTime = leastTime;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }
}
