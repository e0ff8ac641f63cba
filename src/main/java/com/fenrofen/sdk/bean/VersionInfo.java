/*
 * Holds the result of an app version check as mutable fields with plain accessors. Nothing here
 * compares versions or decides whether to upgrade.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * Serializable app version check result.
 */
public class VersionInfo implements Serializable {
    /**
     * upgradeFlag and versionID are primitive ints that read as 0 when unset, while the String
     * fields read as null.
     */
    private int upgradeFlag;
    private String versionContent;
    private int versionID;
    private String versionName;
    /**
     * versionUrl is kept as plain text, and this class does not parse or check it.
     */
    private String versionUrl;

    public int getUpgradeFlag() {
        return upgradeFlag;
    }

    public void setUpgradeFlag(int upgradeFlag) {
        this.upgradeFlag = upgradeFlag;
    }

    public String getVersionContent() {
        return versionContent;
    }

    public void setVersionContent(String versionContent) {
        this.versionContent = versionContent;
    }

    public int getVersionID() {
        return versionID;
    }

    public void setVersionID(int versionID) {
        this.versionID = versionID;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
