/*
 * Serializable record of one share message, holding a date, an id, a state and two names as
 * Strings, with plain accessors and no parsing.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class ShareMessage implements Serializable {
    private String date;
    /**
     * msgID is text here but a long in ResultInfo, so converting between the two needs parsing.
     */
    private String msgID;
    /**
     * state is free text, and nothing limits it to known values.
     */
    private String state;
    private String shareName;
    private String deviceName;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
