/*
 * Holds one device's settings and status as a flat serializable set of properties. These cover
 * network, sleep, ONVIF, SD card and cloud recording, detection toggles and sensitivities, power,
 * chimes, OTA progress and volumes. Every accessor reads or writes a single field directly, with
 * no validation, conversion or cross-field checks, so enables, modes and levels are plain ints.
 * Lists and plans kept as Strings are stored exactly as given and are never parsed. Nested light
 * and voice-bell settings live in public fields created with the bean, and a ROI setting is a
 * public field that starts null.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field changes that value, and instances serialized before the change then
 * fail to deserialize.
 */
public class DeviceParams implements Serializable {

    /**
     * Fields without an initialiser start at Java defaults: null for Strings, 0 for ints and false
     * for booleans. Only powerType, chargeStatus, wirelessChimeSongList and the two nested params
     * objects begin otherwise.
     */
    private String userId;
    private String deviceTimeZone;
    private String deviceKey;
    private String capability;
    private String snNum;
    private String firmwareCode;
    private String firmwareVersion;
    /**
     * ip, mac, mask and gateway are raw Strings with no format check, so a malformed or null
     * address is stored and returned as is.
     */
    private String ip;
    private String mac;
    private String mask;
    private String gateway;
    private String wifiName;
    /**
     * The setters for wifiStrength and netMode accept any int, including negatives, and nothing
     * here maps them to named levels or modes.
     */
    private int wifiStrength;
    private int netMode;
    private int mirrorEnable;
    private int ledEnable;
    private int dayNightMode;
    private int sleepMode;
    /**
     * The sleep times and sleep Wi-Fi value are stored as opaque Strings; no parsing or validation
     * happens in this class.
     */
    private String sleepTimeList;
    private String sleepWifi;

    //传感器接入，[温度,湿度]
    private boolean haveSensor;
    /**
     * temperature and humidity are stored and returned whether or not haveSensor is true. The
     * getters do not consult that flag, so callers must check it before trusting a reading.
     */
    private int temperature;
    private int humidity;


    /**
     * The ONVIF enable flag, password and URL are independent fields; setting onvifEnable neither
     * requires nor clears the other two.
     */
    private int onvifEnable;
    private String onvifPwd;
    private String onvifUrl;
    private int h265Enable;

    //设备-报警规划
    private String alarmPlanList;
    //铃声规划

    private String chimePlanList;

    /**
     * The SD recording type, duration and status have no range checks, so a duration of 0 or a
     * negative one is stored unchanged.
     */
    private int sdRecordType;
    private int sdRecordDuration;
    private int sdStatus;
    /**
     * Both capacities are text, so comparing or subtracting them requires parsing first. Nothing
     * here checks that the remaining value does not exceed the total.
     */
    private String sdCapacity;
    private String sdRemainingCapacity;

    /**
     * cloudEnable and cloudUploadEnable are ints, while the record type, save cycle and expiry
     * date are Strings. No date parsing happens here.
     */
    private int cloudEnable;
    private String cloudRecordType;
    private String cloudSaveCycle;
    private String cloudExpireDate;
    private int cloudUploadEnable;


    /**
     * Each detector has its own enable and sensitivity pair. An enable does not gate its
     * sensitivity, so a sensitivity can be set while its detector is off.
     */
    private int motionDetEnable;
    private int motionDetSensitivity;

    /**
     * These two fields start with a capital letter. Their setters assign them without "this."
     * because the parameter names differ from the fields only in case.
     */
    private int PirDetEnable;
    private int PirDetSensitivity;

    private int soundDetEnable;
    private int soundDetSensitivity;

    private int cryDetEnable;

    /**
     * The general, day and night human-detection enables are three separate fields; nothing here
     * combines them or keeps them consistent.
     */
    private int humanDetEnable;
    private int humanDetDayEnable;
    private int humanDetNightEnable;
    private int humanFrameEnable;
    private int humanTrackEnable;
    private int speakVolume;

    /**
     * Starts at -1 rather than the int default 0, as chargeStatus does, so a bean whose power data
     * was never set can be told apart from one explicitly set to 0.
     */
    private int powerType = -1;
    /**
     * No range is enforced on the battery values; setBatteryPercent stores 150 or -5 unchanged.
     */
    private int batteryPercent;
    private int batteryRemaining;
    private int chargeStatus = -1;
    //铃声配置
    private int wirelessChimeEnable;
    /**
     * The wireless chime volume is not clamped to any range here.
     */
    private int wirelessChimeVolume;
    //铃声总列表
    private String wirelessChimeSongs;
    //用户选择的bell列表
    private ArrayList<String> wirelessChimeSongList = new ArrayList<>();
    /**
     * The selected song is a free String. It is not checked against wirelessChimeSongs or
     * wirelessChimeSongList, and those two song fields are not kept in sync with each other.
     */
    private String wirelessChimeSelectSong;
    private int wirelessChimeRepeat;

    /**
     * Independent of the wireless chime fields above; enabling one does not change the other.
     */
    private int mechanicalChimeEnable;

    /**
     * Four separate OTA ints, none derived from another. For example, OTAUpgradeDownload is never
     * compared with OTAUpgradeTotal here.
     */
    private int OTAUpgradeStatus;
    private int OTAUpgradeDownload;
    private int OTAUpgradeUpdate;
    private int OTAUpgradeTotal;

    private int musicVolume;

    private int soundLightEnable;
    private int soundLightType;
    private int comDeviceVolume;

    //smartHome
    public FlightParams flightParams = new FlightParams();
    /**
     * voiceBellParams, like flightParams above it, is a public field created together with the
     * bean, so it is non-null unless reassigned. roiInfo below has no initialiser and stays null
     * until something sets it. None of the three has accessors, so they are read and replaced
     * directly.
     */
    public VoiceBellParams voiceBellParams = new VoiceBellParams();

    // roi配置
    public RoiInfo roiInfo;

    /**
     * Capitalised like PirDetEnable, so setAlarmFrequency assigns it without "this." and its bean
     * property name, alarmFrequency, differs in case from the field.
     */
    private int AlarmFrequency;
    private int snoozeInterval;
    /**
     * The ring and motion chimes each pair a URI String with an int volume. The URIs are stored
     * unvalidated, and chimeRingType is not checked against either of them.
     */
    private String chimeRingUri;
    private int chimeRingVolume;
    private String chimeMotionUri;
    private int chimeMotionVolume;
    private int chimeRingType;
    //上一次检查时间戳
    private int lastCheckTime;

    public String getUserId() {
        return userId;
    }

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

    /**
     * capability is a single String, so any per-feature information inside it must be parsed by
     * the caller.
     */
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

    public int getNetMode() {
        return netMode;
    }

    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public int getMirrorEnable() {
        return mirrorEnable;
    }

    public void setMirrorEnable(int mirrorEnable) {
        this.mirrorEnable = mirrorEnable;
    }

    public int getLedEnable() {
        return ledEnable;
    }

    public void setLedEnable(int ledEnable) {
        this.ledEnable = ledEnable;
    }

    public int getDayNightMode() {
        return dayNightMode;
    }

    public void setDayNightMode(int dayNightMode) {
        this.dayNightMode = dayNightMode;
    }

    public int getSleepMode() {
        return sleepMode;
    }

    public void setSleepMode(int sleepMode) {
        this.sleepMode = sleepMode;
    }

    /**
     * Returns the same String reference last passed to the setter, or null if it was never set.
     */
    public String getSleepTimeList() {
        return sleepTimeList;
    }

    public void setSleepTimeList(String sleepTimeList) {
        this.sleepTimeList = sleepTimeList;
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

    /**
     * Returns the raw alarm plan text; chimePlanList is a separate field with its own accessors
     * further down.
     */
    public String getAlarmPlanList() {
        return alarmPlanList;
    }

    public void setAlarmPlanList(String alarmPlanList) {
        this.alarmPlanList = alarmPlanList;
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

    /**
     * Bean introspection derives the property name pirDetEnable from this getter while the field
     * is PirDetEnable, so field-based and accessor-based mapping see different names.
     */
    public int getPirDetEnable() {
        return PirDetEnable;
    }

    public void setPirDetEnable(int pirDetEnable) {
        PirDetEnable = pirDetEnable;
    }

    public int getPirDetSensitivity() {
        return PirDetSensitivity;
    }

    public void setPirDetSensitivity(int pirDetSensitivity) {
        PirDetSensitivity = pirDetSensitivity;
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

    public int getHumanDetEnable() {
        return humanDetEnable;
    }

    public void setHumanDetEnable(int humanDetEnable) {
        this.humanDetEnable = humanDetEnable;
    }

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
        this.humanDetNightEnable = humanDetNightEnable;
    }

    public int getHumanFrameEnable() {
        return humanFrameEnable;
    }

    public void setHumanFrameEnable(int humanFrameEnable) {
        this.humanFrameEnable = humanFrameEnable;
    }

    public int getHumanTrackEnable() {
        return humanTrackEnable;
    }

    public void setHumanTrackEnable(int humanTrackEnable) {
        this.humanTrackEnable = humanTrackEnable;
    }

    public int getSpeakVolume() {
        return speakVolume;
    }

    public void setSpeakVolume(int speakVolume) {
        this.speakVolume = speakVolume;
    }

    /**
     * Returns -1 until setPowerType is called.
     */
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

    /**
     * Returns -1 until setChargeStatus is called, matching powerType.
     */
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
     * Returns the live list rather than a copy, so adding to or clearing the result changes this
     * bean. The list is empty until something is added or it is replaced.
     */
    public ArrayList<String> getWirelessChimeSongList() {
        return wirelessChimeSongList;
    }

    /**
     * Stores the given reference directly. Passing null makes the getter return null, and later
     * changes to the caller's list show through here.
     */
    public void setWirelessChimeSongList(ArrayList<String> wirelessChimeSongList) {
        this.wirelessChimeSongList = wirelessChimeSongList;
    }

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
     * Because of the is prefix, bean introspection names this boolean property haveSensor.
     */
    public boolean isHaveSensor() {
        return haveSensor;
    }

    public void setHaveSensor(boolean haveSensor) {
        this.haveSensor = haveSensor;
    }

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

    /**
     * Since the name begins with two capitals, bean introspection keeps the property name as
     * OTAUpgradeStatus instead of lower-casing its first letter; the same holds for the other OTA
     * accessors.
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

    public int getOTAUpgradeTotal() {
        return OTAUpgradeTotal;
    }

    public void setOTAUpgradeTotal(int OTAUpgradeTotal) {
        this.OTAUpgradeTotal = OTAUpgradeTotal;
    }

    public int getMusicVolume() {
        return musicVolume;
    }

    public void setMusicVolume(int musicVolume) {
        this.musicVolume = musicVolume;
    }

    /**
     * Any int is stored as the repeat value, including 0 and negatives.
     */
    public int getWirelessChimeRepeat() {
        return wirelessChimeRepeat;
    }

    public void setWirelessChimeRepeat(int wirelessChimeRepeat) {
        this.wirelessChimeRepeat = wirelessChimeRepeat;
    }

    public int getCloudEnable() {
        return cloudEnable;
    }

    public void setCloudEnable(int cloudEnable) {
        this.cloudEnable = cloudEnable;
    }

    /**
     * mask and gateway follow the same raw-String rule as ip and mac, even though their accessors
     * sit apart from them.
     */
    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }


    /**
     * snoozeInterval has no unit or range applied here. Because 0 is both the default and a
     * settable value, the two cases cannot be told apart.
     */
    public int getSnoozeInterval() {
        return snoozeInterval;
    }

    public void setSnoozeInterval(int snoozeInterval) {
        this.snoozeInterval = snoozeInterval;
    }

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

    public int getChimeRingType() {
        return chimeRingType;
    }

    public void setChimeRingType(int chimeRingType) {
        this.chimeRingType = chimeRingType;
    }


    public int getAlarmFrequency() {
        return AlarmFrequency;
    }

    public void setAlarmFrequency(int alarmFrequency) {
        AlarmFrequency = alarmFrequency;
    }

    /**
     * The stored time is whatever int the caller passed, and 0 means either never set or
     * deliberately set to 0.
     */
    public int getLastCheckTime() {
        return lastCheckTime;
    }

    public void setLastCheckTime(int lastCheckTime) {
        this.lastCheckTime = lastCheckTime;
    }

    /**
     * The chime plan is stored and replaced independently of alarmPlanList.
     */
    public String getChimePlanList() {
        return chimePlanList;
    }

    public void setChimePlanList(String chimePlanList) {
        this.chimePlanList = chimePlanList;
    }

    /**
     * soundLightEnable and soundLightType are not tied together; disabling one leaves the other's
     * stored value in place.
     */
    public int getSoundLightEnable() {
        return soundLightEnable;
    }

    public void setSoundLightEnable(int soundLightEnable) {
        this.soundLightEnable = soundLightEnable;
    }

    public int getSoundLightType() {
        return soundLightType;
    }

    public void setSoundLightType(int soundLightType) {
        this.soundLightType = soundLightType;
    }

    public int getComDeviceVolume() {
        return comDeviceVolume;
    }

    public void setComDeviceVolume(int comDeviceVolume) {
        this.comDeviceVolume = comDeviceVolume;
    }

}
