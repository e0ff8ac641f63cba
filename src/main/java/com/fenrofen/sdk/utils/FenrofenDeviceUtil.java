/*
 * Turns device data into lists: a JSON array of time ranges into VideoTimeRecord objects, and the
 * bits of CameraInfo.getBps() into stream ids. Both static methods return an empty list, never
 * null, for null input.
 */
package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.dormelin.ppsplayer.VideoTimeRecord;

import java.math.BigInteger;
import java.util.ArrayList;

import org.json.JSONException;

public class FenrofenDeviceUtil {

    private static final String TAG = "FenrofenDeviceUtil";

    /**
     * Each entry is read as "HHMMSS-HHMMSS", so "083000-091500" gives a start of 8:30:00 and an
     * end of 9:15:00. Entries that do not split into two parts on '-' are skipped, and a
     * JSONException returns the records parsed so far.
     */
    public static ArrayList<VideoTimeRecord> getSDCardVideoRecords(String videoRecordTable) {
        ArrayList<VideoTimeRecord> timeList = new ArrayList<VideoTimeRecord>();
        if (videoRecordTable == null) {
            return timeList;
        }
        try {
            BaseJSONArray array = new BaseJSONArray(videoRecordTable);
            for (int i = 0; i < array.length(); i++) {
                VideoTimeRecord record = new VideoTimeRecord();
                String strTime = array.get(i).toString();
                String[] parts = strTime.split("-");
                if (parts.length != 2) {
                    continue;
                }
                // Fixed offsets take the first six characters of each part as three two-digit
                // fields.
                record.StartHour = Integer.parseInt(parts[0].substring(0, 2));
                record.StartMinute = Integer.parseInt(parts[0].substring(2, 4));
                record.StartSecond = Integer.parseInt(parts[0].substring(4, 6));
                record.EndHour = Integer.parseInt(parts[1].substring(0, 2));
                record.EndMinute = Integer.parseInt(parts[1].substring(2, 4));
                record.EndSecond = Integer.parseInt(parts[1].substring(4, 6));
                timeList.add(record);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "--->getSDCardVideoRecords--JSONException: " + e.getMessage());
        }
        return timeList;
    }

    public static ArrayList<Integer> getVideoStreamId(CameraInfo cameraInfo){
        ArrayList<Integer> streamList = new ArrayList<>();
        if (cameraInfo == null){
            return streamList;
        }
        if (cameraInfo.getBps() > 0){
            BigInteger bigInteger = new BigInteger(String.valueOf(cameraInfo.getBps()));
            String binaryString = bigInteger.toString(2); // 转成二进制字符串
            Logger.i(TAG,"--->getVideoStreamId: " + binaryString);
            // Each set bit becomes its position as a stream id. For example, 5 is "101", which
            // gives 0 then 2, in ascending order because the scan starts at the rightmost digit.
            for (int i = binaryString.length() - 1;i >= 0; i--) {
                if (String.valueOf(binaryString.charAt(i)).equals("1")) {
                    streamList.add(binaryString.length() - 1 - i);
                }
            }
        }else {
            // Zero or negative values fall back to streams 0 and 1.
            streamList.add(0);
            streamList.add(1);
        }
        return  streamList;
    }

}
