/*
 * Pairs a description string with an alarm configuration that is created eagerly, so cfg is
 * non-null on construction.
 */
package com.fenrofen.sdk.bean;

import com.dormelin.ppsplayer.PpsdevAlarmCfg;

import java.io.Serializable;

public class ArmingInfo implements Serializable {
    public String desc;
    public PpsdevAlarmCfg cfg = new PpsdevAlarmCfg();
}
