/*
 * Extends BaseDeviceInfo with a user id, version and type-name strings and an update flag, each
 * read and written through plain accessors with no checks.
 */
package com.fenrofen.sdk.bean;

import com.dormelin.ppsplayer.BaseDeviceInfo;

public class NVRInfo extends BaseDeviceInfo {

    private int userID;
    private String tp;
    @Deprecated
    private int nvrFlag;
    private String nvrVersionID;
    private String nvrTypeName;
    private String nvrTypeNameGray;
    /**
     * Starts false explicitly, which matches Java's default for boolean.
     */
    private boolean updateVersion = false;


    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    /**
     * Overrides the base accessor with this class's own tp field, so calls made through a
     * BaseDeviceInfo reference read and write this field instead.
     */
    @Override
    public String getTp() {
        return tp;
    }

    @Override
    public void setTp(String tp) {
        this.tp = tp;
    }

    public int getNvrFlag() {
        return nvrFlag;
    }

    public void setNvrFlag(int nvrFlag) {
        this.nvrFlag = nvrFlag;
    }

    public String getNvrVersionID() {
        return nvrVersionID;
    }

    public void setNvrVersionID(String nvrVersionID) {
        this.nvrVersionID = nvrVersionID;
    }

    public String getNvrTypeName() {
        return nvrTypeName;
    }

    public void setNvrTypeName(String nvrTypeName) {
        this.nvrTypeName = nvrTypeName;
    }

    public String getNvrTypeNameGray() {
        return nvrTypeNameGray;
    }

    public void setNvrTypeNameGray(String nvrTypeNameGray) {
        this.nvrTypeNameGray = nvrTypeNameGray;
    }

    public boolean isUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(boolean updateVersion) {
        this.updateVersion = updateVersion;
    }
}
