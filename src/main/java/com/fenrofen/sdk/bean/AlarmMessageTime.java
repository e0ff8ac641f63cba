/*
 * Describes an alarm-message time span on top of VideoTimeRecord as public int fields: start and
 * end hour, minute and second, a video flag and a record type, with a toString that prints them.
 */
package com.fenrofen.sdk.bean;

import com.dormelin.ppsplayer.VideoTimeRecord;

public class AlarmMessageTime extends VideoTimeRecord {
    public int StartHour;
    public int StartMinute;
    public int StartSecond;
    public int EndHour;
    public int EndMinute;
    public int EndSecond;
    public int bHasVideo;
    public int recordType;

    @Override
    public String toString() {
        // Prints only the eight fields declared here, under the label VideoTimeRecord, and does
        // not include the superclass's toString output.
        return "VideoTimeRecord{" +
                "StartHour=" + StartHour +
                ", StartMinute=" + StartMinute +
                ", StartSecond=" + StartSecond +
                ", EndHour=" + EndHour +
                ", EndMinute=" + EndMinute +
                ", EndSecond=" + EndSecond +
                ", bHasVideo=" + bHasVideo +
                ", recordType=" + recordType +
                '}';
    }
}
