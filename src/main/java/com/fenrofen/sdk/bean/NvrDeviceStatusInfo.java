/*
 * Plain Serializable record of one device's status: string identity and icon fields plus int flags
 * and states, with no logic beyond field access. Ints read 0 and strings read null until set.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and older serialized forms then fail to load.
 */
public class NvrDeviceStatusInfo implements Serializable {

    /**
     * delMsgFlag is an int, not a boolean, so whatever value is set is kept as it is.
     */
    private int delMsgFlag;
    private String deviceID;
    private String deviceName;
    private String userAccount;
    private String snNum;
    private String deviceIcon;
    private String deviceIconGray;
    /**
     * nvrStatus and addStatus are stored as given; nothing here limits them to known values.
     */
    private int nvrStatus;
    private int addStatus;

    public int getDelMsgFlag() {
        return delMsgFlag;
    }

    public void setDelMsgFlag(int delMsgFlag) {
        this.delMsgFlag = delMsgFlag;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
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
     * Both deprecated gray-icon accessors read and write deviceIconGray.
     */
    @Deprecated
    public String getDeviceIconGray() {
        return deviceIconGray;
    }

    @Deprecated
    public void setDeviceIconGray(String deviceIconGray) {
        this.deviceIconGray = deviceIconGray;
    }
    public int getNvrStatus() {
        return nvrStatus;
    }

    public void setNvrStatus(int nvrStatus) {
        this.nvrStatus = nvrStatus;
    }

    public int getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }
}
