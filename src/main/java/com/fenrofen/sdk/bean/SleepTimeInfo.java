/*
 * Holds one sleep period as mutable fields with plain accessors. The start and end times are
 * unparsed Strings, so nothing here checks their format or that the end follows the start.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable sleep period; repeat holds the days it applies to.
 */
public class SleepTimeInfo implements Serializable {
    private boolean enable;
    private String startTime;
    private String endTime;
    /**
     * Stored and returned by reference without a copy, so edits to the returned list change this
     * object. It is null until set.
     */
    private ArrayList<Integer> repeat;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<Integer> getRepeat() {
        return repeat;
    }

    public void setRepeat(ArrayList<Integer> repeat) {
        this.repeat = repeat;
    }
}
