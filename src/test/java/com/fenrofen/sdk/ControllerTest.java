/*
 * Checks the SDK's device calls on a camera reached over a direct P2P session, with a
 * FenrofenDeviceController set on the FenrofenUser singleton. setUp gives each test a camera with
 * a new serial. Every user call runs through call(), which passes in one callback object that
 * answers for every result interface. Results are checked in two ways: by the callback's outcome,
 * or by the camera's own settings document, which doc() reads over a separate session. A setter
 * therefore counts as done only when it both answers "ok" and changes the field at the path given.
 */
package com.fenrofen.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenrofen.p2p.P2pLink;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.FenrofenMusic;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.bean.SDCardInfo;
import com.fenrofen.sdk.callback.*;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.SdkUtils;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.Consumer;

/** Device calls of FenrofenUser on a non-iot camera, through FenrofenDeviceController and the P2P stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControllerTest {
    /**
     * Extends SdkTestSupport.Result and implements every callback interface the tests use, so one
     * instance can be handed to any user method. Each onSuccess overload folds its result into a
     * single value that the tests compare, and onFailed passes the code on as an error.
     */
    static class Cb extends SdkTestSupport.Result<Object> implements IGetDeviceParamsCallback, ISetDeviceParamsCallback,
            ISDCardInfoCallback, ISDCardFormatCallback, ISDCardFormatPercentCallback, IDeviceUpgradeCallback,
            IDeviceUpgradePercentCallback, IControlMusicCallback, IGetMusicVolumeCallback, IRefreshWifiCallback,
            IRefreshFlightCallback, IRefreshTempAndHumCallback, IRefreshMusicStatusCallback {
        /**
         * Callbacks that report no data are recorded as "ok", which is what set() and several
         * tests expect.
         */
        public void onSuccess() { success("ok"); }
        public void onSuccess(int v) { success(v); }
        public void onSuccess(String s) { success(s); }
        public void onSuccess(DeviceParams p) { success(p); }
        public void onSuccess(SDCardInfo i) { success(i); }
        /**
         * The two floats are joined as text, so 24.5 and 41.5 become "24.5/41.5", the value
         * mqttGatedReadsComeFromCamera asserts.
         */
        public void onSuccess(float t, float h) { success(t + "/" + h); }
        /**
         * Folds the status into one string: id, mute flag, list size, then whether the track at
         * index 1 plays. For example "2", false, three tracks, second playing gives "2false3true".
         * The list needs at least two entries, or get(1) throws.
         */
        public void onSuccess(String id, boolean mute, ArrayList<FenrofenMusic> l) { success(id + mute + l.size() + l.get(1).isPlaying()); }
        public void onFailed(int c, String m) { error(c, m); }
    }

    /**
     * Built again in each setUp; doc() derives its own connect string from it.
     */
    private CameraInfo cam;
    /**
     * The FenrofenUser singleton; every test calls through it.
     */
    private FenrofenUser u;

    /**
     * Restarts the SDK before each test so earlier state does not carry over.
     */
    @Before
    public void setUp() throws Exception {
        SdkTestSupport.startSdk(null);
        cam = new CameraInfo();
        // nanoTime makes the serial differ between tests.
        cam.setSnNum("SN" + System.nanoTime());
        // failures() builds a camera without setFactory and gets -1 from getDeviceParams, so this
        // call is needed for the other tests.
        cam.setFactory(9);
        cam.setProtocolVersion(3);
        u = FenrofenUser.getInstance();
        // From here on, the device calls on u go to this camera through the controller.
        u.setController(new FenrofenDeviceController(cam));
    }

    /** Runs a call; controller callbacks arrive before it returns. */
    private static Cb call(Consumer<Cb> c) {
        // A new callback per call, so a done flag or value from an earlier call can never satisfy
        // this one.
        Cb cb = new Cb();
        c.accept(cb);
        // If a call answered later on another thread, this would fail at once rather than leave an
        // unfinished result.
        assertTrue(cb.done);
        return cb;
    }

    /** The camera's setting at a dotted path, read over a session of its own. */
    private Object doc(String path) throws Exception {
        // Opens a fresh session and sends get_params, so the check does not depend on what the SDK
        // has cached.
        Object o = new JSONObject(P2pLink.command(P2pLink.connect(SdkUtils.getConnectString(cam)), "{\"cmd\":\"get_params\"}")).get("data");
        // Walks one key per segment; for example "led.all.enable" reads data.led.all.enable. A
        // missing key throws JSONException, and a non-object step throws ClassCastException.
        for (String k : path.split("\\.")) o = ((JSONObject) o).get(k);
        return o;
    }

    private void set(Consumer<Cb> c, String path, Object expected) throws Exception {
        // The path is used as the assertion message, so a failure names the setting that broke.
        assertEquals(path, "ok", call(c).value);
        // Compares text, so numbers parsed as Integer or Long, and strings, all match a plain
        // expected value such as 80 or "".
        assertEquals(path, String.valueOf(expected), String.valueOf(doc(path)));
    }

    @Test
    public void settingsReadAndSetOnCamera() throws Exception {
        DeviceParams p = (DeviceParams) call(u::getDeviceParams).value;
        // These first values are the camera's starting state, before any setter runs.
        assertEquals("1.0.0", p.getFirmwareVersion());
        assertEquals(70, p.getWifiStrength());
        // a doorbell without a wireless chime: the other bell settings still come through
        JSONObject noChime = (JSONObject) new JSONObject(P2pLink.command(P2pLink.connect(SdkUtils.getConnectString(cam)), "{\"cmd\":\"get_params\"}")).get("data");
        noChime.getJSONObject("bell").remove("charm");
        // Parses straight through JsonUtil, so the user's cached params are not touched by this
        // edited document.
        assertEquals(60, JsonUtil.getDeviceParamsP2p(noChime.toString()).getSpeakVolume());
        // The bitmap given here is what the roi.bitmap check expects back.
        RoiInfo roi = new RoiInfo();
        roi.setEnable(1);
        roi.setWidth(16);
        roi.setHeight(9);
        roi.setBitmap("AAAA");
        set(cb -> u.setPlaybackRecordVideo(1, 60, cb), "sd_event_store.enable", 0);
        set(cb -> u.setMirror(1, cb), "video_mirror", 3);
        set(cb -> u.setLED(0, cb), "led.all.enable", 0);
        set(cb -> u.setMechanicalChimeEnable(1, cb), "bell.external_charm", 1);
        set(cb -> u.setDayNightMode(2, cb), "day_night_mode", 2);
        set(cb -> u.setSleepMode(1, cb), "sleep", "");
        set(cb -> u.setSleepModeTimes("[\"22:00-06:00\"]", cb), "sleep_time", "[\"22:00-06:00\"]");
        set(cb -> u.setAlarmTimes("[\"08:00-18:00\"]", cb), "alarm_plan", "[\"08:00-18:00\"]");
        set(cb -> u.setOnvif(1, "pw", cb), "onvif_enable", 1);
        set(cb -> u.setVideoEncoding(1, cb), "video_enc", 1);
        set(cb -> u.setMotionDetection(1, 0, cb), "motion_detect.sensitivity", 6);
        set(cb -> u.setPirDetection(1, 0, cb), "bell.pir.level", 1);
        set(cb -> u.setAlarmArea(roi, cb), "roi.bitmap", "AAAA");
        set(cb -> u.setAlarmFrequency(3, cb), "alarm_feq", 3);
        set(cb -> u.setSoundDetection(1, 0, cb), "decibel_alarm.threshold", 2);
        set(cb -> u.setCryDetection(1, cb), "cry_detect.enable", 1);
        set(cb -> u.setHumanDetection(1, cb), "people_detect.enable", 1);
        set(cb -> u.setHumanFrame(1, cb), "people_detect.bnddraw", 1);
        set(cb -> u.setHumanDetectionDay(1, cb), "people_detect.enable_day_filter", 1);
        set(cb -> u.setHumanDetectionNight(1, cb), "people_detect.enable_night_filter", 1);
        set(cb -> u.setHumanTrack(1, cb), "people_track.enable", 1);
        set(cb -> u.setSpeakVolume(80, cb), "bell.volume", 80);
        set(u::unlockBattery, "bell.battery.lock", 0);
        set(u::bindWirelessChime, "bell.charm.bound", 1);
        set(u::unbindWirelessChime, "bell.charm.bound", 0);
        set(cb -> u.setWirelessChimeVolume(70, cb), "bell.charm.volume", 70);
        set(cb -> u.setWirelessChimeSong("dong", cb), "bell.charm.selected", "dong");
        set(cb -> u.setWirelessChimeEnable(1, cb), "bell.charm.enable", 1);
        set(cb -> u.setCloudUploadEnable(1, cb), "cloud_storage.enable", 1);
        set(cb -> u.setMusicVolume(30, cb), "music.volume", 30);
        set(cb -> u.setFlightLightStatus(1, cb), "flight.light_state", 1);
        set(cb -> u.setFlightSirenEnable(1, cb), "flight.siren", 1);
        set(cb -> u.setFlightPirEnable(0, cb), "flight.pir_enable", 0);
        set(cb -> u.setFlightPirDuration(60, cb), "flight.pir_duration", 60);
        set(cb -> u.setFlightSchedule(1, "20:00", "05:00", cb), "flight.schedule.from", "20:00");
        set(cb -> u.setFlightBrightness(80, cb), "flight.light_level", 80);
        set(cb -> u.setFloodCameraVoiceLightAlarmEnable(1, cb), "sla.sla_enable", 1);
        set(cb -> u.setFloodCameraVoiceLightAlarmType(2, cb), "sla.sla_effect", 2);
        // The cache the setters patched equals what the camera now reports, field for field.
        String cached = new Gson().toJson(u.getCachedDeviceParams());
        // A fresh read over the controller replaces the value from the first read and is compared
        // against the cache serialised just before.
        p = (DeviceParams) call(u::getDeviceParams).value;
        assertEquals(cached, new Gson().toJson(p));
        // setMirror(1) wrote 3 into video_mirror, yet the parsed params report a mirror flag of 1.
        assertEquals(1, p.getMirrorEnable());
    }

    @Test
    public void sdCardFormatAndUpgradeProgressComeFromCamera() throws Exception {
        // Capacity and free space are the camera's starting figures; after the format the free
        // space equals the capacity.
        SDCardInfo sd = (SDCardInfo) call(u::getSDCardInfo).value;
        assertEquals(1, sd.getSdStatus());
        assertEquals("29.72G", sd.getSdCapacity());
        assertEquals("11.72G", sd.getSdRemainingCapacity());
        // Before any format has started, asking for its progress fails with code -1.
        assertEquals(-1, call(u::getSDCardFormatPercent).code);
        assertEquals("ok", call(u::startSDCardFormat).value);
        // Each poll moves progress by 25, so four polls read 25, 50, 75 and 100 in that order.
        for (int p = 25; p <= 100; p += 25) assertEquals(p, call(u::getSDCardFormatPercent).value);
        assertEquals("29.72G", ((SDCardInfo) call(u::getSDCardInfo).value).getSdRemainingCapacity());
        // The upgrade follows the same four-step progress, and afterwards the camera reports the
        // version passed here.
        assertEquals("ok", call(cb -> u.startDeviceUpgrade("http://fw", "2.0.0", cb)).value);
        for (int p = 25; p <= 100; p += 25) assertEquals(p, call(u::getDeviceUpgradePercent).value);
        assertEquals("2.0.0", ((DeviceParams) call(u::getDeviceParams).value).getFirmwareVersion());
    }

    @Test
    public void musicAndPtzReachCamera() throws Exception {
        // Music playback starts at track "1" with volume 50. next, previous and switch each report
        // the id now playing.
        assertEquals(50, call(u::getMusicVolume).value);
        assertEquals("2", call(cb -> u.playNextMusic("1", cb)).value);
        assertEquals("2false3true", call(u::getPlayMusicStatus).value);
        assertEquals("1", call(cb -> u.playPreviousMusic("2", cb)).value);
        assertEquals("3", call(cb -> u.switchMusic("3", 0, cb)).value);
        assertEquals("3", call(cb -> u.pauseMusic("3", cb)).value);
        assertEquals("pause", doc("music.state"));
        // An id the camera has no track for fails with -1.
        assertEquals(-1, call(cb -> u.playMusic("9", cb)).code);
        // The mode setter answers with an empty string; the mode itself is checked on the camera.
        assertEquals("", call(cb -> u.setMusicPlayMode("1", cb)).value);
        assertEquals(1, doc("music.mode"));
        // PTZ calls take no callback, so their effect is read straight from the camera's
        // ptz.state.
        u.startPTZControl("left");
        assertEquals("left", doc("ptz.state"));
        u.stopPTZControl();
        assertEquals("stop", doc("ptz.state"));
    }

    @Test
    public void failures() throws Exception {
        // the human flags are set together, so neither is sent before the params were fetched
        assertEquals(101, call(cb -> u.setHumanDetection(1, cb)).code);
        // No params were fetched in this test, so the frame flag is refused with 101 like the
        // detection flag.
        assertEquals(101, call(cb -> u.setHumanFrame(1, cb)).code);
        // Still no params fetched; the malformed time list is also answered with 101.
        assertEquals(101, call(cb -> u.setSleepModeTimes("bad", cb)).code);
        // Same protocol as the setUp camera but no factory set; the params read over its
        // controller fails with -1.
        CameraInfo noLicence = new CameraInfo();
        noLicence.setSnNum("SN0");
        noLicence.setProtocolVersion(3);
        u.setController(new FenrofenDeviceController(noLicence));
        assertEquals(-1, call(u::getDeviceParams).code);
        // Restarts the SDK and gives the camera through setCameraInfo only, with no controller.
        // Both a read and a setter then answer 101.
        SdkTestSupport.startSdk(null);
        FenrofenUser fresh = FenrofenUser.getInstance();
        fresh.setCameraInfo(cam);
        assertEquals(101, call(fresh::getSDCardInfo).code);
        assertEquals(101, call(cb -> fresh.setMirror(1, cb)).code);
    }

    /** These reads return early unless MQTT is connected, even for a controller's camera. */
    @Test
    public void mqttGatedReadsComeFromCamera() throws Exception {
        // Login comes before the MQTT connection, the order SdkTestSupport needs.
        SdkTestSupport.login();
        SdkTestSupport.connectMqtt();
        assertEquals(70, call(u::getWifiStrength).value);
        // The light is switched on first, so the read that follows has a known value to return.
        call(cb -> u.setFlightLightStatus(1, cb));
        assertEquals(1, call(u::getFlightLightStatus).value);
        assertEquals("24.5/41.5", call(u::getTemperatureHumidity).value);
    }
}
