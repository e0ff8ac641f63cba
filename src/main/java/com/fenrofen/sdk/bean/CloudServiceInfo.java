/*
 * Serializable cloud-service summary that pairs two CloudPriceInfo tables, event and continuous,
 * with a storage length, a trial length and unit, and an expiry timestamp. Both price tables start
 * null, while the trial fields default to 7 and "D" and storage time defaults to 0 until set.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class CloudServiceInfo implements Serializable {
    private CloudPriceInfo eventCloudPriceInfo;
    private CloudPriceInfo  continueCloudPriceInfo;
    private int storageTime = 0;                       //存储时长
    /**
     * A new instance reports a trial of 7 with unit "D" until overwritten. The two fields are set
     * independently, so changing one leaves the other as it was.
     */
    private int tryTime = 7;                           //试用时间
    private String tryUnit = "D";                        //试用单位
    private long  dueDate;                            // 到期时间戳
    /**
     * Deprecated duplicates of the trial and status flags that CloudPriceInfo also carries; no
     * code here copies values between the two.
     */
    @Deprecated
    private int  trialCloud;                          //云服务免费试用标识
    @Deprecated
    private int  cloudStatus;                          //云服务状态

    public CloudPriceInfo getEventCloudPriceInfo() {
        return eventCloudPriceInfo;
    }

    public void setEventCloudPriceInfo(CloudPriceInfo eventCloudPriceInfo) {
        this.eventCloudPriceInfo = eventCloudPriceInfo;
    }

    public CloudPriceInfo getContinueCloudPriceInfo() {
        return continueCloudPriceInfo;
    }

    public void setContinueCloudPriceInfo(CloudPriceInfo continueCloudPriceInfo) {
        this.continueCloudPriceInfo = continueCloudPriceInfo;
    }

    public int getStorageTime() {
        return storageTime;
    }

    public void setStorageTime(int storageTime) {
        this.storageTime = storageTime;
    }

    public int getTryTime() {
        return tryTime;
    }

    public void setTryTime(int tryTime) {
        this.tryTime = tryTime;
    }

    public String getTryUnit() {
        return tryUnit;
    }

    public void setTryUnit(String tryUnit) {
        this.tryUnit = tryUnit;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public int getTrialCloud() {
        return trialCloud;
    }

    public void setTrialCloud(int trialCloud) {
        this.trialCloud = trialCloud;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }
}
