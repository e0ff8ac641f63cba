/*
 * Tests the account-side device calls of FenrofenUser against the cloud object from
 * SdkTestSupport.cloud(). The tests seed that object's device, iot and file tables and read them
 * back to check each call's effect. Devices are added through SdkTestSupport.addDevice. The SDK
 * then sees them through getDeviceList, and listed() picks one by serial from a fresh list. Each
 * test uses a serial prefix unique to this instance, with suffixes for its devices. Errors come
 * back as callback codes, which call() exposes and ok() rejects.
 */
package com.fenrofen.sdk;

import static com.fenrofen.sdk.SdkTestSupport.addDevice;
import static com.fenrofen.sdk.SdkTestSupport.call;
import static com.fenrofen.sdk.SdkTestSupport.camera;
import static com.fenrofen.sdk.SdkTestSupport.nvr;
import static com.fenrofen.sdk.SdkTestSupport.ok;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.fenrofen.cloud.CloudStandIn;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.CameraIotsInfo;
import com.fenrofen.sdk.bean.DeviceParams;
import com.fenrofen.sdk.bean.DeviceUpgradeInfo;
import com.fenrofen.sdk.bean.FenrofenDevice;
import com.fenrofen.sdk.bean.FenrofenMusic;
import com.fenrofen.sdk.bean.NVRInfo;
import com.fenrofen.sdk.bean.NvrDeviceStatusInfo;
import com.fenrofen.sdk.bean.VoiceMailInfo;
import com.fenrofen.sdk.callback.*;
import com.fenrofen.sdk.json.BaseJSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class DeviceTest {
    /**
     * A base-36 nanoTime gives a short prefix; suffixes such as "A", "B", "C" and "N1" then name
     * the test's devices.
     */
    private final String sn = "S" + Long.toString(System.nanoTime(), 36);
    private FenrofenUser u;
    /**
     * The cloud's tables are edited directly to set up states that no SDK call produces, such as a
     * device reporting itself online.
     */
    private CloudStandIn cloud;

    /**
     * Each test gets a restarted SDK and a logged-in user.
     */
    @Before
    public void setUp() throws Exception {
        SdkTestSupport.startSdk(null);
        u = SdkTestSupport.login();
        cloud = SdkTestSupport.cloud();
    }

    /**
     * Besides returning the list, a fetch replaces the list the user holds, as getFenrofenDevice
     * shows.
     */
    private FenrofenDevice list() throws Exception {
        return ok(IDevListCallback.class, u::getDeviceList);
    }

    /** The device as a fresh device list has it. */
    private CameraInfo listed(String sn) throws Exception {
        for (CameraInfo c : list().getAllList()) if (c.getSnNum().equals(sn)) return c;
        return null;
    }

    /** Runs a job that answers a string, failing on an error. */
    private static String str(Consumer<IStringResultCallback> job) throws InterruptedException {
        return ok(IStringResultCallback.class, job);
    }

    @Test
    public void devicesAreAddedListedCheckedAndDeleted() throws Exception {
        // tp is required: the code refuses a device without it before any request
        CameraInfo noTp = camera(sn + "A");
        // With tp cleared, the add is refused with -1.
        noTp.setTp(null);
        assertEquals(-1, call(IAddDeviceCallback.class, cb -> u.addDevice(noTp, 2, cb)).code);
        // The default zone is changed only around the two adds and put back before any assertion.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        String a = addDevice(sn + "A", 2), b = addDevice(sn + "B", 4);
        TimeZone.setDefault(zone);
        // The device added under +5:30 is stored with the zone text "UTC5:30".
        assertEquals("UTC5:30", cloud.device.devices.get(sn + "A").getString("timeZone"));
        // Adding the same serial a second time is refused with 1013.
        assertEquals(1013, call(IAddDeviceCallback.class, cb -> u.addDevice(camera(sn + "A"), 2, cb)).code);
        FenrofenDevice list = list();
        assertSame(list, u.getFenrofenDevice());
        // The type passed to addDevice decides the list: type 2 lands in ipcs, type 4 in
        // doorBells.
        assertEquals(a, list.getIpcs().get(0).getDeviceID());
        assertEquals(b, list.getDoorBells().get(0).getDeviceID());
        ok(IResultCallback.class, cb -> u.renameDevice("Porch", 0, b, cb));
        assertEquals("Porch", listed(sn + "B").getDeviceName());
        // online is what the device reports of itself
        assertEquals(false, ((Object[]) ok(ICheckDeviceOnlineCallback.class, cb -> u.checkDeviceOnline(a, cb)))[1]);
        // Marks the device online in the cloud's own record, and the next check reports true.
        cloud.device.devices.get(sn + "A").put("devStatus", 1);
        assertEquals(true, ((Object[]) ok(ICheckDeviceOnlineCallback.class, cb -> u.checkDeviceOnline(a, cb)))[1]);
        // status: added by this user (1) or by nobody (0); the app's own copy keeps its name
        CameraInfo mine = list.getIpcs().get(0);
        mine.setDeviceName("local");
        // The second camera was never added, so its status comes back 0.
        List<?> status = ok(IDeviceStatusCallback.class, cb -> u.checkDeviceStatus(Arrays.asList(mine, camera(sn + "X")), 2, cb));
        assertEquals(1, ((CameraInfo) status.get(0)).getAddStatus());
        assertEquals("local", ((CameraInfo) status.get(0)).getDeviceName());
        assertEquals(0, ((CameraInfo) status.get(1)).getAddStatus());
        // a cloud-service code activates once
        cloud.device.activationCodes.add(sn);
        // The first activation succeeds; the same code used again answers 1007.
        ok(IResultCallback.class, cb -> u.requestActive(sn, a, cb, this));
        assertEquals(1007, call(IResultCallback.class, cb -> u.requestActive(sn, a, cb, this)).code);
        // The callback echoes the value, and the fresh list shows it stored on the device.
        assertEquals(30, (int) ok(IPushStatusCallback.class, cb -> u.closeDeviceAlarmPush(a, 30, cb)));
        assertEquals(30, listed(sn + "A").getClosePush());
        // Firmware is looked up by the type string given to checkNewFirmwareForDev, here "T" plus
        // the prefix.
        cloud.device.firmware.put("T" + sn, new JSONObject().put("devVersionID", "2.0").put("devUrl", "http://fw/2.0.bin"));
        // Current version "1.0" against the stored "2.0" gives status 1 and the new version;
        // asking again with "2.0" gives 0.
        DeviceUpgradeInfo up = ok(ICheckNewFirmwareForDevCallback.class, cb -> u.checkNewFirmwareForDev("1.0", sn + "A", "T" + sn, cb));
        assertEquals(1, up.getUpgradeStatus());
        assertEquals("2.0", up.getNewVersion());
        assertFalse(up.isForceUpgrade());
        up = ok(ICheckNewFirmwareForDevCallback.class, cb -> u.checkNewFirmwareForDev("2.0", sn + "A", "T" + sn, cb));
        assertEquals(0, up.getUpgradeStatus());
        // Sub 0 deletes a camera; once b is gone one device is left.
        ok(IResultCallback.class, cb -> u.deleteDevice(b, 0, cb));
        assertEquals(1, list().getAllList().size());
        // a failed refresh (the account logged in elsewhere) keeps the old list
        FenrofenDevice old = u.getFenrofenDevice();
        // Changes the token the cloud holds, so the token the SDK sends no longer matches.
        cloud.accounts.get(u.getUserInfo().getUserAccount()).userToken = "elsewhere";
        assertEquals(1023, call(IDevListCallback.class, u::getDeviceList).code);
        assertSame(old, u.getFenrofenDevice());
    }

    /** The text of the QR code that the job draws. */
    private static String qr(Consumer<ICreateQRCodeCallback> job) throws Exception {
        Bitmap b = ok(ICreateQRCodeCallback.class, job);
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        // getPixels fills ARGB ints row by row, the layout RGBLuminanceSource expects. decode
        // throws NotFoundException when no code is found.
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    @Test
    public void bindTokensAndQrCodes() throws Exception {
        // The token comes back as an array: the token first, then its expiry.
        Object[] t = ok(IGetTokenCallback.class, u::getToken);
        // A plain request gets expiry 600 and a token the cloud marks without relay.
        assertEquals(600, t[1]);
        assertFalse(cloud.device.tokens.get(t[0]).getBoolean("relay"));
        // type 9 asks for a chime token without its expiry: the default stands
        Object[] chime = ok(IGetTokenCallback.class, cb -> u.getToken(cb, 9));
        assertEquals(18000, chime[1]);
        assertTrue(cloud.device.tokens.get(chime[0]).getBoolean("relay"));
        // Asking again yields a new token, not the one issued before, and it is still without
        // relay.
        Object[] other = ok(IGetTokenCallback.class, cb -> u.getToken(cb, true));
        assertNotEquals(t[0], other[0]);
        assertFalse(cloud.device.tokens.get(other[0]).getBoolean("relay"));
        String token = (String) t[0];
        // The code holds the serial, token and type. The overload with true appends b:"1".
        assertEquals("s:\"" + sn + "\",p:\"" + token + "\",t:\"2\"", qr(cb -> u.createQRCode(sn, token, "2", cb)));
        assertEquals("s:\"" + sn + "\",p:\"" + token + "\",t:\"2\",b:\"1\"", qr(cb -> u.createQRCode(sn, token, "2", cb, true)));
        // without a serial number only the group and type are encoded
        assertEquals("g:\"G\",t:\"2\"", qr(cb -> u.createQRCode("", token, "2", cb)));
    }

    @Test
    public void nvrsBindAndUnbindCameras() throws Exception {
        // Three NVR serials are in play; the third is never added, so its status is 0.
        NVRInfo n1 = nvr(sn + "N1"), n2 = nvr(sn + "N2");
        // The add result's second element is the NVR's serial.
        assertEquals(sn + "N1", ((Object[]) ok(IAddDeviceCallback.class, cb -> u.addNvrDevice(n1, cb)))[1]);
        ok(IAddDeviceCallback.class, cb -> u.addNvrDevice(n2, cb));
        // Adding an NVR a second time is refused with 1013.
        assertEquals(1013, call(IAddDeviceCallback.class, cb -> u.addNvrDevice(n1, cb)).code);
        List<NVRInfo> st = ok(INVRStatusCallback.class, cb -> u.checkNvrStatus(Arrays.asList(n1, n2, nvr(sn + "N3")), cb));
        assertArrayEquals(new int[]{1, 1, 0}, st.stream().mapToInt(NVRInfo::getAddStatus).toArray());
        // The ids for binding and renaming come from the status answer, not from the NVRInfo
        // objects passed in.
        String id1 = st.get(0).getDeviceID(), id2 = st.get(1).getDeviceID();
        String a = addDevice(sn + "A", 2), b = addDevice(sn + "B", 2);
        // Binding answers the camera id that was bound.
        assertEquals(a, ok(IBindDeviceCallback.class, cb -> u.bindDevice(id1, a, cb)));
        // The answer holds two lists: the first has the bound camera a, the second has b, which is
        // still free.
        Object[] lists = ok(IGetBindDeviceList.class, cb -> u.getBindDeviceList(id1, cb));
        assertEquals(a, ((List<NvrDeviceStatusInfo>) lists[0]).get(0).getDeviceID());
        assertEquals(b, ((List<NvrDeviceStatusInfo>) lists[1]).get(0).getDeviceID());
        // The camera's own record now carries the NVR id as a number.
        assertEquals(Integer.parseInt(id1), listed(sn + "A").getNvrID());
        ok(IBindDeviceCallback.class, cb -> u.bindDevice(id1, b, cb));
        // Two unbind overloads are exercised: one takes the NVR id as a string and answers the ids
        // removed, the other takes it as an int.
        assertArrayEquals(new String[]{a}, (String[]) ok(IRemoveBindDeviceCallback.class, cb -> u.unBindDevice(id1, Arrays.asList(a), cb)));
        ok(IResultCallback.class, cb -> u.unbindDevice(Integer.parseInt(id1), Arrays.asList(b), cb));
        lists = ok(IGetBindDeviceList.class, cb -> u.getBindDeviceList(id1, cb));
        assertTrue(((List<?>) lists[0]).isEmpty());
        // sub 1 renames and deletes NVRs
        ok(IResultCallback.class, cb -> u.renameDevice("Garage", 1, id1, cb));
        ok(IResultCallback.class, cb -> u.deleteDevice(id2, 1, cb));
        // Querying both again shows the rename took effect and the deleted NVR counts as not added
        // (0).
        st = ok(INVRStatusCallback.class, cb -> u.checkNvrStatus(Arrays.asList(n1, n2), cb));
        assertEquals("Garage", st.get(0).getDeviceName());
        assertEquals(0, st.get(1).getAddStatus());
    }

    @Test
    public void chimesTakeSubDevicesAndSettings() throws Exception {
        // One chime (type 9) and two cameras (types 4 and 2) make up this test.
        String chime = sn + "C", a = sn + "A", b = sn + "B";
        addDevice(chime, 9);
        addDevice(a, 4);
        addDevice(b, 2);
        // The candidates are the cameras, never the chime itself.
        String can = str(u::getChimeAdditableSubDevices);
        assertTrue(can.contains(a) && can.contains(b) && !can.contains(chime));
        assertTrue(str(cb -> u.bindChimeSubDevices(this, cb)).contains(b));
        // Both cameras were bound, so the chime lists two subs, and the device list agrees.
        assertEquals(2, ((List<?>) ok(IBaseModelCallback.class, cb -> u.getChimeAddedSubDevices(chime, cb))).size());
        assertEquals(2, listed(chime).getSubDevices().size());
        // After b is unbound only a remains.
        str(cb -> u.unbindChimeSubDevices(chime, b, cb));
        List<CameraInfo> subs = ok(IBaseModelCallback.class, cb -> u.getChimeAddedSubDevices(chime, cb));
        assertEquals(1, subs.size());
        assertEquals(a, subs.get(0).getSnNum());
        assertEquals("ring/1", new JSONObject(str(cb -> u.getChimeRings(chime, cb))).getJSONArray("result").getJSONObject(0).getString("ringUri"));
        assertEquals(0, new JSONObject(str(cb -> u.getChimeStatus(chime, cb))).getJSONObject("result").getInt("status"));
        // the settings are the chime's iot properties; the setters patch the loaded settings
        cloud.device.devices.get(chime).put("protocolVersion", 4);
        // With the chime's protocol changed to 4, its settings are read as iot properties.
        u.setCameraInfo(listed(chime));
        // The params are loaded first, since the setters below patch the loaded settings.
        ok(IGetDeviceParamsCallback.class, u::getDeviceParams);
        str(cb -> u.setChimeRingUri(chime, "ring/2", cb));
        str(cb -> u.setChimeRingVolume(chime, 7, cb));
        str(cb -> u.setChimeMotionUri(chime, "ring/1", cb));
        str(cb -> u.setChimeMotionVolume(chime, 3, cb));
        str(cb -> u.setChimeSubRingType(a, 2, cb));
        str(cb -> u.setSnoozeInterval(chime, 10, cb));
        str(cb -> u.setRecordSwitch(chime, true, cb));
        // The chime's iot properties in the order of the setters above. The sub ring type is
        // absent because it was set on a.
        Map<String, Object> p = cloud.iot.device(chime);
        assertEquals(Arrays.asList("ring/2", 7, "ring/1", 3, 10, 1), Arrays.asList(p.get("131"), p.get("132"), p.get("133"), p.get("134"), p.get("136"), p.get("140")));
        // The sub ring type is written to the camera a, not to the chime.
        assertEquals(2, cloud.iot.device(a).get("135"));
        // The cache shows the patched values without a new read.
        DeviceParams cached = u.getCachedDeviceParams();
        assertEquals("ring/2", cached.getChimeRingUri());
        assertEquals(10, cached.getSnoozeInterval());
        // a camera is no chime: removing it as one is refused
        assertEquals(1007, call(IStringResultCallback.class, cb -> u.removeChime(a, cb)).code);
        // Removing the chime leaves no chimes and clears the camera's relay licence id to "".
        str(cb -> u.removeChime(chime, cb));
        assertTrue(list().getChimes().isEmpty());
        assertEquals("", listed(a).getRelayLicenseID());
    }

    /**
     * Each call makes its own temp directory, so files with the same name never clash.
     */
    private static List<File> file(String name, String content) throws Exception {
        File f = new File(Files.createTempDirectory("voice").toFile(), name);
        Files.write(f.toPath(), content.getBytes());
        return Arrays.asList(f);
    }

    /**
     * this is passed as the caller object the SDK expects next to the callback.
     */
    private List<VoiceMailInfo> mails(String id) throws InterruptedException {
        return ok(IGetVoiceMailListCallback.class, cb -> u.getVoiceMailList(id, this, cb));
    }

    @Test
    public void doorbellCallsAndVoices() throws Exception {
        // Both devices are type 4 bells; only a gets calls, greetings and mails.
        String a = addDevice(sn + "A", 4), b = addDevice(sn + "B", 4);
        // The answer's text carries back the id passed in.
        assertTrue(str(cb -> u.postAnswerBell(a, "m1", cb)).contains("m1"));
        long beat = cloud.device.calls.get(a).getLong("beat");
        // Waits a little so the heartbeat's time can exceed the one stored when the call was
        // answered.
        Thread.sleep(5);
        u.postSendBellHeartBeat(a);
        // The heartbeat takes no callback, so the test polls the cloud until the stored time moves
        // past the earlier one.
        SdkTestSupport.await(() -> cloud.device.calls.get(a).optLong("beat") > beat);
        ok(IResultCallback.class, cb -> u.postHangUpBell(a, cb));
        // no call of b was answered: nothing to hang up
        assertEquals(1007, call(IResultCallback.class, cb -> u.postHangUpBell(b, cb)).code);
        // The account's music list comes from the cloud; its first track is checked by name.
        assertEquals("Lullaby", ((List<FenrofenMusic>) ok(IGetMusicListCallback.class, u::getMusicList)).get(0).getMusicName());
        // the bell's own greeting
        List<File> hi = file("hi.wav", "RIFF-hi"), away = file("away.wav", "RIFF-1"), busy = file("busy.wav", "RIFF-2");
        // The greeting uploads as a file whose URL starts with the cloud's address. The stored
        // bytes match the file, and the device list shows the URL.
        String url = ok(IUploadAudioCallback.class, cb -> u.uploadAudioWord(a, "wav", hi, cb));
        assertEquals("RIFF-hi", new String(cloud.files.get(url.substring(cloud.url().length()))));
        assertEquals(url, listed(sn + "A").getBellVoiceURL());
        // Deleting the greeting twice: the second delete answers 1007.
        ok(IResultCallback.class, cb -> u.deleteAudioWord(a, cb));
        assertEquals(1007, call(IResultCallback.class, cb -> u.deleteAudioWord(a, cb)).code);
        // voice mails the bell plays to visitors
        VoiceMailInfo m1 = ok(IUploadVoiceMailCallback.class, cb -> u.uploadVoiceMail(a, "wav", away, cb));
        ok(IUploadVoiceMailCallback.class, cb -> u.uploadVoiceMail(a, "wav", busy, cb));
        assertEquals("away.wav", m1.getVoiceName());
        assertEquals(2, mails(a).size());
        // Sending a mail marks it as playing on the device.
        ok(IResultCallback.class, cb -> u.sendVoiceMail(a, m1.getVoiceId(), this, cb));
        assertEquals(m1.getVoiceId(), cloud.device.devices.get(sn + "A").getString("voicePlaying"));
        ok(IResultCallback.class, cb -> u.deleteVoiceMail(a, m1.getVoiceId(), cb));
        // Once deleted, the mail can no longer be sent (1007) and only "busy.wav" remains. b never
        // had mails, so its list is empty.
        assertEquals(1007, call(IResultCallback.class, cb -> u.sendVoiceMail(a, m1.getVoiceId(), this, cb)).code);
        assertEquals("busy.wav", mails(a).get(0).getVoiceName());
        assertTrue(mails(b).isEmpty());
    }

    /**
     * Builds one device's request with property 118 set to the given value and the same property
     * requested back.
     */
    private static CameraIotsInfo iots(String sn, int sleep) {
        CameraIotsInfo i = new CameraIotsInfo();
        i.setSn(sn);
        i.addDp("118", sleep);
        i.setDpGetParas(Arrays.asList("118"));
        return i;
    }

    @Test
    public void tokensPlacesAndShadows() throws Exception {
        String a = sn + "A", b = sn + "B";
        addDevice(a, 2);
        addDevice(b, 4);
        // All three token calls answer a path scoped to the device, its id followed by "/".
        for (Consumer<IStringResultCallback> job : Arrays.<Consumer<IStringResultCallback>>asList(cb -> u.getOssImageToken(a, cb),
                cb -> u.getVoiceOssToken(a, cb), cb -> u.getIntercomOssToken(a, cb))) {
            assertEquals(a + "/", new JSONObject(str(job)).getJSONObject("result").getString("path"));
        }
        // A serial that was never added is refused with 1007.
        assertEquals(1007, call(IStringResultCallback.class, cb -> u.getOssImageToken(sn + "X", cb)).code);
        // The Wi-Fi name and the geofence text come back on the listed devices.
        str(cb -> u.bindGeofenceWifi(a, "Home", cb));
        str(cb -> u.setGeofence(b, "geographic", cb));
        assertEquals("Home", listed(a).getWifiName());
        assertEquals("geographic", listed(b).getSleep());
        // iot properties of several devices at once; the list reads the sleep mode (118) of iot devices back
        cloud.device.devices.get(a).put("protocolVersion", 4);
        List<CameraIotsInfo> both = Arrays.asList(iots(a, 1), iots(b, 3));
        str(cb -> u.setCamerasIots(this, both, cb));
        // The read returns results keyed by serial; b reads back the 3 it was given.
        JSONObject got = new JSONObject(str(cb -> u.getCamerasIots(this, both, cb))).getJSONObject("result");
        assertEquals(3, got.getJSONObject(b).getInt("118"));
        // a, now an iot device, was set to 1 on property 118 and the list shows its sleep as "on".
        assertEquals("on", listed(a).getSleep());
        // shadows are signed with the MQTT identity kept from the app's earlier (legacy) login
        RuntimeEnvironment.getApplication().getSharedPreferences("fenrofen_sdk_session", 0).edit()
                .putString("mqtt_info", "{\"productKey\":\"pk\",\"deviceName\":\"dn\",\"iotSecret\":\"s\"}").commit();
        // Before anything is written, the shadow reads version 0.
        assertEquals(0, new JSONObject(str(cb -> u.getDeviceShadow(a, "cfg", cb))).getJSONObject("result").getInt("version"));
        BaseJSONObject led = new BaseJSONObject("{\"led\":1}");
        // Writing a desired state makes it show under state.desired on the next read.
        str(cb -> u.setDeviceShadowDesired(a, "cfg", led, cb));
        JSONObject shadow = new JSONObject(str(cb -> u.getDeviceShadow(a, "cfg", cb))).getJSONObject("result");
        assertEquals(1, shadow.getJSONObject("state").getJSONObject("desired").getInt("led"));
        // An unknown serial fails with 1007 here too.
        assertEquals(1007, call(IStringResultCallback.class, cb -> u.getDeviceShadow(sn + "X", "cfg", cb)).code);
        assertFalse(str(u::loginTuYa).isEmpty());
        // the third-party calls fetch the URL given and hand on whatever comes back, a failure too
        String token = u.getUserInfo().getUserToken();
        // The URL given is called directly, and the answer is handed back whole, so the music list
        // shows up in it.
        assertTrue(str(cb -> u.getWeChartToken(cloud.url() + "/ppstrongs/musicPlayList?userToken=" + token, cb)).contains("Lullaby"));
        // A URL the cloud does not serve is passed on as a null result, not as an error.
        assertNull(str(cb -> u.getWeChartUserInfo(cloud.url() + "/nowhere", cb)));
    }
}
