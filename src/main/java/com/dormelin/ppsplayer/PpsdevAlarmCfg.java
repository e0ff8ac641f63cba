/*
 * Serializable holder of one alarm setting: its enable value, alarm type and sensitivity.
 */
package com.dormelin.ppsplayer;

import java.io.Serializable;

//-------------------------------------------专有结构体---------------------------------------------
public class PpsdevAlarmCfg implements Serializable {
    public int enable;
    public int alarmtype;
    public int sensitivity;
}
