/*
 * Holds a set of device properties as a flat, mutable bean: identity and firmware strings, cloud
 * and SD recording settings, network details, detection switches, sleep and alarm schedules,
 * upgrade progress, temperature and humidity, power, battery and chime settings. Every field has
 * one plain getter and one plain setter, with no validation, conversion or side effects, so
 * callers fill it field by field in any order and read back exactly what they stored. An int field
 * that was never set reads 0 and a String field reads null, so an explicit 0 cannot be told apart
 * from a missing value. It implements Serializable with no custom logic, so every field is part of
 * its serialized form.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class IotPropertyInfo implements Serializable {
    private String userId;
    private String deviceTimeZone;
    private String deviceKey;
    /**
     * Kept as one raw String; nothing in this class splits or checks it, so any format it carries
     * is decoded by the caller.
     */
    private String capability;
    private String snNum;
    private String firmwareCode;
    private String firmwareVersion;
    private String cloudRecordType;
    private String cloudSaveCycle;
    /**
     * A String, not a date type, so no parsing or time zone handling happens here; comparing two
     * values means parsing them outside this class.
     */
    private String cloudExpireDate;
    /**
     * Like the other Enable fields, this is an int rather than a boolean, so any value the setter
     * receives, not only 0 or 1, is stored and returned unchanged.
     */
    private int cloudUploadEnable;
    private String wifiName;
    /**
     * Stored as given with no range check; 0 is both the default and a value a caller can set.
     */
    private int wifiStrength;
    private int netMode;
    private int rotateEnable;
    private int ledEnable;
    private int sdRecordType;
    /**
     * Plain int with no unit conversion or bounds; it is set independently of sdRecordType, and
     * nothing here links the two.
     */
    private int sdRecordDuration;
    private int motionDetEnable;
    private int motionDetSensitivity;
    private int humanDetEnable;
    private int humanDetDayEnable;
    private int humanDetNightEnable;
    private int humanFrameEnable;
    private int humanTrackEnable;
    private int soundDetEnable;
    private int soundDetSensitivity;
    private int cryDetEnable;
    private int dayNightMode;
    private int sdStatus;
    /**
     * Both capacities are Strings, so working out the used space means parsing them both; this
     * class never does that, and either one may be null.
     */
    private String sdCapacity;
    private String sdRemainingCapacity;
    private int sleepMode;
    /**
     * Both schedule fields are single Strings despite the List in their names; nothing here parses
     * them, and null means nothing was set.
     */
    private String sleepTimeList;
    private String alarmPlanList;
    private String sleepWifi;
    private int onvifEnable;
    private String onvifPwd;
    private String onvifUrl;
    private int h265Enable;
    /**
     * ip and mac are stored as given, with no format check, so a malformed or empty value passes
     * through unchanged.
     */
    private String ip;
    private String mac;

    // 升级状态
    private int OTAUpgradeStatus;
    // 升级包下载进度
    private int OTAUpgradeDownload;
    // 升级包升级进度
    private int OTAUpgradeUpdate;
    // 升级进度
    private int OTAUpgradeTotal;

    // 温度
    private int temperature;
    // 湿度
    private int humidity;
    // 飞行状态
    private int flightSwitchStatus;

    //人体红外
    private int PirDetEnable;
    //人体红外敏感度
    private int PirDetSensitivity;
    //喇叭音量
    private int speakVolume;

    // 供电类型
    private int powerType;

    /**
     * Stored as given with no clamping; batteryPercent and batteryRemaining are set separately and
     * never checked against each other here.
     */
    private int batteryPercent;
    private int batteryRemaining;
    // 充电状态
    private int chargeStatus;

    /**
     * 支持的无线铃铛功能
     */
    // 是否支持无线铃铛
    private int wirelessChimeEnable;
    // 音量
    private int wirelessChimeVolume;

    /**
     * 支持的带线铃铛功能
     */
    // 是否支持铃铛
    private int mechanicalChimeEnable;
    // 延长周期
    private int snoozeInterval;

    /**
     * One String rather than a collection of songs, so any splitting into entries happens outside
     * this class.
     */
    private String wirelessChimeSongs;
    //无线铃铛播放歌曲
    private String wirelessChimeSelectSong;

    // 铃声
    private String chimeRingUri;
    // 音量
    private int chimeRingVolume;

    // 铃声
    private String chimeMotionUri;
    // 音量
    private int chimeMotionVolume;
    //铃铛铃声类型
    private int chimeRingType;
    //录像开关状态
    private int recordSwitch;

    /**
     * Getters return the stored value directly; for String fields that is the same immutable
     * instance, and for int fields it is 0 until set.
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Setters assign without validation or notification, so setting one field never changes any
     * other.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceTimeZone() {
        return deviceTimeZone;
    }

    public void setDeviceTimeZone(String deviceTimeZone) {
        this.deviceTimeZone = deviceTimeZone;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getCapability() {
        return capability;
    }

    public void setCapability(String capability) {
        this.capability = capability;
    }

    public String getSnNum() {
        return snNum;
    }

    public void setSnNum(String snNum) {
        this.snNum = snNum;
    }

    public String getFirmwareCode() {
        return firmwareCode;
    }

    public void setFirmwareCode(String firmwareCode) {
        this.firmwareCode = firmwareCode;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getCloudRecordType() {
        return cloudRecordType;
    }

    public void setCloudRecordType(String cloudRecordType) {
        this.cloudRecordType = cloudRecordType;
    }

    public String getCloudSaveCycle() {
        return cloudSaveCycle;
    }

    public void setCloudSaveCycle(String cloudSaveCycle) {
        this.cloudSaveCycle = cloudSaveCycle;
    }

    public String getCloudExpireDate() {
        return cloudExpireDate;
    }

    public void setCloudExpireDate(String cloudExpireDate) {
        this.cloudExpireDate = cloudExpireDate;
    }

    public int getCloudUploadEnable() {
        return cloudUploadEnable;
    }

    public void setCloudUploadEnable(int cloudUploadEnable) {
        this.cloudUploadEnable = cloudUploadEnable;
    }

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getWifiStrength() {
        return wifiStrength;
    }

    public void setWifiStrength(int wifiStrength) {
        this.wifiStrength = wifiStrength;
    }

    public int getRotateEnable() {
        return rotateEnable;
    }

    public void setRotateEnable(int rotateEnable) {
        this.rotateEnable = rotateEnable;
    }

    public int getLedEnable() {
        return ledEnable;
    }

    public void setLedEnable(int ledEnable) {
        this.ledEnable = ledEnable;
    }

    public int getSdRecordType() {
        return sdRecordType;
    }

    public void setSdRecordType(int sdRecordType) {
        this.sdRecordType = sdRecordType;
    }

    public int getSdRecordDuration() {
        return sdRecordDuration;
    }

    public void setSdRecordDuration(int sdRecordDuration) {
        this.sdRecordDuration = sdRecordDuration;
    }

    public int getMotionDetEnable() {
        return motionDetEnable;
    }

    public void setMotionDetEnable(int motionDetEnable) {
        this.motionDetEnable = motionDetEnable;
    }

    public int getMotionDetSensitivity() {
        return motionDetSensitivity;
    }

    public void setMotionDetSensitivity(int motionDetSensitivity) {
        this.motionDetSensitivity = motionDetSensitivity;
    }

    public int getHumanDetEnable() {
        return humanDetEnable;
    }

    public void setHumanDetEnable(int humanDetEnable) {
        this.humanDetEnable = humanDetEnable;
    }

    public int getSoundDetEnable() {
        return soundDetEnable;
    }

    public void setSoundDetEnable(int soundDetEnable) {
        this.soundDetEnable = soundDetEnable;
    }

    public int getSoundDetSensitivity() {
        return soundDetSensitivity;
    }

    public void setSoundDetSensitivity(int soundDetSensitivity) {
        this.soundDetSensitivity = soundDetSensitivity;
    }

    public int getCryDetEnable() {
        return cryDetEnable;
    }

    public void setCryDetEnable(int cryDetEnable) {
        this.cryDetEnable = cryDetEnable;
    }

    public int getHumanTrackEnable() {
        return humanTrackEnable;
    }

    public void setHumanTrackEnable(int humanTrackEnable) {
        this.humanTrackEnable = humanTrackEnable;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public int getSdStatus() {
        return sdStatus;
    }

    public void setSdStatus(int sdStatus) {
        this.sdStatus = sdStatus;
    }

    public String getSdCapacity() {
        return sdCapacity;
    }

    public void setSdCapacity(String sdCapacity) {
        this.sdCapacity = sdCapacity;
    }

    public String getSdRemainingCapacity() {
        return sdRemainingCapacity;
    }

    public void setSdRemainingCapacity(String sdRemainingCapacity) {
        this.sdRemainingCapacity = sdRemainingCapacity;
    }

    public int getHumanFrameEnable() {
        return humanFrameEnable;
    }

    public void setHumanFrameEnable(int humanFrameEnable) {
        this.humanFrameEnable = humanFrameEnable;
    }

    public int getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode(int sleepMode) {
        this.sleepMode = sleepMode;
    }

    public String getSleepTimeList() {
        return sleepTimeList;
    }

    public void setSleepTimeList(String sleepTimeList) {
        this.sleepTimeList = sleepTimeList;
    }

    public String getAlarmPlanList() {
        return alarmPlanList;
    }

    public void setAlarmPlanList(String alarmPlanList) {
        this.alarmPlanList = alarmPlanList;
    }

    public String getSleepWifi() {
        return sleepWifi;
    }

    public void setSleepWifi(String sleepWifi) {
        this.sleepWifi = sleepWifi;
    }

    public int getOnvifEnable() {
        return onvifEnable;
    }

    public void setOnvifEnable(int onvifEnable) {
        this.onvifEnable = onvifEnable;
    }

    public String getOnvifPwd() {
        return onvifPwd;
    }

    public void setOnvifPwd(String onvifPwd) {
        this.onvifPwd = onvifPwd;
    }

    public String getOnvifUrl() {
        return onvifUrl;
    }

    public void setOnvifUrl(String onvifUrl) {
        this.onvifUrl = onvifUrl;
    }

    public int getH265Enable() {
        return h265Enable;
    }

    public void setH265Enable(int h265Enable) {
        this.h265Enable = h265Enable;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getNetMode() {
        return netMode;
    }

    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    /**
     * A name that starts with two capitals is not decapitalized under the JavaBeans naming rule,
     * so this accessor pair maps to the property OTAUpgradeStatus, matching the field; the other
     * three OTA pairs behave the same way.
     */
    public int getOTAUpgradeStatus() {
        return OTAUpgradeStatus;
    }

    public void setOTAUpgradeStatus(int OTAUpgradeStatus) {
        this.OTAUpgradeStatus = OTAUpgradeStatus;
    }

    public int getOTAUpgradeDownload() {
        return OTAUpgradeDownload;
    }

    public void setOTAUpgradeDownload(int OTAUpgradeDownload) {
        this.OTAUpgradeDownload = OTAUpgradeDownload;
    }

    public int getOTAUpgradeUpdate() {
        return OTAUpgradeUpdate;
    }

    public void setOTAUpgradeUpdate(int OTAUpgradeUpdate) {
        this.OTAUpgradeUpdate = OTAUpgradeUpdate;
    }

    /**
     * Returned as stored and not computed from OTAUpgradeDownload and OTAUpgradeUpdate, so it
     * stays 0 until set, even when both of those are non-zero.
     */
    public int getOTAUpgradeTotal() {
        return OTAUpgradeTotal;
    }

    public void setOTAUpgradeTotal(int OTAUpgradeTotal) {
        this.OTAUpgradeTotal = OTAUpgradeTotal;
    }

    /**
     * An int, so a fractional reading must be rounded or scaled before it is set; the class does
     * neither.
     */
    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getHumidity() {
        return humidity;
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public int getFlightSwitchStatus() {
        return flightSwitchStatus;
    }

    public void setFlightSwitchStatus(int flightSwitchStatus) {
        this.flightSwitchStatus = flightSwitchStatus;
    }

    public int getSnoozeInterval() {
        return snoozeInterval;
    }

    public void setSnoozeInterval(int snoozeInterval) {
        this.snoozeInterval = snoozeInterval;
    }

    /**
     * Kept as a plain String and not parsed into a URI object, so an invalid value is stored
     * without complaint; the ring and motion URIs are independent.
     */
    public String getChimeRingUri() {
        return chimeRingUri;
    }

    public void setChimeRingUri(String chimeRingUri) {
        this.chimeRingUri = chimeRingUri;
    }

    public int getChimeRingVolume() {
        return chimeRingVolume;
    }

    public void setChimeRingVolume(int chimeRingVolume) {
        this.chimeRingVolume = chimeRingVolume;
    }

    public String getChimeMotionUri() {
        return chimeMotionUri;
    }

    public void setChimeMotionUri(String chimeMotionUri) {
        this.chimeMotionUri = chimeMotionUri;
    }

    public int getChimeMotionVolume() {
        return chimeMotionVolume;
    }

    public void setChimeMotionVolume(int chimeMotionVolume) {
        this.chimeMotionVolume = chimeMotionVolume;
    }

    public int getSpeakVolume() {
        return speakVolume;
    }

    public void setSpeakVolume(int speakVolume) {
        this.speakVolume = speakVolume;
    }

    public int getPirDetEnable() {
        return PirDetEnable;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the assignment
     * needs no this prefix. Through the accessors the bean property is pirDetEnable, while the
     * field itself is named PirDetEnable.
     */
    public void setPirDetEnable(int pirDetEnable) {
        PirDetEnable = pirDetEnable;
    }

    public int getPirDetSensitivity() {
        return PirDetSensitivity;
    }

    /**
     * Same naming pattern as setPirDetEnable: the field starts with a capital, and the accessor
     * pair maps to the property pirDetSensitivity.
     */
    public void setPirDetSensitivity(int pirDetSensitivity) {
        PirDetSensitivity = pirDetSensitivity;
    }

    public int getPowerType() {
        return powerType;
    }

    public void setPowerType(int powerType) {
        this.powerType = powerType;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public int getBatteryRemaining() {
        return batteryRemaining;
    }

    public void setBatteryRemaining(int batteryRemaining) {
        this.batteryRemaining = batteryRemaining;
    }

    public int getChargeStatus() {
        return chargeStatus;
    }

    public void setChargeStatus(int chargeStatus) {
        this.chargeStatus = chargeStatus;
    }

    public int getWirelessChimeEnable() {
        return wirelessChimeEnable;
    }

    public void setWirelessChimeEnable(int wirelessChimeEnable) {
        this.wirelessChimeEnable = wirelessChimeEnable;
    }

    public int getWirelessChimeVolume() {
        return wirelessChimeVolume;
    }

    public void setWirelessChimeVolume(int wirelessChimeVolume) {
        this.wirelessChimeVolume = wirelessChimeVolume;
    }

    public String getWirelessChimeSongs() {
        return wirelessChimeSongs;
    }

    public void setWirelessChimeSongs(String wirelessChimeSongs) {
        this.wirelessChimeSongs = wirelessChimeSongs;
    }

    /**
     * Stored independently of wirelessChimeSongs; nothing here checks that the selected song is
     * one of the listed songs.
     */
    public String getWirelessChimeSelectSong() {
        return wirelessChimeSelectSong;
    }

    public void setWirelessChimeSelectSong(String wirelessChimeSelectSong) {
        this.wirelessChimeSelectSong = wirelessChimeSelectSong;
    }

    public int getMechanicalChimeEnable() {
        return mechanicalChimeEnable;
    }

    public void setMechanicalChimeEnable(int mechanicalChimeEnable) {
        this.mechanicalChimeEnable = mechanicalChimeEnable;
    }

    /**
     * Set separately from chimeRingUri and chimeRingVolume, and no setter keeps them consistent
     * with each other.
     */
    public int getChimeRingType() {
        return chimeRingType;
    }

    public void setChimeRingType(int chimeRingType) {
        this.chimeRingType = chimeRingType;
    }

    public int getRecordSwitch() {
        return recordSwitch;
    }

    public void setRecordSwitch(int recordSwitch) {
        this.recordSwitch = recordSwitch;
    }

    /**
     * The day and night flags are separate from humanDetEnable; no setter keeps the three in step,
     * so each one must be written on its own.
     */
    public int getHumanDetDayEnable() {
        return humanDetDayEnable;
    }

    public void setHumanDetDayEnable(int humanDetDayEnable) {
        this.humanDetDayEnable = humanDetDayEnable;
    }

    public int getHumanDetNightEnable() {
        return humanDetNightEnable;
    }

    public void setHumanDetNightEnable(int humanDetNightEnable) {
        // Like every setter here, this only assigns the field; no other field is touched.
        this.humanDetNightEnable = humanDetNightEnable;
    }
}
