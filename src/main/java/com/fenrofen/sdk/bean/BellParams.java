/*
 * Holds doorbell settings: power and battery state, mechanical and wireless chime switches, chime
 * volume, songs and repeat, speaking volume, and motion-detection settings, all as private fields.
 */
package com.fenrofen.sdk.bean;

import java.util.ArrayList;

public class BellParams {
    private int powerType;
    private int batteryPercent;
    private int batteryRemaining;
    private int chargeStatus;
    private int mechanicalChimeEnable;//机械式铃声是否打开
    private int wirelessChimeEnable;//无线铃声是否打开
    private int wirelessChimeVolume;//音量大小
    private String wirelessChimeSongs;
    /**
     * Starts as an empty list rather than null, and sits alongside the single-string
     * wirelessChimeSongs field.
     */
    private ArrayList<String> wirelessChimeSongList = new ArrayList<>();
    private String wirelessChimeSelectSong;
    private int speakVolume;//说话的音量
    private int wirelessChimeRepeat;
    private int PirDetSensitivity;//人体检测灵敏度
    private int PirDetEnable;//人体检测
}
