/*
 * Holds a chime device's account, update, Wi-Fi, region, time-zone, firmware and P2P details on
 * top of BaseDeviceInfo. Each detail is a private field with a matching getter and setter that
 * only stores and returns the value. Nothing here validates input, so any value, including null,
 * is kept as given.
 */
package com.fenrofen.sdk.bean;

import com.dormelin.ppsplayer.BaseDeviceInfo;

public class ChimeInfo extends BaseDeviceInfo {
    private long userID;                                      //用户ID
    private boolean updateVersion;                            //是否有更新版本
    private String updatePersion;                             //更新权限
    private String wifiName;                                  //Wifi名称
    private String wifiPwd;                                   //Wifi密码
    private String region;                                    //区域
    private String timeZone;                                  //设备时区
    /**
     * Kept separately from timeZone; no method here relates the two or derives one from the other.
     */
    private String timeZone2;                                 //时区2
    private String deviceVersionID;                           //设备版本号
    private String mac;                                       //Mac地址
    private String firmID;                                    //设备型号
    private String deviceP2P;                                 //设备P2P节点号
    /**
     * An opaque string that this class only stores and returns, without parsing or checking it.
     */
    private String p2pInitApp;                                //P2PInitString

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public boolean isUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(boolean updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getUpdatePersion() {
        return updatePersion;
    }

    public void setUpdatePersion(String updatePersion) {
        this.updatePersion = updatePersion;
    }

    public String getWifiPwd() {
        return wifiPwd;
    }

    public void setWifiPwd(String wifiPwd) {
        this.wifiPwd = wifiPwd;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone2() {
        return timeZone2;
    }

    public void setTimeZone2(String timeZone2) {
        this.timeZone2 = timeZone2;
    }

    public String getDeviceVersionID() {
        return deviceVersionID;
    }

    public void setDeviceVersionID(String deviceVersionID) {
        this.deviceVersionID = deviceVersionID;
    }

    /**
     * Overrides the inherited MAC accessors to read and write this class's own mac field. Code
     * that calls getMac or setMac through a BaseDeviceInfo reference to a ChimeInfo therefore
     * reaches this field.
     */
    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getFirmID() {
        return firmID;
    }

    public void setFirmID(String firmID) {
        this.firmID = firmID;
    }

    public String getDeviceP2P() {
        return deviceP2P;
    }

    public void setDeviceP2P(String deviceP2P) {
        this.deviceP2P = deviceP2P;
    }

    public String getP2pInitApp() {
        return p2pInitApp;
    }

    public void setP2pInitApp(String p2pInitApp) {
        this.p2pInitApp = p2pInitApp;
    }
}
