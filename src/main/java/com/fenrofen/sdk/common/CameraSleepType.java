/*
 * String codes for a camera sleep setting; compare them with equals, not ==.
 */
package com.fenrofen.sdk.common;

/**
 * 摄像头休眠类型：定时、地理、都开启、都关闭
 */
public interface CameraSleepType {
    String SLEEP_GEOGRAPHIC = "geographic"; //地理模式
    String SLEEP_ON = "on";
    String SLEEP_OFF = "off";
    String SLEEP_TIME = "time";
}
