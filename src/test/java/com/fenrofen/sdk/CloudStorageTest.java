/*
 * Checks the cloud-storage calls on FenrofenUser. Without a plan every billing call fails; once
 * BillingRoutes sets a plan, the service info, orders and trial rules follow it. Recorded minutes
 * and alarms fed into BillingRoutes must come back as month days, day records, half-hour video
 * slots and typed alarm times. times() turns VideoTimeRecord lists into one string, so each day
 * can be compared in a single assertion.
 */
package com.fenrofen.sdk;

import static com.fenrofen.sdk.SdkTestSupport.call;
import static com.fenrofen.sdk.SdkTestSupport.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dormelin.ppsplayer.VideoTimeRecord;
import com.fenrofen.cloud.BillingRoutes;
import com.fenrofen.sdk.bean.CloudServiceInfo;
import com.fenrofen.sdk.bean.OrderInfo;
import com.fenrofen.sdk.callback.*;
import com.fenrofen.sdk.utils.CloudPlaybackUtil;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CloudStorageTest {

    /** Records as "start-end/type " each. */
    private static String times(Object records) {
        // Alarm entries have no end time, so their end prints as 00:00:00.
        StringBuilder b = new StringBuilder();
        // Callbacks hand the records over as Object, so they are cast here without a check.
        for (VideoTimeRecord r : (List<VideoTimeRecord>) records) {
            b.append(String.format("%02d:%02d:%02d-%02d:%02d:%02d/%d ", r.StartHour, r.StartMinute, r.StartSecond,
                    r.EndHour, r.EndMinute, r.EndSecond, r.recordType));
        }
        return b.toString();
    }

    @Test
    public void billingIsUnpaidUntilATestSetsAPlan() throws Exception {
        SdkTestSupport.startSdk(null);
        FenrofenUser u = SdkTestSupport.login();
        String sn = "SN" + System.nanoTime();
        // Before any plan exists, every billing and playback call gives 1028.
        assertEquals(1028, call(ICloudServiceCallback.class, cb -> u.getCloudServiceInfo(sn, cb)).code);
        assertEquals(1028, call(IResultCallback.class, cb -> u.freeTrialCloudService(sn, cb)).code);
        assertEquals(1028, call(IOrderInfoCallback.class, cb -> u.getOrderInfo(sn, cb)).code);
        assertEquals(1028, call(IPayCallback.class, cb -> u.getAlipaySign(sn, "9.99", "30", "Y", "7", "1", cb)).code);
        assertEquals(1028, call(IPayCallback.class, cb -> u.createPayPalOrder(sn, "9.99", "30", "Y", "7", "1", "nonce", cb)).code);
        assertEquals(1028, call(IPayCallback.class, cb -> u.createPayPalOrder(sn, "9.99", "30", "Y", "7", "1", "2", "nonce", cb)).code);
        assertEquals(1028, call(IStringResultCallback.class, u::getPayPalToken).code);
        assertEquals(1028, call(ICloudVideoTimeRecordCallback.class, cb -> u.getCloudVideoTimeRecordInDay(sn, 2024, 5, 14, "sid", cb)).code);

        BillingRoutes billing = SdkTestSupport.cloud().billing;
        billing.setPlan(sn, "Y", 30, 7, "9.99", false);
        CloudServiceInfo info = ok(ICloudServiceCallback.class, cb -> u.getCloudServiceInfo(sn, cb));
        assertEquals(7, info.getStorageTime());
        assertEquals(1, info.getEventCloudPriceInfo().getCloudStatus());
        assertEquals(0, info.getContinueCloudPriceInfo().getCloudStatus());
        // A minute is added so a due date slightly under 30 days still divides to 30. For example,
        // 30 days minus 5 ms plus 60000 ms divided by 86400000 gives 30.
        assertEquals(30, (info.getDueDate() - System.currentTimeMillis() + 60000) / 86400000);
        List<OrderInfo> orders = ok(IOrderInfoCallback.class, cb -> u.getOrderInfo(sn, cb));
        assertEquals(new BigDecimal("9.99"), orders.get(0).getPayMoney());
        assertEquals(30, orders.get(0).getServerTime());
        assertEquals("Y", orders.get(0).getMealType());
        // After a trial plan is set, asking for a free trial gives 1029, and the continuous price
        // info shows trialCloud 1.
        billing.setPlan(sn, "S", 7, 3, "0", true);
        assertEquals(1029, call(IResultCallback.class, cb -> u.freeTrialCloudService(sn, cb)).code);
        info = ok(ICloudServiceCallback.class, cb -> u.getCloudServiceInfo(sn, cb));
        assertEquals(1, info.getContinueCloudPriceInfo().getTrialCloud());
    }

    @Test
    public void timelineComesBackFromTheRecordedMinutes() throws Exception {
        SdkTestSupport.startSdk(null);
        FenrofenUser u = SdkTestSupport.login();
        String sn = "SN" + System.nanoTime();
        BillingRoutes billing = SdkTestSupport.cloud().billing;
        billing.setPlan(sn, "S", 30, 30, "9.99", false);
        LocalDateTime day = LocalDateTime.of(2024, 5, 14, 0, 0);
        // 10:00 to 10:05 on 14 May.
        billing.record(sn, day.plusHours(10), day.plusMinutes(605));
        // Minute 870 is 14:30 and minute 872 is 14:32.
        billing.record(sn, day.plusMinutes(870), day.plusMinutes(872));
        // A minute on 20 May, so the month reply lists day 20 but the 14 May records don't.
        billing.record(sn, day.plusDays(6), day.plusDays(6).plusMinutes(1));
        // 36090 s is 10:01:30.
        billing.alarm(sn, "alertDate", day.plusSeconds(36090));
        billing.alarm(sn, "bellDate", day.plusHours(9));
        billing.alarm(sn, "cryDate", day.plusHours(12));
        // This alert falls on 15 May, so the 14 May alarm lists must leave it out.
        billing.alarm(sn, "alertDate", day.plusDays(1));

        Object[] days = ok(ICloudHaveVideoDaysCallback.class, cb -> u.getCloudHaveVideoDaysInMonth(sn, 2024, 5, "sid", cb));
        assertEquals("2024/05", days[0]);
        assertEquals(Set.of(14, 20), new HashSet<>((List<?>) days[1]));
        Object[] secs = ok(ICloudVideoTimeRecordCallback.class, cb -> u.getCloudVideoTimeRecordInDay(sn, 2024, 5, 14, "sid", cb));
        assertEquals("2024/05/14", secs[0]);
        // Recordings come back as type 0, in time order.
        assertEquals("10:00:00-10:05:00/0 14:30:00-14:32:00/0 ", times(secs[1]));
        // half-hour slot 20 is 10:00 to 10:30
        Object[] video = ok(ICloudGetVideoCallback.class, cb -> u.getCloudVideo(sn, 20, 2024, 5, 14, "sid", cb));
        JSONArray videos = new JSONArray((String) video[0]);
        assertEquals(1, videos.length());
        // Slot 20 holds only the 10:00 to 10:05 video; the reply also gives the slot's bounds.
        assertEquals("2024/05/14/10/05/00", videos.getJSONObject(0).getString("endTime"));
        assertEquals("2024/05/14/10/00/00", video[1]);
        assertEquals("2024/05/14/10/30/00", video[2]);
        // 48 is 24 hours times two half-hour slots, and it stays 48 however many calls are made.
        assertEquals(48, CloudPlaybackUtil.getVideoTimeRecord().size()); // the slots don't pile up across calls
        // today's reply holds the seconds so far only
        LocalDate today = LocalDate.now();
        // Two seconds from midnight today.
        billing.record(sn, today.atStartOfDay(), today.atStartOfDay().plusSeconds(2));
        assertEquals("00:00:00-00:00:02/0 ", times(((Object[]) ok(ICloudVideoTimeRecordCallback.class,
                cb -> u.getCloudVideoTimeRecordInDay(sn, today.getYear(), today.getMonthValue(), today.getDayOfMonth(), "sid", cb)))[1]));
        // Bell, motion and cry alarms come back as types 3, 1 and 7, sorted by time.
        String alarms = "09:00:00-00:00:00/3 10:01:30-00:00:00/1 12:00:00-00:00:00/7 ";
        assertEquals(alarms, times(ok(IDeviceAlarmMessageTimeCallback.class, cb -> u.getDeviceAlarmMessageTimeForDate(sn, "20240514", cb))));
        // The device and cloud alarm calls must give the same result.
        assertEquals(alarms, times(ok(ICloudAlarmMessageTimeCallback.class, cb -> u.getCloudAlarmMessageTimeForDate(sn, "20240514", "sid", cb))));
        // a camera without cry detection or a bell: its reply has the motion times alone
        String motionOnly = "SN" + System.nanoTime();
        billing.alarm(motionOnly, "alertDate", day.plusSeconds(36090));
        assertEquals("10:01:30-00:00:00/1 ", times(ok(IDeviceAlarmMessageTimeCallback.class, cb -> u.getDeviceAlarmMessageTimeForDate(motionOnly, "20240514", cb))));
        // a cancelled request ends in an error, not in records
        assertNull(call(ICloudVideoTimeRecordCallback.class, cb -> {
            u.getCloudVideoTimeRecordInDay(sn, 2024, 5, 14, "sid", cb);
            u.cancelRequest();
        }).value);
    }
}
