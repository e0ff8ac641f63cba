/*
 * Holds one system message about a friend or a shared device as thirteen mutable fields with plain
 * accessors. Nothing is validated or derived, so every getter returns exactly what its setter
 * stored. Primitive ids read as 0 and object fields as null until set, so any field a message
 * never sets shows one of those defaults.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable system message about a friend or a shared device.
 */
public class SystemMessage implements Serializable {
    /**
     * Date objects are mutable and are stored and returned by reference, so changing the Date from
     * getCreateDate or getUpdateDate alters this message as well.
     */
    private Date createDate;
    /**
     * isRead is a String, not a boolean, and it is returned exactly as set with no mapping.
     */
    private String isRead;
    private long msgID;
    /**
     * msgTypeID is a raw int, and this class attaches no meaning to its values.
     */
    private int msgTypeID;
    private String nickName;
    private Date updateDate;
    private String userAccount;
    /**
     * userID and userIDS are separate long fields with separate accessors, so setting one never
     * touches the other.
     */
    private long userID;
    private long userIDS;
    private long deviceID;
    private String deviceName;
    private String deviceUUID;
    private String imageUrl;

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public int getMsgTypeID() {
        return msgTypeID;
    }

    public void setMsgTypeID(int msgTypeID) {
        this.msgTypeID = msgTypeID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getUserIDS() {
        return userIDS;
    }

    public void setUserIDS(long userIDS) {
        this.userIDS = userIDS;
    }

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
