/*
 * Deprecated holder of cloud-recording prices for three periods in two suffix groups, M and Y,
 * plus trial and status flags, all through plain accessors. CloudPriceInfo declares the same eight
 * fields and adds three S-suffix prices.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Marked deprecated, so code that uses it compiles with a deprecation warning, though it still
 * works as a Serializable value holder.
 */
@Deprecated
public class CloudInfo implements Serializable {
    /**
     * Prices use BigDecimal so amounts keep exact decimal digits. Each price starts null, and its
     * getter returns null until it is set.
     */
    private BigDecimal threeM;                         //三个月智能模式价格
    private BigDecimal threeY;                         //三个月连续录影模式价格
    private BigDecimal sevenY;                        //七天连续录影模式价格
    private BigDecimal sevenM;                        //七天智能模式价格
    private BigDecimal thirtyM;                       //一个月智能模式价格
    private BigDecimal thirtyY;                       //一个月连续录影模式价格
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
}
