package com.fenrofen.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.dormelin.ppsplayer.BaseDeviceInfo;
import com.fenrofen.cloud.CloudStandIn;
import com.fenrofen.sdk.SdkTestSupport.Result;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /** One callback for the jobs' many shapes: what comes back lands in value, several values as an array. */
    static class Cb extends Result<Object> implements IResultCallback, IAddDeviceCallback, IDevListCallback, ICheckDeviceOnlineCallback,
            IDeviceStatusCallback, IGetTokenCallback, ICreateQRCodeCallback, ICheckNewFirmwareForDevCallback, IPushStatusCallback,
            IBindDeviceCallback, IRemoveBindDeviceCallback, IGetBindDeviceList, IStringResultCallback, IBaseModelCallback<List<CameraInfo>>,
            IGetDeviceParamsCallback, IUploadAudioCallback, IUploadVoiceMailCallback {
        public void onSuccess() { success(true); }
        public void onSuccess(int code, String sn, String id) { success(new Object[]{code, sn, id}); }
        public void onSuccess(FenrofenDevice d) { success(d); }
        public void onSuccess(String id, boolean online) { success(online); }
        public void onSuccess(ArrayList<BaseDeviceInfo> l) { success(l); }
        public void onSuccess(String token, int expire, int smart) { success(new Object[]{token, expire}); }
        public void onSuccess(Bitmap b) { success(b); }
        public void onSuccess(DeviceUpgradeInfo i) { success(i); }
        public void onSuccess(int closePush) { success(closePush); }
        public void onSuccess(String s) { success(s); }
        public void onSuccess(String[] ids) { success(ids); }
        public void onSuccess(ArrayList<NvrDeviceStatusInfo> bound, ArrayList<NvrDeviceStatusInfo> free) { success(new Object[]{bound, free}); }
        public void onSuccess(List<CameraInfo> l) { success(l); }
        public void onSuccess(DeviceParams p) { success(p); }
        public void onSuccess(VoiceMailInfo v) { success(v); }
        public void onError(int c, String m) { error(c, m); }
        public void onFailed(int c, String m) { error(c, m); }
    }

    static class Nvrs extends Result<ArrayList<NVRInfo>> implements INVRStatusCallback {
        public void onSuccess(ArrayList<NVRInfo> l) { success(l); }
        public void onError(int c, String m) { error(c, m); }
    }

    static class Songs extends Result<ArrayList<FenrofenMusic>> implements IGetMusicListCallback {
        public void onSuccess(ArrayList<FenrofenMusic> l) { success(l); }
        public void onError(int c, String m) { error(c, m); }
    }

    static class Mails extends Result<ArrayList<VoiceMailInfo>> implements IGetVoiceMailListCallback {
        public void onSuccess(ArrayList<VoiceMailInfo> l) { success(l); }
        public void onError(int c, String m) { error(c, m); }
    }

    private final String sn = "S" + Long.toString(System.nanoTime(), 36);
    private FenrofenUser u;
    private CloudStandIn cloud;

    @Before
    public void setUp() throws Exception {
        SdkTestSupport.startSdk(null);
        u = SdkTestSupport.login();
        cloud = SdkTestSupport.cloud();
    }

    private static <C extends Result<?>> C run(C cb, Consumer<C> job) throws InterruptedException {
        job.accept(cb);
        cb.await();
        return cb;
    }

    private static Cb run(Consumer<Cb> job) throws InterruptedException {
        return run(new Cb(), job);
    }

    /** Runs the job and answers what it reported, failing on an error. */
    private static <T, C extends Result<T>> T ok(C cb, Consumer<C> job) throws InterruptedException {
        run(cb, job);
        assertNull("error " + cb.code + ": " + cb.message, cb.message);
        return cb.value;
    }

    private static Object ok(Consumer<Cb> job) throws InterruptedException {
        return ok(new Cb(), job);
    }

    private static CameraInfo camera(String sn, String tp) {
        CameraInfo c = new CameraInfo();
        c.setSnNum(sn);
        c.setTp(tp);
        c.setDeviceName(sn);
        c.setDeviceUUID("uuid-" + sn);
        return c;
    }

    /** Adds a device of this DeviceType as the app does after pairing it; answers its device ID. */
    private String add(String sn, int type) throws Exception {
        return (String) ((Object[]) ok(cb -> u.addDevice(camera(sn, "T" + this.sn), type, cb)))[2];
    }

    private FenrofenDevice list() throws Exception {
        return (FenrofenDevice) ok(u::getDeviceList);
    }

    /** The device as a fresh device list has it. */
    private CameraInfo listed(String sn) throws Exception {
        for (CameraInfo c : list().getAllList()) if (c.getSnNum().equals(sn)) return c;
        return null;
    }

    @Test
    public void devicesAreAddedListedCheckedAndDeleted() throws Exception {
        // tp is required: the code refuses a device without it before any request
        assertEquals(-1, run(cb -> u.addDevice(camera(sn + "A", null), 2, cb)).code);
        String a = add(sn + "A", 2), b = add(sn + "B", 4);
        assertEquals(1013, run(cb -> u.addDevice(camera(sn + "A", "T"), 2, cb)).code);
        FenrofenDevice list = list();
        assertSame(list, u.getFenrofenDevice());
        assertEquals(a, list.getIpcs().get(0).getDeviceID());
        assertEquals(b, list.getDoorBells().get(0).getDeviceID());
        ok(cb -> u.renameDevice("Porch", 0, b, cb));
        assertEquals("Porch", listed(sn + "B").getDeviceName());
        // online is what the device reports of itself
        assertEquals(false, ok(cb -> u.checkDeviceOnline(a, cb)));
        cloud.device.devices.get(sn + "A").put("devStatus", 1);
        assertEquals(true, ok(cb -> u.checkDeviceOnline(a, cb)));
        // status: added by this user (1) or by nobody (0); the app's own copy keeps its name
        CameraInfo mine = list.getIpcs().get(0);
        mine.setDeviceName("local");
        List<?> status = (List<?>) ok(cb -> u.checkDeviceStatus(Arrays.asList(mine, camera(sn + "X", "T")), 2, cb));
        assertEquals(1, ((CameraInfo) status.get(0)).getAddStatus());
        assertEquals("local", ((CameraInfo) status.get(0)).getDeviceName());
        assertEquals(0, ((CameraInfo) status.get(1)).getAddStatus());
        // a cloud-service code activates once
        cloud.device.activationCodes.add(sn);
        ok(cb -> u.requestActive(sn, a, cb, this));
        assertEquals(1007, run(cb -> u.requestActive(sn, a, cb, this)).code);
        assertEquals(30, ok(cb -> u.closeDeviceAlarmPush(a, 30, cb)));
        assertEquals(30, listed(sn + "A").getClosePush());
        cloud.device.firmware.put("T" + sn, new JSONObject().put("devVersionID", "2.0").put("devUrl", "http://fw/2.0.bin"));
        DeviceUpgradeInfo up = (DeviceUpgradeInfo) ok(cb -> u.checkNewFirmwareForDev("1.0", sn + "A", "T" + sn, cb));
        assertEquals(1, up.getUpgradeStatus());
        assertEquals("2.0", up.getNewVersion());
        assertFalse(up.isForceUpgrade());
        assertEquals(0, ((DeviceUpgradeInfo) ok(cb -> u.checkNewFirmwareForDev("2.0", sn + "A", "T" + sn, cb))).getUpgradeStatus());
        ok(cb -> u.deleteDevice(b, 0, cb));
        assertEquals(1, list().getAllList().size());
        // a failed refresh (the account logged in elsewhere) keeps the old list
        FenrofenDevice old = u.getFenrofenDevice();
        cloud.accounts.get(u.getUserInfo().getUserAccount()).userToken = "elsewhere";
        assertEquals(1023, run(u::getDeviceList).code);
        assertSame(old, u.getFenrofenDevice());
    }

    private static String decode(Object bitmap) throws Exception {
        Bitmap b = (Bitmap) bitmap;
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
    }

    @Test
    public void bindTokensAndQrCodes() throws Exception {
        Object[] t = (Object[]) ok(u::getToken);
        assertEquals(600, t[1]);
        assertFalse(cloud.device.tokens.get(t[0]).getBoolean("relay"));
        // type 9 asks for a chime token without its expiry: the default stands
        Object[] chime = (Object[]) ok(cb -> u.getToken(cb, 9));
        assertEquals(18000, chime[1]);
        assertTrue(cloud.device.tokens.get(chime[0]).getBoolean("relay"));
        Object[] other = (Object[]) ok(cb -> u.getToken(cb, true));
        assertNotEquals(t[0], other[0]);
        assertFalse(cloud.device.tokens.get(other[0]).getBoolean("relay"));
        String token = (String) t[0];
        assertEquals("s:\"" + sn + "\",p:\"" + token + "\",t:\"2\"", decode(ok(cb -> u.createQRCode(sn, token, "2", cb))));
        assertEquals("s:\"" + sn + "\",p:\"" + token + "\",t:\"2\",b:\"1\"", decode(ok(cb -> u.createQRCode(sn, token, "2", cb, true))));
        // without a serial number only the group and type are encoded
        assertEquals("g:\"G\",t:\"2\"", decode(ok(cb -> u.createQRCode("", token, "2", cb))));
    }

    private static NVRInfo nvr(String sn) {
        NVRInfo n = new NVRInfo();
        n.setSnNum(sn);
        n.setDeviceUUID("uuid-" + sn);
        n.setHostKey("key");
        n.setTp("T");
        return n;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nvrsBindAndUnbindCameras() throws Exception {
        NVRInfo n1 = nvr(sn + "N1"), n2 = nvr(sn + "N2");
        assertEquals(sn + "N1", ((Object[]) ok(cb -> u.addNvrDevice(n1, cb)))[1]);
        ok(cb -> u.addNvrDevice(n2, cb));
        assertEquals(1013, run(cb -> u.addNvrDevice(n1, cb)).code);
        List<NVRInfo> st = ok(new Nvrs(), cb -> u.checkNvrStatus(Arrays.asList(n1, n2, nvr(sn + "N3")), cb));
        assertArrayEquals(new int[]{1, 1, 0}, st.stream().mapToInt(NVRInfo::getAddStatus).toArray());
        String id1 = st.get(0).getDeviceID(), id2 = st.get(1).getDeviceID();
        String a = add(sn + "A", 2), b = add(sn + "B", 2);
        assertEquals(a, ok(cb -> u.bindDevice(id1, a, cb)));
        Object[] lists = (Object[]) ok(cb -> u.getBindDeviceList(id1, cb));
        assertEquals(a, ((List<NvrDeviceStatusInfo>) lists[0]).get(0).getDeviceID());
        assertEquals(b, ((List<NvrDeviceStatusInfo>) lists[1]).get(0).getDeviceID());
        assertEquals(Integer.parseInt(id1), listed(sn + "A").getNvrID());
        ok(cb -> u.bindDevice(id1, b, cb));
        assertArrayEquals(new String[]{a}, (String[]) ok(cb -> u.unBindDevice(id1, Arrays.asList(a), cb)));
        ok(cb -> u.unbindDevice(Integer.parseInt(id1), Arrays.asList(b), cb));
        assertTrue(((List<?>) ((Object[]) ok(cb -> u.getBindDeviceList(id1, cb)))[0]).isEmpty());
        // sub 1 renames and deletes NVRs
        ok(cb -> u.renameDevice("Garage", 1, id1, cb));
        ok(cb -> u.deleteDevice(id2, 1, cb));
        st = ok(new Nvrs(), cb -> u.checkNvrStatus(Arrays.asList(n1, n2), cb));
        assertEquals("Garage", st.get(0).getDeviceName());
        assertEquals(0, st.get(1).getAddStatus());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chimesTakeSubDevicesAndSettings() throws Exception {
        String chime = sn + "C", a = sn + "A", b = sn + "B";
        add(chime, 9);
        add(a, 4);
        add(b, 2);
        String can = (String) ok(cb -> u.getChimeAdditableSubDevices(cb));
        assertTrue(can.contains(a) && can.contains(b) && !can.contains(chime));
        assertTrue(((String) ok(cb -> u.bindChimeSubDevices(this, cb))).contains(b));
        assertEquals(2, ((List<?>) ok(cb -> u.getChimeAddedSubDevices(chime, cb))).size());
        assertEquals(2, listed(chime).getSubDevices().size());
        ok(cb -> u.unbindChimeSubDevices(chime, b, cb));
        List<CameraInfo> subs = (List<CameraInfo>) ok(cb -> u.getChimeAddedSubDevices(chime, cb));
        assertEquals(1, subs.size());
        assertEquals(a, subs.get(0).getSnNum());
        assertEquals("ring/1", new JSONObject((String) ok(cb -> u.getChimeRings(chime, cb))).getJSONArray("result").getJSONObject(0).getString("ringUri"));
        assertEquals(0, new JSONObject((String) ok(cb -> u.getChimeStatus(chime, cb))).getJSONObject("result").getInt("status"));
        // the settings are the chime's iot properties; the setters patch the loaded settings
        cloud.device.devices.get(chime).put("protocolVersion", 4);
        u.setCameraInfo(listed(chime));
        ok(u::getDeviceParams);
        ok(cb -> u.setChimeRingUri(chime, "ring/2", cb));
        ok(cb -> u.setChimeRingVolume(chime, 7, cb));
        ok(cb -> u.setChimeMotionUri(chime, "ring/1", cb));
        ok(cb -> u.setChimeMotionVolume(chime, 3, cb));
        ok(cb -> u.setChimeSubRingType(a, 2, cb));
        ok(cb -> u.setSnoozeInterval(chime, 10, cb));
        ok(cb -> u.setRecordSwitch(chime, true, cb));
        Map<String, Object> p = cloud.iot.device(chime);
        assertEquals(Arrays.asList("ring/2", 7, "ring/1", 3, 10, 1), Arrays.asList(p.get("131"), p.get("132"), p.get("133"), p.get("134"), p.get("136"), p.get("140")));
        assertEquals(2, cloud.iot.device(a).get("135"));
        DeviceParams cached = u.getCachedDeviceParams();
        assertEquals("ring/2", cached.getChimeRingUri());
        assertEquals(10, cached.getSnoozeInterval());
        // a camera is no chime: removing it as one is refused
        assertEquals(1007, run(cb -> u.removeChime(a, cb)).code);
        ok(cb -> u.removeChime(chime, cb));
        assertTrue(list().getChimes().isEmpty());
        assertEquals("", listed(a).getRelayLicenseID());
    }

    private static List<File> file(String name, String content) throws Exception {
        File f = new File(Files.createTempDirectory("voice").toFile(), name);
        Files.write(f.toPath(), content.getBytes());
        return Arrays.asList(f);
    }

    @Test
    public void doorbellCallsAndVoices() throws Exception {
        String a = add(sn + "A", 4), b = add(sn + "B", 4);
        assertTrue(((String) ok(cb -> u.postAnswerBell(a, "m1", cb))).contains("m1"));
        long beat = cloud.device.calls.get(a).getLong("beat");
        Thread.sleep(5);
        u.postSendBellHeartBeat(a);
        SdkTestSupport.await(() -> cloud.device.calls.get(a).optLong("beat") > beat);
        ok(cb -> u.postHangUpBell(a, cb));
        // no call of b was answered: nothing to hang up
        assertEquals(1007, run(cb -> u.postHangUpBell(b, cb)).code);
        assertEquals("Lullaby", ok(new Songs(), u::getMusicList).get(0).getMusicName());
        // the bell's own greeting
        List<File> hi = file("hi.wav", "RIFF-hi"), away = file("away.wav", "RIFF-1"), busy = file("busy.wav", "RIFF-2");
        String url = (String) ok(cb -> u.uploadAudioWord(a, "wav", hi, cb));
        assertEquals("RIFF-hi", new String(cloud.device.voices.get(url)));
        assertEquals(url, listed(sn + "A").getBellVoiceURL());
        ok(cb -> u.deleteAudioWord(a, cb));
        assertEquals(1007, run(cb -> u.deleteAudioWord(a, cb)).code);
        // voice mails the bell plays to visitors
        VoiceMailInfo m1 = (VoiceMailInfo) ok(cb -> u.uploadVoiceMail(a, "wav", away, cb));
        ok(cb -> u.uploadVoiceMail(a, "wav", busy, cb));
        assertEquals("away.wav", m1.getVoiceName());
        assertEquals(2, ok(new Mails(), cb -> u.getVoiceMailList(a, this, cb)).size());
        ok(cb -> u.sendVoiceMail(a, m1.getVoiceId(), this, cb));
        assertEquals(m1.getVoiceId(), cloud.device.devices.get(sn + "A").getString("voicePlaying"));
        ok(cb -> u.deleteVoiceMail(a, m1.getVoiceId(), cb));
        assertEquals(1007, run(cb -> u.sendVoiceMail(a, m1.getVoiceId(), this, cb)).code);
        assertEquals("busy.wav", ok(new Mails(), cb -> u.getVoiceMailList(a, this, cb)).get(0).getVoiceName());
        assertTrue(ok(new Mails(), cb -> u.getVoiceMailList(b, this, cb)).isEmpty());
    }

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
        add(a, 2);
        add(b, 4);
        for (Consumer<Cb> job : Arrays.<Consumer<Cb>>asList(cb -> u.getOssImageToken(a, cb), cb -> u.getVoiceOssToken(a, cb), cb -> u.getIntercomOssToken(a, cb))) {
            assertEquals(a + "/", new JSONObject((String) ok(job)).getJSONObject("result").getString("path"));
        }
        assertEquals(1007, run(cb -> u.getOssImageToken(sn + "X", cb)).code);
        ok(cb -> u.bindGeofenceWifi(a, "Home", cb));
        ok(cb -> u.setGeofence(b, "geographic", cb));
        assertEquals("Home", listed(a).getWifiName());
        assertEquals("geographic", listed(b).getSleep());
        // iot properties of several devices at once; the list reads the sleep mode (118) of iot devices back
        cloud.device.devices.get(a).put("protocolVersion", 4);
        List<CameraIotsInfo> both = Arrays.asList(iots(a, 1), iots(b, 3));
        ok(cb -> u.setCamerasIots(this, both, cb));
        JSONObject got = new JSONObject((String) ok(cb -> u.getCamerasIots(this, both, cb))).getJSONObject("result");
        assertEquals(3, got.getJSONObject(b).getInt("118"));
        assertEquals("on", listed(a).getSleep());
        // shadows are signed with the MQTT identity kept from the app's earlier (legacy) login
        RuntimeEnvironment.getApplication().getSharedPreferences("fenrofen_sdk_session", 0).edit()
                .putString("mqtt_info", "{\"productKey\":\"pk\",\"deviceName\":\"dn\",\"iotSecret\":\"s\"}").commit();
        assertEquals(0, new JSONObject((String) ok(cb -> u.getDeviceShadow(a, "cfg", cb))).getJSONObject("result").getInt("version"));
        BaseJSONObject led = new BaseJSONObject("{\"led\":1}");
        ok(cb -> u.setDeviceShadowDesired(a, "cfg", led, cb));
        JSONObject shadow = new JSONObject((String) ok(cb -> u.getDeviceShadow(a, "cfg", cb))).getJSONObject("result");
        assertEquals(1, shadow.getJSONObject("state").getJSONObject("desired").getInt("led"));
        assertEquals(1007, run(cb -> u.getDeviceShadow(sn + "X", "cfg", cb)).code);
        assertFalse(((String) ok(u::loginTuYa)).isEmpty());
        // the third-party calls fetch the URL given and hand on whatever comes back, a failure too
        String token = u.getUserInfo().getUserToken();
        assertTrue(((String) ok(cb -> u.getWeChartToken(cloud.url() + "/ppstrongs/musicPlayList?userToken=" + token, cb))).contains("Lullaby"));
        assertNull(ok(cb -> u.getWeChartUserInfo(cloud.url() + "/nowhere", cb)));
    }
}
