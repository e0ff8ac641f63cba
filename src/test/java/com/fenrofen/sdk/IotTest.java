package com.fenrofen.sdk;

import static com.fenrofen.sdk.SdkTestSupport.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FlightParams;
import com.fenrofen.sdk.bean.IotPropertyInfo;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.callback.IControlMusicCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetMusicVolumeCallback;
import com.fenrofen.sdk.callback.IPropertyCallback;
import com.fenrofen.sdk.callback.IRefreshFlightCallback;
import com.fenrofen.sdk.callback.IRefreshMusicStatusCallback;
import com.fenrofen.sdk.callback.IRefreshTempAndHumCallback;
import com.fenrofen.sdk.callback.IRefreshWifiCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IStringResultCallback;
import com.fenrofen.sdk.utils.BaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class IotTest {
    private final String sn = "IOT" + System.nanoTime();
    private FenrofenUser user;
    private Map<String, Object> device;

    /** Starts the SDK, logs in and selects an iot camera (protocol 4, not low-power), as an app does. */
    private void start() throws Exception {
        SdkTestSupport.startSdk(null);
        user = SdkTestSupport.login();
        CameraInfo camera = new CameraInfo();
        camera.setSnNum(sn);
        camera.setProtocolVersion(4);
        camera.setDevTypeID(2);
        user.setCameraInfo(camera);
        device = SdkTestSupport.cloud().iot.device(sn);
    }

    /** Calls a setter, expects success, then checks the properties ("id=value") the device holds. */
    private void set(Consumer<ISetDeviceParamsCallback> setter, String... properties) throws Exception {
        ok(ISetDeviceParamsCallback.class, setter);
        for (String p : properties) {
            // The id is everything before the first '=', so values that contain '=' or JSON still
            // split correctly. For example, "119=[{...}]" gives the id "119".
            String id = p.substring(0, p.indexOf('='));
            // Rebuilding "id=value" through string concatenation makes the check ignore whether
            // the map holds Integer 1 or String "1". The expected text also serves as the failure
            // message.
            assertEquals(p, id + "=" + device.get(id));
        }
    }

    /** The settings the setters below write, as getDeviceParams and the cache hold them. */
    private static String settings(DeviceParams p) {
        // The order of this list must match the expected string in the test below, since
        // List.toString joins the entries with ", ". A null field prints as "null", and
        // flightParams, roiInfo and voiceBellParams must be non-null or this throws.
        FlightParams f = p.flightParams;
        return List.of(p.getSdRecordType(), p.getSdRecordDuration(), p.getMirrorEnable(), p.getLedEnable(), p.getMechanicalChimeEnable(),
                p.getDayNightMode(), p.getSleepMode(), p.getSleepTimeList(), p.getAlarmPlanList(), p.getChimePlanList(), p.getOnvifEnable(),
                p.getOnvifPwd(), p.getH265Enable(), p.getMotionDetEnable(), p.getMotionDetSensitivity(), p.getPirDetEnable(),
                p.getPirDetSensitivity(), p.roiInfo.getBitmap(), p.getAlarmFrequency(), p.getSoundDetEnable(), p.getSoundDetSensitivity(),
                p.getCryDetEnable(), p.getHumanDetEnable(), p.getHumanDetDayEnable(), p.getHumanDetNightEnable(), p.getHumanFrameEnable(),
                p.getHumanTrackEnable(), p.getSpeakVolume(), p.getWirelessChimeVolume(), p.getWirelessChimeSelectSong(),
                p.getWirelessChimeEnable(), p.getCloudUploadEnable(), f.getLightStatus(), f.getPirEnable(), f.getPirDuration(),
                f.getScheduleEnable(), f.getScheduleFrom(), f.getScheduleTo(), f.getBrightness(), p.voiceBellParams.getSleetDelay(),
                p.getSoundLightEnable(), p.getSoundLightType()).toString();
    }

    @Test
    public void settersWriteTheDeviceAndTheCacheAndGetDeviceParamsReadsThemBack() throws Exception {
        // The two chime setters run before getDeviceParams has ever filled the cache. They must
        // still succeed and reach properties 136 and 131.
        start();
        // before any fetch there is no cache to patch: the chime still takes its settings
        ok(IStringResultCallback.class, cb -> user.setSnoozeInterval(sn, 10, cb));
        ok(IStringResultCallback.class, cb -> user.setChimeRingUri(sn, "ring", cb));
        assertEquals("10 ring", device.get("136") + " " + device.get("131"));
        // This first fetch fills the cache that each setter below is then expected to patch in
        // place.
        ok(IGetDeviceParamsCallback.class, user::getDeviceParams);
        // setAlarmArea writes the whole RoiInfo to property 177 as JSON, in the order enable,
        // width, height, bitmap. settings() compares only the bitmap.
        RoiInfo roi = new RoiInfo();
        roi.setEnable(1);
        roi.setWidth(16);
        roi.setHeight(9);
        roi.setBitmap("ff00");
        // The same JSON text goes to three setters and must come back unchanged, both in the
        // device properties and in the expected list.
        String plan = "[{\"from\":\"08:00\",\"to\":\"18:00\"}]";
        set(cb -> user.setPlaybackRecordVideo(1, 120, cb), "104=1", "105=1");
        set(cb -> user.setMirror(1, cb), "102=1");
        set(cb -> user.setLED(1, cb), "103=1");
        set(cb -> user.setMechanicalChimeEnable(1, cb), "161=1");
        set(cb -> user.setDayNightMode(2, cb), "113=2");
        set(cb -> user.setSleepMode(1, cb), "118=1");
        set(cb -> user.setSleepModeTimes(plan, cb), "119=" + plan);
        set(cb -> user.setAlarmTimes(plan, cb), "125=" + plan);
        set(cb -> user.setChimePlan(plan, cb), "137=" + plan);
        set(cb -> user.setOnvif(1, "pw9", cb), "121=1", "122=" + BaseUtils.getEncodedString("pw9"));
        set(cb -> user.setVideoEncoding(1, cb), "124=1");
        set(cb -> user.setMotionDetection(1, 2, cb), "106=1", "107=2");
        set(cb -> user.setPirDetection(1, 2, cb), "150=1", "151=2");
        set(cb -> user.setAlarmArea(roi, cb), "177={\"enable\":1,\"width\":16,\"height\":9,\"bitmap\":\"ff00\"}");
        set(cb -> user.setAlarmFrequency(3, cb), "178=3");
        set(cb -> user.setSoundDetection(1, 1, cb), "109=1", "110=1");
        set(cb -> user.setCryDetection(1, cb), "111=1");
        set(cb -> user.setHumanDetection(1, cb), "108=1");
        set(cb -> user.setHumanDetectionDay(1, cb), "174=1");
        set(cb -> user.setHumanDetectionNight(1, cb), "173=1");
        set(cb -> user.setHumanFrame(1, cb), "117=1");
        set(cb -> user.setHumanTrack(1, cb), "112=1");
        set(cb -> user.setSpeakVolume(7, cb), "152=7");
        set(user::unlockBattery, "813=1");
        set(user::bindWirelessChime, "811={}");
        set(user::unbindWirelessChime, "812={}");
        set(cb -> user.setWirelessChimeVolume(5, cb), "158=5");
        set(cb -> user.setWirelessChimeSong("ding", cb), "160=ding");
        set(cb -> user.setWirelessChimeEnable(1, cb), "157=1");
        set(cb -> user.setCloudUploadEnable(1, cb), "53=1");
        set(cb -> user.setFlightLightStatus(1, cb), "167=1", "1010=1");
        set(cb -> user.setFlightSirenEnable(1, cb), "823=1");
        set(cb -> user.setFlightPirEnable(1, cb), "180=1");
        set(cb -> user.setFlightPirDuration(30, cb), "171=30");
        set(cb -> user.setFlightSchedule(1, "19:00", "06:00", cb), "169={\"enable\":1,\"from\":\"19:00\",\"to\":\"06:00\"}");
        set(cb -> user.setFlightBrightness(60, cb), "168=60");
        set(cb -> user.setBellSleepDelay(5, cb), "163=5");
        set(cb -> user.setFloodCameraVoiceLightAlarmEnable(1, cb), "182=1");
        set(cb -> user.setFloodCameraVoiceLightAlarmType(2, cb), "183=2");
        // Some cached values differ from the raw properties. setPlaybackRecordVideo(1, 120) leaves
        // 105=1 on the device, yet the list holds 1, 120. setOnvif stores the encoded password in
        // 122, yet the list holds plain pw9.
        String expected = "[1, 120, 1, 1, 1, 2, 1, " + plan + ", " + plan + ", " + plan + ", 1, pw9, 1, 1, 2, 1, 2, ff00, 3, 1, 1, "
                + "1, 1, 1, 1, 1, 1, 7, 5, ding, 1, 1, 1, 1, 30, 1, 19:00, 06:00, 60, 5, 1, 2]";
        // The cache must already hold every value without a fetch, so each successful setter
        // patches getCachedDeviceParams itself.
        assertEquals(expected, settings(user.getCachedDeviceParams()));
        // A fresh read from the device must produce the same 42 values. This shows getDeviceParams
        // turns the stored properties, such as the encoded ONVIF password, back into what the
        // setters were given.
        DeviceParams fetched = ok(IGetDeviceParamsCallback.class, user::getDeviceParams);
        assertEquals(expected, settings(fetched));
        // getDeviceParams makes the object it hands to onSuccess the new cache, rather than
        // copying it into the old one.
        assertSame(fetched, user.getCachedDeviceParams());

        // a setter the cloud refuses (the session ended elsewhere) leaves device and cache as they were
        SdkTestSupport.cloud().accounts.get(user.getUserInfo().getUserAccount()).userToken = "ended";
        assertEquals(1023, SdkTestSupport.call(ISetDeviceParamsCallback.class, cb -> user.setMirror(0, cb)).code);
        // The value is still the 1 written by setMirror(1) earlier, so the refused setMirror(0)
        // never reached the device.
        assertEquals(1, device.get("102"));
        // The cache is patched only on success, so it still agrees with the device.
        assertEquals(1, user.getCachedDeviceParams().getMirrorEnable());
    }

    @Test
    public void commandsAndMusicReachTheDevice() throws Exception {
        start();
        // PTZ commands go out asynchronously, so the test idles the looper until property 807
        // holds the speed vector. For "left" that is a pan speed of -80 with tilt and zoom at 0.
        user.startPTZControl("left");
        SdkTestSupport.await(() -> "{\"ps\":-80,\"ts\":0,\"zs\":0}".equals(device.get("807")));
        // Stopping removes 807 from the map instead of writing a zero vector.
        user.stopPTZControl();
        SdkTestSupport.await(() -> !device.containsKey("807"));

        // These forms take the serial number explicitly and write single properties without going
        // through the DeviceParams cache.
        ok(IStringResultCallback.class, cb -> user.setSdRecordType(sn, 2, this, cb));
        ok(IStringResultCallback.class, cb -> user.setSleepMode(sn, 1, this, cb));
        // getIotProperty reads back both values just written: 2 for the SD record type and 1 for
        // sleep mode.
        IotPropertyInfo info = ok(IPropertyCallback.class, cb -> user.getIotProperty(sn, this, cb));
        assertEquals(List.of(2, 1), List.of(info.getSdRecordType(), info.getSleepMode()));

        set(cb -> user.setMusicVolume(30, cb), "179=30");
        // The volume set through property 179 is read back as an int through its own callback.
        assertEquals(30, (int) ok(IGetMusicVolumeCallback.class, user::getMusicVolume));
        // Each music command passes the track id to onSuccess. Property 1012 then holds the player
        // state as JSON, with playing 1 and the download percentage at 100.
        assertEquals("m7", ok(IControlMusicCallback.class, cb -> user.playMusic("m7", cb)));
        assertEquals("{\"id\":\"m7\",\"playing\":1,\"dlpct\":100}", device.get("1012"));
        // Pausing keeps the id and sets playing to 0.
        assertEquals("m7", ok(IControlMusicCallback.class, cb -> user.pauseMusic("m7", cb)));
        assertEquals("{\"id\":\"m7\",\"playing\":0,\"dlpct\":100}", device.get("1012"));
        assertEquals("m8", ok(IControlMusicCallback.class, cb -> user.switchMusic("m8", 1, cb)));
        // Previous and next pass back the id they were given.
        assertEquals("m6", ok(IControlMusicCallback.class, cb -> user.playPreviousMusic("m6", cb)));
        assertEquals("m9", ok(IControlMusicCallback.class, cb -> user.playNextMusic("m9", cb)));
        // After playNextMusic the state shows m9 playing again.
        assertEquals("{\"id\":\"m9\",\"playing\":1,\"dlpct\":100}", device.get("1012"));
        // Here onSuccess receives an empty string. The mode is passed as the String "2" but is
        // stored in property 162 as the number 2.
        assertEquals("", ok(IControlMusicCallback.class, cb -> user.setMusicPlayMode("2", cb)));
        assertEquals(2, device.get("162"));
    }

    @Test
    public void refreshGettersAnswerWithTheDevicesMqttReport() throws Exception {
        start();
        // The refresh getters below are answered by the device's report over MQTT, so the session
        // must be connected and subscribed first.
        SdkTestSupport.connectMqtt();
        // The device's report is seeded before any request. With these values, temperature 31000
        // comes back as 31.0 and humidity 52 as 52.0, Wi-Fi is 66, the flight light is 1, and the
        // SD card has status 1, 29.7G total and 12.5G free.
        device.putAll(Map.of("1007", 66, "1008", 31000, "1009", 52, "1010", 1, "114", 1, "115", "29.7G", "116", "12.5G"));
        // A thread-safe list, because the recorder may be called off the test thread while await
        // polls it.
        List<String> wifi = new CopyOnWriteArrayList<>();
        // The callback stays registered. Both this reading and the later refreshProperty reading
        // reach it.
        user.getWifiStrength(SdkTestSupport.recorder(IRefreshWifiCallback.class, wifi));
        SdkTestSupport.await(() -> wifi.size() == 1);
        // The temperature/humidity callback has two arguments, so ok returns them as an Object[].
        assertEquals("[31.0, 52.0]", Arrays.toString((Object[]) ok(IRefreshTempAndHumCallback.class, user::getTemperatureHumidity)));
        device.remove("1009"); // a camera without a humidity sensor reports the temperature alone
        // Without 1009 the humidity comes back as 0.0, not as an error.
        assertEquals("[31.0, 0.0]", Arrays.toString((Object[]) ok(IRefreshTempAndHumCallback.class, user::getTemperatureHumidity)));
        assertEquals(1, (int) ok(IRefreshFlightCallback.class, user::getFlightLightStatus));
        SDCardInfo card = ok(ISDCardInfoCallback.class, user::getSDCardInfo);
        assertEquals("1 29.7G 12.5G", card.getSdStatus() + " " + card.getSdCapacity() + " " + card.getSdRemainingCapacity());
        ok(IControlMusicCallback.class, cb -> user.playMusic("m7", cb));
        // The three arguments are the track id, whether it is playing, and a list whose single
        // entry stands for the track.
        Object[] music = ok(IRefreshMusicStatusCallback.class, user::getPlayMusicStatus);
        assertEquals("m7 true 1", music[0] + " " + music[1] + " " + ((List<?>) music[2]).size());
        Object[] again = ok(IRefreshMusicStatusCallback.class, user::getPlayMusicStatus); // the same track twice: one key
        // Putting both first entries into a set proves the two calls produced equal entries: a set
        // of two equal items has size 1.
        assertEquals(1, new HashSet<>(List.of(((List<?>) music[2]).get(0), ((List<?>) again[2]).get(0))).size());

        // refreshProperty asks again; the registered wifi callback hears the new value
        device.put("1007", 40);
        // Only 1007 is asked for. The answer goes to the callback registered earlier, not to cb.
        ok(IStringResultCallback.class, cb -> user.refreshProperty(sn, List.of("1007"), this, cb));
        SdkTestSupport.await(() -> wifi.size() == 2);
        assertEquals(List.of("onSuccess[66]", "onSuccess[40]"), wifi);

        // Format progress is recorded into a list that the upgrade callback later shares, so the
        // entries from both accumulate in one place.
        List<String> progress = new CopyOnWriteArrayList<>();
        user.getSDCardFormatPercent(SdkTestSupport.recorder(ISDCardFormatPercentCallback.class, progress));
        ok(IStringResultCallback.class, cb -> user.formatSdcard(sn, this, cb));
        // Formatting reports 50 and then 100.
        SdkTestSupport.await(() -> progress.size() == 2);
        // After formatting, the free space equals the 29.7G capacity.
        assertEquals("29.7G", device.get("116")); // formatted: all free
        user.getDeviceUpgradePercent(SdkTestSupport.recorder(IDeviceUpgradePercentCallback.class, progress));
        ok(IStringResultCallback.class, cb -> user.upgradeFirmware(sn, "{\"url\":\"http://fw/1.bin\",\"version\":\"1-upgrade.bin\"}", this, cb));
        // The upgrade adds its own 50 and 100, bringing the shared list to four entries.
        SdkTestSupport.await(() -> progress.size() == 4);
        assertEquals(List.of("onSuccess[50]", "onSuccess[100]", "onSuccess[50]", "onSuccess[100]"), progress);
    }
}
