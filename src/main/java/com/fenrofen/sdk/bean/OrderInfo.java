/*
 * Serializable record of one order: text ids and dates, an exact BigDecimal amount, int and long
 * time fields, and a pay status, exposed only through plain accessors with no validation and no
 * derived values.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * With no declared serialVersionUID, Java computes one from the fields, so changing them breaks
 * the reading of objects serialized under the old shape.
 */
public class OrderInfo implements Serializable {
    private String payUrl;
    /**
     * The capitalized name LeastTime is used as it stands, and its accessors are getLeastTime and
     * setLeastTime. The value is text here but a long in ResultInfo.
     */
    private String LeastTime;
    private String createDate;
    private String orderNum;
    /**
     * BigDecimal keeps the amount exact; it is null until set, so callers must check for null
     * before doing arithmetic.
     */
    private BigDecimal payMoney;
    /**
     * Starts at -1 instead of Java's default 0, so a new object reports -1 until setPayStatus
     * runs.
     */
    private int payStatus = -1;
    private int serverTime;
    private long serverStartTime;
    private String mealType;
    /**
     * serverStartTime and serverEndTime are longs while serverTime is an int; nothing here links
     * or checks them.
     */
    private long serverEndTime;
    private String userID;
    private int storageTime;
    private String deviceID;

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getLeastTime() {
        return LeastTime;
    }

    public void setLeastTime(String leastTime) {
        LeastTime = leastTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public BigDecimal getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(BigDecimal payMoney) {
        this.payMoney = payMoney;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getServerTime() {
        return serverTime;
    }

    public void setServerTime(int serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerStartTime() {
        return serverStartTime;
    }

    public void setServerStartTime(long serverStartTime) {
        this.serverStartTime = serverStartTime;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public long getServerEndTime() {
        return serverEndTime;
    }

    public void setServerEndTime(long serverEndTime) {
        this.serverEndTime = serverEndTime;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public int getStorageTime() {
        return storageTime;
    }

    public void setStorageTime(int storageTime) {
        this.storageTime = storageTime;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
