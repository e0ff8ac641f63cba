/*
 * Holds a device roster as eight separately settable lists of CameraInfo, one for each kind named
 * in the field comments, and getAllList merges every kind except the NVR list into one new list.
 * Setters store the caller's list reference as it is, and getters hand that same reference back,
 * so a change made through either side shows up here. Any list may stay null; only getAllList
 * guards against that.
 */
package com.fenrofen.sdk.bean;

import java.util.ArrayList;
import java.util.List;

public class FenrofenDevice {
    // nvr
    private List<CameraInfo> nvrs;
    // Ip Camera
    private List<CameraInfo> ipcs;
    // 可视门铃
    private List<CameraInfo> doorBells;
    // 电池摄像机
    private List<CameraInfo> batteryCameras;
    // 语音门铃
    private List<CameraInfo> voiceBells;
    // 4G摄像机
    private List<CameraInfo> fourthGenerations;
    // 飞行摄像机
    private List<CameraInfo> flightCameras;
    // 铃铛
    private List<CameraInfo> chimes;

    /**
     * 获取NVR列表
     * @return nvrs
     */
    public List<CameraInfo> getNvrs() {
        // Returns the stored reference, which is null until setNvrs is called; this list is never
        // part of getAllList.
        return nvrs;
    }

    /**
     * 配置NVR列表
     * @param nvrs nvr
     */
    public void setNvrs(List<CameraInfo> nvrs) {
        // Keeps the caller's list itself rather than a copy, so later edits to that list are
        // visible through getNvrs.
        this.nvrs = nvrs;
    }

    /**
     * 获取IPC列表
     * @return ipcs
     */
    public List<CameraInfo> getIpcs() {
        return ipcs;
    }

    /**
     * 配置摄像机列表
     * @param ipcs ipcs
     */
    public void setIpcs(List<CameraInfo> ipcs) {
        this.ipcs = ipcs;
    }

    /**
     * 获取门铃
     * @return doorBells
     */
    public List<CameraInfo> getDoorBells() {
        return doorBells;
    }

    /**
     * 配置门铃
     * @param doorBells doorBells
     */
    public void setDoorBells(List<CameraInfo> doorBells) {
        this.doorBells = doorBells;
    }

    /**
     * 获取电池摄像机
     * @return batteryCameras
     */
    public List<CameraInfo> getBatteryCameras() {
        return batteryCameras;
    }

    /**
     * 配置电池摄像机
     * @param batteryCameras batteryCameras
     */
    public void setBatteryCameras(List<CameraInfo> batteryCameras) {
        this.batteryCameras = batteryCameras;
    }

    /**
     * 获取语音门铃
     * @return List<CameraInfo>
     */
    public List<CameraInfo> getVoiceBells() {
        return voiceBells;
    }

    /**
     * 配置语音门铃
     * @param voiceBells voiceBells
     */
    public void setVoiceBells(List<CameraInfo> voiceBells) {
        this.voiceBells = voiceBells;
    }

    /**
     * 获取4G
     * @return List<CameraInfo>
     */
    public List<CameraInfo> getFourthGenerations() {
        return fourthGenerations;
    }

    /**
     * 配置4G
     * @param fourthGenerations fourthGenerations
     */
    public void setFourthGenerations(List<CameraInfo> fourthGenerations) {
        this.fourthGenerations = fourthGenerations;
    }

    /**
     * 获取飞行摄像机
     * @return List<CameraInfo>
     */
    public List<CameraInfo> getFlightCameras() {
        return flightCameras;
    }

    /**
     * 配置飞行机列表
     * @param flightCameras flightCameras
     */
    public void setFlightCameras(List<CameraInfo> flightCameras) {
        this.flightCameras = flightCameras;
    }

    /**
     * 获取铃铛
     * @return List<CameraInfo>
     */
    public List<CameraInfo> getChimes() {
        return chimes;
    }

    /**
     * 配置铃铛
     * @param chimes chimes
     */
    public void setChimes(List<CameraInfo> chimes) {
        this.chimes = chimes;
    }

    /**
     * 返回除NVR外的所有设备列表
     * @return List<CameraInfo>
     */
    public List<CameraInfo> getAllList() {
        // A new ArrayList is built on each call, so adding to or removing from the result never
        // alters the stored lists; the CameraInfo elements are shared references, not copies.
        List<CameraInfo> cameraInfoList = new ArrayList<>();
        // Null lists are skipped instead of throwing; an empty list adds nothing either way.
        if (ipcs != null) {
            // The order of the result follows the checks: ipcs first and chimes last, each list
            // keeping its own order. For example, with two ipcs, one chime and the rest null, the
            // result has 3 entries and the chime is at index 2.
            cameraInfoList.addAll(ipcs);
        }
        if (doorBells != null) {
            cameraInfoList.addAll(doorBells);
        }
        if (batteryCameras != null) {
            cameraInfoList.addAll(batteryCameras);
        }
        if (voiceBells != null) {
            cameraInfoList.addAll(voiceBells);
        }
        if (fourthGenerations != null) {
            cameraInfoList.addAll(fourthGenerations);
        }
        if (flightCameras != null) {
            cameraInfoList.addAll(flightCameras);
        }
        if (chimes != null) {
            cameraInfoList.addAll(chimes);
        }
        // nvrs is never read, so an object appears here only if it is in another list; an object
        // placed in two lists appears twice.
        return cameraInfoList;
    }
}
