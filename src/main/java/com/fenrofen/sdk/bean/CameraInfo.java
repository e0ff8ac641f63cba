/*
 * Describes one camera-type device on top of BaseDeviceInfo, with account, NVR, network, location,
 * sleep-mode, cloud and sub-device fields exposed through plain getters and setters. A few methods
 * derive answers from inherited values. isIot and isLowPowerDevice read getProtocolVersion,
 * getVer, getPwm, getSpp and getDevTypeID. setSleepModeByCode turns a numeric code into the sleep
 * string that getIsGeographic later reads back. Identity rests on the serial number alone in both
 * equals and hashCode. convertMessage copies identifying fields into a DeviceMessageStatus, and
 * addChimeSub builds the list of child devices.
 */
package com.fenrofen.sdk.bean;

import com.dormelin.ppsplayer.BaseDeviceInfo;
import com.fenrofen.sdk.common.CameraSleepType;
import com.fenrofen.sdk.common.DeviceType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CameraInfo extends BaseDeviceInfo {
    /**
     * 子设备的简单描述信息
     * */
    public void addChimeSub(CameraInfo info) {
        // Creates the list on first use, so subDevices stays null until a child is added or
        // setSubDevices is called. Nothing checks for duplicates, so the same info can be added
        // twice.
        if (subDevices == null) subDevices = new ArrayList<>();
         subDevices.add(info);
    }
    public boolean isIot() {
        // Below protocol version 4 the answer is always false. From 4 up it starts as true and is
        // narrowed by the value from getVer.
        if (getProtocolVersion() >= 4) {
            boolean isIot = true;
            // When getVer is below 15, the answer comes from the same low-power test that
            // isLowPowerDevice uses, and a low-power device is not IoT.
            if (getVer() < 15) { //老版本的判断方式
                boolean isLowPower = false;
                if (getVer() >= 6) {
                    isLowPower = getPwm() > 0;
                } else {
                    isLowPower = getDevTypeID() == DeviceType.DOORBELL || getDevTypeID() == DeviceType.BATTERY_CAMERA;
                }

                isIot = !isLowPower;
            } else { //新版本的协议
                int spp = getSpp();
                // An spp of -1 leaves the result true; otherwise bit 0 decides. For example, spp 3
                // gives 3 & 1 = 1, so the device is not IoT, while spp 2 gives 0, so it is IoT.
                if (spp != -1) {
                    isIot = !(1 == (spp & 1));
                }
            }

            return isIot;
        }
        return false;
    }

    /**
     * Unlike isIot, this ignores the protocol version and spp. From getVer 6 up it checks for pwm
     * above zero, and below 6 it falls back to the doorbell or battery-camera type. So a device
     * with getVer 15, pwm 0 and spp 1 is not low power here, yet isIot also returns false for it.
     */
    public boolean isLowPowerDevice() {
        if (getVer() >= 6) {
            return getPwm() > 0;
        } else {
            return getDevTypeID() == DeviceType.DOORBELL || getDevTypeID() == DeviceType.BATTERY_CAMERA;
        }
    }

    /**
     * Deprecated; it is read and written only through getBindingTy and setBindingTy, which store
     * and return the string unchanged.
     */
    @Deprecated
    private String isBindingTY;

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getUserID() {
        return userID;
    }

    public void setBindingTy(String isBindingTY) {
        this.isBindingTY = isBindingTY;
    }

    public String getBindingTy() {
        return isBindingTY;
    }

    /**
     * Public, mutable and false by default; it takes no part in equals or hashCode.
     */
    public boolean isChecked = false;
    private int cloudStatus;
    private int cloudSupport;
    private String deviceType;                //设备类型

    private boolean hasAlertMsg = false;  //判断消息列表中是否有该设备的消息
    private boolean updateVersion = false;//设备升级标识

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getNvrPort() {
        return nvrPort;
    }

    public void setNvrPort(int nvrPort) {
        this.nvrPort = nvrPort;
    }

    public String getDeviceP2P() {
        return deviceP2P;
    }

    public void setDeviceP2P(String deviceP2P) {
        this.deviceP2P = deviceP2P;
    }

    public String getFirmID() {
        return firmID;
    }

    public void setFirmID(String firmID) {
        this.firmID = firmID;
    }

    public int getTrialCloud() {
        return trialCloud;
    }

    public void setTrialCloud(int trialCloud) {
        this.trialCloud = trialCloud;
    }

    public String getDeviceVersionID() {
        return deviceVersionID;
    }

    public void setDeviceVersionID(String deviceVersionID) {
        this.deviceVersionID = deviceVersionID;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public int getNvrID() {
        return nvrID;
    }

    public void setNvrID(int nvrID) {
        this.nvrID = nvrID;
    }

    public String getNvrUUID() {
        return nvrUUID;
    }

    public void setNvrUUID(String nvrUUID) {
        this.nvrUUID = nvrUUID;
    }

    public String getNvrKey() {
        return nvrKey;
    }

    public void setNvrKey(String nvrKey) {
        this.nvrKey = nvrKey;
    }

    public boolean isAsFriend() {
        return asFriend;
    }

    public void setAsFriend(boolean asFriend) {
        this.asFriend = asFriend;
    }

    public boolean isHasAlertMsg() {
        return hasAlertMsg;
    }

    public void setHasAlertMsg(boolean hasAlertMsg) {
        this.hasAlertMsg = hasAlertMsg;
    }

    public boolean isUpdateVersion() {
        return updateVersion;
    }

    public void setUpdateVersion(boolean updateVersion) {
        this.updateVersion = updateVersion;
    }

    public String getNvrNum() {
        return nvrNum;
    }

    public void setNvrNum(String nvrNum) {
        this.nvrNum = nvrNum;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public int getClosePush() {
        return closePush;
    }

    public void setClosePush(int closePush) {
        this.closePush = closePush;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getSleep() {
        return sleep;
    }

    public void setSleep(String sleep) {
        this.sleep = sleep;
    }

    public String getUpdatePersion() {
        return updatePerssion;
    }

    public void setUpdatePersion(String updatePerssion) {
        this.updatePerssion = updatePerssion;
    }

    public String getBellVoiceURL() {
        return bellVoiceURL;
    }

    public void setBellVoiceURL(String bellVoiceURL) {
        this.bellVoiceURL = bellVoiceURL;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiMac() {
        return wifiMac;
    }

    public void setWifiMac(String wifiMac) {
        this.wifiMac = wifiMac;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public int getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(int cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public int getAlarmImgOSSState() {
        return alarmImgOSSState;
    }

    public void setAlarmImgOSSState(int alarmImgOSSState) {
        this.alarmImgOSSState = alarmImgOSSState;
    }

    public int getCloudSupport() {
        return cloudSupport;
    }

    public void setCloudSupport(int cloudSupport) {
        this.cloudSupport = cloudSupport;
    }

    public String getChimeWifiName() {
        return chimeWifiName;
    }

    public void setChimeWifiName(String chimeWifiName) {
        this.chimeWifiName = chimeWifiName;
    }

    public String getChimeWifiPwd() {
        return chimeWifiPwd;
    }

    public void setChimeWifiPwd(String chimeWifiPwd) {
        this.chimeWifiPwd = chimeWifiPwd;
    }

    public String getRelayLicenseID() {
        return relayLicenseID;
    }

    public void setRelayLicenseID(String relayLicenseID) {
        this.relayLicenseID = relayLicenseID;
    }

    /**
     * Returns null when no sub-device was ever added and no list was set.
     */
    public List<CameraInfo> getSubDevices() {
        return subDevices;
    }

    public void setSubDevices(List<CameraInfo> subDevices) {
        // Stores the given list itself, so later addChimeSub calls append to the caller's list.
        // After passing null, the next addChimeSub creates a fresh list.
        this.subDevices = subDevices;
    }

    @Override
    public String toString() {
        // Returns only the device name, so printing or concatenating this object shows that name
        // rather than its fields.
        return getDeviceName();
    }

    @Override
    public boolean equals(Object o) {
        // Two CameraInfo objects are equal when their serial numbers match, whatever their other
        // fields hold. Objects.equals also makes two null serial numbers equal, and any
        // non-CameraInfo argument, including null, is unequal.
        if (o instanceof CameraInfo) {
            CameraInfo cameraInfo = (CameraInfo) o;
            return Objects.equals(cameraInfo.getSnNum(), getSnNum());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same serial number that equals compares, so equal objects share a hash. If
        // the serial number changes while the object sits in a HashSet or serves as a map key,
        // lookups can no longer find it.
        return Objects.hashCode(getSnNum());
    }

    public DeviceMessageStatus convertMessage() {
        // Builds a new DeviceMessageStatus from five identifying fields. The device ID string is
        // parsed to long, so "123" becomes 123L, while a null or non-numeric ID makes
        // Long.parseLong throw NumberFormatException.
        DeviceMessageStatus msgStatus = new DeviceMessageStatus();
        msgStatus.setDeviceUUID(getDeviceUUID());
        msgStatus.setDeviceID(Long.parseLong(getDeviceID()));
        msgStatus.setSnNum(getSnNum());
        msgStatus.setUserAccount(getUserAccount());
        msgStatus.setDeviceName(getDeviceName());
        return msgStatus;
    }

    private long userID;                      //用户ID
    private int nvrID;                        //所属NVR
    private String nvrUUID;                   //NVR的UUID
    private String nvrKey;                    //NVR的KEY
    private boolean asFriend;                 //是否共享来的设备
    private String deviceVersionID;           //设备当前版本号
    private String timeZone;                  //设备时区
    private String nvrNum;                    //NVR SN
    private int nvrPort;                      //nvr Port
    private String deviceP2P;                 //设备的P2P节点号
    private String firmID;                    //设备型号
    private int trialCloud;                   //云服务免费试用标识
    private float radius;                     //区域围栏的半径
    private int closePush;                    //消除推送开关是否关闭
    private double longitude;                 //经度
    private double latitude;                  //纬度
    private String sleep;                     //休眠模式 ：off / on / time / geographic
    /**
     * Defaults to "N" rather than null, so getUpdatePersion returns "N" until a value is set.
     */
    private String updatePerssion = "N";      //更新权限
    private long msgID;                       //如果是消息列表中包含该设备的信息，这个是消息ID
    private String bellVoiceURL;              //门铃语言地址
    private String bellVoiceName;             //门铃语言名称
    private String wifiName;                  //门铃连接的wifi名称
    private String wifiMac;                   //门铃连接的wifi的MAC地址
    private String region;                    //用户设备的区域
    private int alarmImgOSSState;             //设备警告图片是否上传到公有云
    private String chimeWifiName;             //chime绑定的wifi 名称
    private String chimeWifiPwd;             //chime绑定的wifi 密码
    private String relayLicenseID;            //网桥下挂的子设备使用
    private List<CameraInfo> subDevices;      //子设备的简单描述信息

    /**
     * Maps codes 0 to 3 to the CameraSleepType constants and stores the result through setSleep.
     * Any other code, for example 7, stores and returns the empty string and overwrites the
     * previous mode.
     */
    public String setSleepModeByCode(int sleepCode) {
        String modeStr = "";
        switch (sleepCode) {
            case 0: //off
                modeStr = CameraSleepType.SLEEP_OFF;
                break;
            case 1: //on
                modeStr = CameraSleepType.SLEEP_ON;
                break;
            case 2: //time
                modeStr = CameraSleepType.SLEEP_TIME;
                break;
            case 3: //geographic
                modeStr = CameraSleepType.SLEEP_GEOGRAPHIC;
                break;
        }
        setSleep(modeStr);
        return modeStr;
    }
    public boolean getIsGeographic() {
        // Calls equals on the constant, so a null sleep value gives false instead of throwing.
        return CameraSleepType.SLEEP_GEOGRAPHIC.equals(getSleep());
    }

    /**
     * Pins the stream version that Java serialization checks when instances are read back.
     */
    private static final long serialVersionUID = 100L;
}
