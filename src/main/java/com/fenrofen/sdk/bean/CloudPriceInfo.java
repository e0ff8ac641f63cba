/*
 * Serializable price table for cloud recording. It crosses three periods (three-month, seven-day
 * and one-month) with the M, Y and S suffix fields, and adds trial and status flags. Every
 * BigDecimal price is null until set. CloudServiceInfo holds two instances of it, one for event
 * cloud and one for continuous cloud, so the same field names carry the prices for each plan.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CloudPriceInfo implements Serializable {
    /**
     * Compare these amounts with compareTo, because BigDecimal equals also compares scale, so 9.9
     * and 9.90 are not equal under equals.
     */
    private BigDecimal threeM;                         //三个月智能模式价格
    private BigDecimal threeY;                         //三个月踪迹模式价格，智能云
    private BigDecimal threeS;                         //三个月收获模式价格，持续云
    private BigDecimal sevenY;                         //七天踪迹模式价格，智能云
    private BigDecimal sevenS;                         //七天收获模式价格，持续云
    private BigDecimal sevenM;                         //七天智能模式价格
    private BigDecimal thirtyM;                        //一个月智能模式价格
    private BigDecimal thirtyY;                        //一个月踪迹模式价格，智能云
    private BigDecimal thirtyS;                        //一个月收获模式价格，持续云
    /**
     * Plain ints with no range check. The same two flags also appear, deprecated, in
     * CloudServiceInfo, and nothing here keeps the copies in step.
     */
    private int trialCloud;                          //云服务免费试用标识
    private int cloudStatus;                          //云服务状态

    public BigDecimal getThreeM() {
        return threeM;
    }

    public void setThreeM(BigDecimal threeM) {
        this.threeM = threeM;
    }

    public BigDecimal getThreeY() {
        return threeY;
    }

    public void setThreeY(BigDecimal threeY) {
        this.threeY = threeY;
    }

    public BigDecimal getSevenY() {
        return sevenY;
    }

    public void setSevenY(BigDecimal sevenY) {
        this.sevenY = sevenY;
    }

    public BigDecimal getSevenM() {
        return sevenM;
    }

    public void setSevenM(BigDecimal sevenM) {
        this.sevenM = sevenM;
    }

    public BigDecimal getThirtyM() {
        return thirtyM;
    }

    public void setThirtyM(BigDecimal thirtyM) {
        this.thirtyM = thirtyM;
    }

    public BigDecimal getThirtyY() {
        return thirtyY;
    }

    public void setThirtyY(BigDecimal thirtyY) {
        this.thirtyY = thirtyY;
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

    /**
     * The S accessors come after the others but behave the same way, storing and returning the
     * field unchanged.
     */
    public BigDecimal getThreeS() {
        return threeS;
    }

    public void setThreeS(BigDecimal threeS) {
        this.threeS = threeS;
    }

    public BigDecimal getSevenS() {
        return sevenS;
    }

    public void setSevenS(BigDecimal sevenS) {
        this.sevenS = sevenS;
    }

    public BigDecimal getThirtyS() {
        return thirtyS;
    }

    public void setThirtyS(BigDecimal thirtyS) {
        this.thirtyS = thirtyS;
    }
}
