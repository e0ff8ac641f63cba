/*
 * Groups light-related settings, reached from DeviceParams through its flightParams field: light
 * status, siren duration, a schedule window, PIR enable and duration, and brightness. Each has a
 * direct getter and setter with no validation.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the JVM derives one from the fields. Changing them
 * breaks the reading of earlier saved instances, including ones nested inside a serialized
 * DeviceParams.
 */
public class FlightParams implements Serializable {
    private int lightStatus;
    private int sirenDuration;
    private int scheduleEnable;
    /**
     * The schedule bounds are unparsed Strings; nothing checks their format or that scheduleFrom
     * comes before scheduleTo.
     */
    private String scheduleFrom;
    private String scheduleTo;
    private int pirEnable;
    private int pirDuration;
    /**
     * Every int field defaults to 0 and accepts any value, so a brightness of 0 cannot be told
     * apart from an unset one.
     */
    private int brightness;

    public int getLightStatus() {
        return lightStatus;
    }

    public void setLightStatus(int lightStatus) {
        this.lightStatus = lightStatus;
    }

    public int getSirenDuration() {
        return sirenDuration;
    }

    public void setSirenDuration(int sirenDuration) {
        this.sirenDuration = sirenDuration;
    }

    public int getScheduleEnable() {
        return scheduleEnable;
    }

    public void setScheduleEnable(int scheduleEnable) {
        this.scheduleEnable = scheduleEnable;
    }

    public String getScheduleFrom() {
        return scheduleFrom;
    }

    public void setScheduleFrom(String scheduleFrom) {
        this.scheduleFrom = scheduleFrom;
    }

    public String getScheduleTo() {
        return scheduleTo;
    }

    public void setScheduleTo(String scheduleTo) {
        this.scheduleTo = scheduleTo;
    }

    public int getPirEnable() {
        return pirEnable;
    }

    public void setPirEnable(int pirEnable) {
        this.pirEnable = pirEnable;
    }

    public int getPirDuration() {
        return pirDuration;
    }

    public void setPirDuration(int pirDuration) {
        this.pirDuration = pirDuration;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }
}
