/*
 * Holds upgrade details: a force flag, an int status, the new version, a description and a URL.
 * Each is read and written by a plain accessor with no checks.
 */
package com.fenrofen.sdk.bean;

/**
 * Unlike the other beans, this class does not implement Serializable, so Java object serialization
 * rejects it, including as a non-null field of a Serializable class.
 */
public class DeviceUpgradeInfo {
    private boolean forceUpgrade;
    private int upgradeStatus;
    private String newVersion;
    private String upgradeDescription;
    private String upgradeUrl;

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getUpgradeDescription() {
        return upgradeDescription;
    }

    public void setUpgradeDescription(String upgradeDescription) {
        this.upgradeDescription = upgradeDescription;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

}
