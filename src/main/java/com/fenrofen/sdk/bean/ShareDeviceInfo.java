/*
 * Describes one shared device and the accounts it is shared to, using plain accessors and no
 * validation.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable shared device with the accounts it is shared to.
 */
public class ShareDeviceInfo implements Serializable {
    private long deviceID;
    private String deviceName;
    private String deviceIcon;
    /**
     * The list is stored and returned by reference with no copy, so changes a caller makes through
     * getShareUserList show up in this object. It stays null until set.
     */
    private ArrayList<String> shareUserList;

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

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public ArrayList<String> getShareUserList() {
        return shareUserList;
    }

    public void setShareUserList(ArrayList<String> shareUserList) {
        this.shareUserList = shareUserList;
    }
}
