/*
 * Turns cloud playback data into bit strings, time values and lists of VideoTimeRecord.
 * getFromBASE64 decodes text with BaseUtils.decode into '0'/'1' characters, eight per byte.
 * getFirstTime and getCurrentDay read fixed-length digit strings from a BaseJSONObject into
 * TimeInfo. getVideoMin scans one digit per second into recorded runs and starts later on the
 * first recording's day. getVideoTimeRecord refills one shared static list with half-hour slots.
 */
package com.fenrofen.sdk.utils;

import com.fenrofen.sdk.bean.TimeInfo;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.dormelin.ppsplayer.VideoTimeRecord;

import java.util.ArrayList;

public class CloudPlaybackUtil {

    /**
     * Every call of getVideoTimeRecord reuses this list, so a list returned earlier changes when
     * that method runs again.
     */
    private static ArrayList<VideoTimeRecord> halfHourSlots = new ArrayList<>();

    /**
     * Returns null for null input and for any exception thrown while decoding or converting.
     */
    public static String getFromBASE64(String s) {
        if (s == null) {
            return null;
        } else {
            try {
                byte[] b = BaseUtils.decode(s);
                return ByteArrayToBinaryString(b);
            } catch (Exception e) {
                return null;
            }
        }
    }

    private static String ByteArrayToBinaryString(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 8);

        for (int i = 0; i < b.length; ++i) {
            sb.append(byte2bits(b[i]));
        }

        return sb.toString();
    }

    private static String byte2bits(byte b) {
        // Setting bit 8 keeps the binary text at least nine characters long, so the last eight
        // keep leading zeros: 5 gives 261, "100000101", then "00000101". A negative byte widens to
        // 32 digits, but the last eight are still its bits, so -1 gives "11111111".
        int withBit8 = b | 256;
        String str = Integer.toBinaryString(withBit8);
        int len = str.length();
        return str.substring(len - 8, len);
    }

    public static TimeInfo getFirstTime(BaseJSONObject data) {
        TimeInfo timeInfo = new TimeInfo();
        BaseJSONObject firstMinutes = data.optBaseJSONObject("firstMinutes");
        if (firstMinutes != null) {
            String firstMinute = firstMinutes.optString("v", "");
            if (firstMinute != null) {
                // Only '/' is removed and only the ends are trimmed. Any length other than 14
                // leaves the TimeInfo unset. Non-digits of the right length make Integer.valueOf
                // throw, and that exception is not caught.
                firstMinute = firstMinute.replace("/", "").trim();
                if (firstMinute.length() == 14) {
                    timeInfo.setYear(Integer.valueOf(firstMinute.substring(0, 4)));
                    timeInfo.setMonth(Integer.valueOf(firstMinute.substring(4, 6)));
                    timeInfo.setDay(Integer.valueOf(firstMinute.substring(6, 8)));
                    timeInfo.setHour(Integer.valueOf(firstMinute.substring(8, 10)));
                    timeInfo.setMinute(Integer.valueOf(firstMinute.substring(10, 12)));
                    timeInfo.setSecond(Integer.valueOf(firstMinute.substring(12, 14)));
                }
            }
        }

        return timeInfo;
    }

    public static TimeInfo getCurrentDay(BaseJSONObject data) {
        TimeInfo timeInfo = new TimeInfo();
        // Reads year, month and day the same way from an eight-character value under key day. Any
        // other length returns an unset TimeInfo.
        String currentDay = data.optString("day");
        if (currentDay != null) {
            currentDay = currentDay.replace("/", "").trim();
            if (currentDay.length() == 8) {
                timeInfo.setYear(Integer.valueOf(currentDay.substring(0, 4)));
                timeInfo.setMonth(Integer.valueOf(currentDay.substring(4, 6)));
                timeInfo.setDay(Integer.valueOf(currentDay.substring(6, 8)));
            }
        }

        return timeInfo;
    }

    /**
     * Each digit of data is one second of the day, and '1' means recorded. Each run of '1's
     * becomes a record that ends one second past its last '1'. For example, "01110..." gives start
     * 0:00:01 and end 0:00:04. The outer loop ends when i reaches 86400 or the end of data.
     */
    public static ArrayList<VideoTimeRecord> getVideoMin(String data, TimeInfo firstTime, TimeInfo currentDay) {
        // Each character must be a digit, or parseInt throws.
        int[] secondFlags = stringToInts(data);
        ArrayList<VideoTimeRecord> videoList = new ArrayList<>();
        int i = 0;
        // On the day of the first recording, start scanning at its first second
        if (isFirstVideoDay(firstTime, currentDay)) {
            // This is seconds since midnight: 01:02:03 gives 3600 + 120 + 3 = 3723, so earlier
            // flags on that day are skipped.
            i = firstTime.getHour() * 60 * 60 + firstTime.getMinute() * 60 + firstTime.getSecond();
        }
        boolean searching = true;
        int listCount = secondFlags.length;

        while (searching) {
            VideoTimeRecord record;
            for(record = new VideoTimeRecord(); i < secondFlags.length; ++i) {
                // A non-'1' digit ends the run. i is advanced here because break skips the loop's
                // own ++i, so the next pass starts after this digit.
                if(secondFlags[i] != 1) {
                    ++i;
                    break;
                }

                // The first '1' sets the start; for example, 7384 gives 2:03:04. A later '1' sets
                // the end only when the next digit is '0' or the data ends.
                if(!record.bInit) {
                    record.StartHour = i / 60 / 60;
                    record.StartMinute = i % (60 * 60) / 60;
                    record.StartSecond = i % 60;
                    record.bInit = true;
                } else if ((i + 1 < listCount && secondFlags[i + 1] == 0) || i + 1 == listCount) {
                    int end = i + 1;
                    record.EndHour = end / 60 / 60;
                    record.EndMinute = end % (60 * 60) / 60;
                    record.EndSecond = end % 60;
                }
            }

            // A record is kept only if a start was found and its end is not 0:00:00.
            int endSeconds = record.EndHour * 60 * 60 + record.EndMinute * 60 + record.EndSecond;
            if(record.bInit && endSeconds != 0) {
                videoList.add(record);
            }
            if (i >= 86400 || i >= listCount) {
                searching = false;
            }
        }

        return videoList;
    }

    private static int[] stringToInts(String digits) {
        int[] values = new int[digits.length()];

        for(int i = 0; i < digits.length(); ++i) {
            values[i] = Integer.parseInt(digits.substring(i, i + 1));
        }

        return values;
    }

    private static boolean isFirstVideoDay(TimeInfo firstTime, TimeInfo currentDay) {
        // Both values must be non-null, and year, month and day must all match. Time of day is
        // ignored.
        return firstTime != null && currentDay != null && firstTime.getDay() == currentDay.getDay() && firstTime.getYear() == currentDay.getYear() && firstTime.getMonth() == currentDay.getMonth();
    }

    /**
     * Builds 48 half-hour slots. The last slot ends at 23:59:59 rather than 24:00. For example, i
     * = 47 starts at 23:30. The static halfHourSlots is cleared and refilled with the slots, and
     * that same list is returned.
     */
    public static ArrayList<VideoTimeRecord> getVideoTimeRecord() {
        halfHourSlots.clear();
        for(int i = 0; i < 48; ++i) {
            VideoTimeRecord slot = new VideoTimeRecord();
            int minutes = (i + 1) * 30;
            // For i = 47, (47 + 1) * 30 = 1440 minutes gives hour 24, so this branch runs. For i =
            // 1, 60 minutes gives an end of 1:00.
            if (minutes / 60 == 24) {
                slot.EndHour = 23;
                slot.EndMinute = 59;
                slot.EndSecond = 59;
            } else {
                slot.EndHour = minutes / 60;
                slot.EndMinute = minutes % 60;
            }

            minutes = 30 * i;
            slot.StartHour = minutes / 60;
            slot.StartMinute = minutes % 60;
            halfHourSlots.add(slot);
        }

        return halfHourSlots;
    }
}
