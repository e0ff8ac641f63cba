/*
 * Plain data holder for one recording span: start and end times as separate hour, minute and
 * second fields, a video-present value, an init flag and a record type.
 */
package com.dormelin.ppsplayer;

public class VideoTimeRecord {
    /**
     * Values for recordType; 4 and 5 have no constant here.
     */
    public static int TYPE_PIR = 1;//PIR
    public static int TYPE_MOVE = 2;//移动侦测
    public static int TYPE_VISIT = 3;//访客
    public static int TYPE_NOISE = 6;//噪音
    public static int TYPE_CRY = 7;//哭声

    public int StartHour;
    public int StartMinute;
    public int StartSecond;
    public int EndHour;
    public int EndMinute;
    public int EndSecond;
    public int bHasVideo;

    public boolean bInit;
    public int recordType;

    /**
     * Lists every instance field for logging, leaving out the type constants.
     */
    @Override
    public String toString() {
        return "VideoTimeRecord{" +
                "StartHour=" + StartHour +
                ", StartMinute=" + StartMinute +
                ", StartSecond=" + StartSecond +
                ", EndHour=" + EndHour +
                ", EndMinute=" + EndMinute +
                ", EndSecond=" + EndSecond +
                ", bHasVideo=" + bHasVideo +
                ", bInit=" + bInit +
                ", recordType=" + recordType +
                '}';
    }
}
