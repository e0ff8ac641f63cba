/*
 * Carries one device from a friend's shared-device list as mutable fields with plain accessors and
 * no validation.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * Serializable device entry in a friend's shared-device list.
 */
public class FenrofenSharedDevice implements Serializable {
    /**
     * deviceID is a primitive long, so an unset entry reads as 0 rather than null, unlike the
     * String identifiers below it.
     */
    private long deviceID;
    private String deviceName;
    /**
     * This primitive flag stays false until setShared is called, so a missing value reads as not
     * shared.
     */
    private boolean shared;
    private String deviceUUID;
    private String snNum;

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

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }
}
