/*
 * Flat Serializable snapshot of device settings: network addresses, power and battery state,
 * chime, storage, detection and schedule options, and Wi-Fi details. Each field has only a plain
 * getter and setter, with no validation, no defaults beyond Java's own and no links between
 * fields, so ints read 0 and strings read null until set. Values go in and come out unchanged, so
 * whatever format or range a field needs is kept by the code that fills or reads it.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping any of these fields changes it, and objects serialized before that change then fail to
 * deserialize.
 */
public class SettingInfo implements Serializable{
    private String firmwareVersion;
    /**
     * deviceTimeZone is text and is not parsed into a time zone here.
     */
    private String deviceTimeZone;
    /**
     * ip, mac, mask and gateway are raw strings with no format check here, so an invalid address
     * is stored as given.
     */
    private String ip;
    private String mac;
    private String mask;
    private String gateway;
    /**
     * The Enable switches are ints rather than booleans and any int is kept, so a caller testing
     * one must decide which values count as on.
     */
    private int alarmPushEnable;
    private int ledEnable;
    private int rotateEnable;
    private int tamperAlarmEnable;
    /**
     * speakVolume has no bounds here; a negative or oversized value is stored unchanged.
     */
    private int speakVolume;
    /**
     * powerType and chargeStatus are free text, not enums, so any string, null included, is
     * accepted.
     */
    private String powerType;
    /**
     * batteryPercent is not clamped to 0 through 100 and is not tied to batteryRemaining; each
     * setter changes its own field only.
     */
    private int batteryPercent;
    private int batteryRemaining;
    private String chargeStatus;
    private int mechanicalChimeEnable;
    private int wirelessChimeEnable;
    private int wirelessChimeVolume;
    /**
     * The song list and the selected song are separate strings, so nothing ensures that the
     * selection appears in the list.
     */
    private String wirelessChimeSongs;
    private String wirelessChimeSelectSong;
    /**
     * wirelessChimeRepeat, like wirelessChimeVolume, is an unchecked int.
     */
    private int wirelessChimeRepeat;
    private int cloudEnable;
    private int h265Enable;
    private int onvifEnable;
    private String onvifPwd;
    private String onvifUrl;
    private int sdRecordType;
    /**
     * sdRecordDuration has no unit defined here and no lower bound, so zero or a negative value is
     * stored as it is.
     */
    private int sdRecordDuration;
    private int sdStatus;
    /**
     * sdStatus, sdCapacity and sdRemainingCapacity are ints here, but SDCardInfo keeps capacities
     * as Strings, so copying between the two needs parsing. The remaining capacity is not checked
     * against the total.
     */
    private int sdCapacity;
    private int sdRemainingCapacity;
    /**
     * dayNightMode is an int code, and this class defines no constants for it.
     */
    private int dayNightMode;
    private String sleepMode;
    /**
     * sleepTimeList and alarmPlanList each hold list data in a single String; this class never
     * parses them, so their format belongs to the code that builds and reads them.
     */
    private String sleepTimeList;
    private String alarmPlanList;
    /**
     * PirDetEnable and PirDetSensitivity keep their capitalized names; the setter parameters
     * differ in case, so the setters assign the fields without this.
     */
    private int PirDetEnable;
    private int PirDetSensitivity;
    private int motionDetEnable;
    /**
     * Sensitivity values have no range check, and each is independent of its Enable flag.
     */
    private int motionDetSensitivity;
    private int soundDetEnable;
    private int soundDetSensitivity;
    private int humanTrackEnable;
    /**
     * humanDetEnable, humanDetDayEnable and humanDetNightEnable are separate fields; setting one
     * never updates the others, so code that wants them in step must set each.
     */
    private int humanDetEnable;
    private int humanDetDayEnable;
    private int humanDetNightEnable;
    private int humanFrameEnable;
    private int cryDetEnable;
    private String wifiName;
    private int wifiStrength;
    private int netMode;
    /**
     * lightBrightness is an unbounded int with no unit defined here.
     */
    private int lightBrightness;

    /**
     * The accessors follow a different order from the fields, so the field block, not this list,
     * shows the full set.
     */
    public int getLightBrightness() {
        return lightBrightness;
    }

    public void setLightBrightness(int lightBrightness) {
        this.lightBrightness = lightBrightness;
    }

    public int getNetMode() {
        return netMode;
    }

    /**
     * netMode is stored raw, and nothing here maps it to named modes.
     */
    public void setNetMode(int netMode) {
        this.netMode = netMode;
    }

    public String getFirmwareVersion() {
		return firmwareVersion;
	}
	
	public void setFirmwareVersion(String firmwareVersion) {
		this.firmwareVersion = firmwareVersion;
	}
	
	public String getDeviceTimeZone() {
		return deviceTimeZone;
	}
	
	public void setDeviceTimeZone(String deviceTimeZone) {
		this.deviceTimeZone = deviceTimeZone;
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
	
	public int getAlarmPushEnable() {
		return alarmPushEnable;
	}
	
	public void setAlarmPushEnable(int alarmPushEnable) {
		this.alarmPushEnable = alarmPushEnable;
	}
	
	public int getLedEnable() {
		return ledEnable;
	}
	
	public void setLedEnable(int ledEnable) {
		this.ledEnable = ledEnable;
	}
	
	public int getRotateEnable() {
		return rotateEnable;
	}
	
	public void setRotateEnable(int rotateEnable) {
		this.rotateEnable = rotateEnable;
	}
	
	public int getTamperAlarmEnable() {
		return tamperAlarmEnable;
	}
	
	public void setTamperAlarmEnable(int tamperAlarmEnable) {
		this.tamperAlarmEnable = tamperAlarmEnable;
	}
	
	public int getSpeakVolume() {
		return speakVolume;
	}
	
	public void setSpeakVolume(int speakVolume) {
		this.speakVolume = speakVolume;
	}
	
	public String getPowerType() {
		return powerType;
	}
	
	public void setPowerType(String powerType) {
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
	
	public String getChargeStatus() {
		return chargeStatus;
	}
	
	public void setChargeStatus(String chargeStatus) {
		this.chargeStatus = chargeStatus;
	}
	
	public int getMechanicalChimeEnable() {
		return mechanicalChimeEnable;
	}
	
	public void setMechanicalChimeEnable(int mechanicalChimeEnable) {
		this.mechanicalChimeEnable = mechanicalChimeEnable;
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
	
	public String getWirelessChimeSelectSong() {
		return wirelessChimeSelectSong;
	}
	
	public void setWirelessChimeSelectSong(String wirelessChimeSelectSong) {
		this.wirelessChimeSelectSong = wirelessChimeSelectSong;
	}
	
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
	
	public int getH265Enable() {
		return h265Enable;
	}
	
	public void setH265Enable(int h265Enable) {
		this.h265Enable = h265Enable;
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
	
	public int getSdCapacity() {
		return sdCapacity;
	}
	
	public void setSdCapacity(int sdCapacity) {
		this.sdCapacity = sdCapacity;
	}
	
	public int getSdRemainingCapacity() {
		return sdRemainingCapacity;
	}
	
	public void setSdRemainingCapacity(int sdRemainingCapacity) {
		this.sdRemainingCapacity = sdRemainingCapacity;
	}
	
	public int getDayNightMode() {
		return dayNightMode;
	}
	
	public void setDayNightMode(int dayNightMode) {
		this.dayNightMode = dayNightMode;
	}
	
	public String getSleepMode() {
		return sleepMode;
	}
	
	public void setSleepMode(String sleepMode) {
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
	
	public int getHumanTrackEnable() {
		return humanTrackEnable;
	}
	
	public void setHumanTrackEnable(int humanTrackEnable) {
		this.humanTrackEnable = humanTrackEnable;
	}
	
	public int getHumanDetEnable() {
		return humanDetEnable;
	}
	
	public void setHumanDetEnable(int humanDetEnable) {
		this.humanDetEnable = humanDetEnable;
	}
	
	public int getHumanFrameEnable() {
		return humanFrameEnable;
	}
	
	public void setHumanFrameEnable(int humanFrameEnable) {
		this.humanFrameEnable = humanFrameEnable;
	}
	
	public int getCryDetEnable() {
		return cryDetEnable;
	}
	
	public void setCryDetEnable(int cryDetEnable) {
		this.cryDetEnable = cryDetEnable;
	}
	
	public String getWifiName() {
		return wifiName;
	}
	
	public void setWifiName(String wifiName) {
		this.wifiName = wifiName;
	}
	
	/**
	 * wifiStrength is stored as given; no unit or scale is defined here.
	 */
	public int getWifiStrength() {
		return wifiStrength;
	}
	
	public void setWifiStrength(int wifiStrength) {
		this.wifiStrength = wifiStrength;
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
}
