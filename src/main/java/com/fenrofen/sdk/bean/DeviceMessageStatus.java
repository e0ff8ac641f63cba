/*
 * Carries the message status of one device for one account: the device's identity (id, name, UUID,
 * serial, icon), the user account and several message indicators. Every accessor reads or writes
 * its own field with no checks, and the class is Serializable with a fixed serialVersionUID.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class DeviceMessageStatus implements Serializable {
    /**
     * Fixed at 1, so adding or removing fields keeps earlier serialized instances loadable, with
     * any new field left at its default.
     */
    private static final long serialVersionUID = 1L;
    private long deviceID;
    /**
     * deviceName, deviceIcon and userAccount start as empty strings rather than null, but their
     * setters accept null.
     */
    private String deviceName = "";
    private String deviceUUID;
    /**
     * hasMessageFlag, bHasMsg and hasMessage are three unrelated fields. Setting one never updates
     * the others, so readers must agree on which one to use.
     */
    private String hasMessageFlag;
    private int delMsgFlag;
    private String snNum;
    private String deviceIcon = "";
    private boolean bSysmsg;
    private boolean bHasMsg;
    private String userAccount = "";
    private boolean hasMessage;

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


    public String getHasMessageFlag() {
        return hasMessageFlag;
    }

    public void setHasMessageFlag(String hasMessageFlag) {
        this.hasMessageFlag = hasMessageFlag;
    }

    public int getDelMsgFlag() {
        return delMsgFlag;
    }

    public void setDelMsgFlag(int delMsgFlag) {
        this.delMsgFlag = delMsgFlag;
    }


    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    /**
     * Bean introspection sees the property sysmsg here but bHasMsg below, while the fields are
     * named bSysmsg and bHasMsg.
     */
    public boolean isSysmsg() {
        return bSysmsg;
    }

    public void setSysmsg(boolean bSysmsg) {
        this.bSysmsg = bSysmsg;
    }

    public boolean isbHasMsg() {
        return bHasMsg;
    }

    public void setbHasMsg(boolean bHasMsg) {
        this.bHasMsg = bHasMsg;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public boolean isHasMessage() {
        return hasMessage;
    }

    public void setHasMessage(boolean hasMessage) {
        this.hasMessage = hasMessage;
    }

}
