/*
 * Part of the stand-in for the vendor's cloud HTTP API (see CloudStandIn): its device, NVR, chime, doorbell and token paths.
 */
package com.fenrofen.cloud;

import com.fenrofen.cloud.CloudStandIn.Account;
import com.fenrofen.cloud.CloudStandIn.Req;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cloud stand-in's device paths: the device list and its devices, NVRs and the cameras bound to them, chimes
 * and their sub-devices, doorbell calls and voices, tokens, places and shadows. A device is one JSON object in the
 * shape JsonUtil.getCameraInfo reads, with "userID" its owner's; what a device reports about itself (devStatus,
 * protocolVersion...) the tests put into it, playing the device.
 */
public class DeviceRoutes {
    /** The device-list array of each device type (DeviceType codes 2..9). */
    private static final String[] GROUPS = {null, null, "ipc", "ipc", "doorbell", "snap", "voiceBell", "fourthGeneration", "light", "chime"};
    private static final int CHIME = 9, NVR_CHANNELS = 8;

    private final CloudStandIn cloud;
    private final SecureRandom random = new SecureRandom();
    /** Devices by serial number. */
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    /** NVRs by serial number (nvrNum), each with its numeric nvrID; a camera bound to one carries that nvrID. */
    private final Map<String, JSONObject> nvrs = new ConcurrentHashMap<>();
    /** Bind tokens handed out, with the userID that asked and whether it is a chime (relay) token. */
    public final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    /** Firmware releases by device type (tp): devVersionID, versionDesc, devUrl, updatePersion ("Y" forces). */
    public final Map<String, JSONObject> firmware = new ConcurrentHashMap<>();
    /** Cloud-service activation codes not used yet. */
    public final Set<String> activationCodes = ConcurrentHashMap.newKeySet();
    /** Answered doorbell calls by device ID: msgID, userID, and "beat", the time of the last heartbeat. */
    public final Map<String, JSONObject> calls = new ConcurrentHashMap<>();
    /** Voice mails by device ID. */
    private final Map<String, List<JSONObject>> voiceMails = new ConcurrentHashMap<>();
    /** Device shadows by "sn/name": {"state":{"desired":{}},"version":n}. */
    private final Map<String, JSONObject> shadows = new ConcurrentHashMap<>();
    /** The songs a device can play and the ring tones of chimes, as the cloud offers them. */
    private final List<JSONObject> music = new CopyOnWriteArrayList<>(), rings = new CopyOnWriteArrayList<>();

    DeviceRoutes(CloudStandIn cloud) {
        this.cloud = cloud;
        try {
            for (String[] s : new String[][]{{"1", "Lullaby"}, {"2", "Rain"}}) {
                music.add(new JSONObject().put("musicID", s[0]).put("musicName", s[1]).put("musicFormat", "mp3")
                        .put("musicUrl", cloud.url() + "/music/" + s[0] + ".mp3"));
            }
            for (String[] s : new String[][]{{"ring/1", "Ding dong"}, {"ring/2", "Chirp"}}) {
                rings.add(new JSONObject().put("ringUri", s[0]).put("ringName", s[1]));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        cloud.route("/ppstrongs/getDevice.action", this::list);
        cloud.route("/ppstrongs/addDeviceByUserID.action", this::add);
        cloud.route("/ppstrongs/deleteDeviceByUUIDAndUserID.action", (r, a) -> delete(a, own(a, r.p("deviceID"))));
        cloud.route("/ppstrongs/updateDeviceNameByDeviceID.action", (r, a) -> set(own(a, r.p("deviceID")), "deviceName", r.p("deviceName")));
        cloud.route("/ppstrongs/getDeviceOnLine.action", this::online);
        cloud.route("/ppstrongs/getDeviceStatus.action", this::status);
        cloud.route("/pps/cloud/code/deal", this::activate);
        cloud.route("/app/token/get", (r, a) -> token(a, false, true));
        cloud.route("/app/token-relay/get", (r, a) -> token(a, true, "2".equals(r.p("type"))));
        cloud.route("/ppstrongs/selectDeviceVersion.action", this::firmware);
        cloud.route("/ppstrongs/pushCtrl.action", (r, a) -> closePush(own(a, r.p("deviceID")), r.p("closePush")));
        // NVRs
        cloud.route("/ppstrongs/getNvrListStatus.action", this::nvrStatus);
        cloud.route("/ppstrongs/putNVR.action", this::addNvr);
        cloud.route("/ppstrongs/deleteNVR.action", this::deleteNvr);
        cloud.route("/ppstrongs/postNVRName.action", (r, a) -> set(ownNvr(a, r.p("nvrID")), "nvrName", r.p("nvrName")));
        cloud.route("/ppstrongs/getNVRDeviceList.action", this::nvrDevices);
        cloud.route("/ppstrongs/bindNVR.action", (r, a) -> nvrBinding(r, a, true));
        cloud.route("/ppstrongs/postUnbindingNVR.action", (r, a) -> nvrBinding(r, a, false));
        // chimes
        cloud.route("/pps/relay/device/list/can", (r, a) -> CloudStandIn.result(new JSONArray(subs(a, ""))));
        cloud.route("/pps/relay/device/list", (r, a) -> chimeSubs(a, own(a, r.p("relayDeviceID"))));
        cloud.route("/fenrofen/app/iot/device/online", this::chimeOnline);
        cloud.route("/pps/relay/device/binding/app", this::bindChime);
        cloud.route("/pps/relay/device/unbinding", this::unbindChime);
        cloud.route("/pps/relay/ring/list", (r, a) -> isChime(own(a, r.p("relayDeviceID")))
                ? CloudStandIn.result(new JSONArray(rings)) : CloudStandIn.error(1007));
        cloud.route("/pps/relay/remove", (r, a) -> isChime(own(a, r.p("relayDeviceID")))
                ? delete(a, own(a, r.p("relayDeviceID"))) : CloudStandIn.error(1007));
        // doorbells and voices
        cloud.route("/ppstrongs/doorbell/callback", this::answer);
        cloud.route("/ppstrongs/doorbell/close", (r, a) -> call(r, a) != null && calls.remove(r.p("deviceID")) != null
                ? CloudStandIn.ok() : CloudStandIn.error(1007));
        cloud.route("/ppstrongs/doorbell/keepalive", this::heartBeat);
        cloud.route("/ppstrongs/musicPlayList", (r, a) -> CloudStandIn.result(new JSONArray(music)));
        cloud.route("/ppstrongs/postDoorBellVoice.action", this::uploadBellVoice);
        cloud.route("/ppstrongs/delDoorBellVoice.action", this::deleteBellVoice);
        cloud.route("/pps/device/bell/voice/put", this::uploadVoiceMail);
        cloud.route("/pps/device/bell/voice/list", this::voiceMailList);
        cloud.route("/pps/device/bell/voice/remove", (r, a) -> voiceMail(a, r, true));
        cloud.route("/pps/device/bell/voice/play", (r, a) -> voiceMail(a, r, false));
        // tokens, places, shadows; the two OSS token requests carry no user, only the device
        cloud.route("/cloud/app/alert-img/oss-down-token", r -> oss(find(r.p("deviceID")), "alert-img"));
        cloud.route("/cloud/app/voice/token/get", r -> oss(find(r.p("deviceID")), "voice"));
        cloud.route("/pps/oss/token/voice-intercom", (r, a) -> oss(own(a, r.p("deviceID")), "voice-intercom"));
        cloud.route("/ppstrongs/app/wifi/info", (r, a) -> set(own(a, r.p("deviceID")), "wifiName", r.p("wifidesc")));
        cloud.route("/ppstrongs/sleepMode.action", this::sleepMode);
        cloud.route("/iothub/device/shadow/", r -> shadow(r, false));
        cloud.route("/iothub/device/shadow/desired/", r -> shadow(r, true));
        cloud.route("/ppstrongs/tyLogin.action", (r, a) -> CloudStandIn.ok().put("sid", UUID.randomUUID().toString()));
    }

    /** The device with this serial number or device ID. */
    JSONObject find(String idOrSn) {
        for (JSONObject d : devices.values()) {
            if (d.optString("deviceID").equals(idOrSn) || d.optString("snNum").equals(idOrSn)) return d;
        }
        return null;
    }

    /** The account that owns the device of this serial number, or null. */
    public Account owner(String sn) {
        JSONObject d = devices.get(sn);
        return d == null ? null : cloud.byId(d.optLong("userID"));
    }

    /** The account's device with this serial number or device ID, or null. */
    JSONObject own(Account a, String idOrSn) {
        JSONObject d = find(idOrSn);
        return d != null && d.optLong("userID") == a.userID ? d : null;
    }

    /** The account's devices in the order they were added. */
    List<JSONObject> owned(Account a) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : devices.values()) {
            if (d.optLong("userID") == a.userID) list.add(d);
        }
        list.sort((x, y) -> Long.compare(x.optLong("deviceID"), y.optLong("deviceID")));
        return list;
    }

    private static boolean isChime(JSONObject d) {
        return d != null && d.optInt("devTypeID") == CHIME;
    }

    private static JSONObject set(JSONObject d, String key, String value) throws JSONException {
        if (d == null) return CloudStandIn.error(1007);
        if (value.isEmpty()) return CloudStandIn.error(1003);
        d.put(key, value);
        return CloudStandIn.ok();
    }

    private JSONObject list(Req req, Account a) throws JSONException {
        JSONObject reply = CloudStandIn.ok();
        for (int t = 2; t < GROUPS.length; t++) reply.put(GROUPS[t], new JSONArray());
        for (JSONObject d : owned(a)) reply.getJSONArray(GROUPS[d.optInt("devTypeID")]).put(d);
        JSONArray nvr = new JSONArray();
        for (JSONObject n : nvrs.values()) {
            if (n.optLong("userID") == a.userID) nvr.put(n);
        }
        return reply.put("nvr", nvr);
    }

    private JSONObject add(Req req, Account a) throws JSONException {
        String sn = req.p("snNum");
        int type = req.p("deviceTypeID").matches("[2-9]") ? Integer.parseInt(req.p("deviceTypeID")) : 0;
        if (sn.isEmpty() || req.p("tp").isEmpty()) return CloudStandIn.error(1003);
        if (type == 0) return CloudStandIn.error(1030);
        if (devices.containsKey(sn)) return CloudStandIn.error(1013);
        JSONObject d = new JSONObject().put("deviceID", String.valueOf(cloud.newId())).put("snNum", sn).put("devTypeID", type)
                .put("userID", a.userID).put("userAccount", a.userAccount).put("deviceVersionID", req.p("deviceVersion"));
        for (String k : new String[]{"deviceUUID", "deviceName", "capability", "hostKey", "mac", "produceAuth", "tp", "timeZone", "region"}) {
            if (req.params.containsKey(k)) d.put(k, req.p(k));
        }
        devices.put(sn, d);
        return CloudStandIn.ok().put("deviceID", d.getString("deviceID"));
    }

    /** Removes the account's device; a chime's sub-devices stay, unbound. */
    private JSONObject delete(Account a, JSONObject d) throws JSONException {
        if (d == null) return CloudStandIn.error(1007);
        devices.remove(d.getString("snNum"));
        voiceMails.remove(d.getString("deviceID"));
        for (JSONObject sub : subs(a, d.getString("snNum"))) sub.remove("relayLicenseID");
        return CloudStandIn.ok();
    }

    private JSONObject online(Req req, Account a) throws JSONException {
        JSONObject d = own(a, req.p("deviceID"));
        if (d == null) return CloudStandIn.error(1007);
        return CloudStandIn.ok().put("deviceID", d.getString("deviceID")).put("status", d.optInt("devStatus"));
    }

    /** Each asked device as the cloud knows it, with addStatus 0 (not added), 1 (added by you) or 2 (by another). */
    private JSONObject status(Req req, Account a) throws JSONException {
        if (req.p("deviceList").isEmpty()) return CloudStandIn.error(1003);
        JSONArray asked = new JSONArray(req.p("deviceList")), out = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject q = asked.getJSONObject(i), d = devices.get(q.optString("snNum"));
            out.put(d == null ? new JSONObject(q.toString()).put("addStatus", 0)
                    : new JSONObject(d.toString()).put("addStatus", d.optLong("userID") == a.userID ? 1 : 2));
        }
        return CloudStandIn.result(out);
    }

    private JSONObject activate(Req req, Account a) throws JSONException {
        JSONObject d = own(a, req.p("deviceID"));
        return d == null || !activationCodes.remove(req.p("actCode")) ? CloudStandIn.error(1007) : CloudStandIn.ok();
    }

    /** A new bind token for the account; the expiry (seconds) goes into the reply when asked for. */
    private JSONObject token(Account a, boolean relay, boolean withExpire) throws JSONException {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        tokens.put(token, new JSONObject().put("userID", a.userID).put("relay", relay));
        JSONObject reply = CloudStandIn.ok().put("token", token);
        return withExpire ? reply.put("expire", 600) : reply;
    }

    private JSONObject firmware(Req req, Account a) throws JSONException {
        if (req.p("devVersion").isEmpty() || req.p("tp").isEmpty()) return CloudStandIn.error(1003);
        JSONObject release = firmware.get(req.p("tp"));
        if (release == null || release.optString("devVersionID").equals(req.p("devVersion"))) return CloudStandIn.ok().put("isUpgrade", 0);
        return new JSONObject(release.toString()).put("resultCode", 1001).put("isUpgrade", 1);
    }

    private JSONObject closePush(JSONObject d, String minutes) throws JSONException {
        if (d == null) return CloudStandIn.error(1007);
        if (!minutes.matches("\\d+")) return CloudStandIn.error(1003);
        d.put("closePush", Integer.parseInt(minutes));
        return CloudStandIn.ok().put("closePush", d.getInt("closePush"));
    }

    JSONObject ownNvr(Account a, String nvrID) {
        for (JSONObject n : nvrs.values()) {
            if (n.optString("nvrID").equals(nvrID) && n.optLong("userID") == a.userID) return n;
        }
        return null;
    }

    /** Like status, for NVRs. */
    private JSONObject nvrStatus(Req req, Account a) throws JSONException {
        JSONArray asked = new JSONArray(req.p("nvrNumList").isEmpty() ? "[]" : req.p("nvrNumList")), out = new JSONArray();
        for (int i = 0; i < asked.length(); i++) {
            JSONObject q = asked.getJSONObject(i), n = nvrs.get(q.optString("sn"));
            out.put(n == null ? new JSONObject().put("nvrNum", q.optString("sn")).put("tp", q.optString("tp")).put("addStatus", 0)
                    : new JSONObject(n.toString()).put("addStatus", n.optLong("userID") == a.userID ? 1 : 2));
        }
        return CloudStandIn.result(out);
    }

    private JSONObject addNvr(Req req, Account a) throws JSONException {
        String sn = req.p("nvrNum");
        if (sn.isEmpty()) return CloudStandIn.error(1003);
        if (nvrs.containsKey(sn)) return CloudStandIn.error(1013);
        JSONObject n = new JSONObject().put("nvrID", cloud.newId()).put("nvrNum", sn).put("nvrName", sn).put("userID", a.userID)
                .put("userAccount", a.userAccount).put("nvrUUID", req.p("nvrUUID")).put("nvrKey", req.p("nvrKey"))
                .put("tp", req.p("tp")).put("timeZone", req.p("timeZone")).put("region", req.p("region"));
        nvrs.put(sn, n);
        return CloudStandIn.ok().put("nvrNum", sn);
    }

    private JSONObject deleteNvr(Req req, Account a) throws JSONException {
        JSONObject n = ownNvr(a, req.p("nvrID"));
        if (n == null) return CloudStandIn.error(1007);
        nvrs.remove(n.getString("nvrNum"));
        for (JSONObject d : owned(a)) {
            if (d.optLong("nvrID") == n.getLong("nvrID")) d.remove("nvrID");
        }
        return CloudStandIn.ok();
    }

    /** The account's cameras bound to the NVR, and those bound to none. */
    private JSONObject nvrDevices(Req req, Account a) throws JSONException {
        JSONObject n = ownNvr(a, req.p("nvrID"));
        if (n == null) return CloudStandIn.error(1007);
        JSONArray bound = new JSONArray(), free = new JSONArray();
        for (JSONObject d : owned(a)) {
            if (isChime(d) || d.has("nvrID") && d.getLong("nvrID") != n.getLong("nvrID")) continue;
            (d.has("nvrID") ? bound : free).put(new JSONObject(d.toString()).put("nvrStatus", d.has("nvrID") ? 1 : 0));
        }
        return CloudStandIn.ok().put("bindingDevList", bound).put("unbindingDevList", free);
    }

    /** Binds a camera (deviceID) to an NVR, or unbinds its cameras ("-"-joined deviceIDList). */
    private JSONObject nvrBinding(Req req, Account a, boolean bind) throws JSONException {
        JSONObject n = ownNvr(a, req.p("nvrID"));
        if (n == null) return CloudStandIn.error(1007);
        long id = n.getLong("nvrID");
        if (!bind) {
            List<String> done = new ArrayList<>();
            for (String deviceID : req.p("deviceIDList").split("-")) {
                JSONObject d = own(a, deviceID);
                if (d != null && d.optLong("nvrID") == id && d.remove("nvrID") != null) done.add(deviceID);
            }
            return CloudStandIn.ok().put("deviceIDList", String.join("-", done));
        }
        JSONObject d = own(a, req.p("deviceID"));
        if (d == null || isChime(d)) return CloudStandIn.error(1007);
        int channels = 0;
        for (JSONObject o : owned(a)) {
            if (o.optLong("nvrID") == id) channels++;
        }
        if (channels >= NVR_CHANNELS) return CloudStandIn.error(1032);
        d.put("nvrID", id);
        return CloudStandIn.ok().put("deviceID", d.getString("deviceID"));
    }

    /** The account's devices whose chime is the one of this serial number ("" for none, chimes left out). */
    private List<JSONObject> subs(Account a, String chimeSn) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject d : owned(a)) {
            if (!isChime(d) && d.optString("relayLicenseID").equals(chimeSn)) list.add(d);
        }
        return list;
    }

    private JSONObject chimeSubs(Account a, JSONObject chime) throws JSONException {
        return isChime(chime) ? CloudStandIn.result(new JSONArray(subs(a, chime.getString("snNum")))) : CloudStandIn.error(1007);
    }

    private JSONObject chimeOnline(Req req, Account a) throws JSONException {
        JSONObject d = own(a, req.p("sn"));
        if (d == null) return CloudStandIn.error(1007);
        return CloudStandIn.result(new JSONObject().put("sn", d.getString("snNum")).put("status", d.optInt("devStatus")));
    }

    /** Binds every additable device of the account to the chime it added last; answers their serial numbers. */
    private JSONObject bindChime(Req req, Account a) throws JSONException {
        JSONObject chime = null;
        for (JSONObject d : owned(a)) {
            if (isChime(d)) chime = d;
        }
        if (chime == null) return CloudStandIn.error(1007);
        JSONArray bound = new JSONArray();
        for (JSONObject d : subs(a, "")) bound.put(d.put("relayLicenseID", chime.getString("snNum")).getString("snNum"));
        return CloudStandIn.result(bound);
    }

    /** Unbinds the comma-separated serial numbers from the chime. */
    private JSONObject unbindChime(Req req, Account a) throws JSONException {
        JSONObject chime = own(a, req.p("relayDeviceID"));
        if (!isChime(chime)) return CloudStandIn.error(1007);
        JSONArray done = new JSONArray();
        for (JSONObject d : subs(a, chime.getString("snNum"))) {
            if (!Arrays.asList(req.p("deviceID").split(",")).contains(d.getString("snNum"))) continue;
            d.remove("relayLicenseID");
            done.put(d.getString("snNum"));
        }
        return CloudStandIn.result(done);
    }

    private JSONObject answer(Req req, Account a) throws JSONException {
        JSONObject d = own(a, req.p("deviceID"));
        if (d == null) return CloudStandIn.error(1007);
        JSONObject call = new JSONObject().put("deviceID", d.getString("deviceID")).put("msgID", req.p("msgID"))
                .put("userID", a.userID).put("beat", System.currentTimeMillis());
        calls.put(d.getString("deviceID"), call);
        return CloudStandIn.result(call);
    }

    /** The call of the device (deviceID) that this account answered, or null. */
    private JSONObject call(Req req, Account a) {
        JSONObject call = calls.get(req.p("deviceID"));
        return call != null && call.optLong("userID") == a.userID ? call : null;
    }

    private JSONObject heartBeat(Req req, Account a) throws JSONException {
        JSONObject call = call(req, a);
        if (call == null) return CloudStandIn.error(1007);
        call.put("beat", System.currentTimeMillis());
        return CloudStandIn.ok();
    }

    /** Serves the uploaded file of the part "bellVoice" and answers its URL, or null when none came. */
    private String keep(Req req, JSONObject d) {
        byte[] bytes = req.files.get("bellVoice");
        if (bytes == null) return null;
        return cloud.publish("/voice/" + d.optString("deviceID") + "/" + cloud.newId() + "/" + req.fileNames.get("bellVoice"), bytes);
    }

    private JSONObject uploadBellVoice(Req req, Account a) throws JSONException {
        JSONObject d = own(a, req.p("deviceID"));
        if (d == null) return CloudStandIn.error(1007);
        String url = keep(req, d);
        if (url == null) return CloudStandIn.error(1003);
        d.put("bellVoice", url);
        return CloudStandIn.ok().put("voiceUrl", url);
    }

    private JSONObject deleteBellVoice(Req req, Account a) throws JSONException {
        JSONObject d = own(a, req.p("deviceID"));
        return d != null && d.remove("bellVoice") != null ? CloudStandIn.ok() : CloudStandIn.error(1007);
    }

    private JSONObject uploadVoiceMail(Req req, Account a) throws JSONException {
        JSONObject d = own(a, req.p("deviceID"));
        if (d == null) return CloudStandIn.error(1007);
        String url = keep(req, d);
        if (url == null) return CloudStandIn.error(1003);
        JSONObject mail = new JSONObject().put("voiceId", String.valueOf(cloud.newId())).put("voiceUrl", url)
                .put("voiceName", req.fileNames.get("bellVoice")).put("voiceDate", req.p("voiceDate"));
        voiceMails.computeIfAbsent(d.getString("deviceID"), k -> new CopyOnWriteArrayList<>()).add(mail);
        return CloudStandIn.result(new JSONObject(mail.toString()).put("url", url));
    }

    private JSONObject voiceMailList(Req req, Account a) throws JSONException {
        JSONObject d = own(a, req.p("deviceID"));
        if (d == null) return CloudStandIn.error(1007);
        return CloudStandIn.result(new JSONObject().put("custom", new JSONArray(voiceMails.getOrDefault(d.getString("deviceID"), List.of()))));
    }

    /** Removes a voice mail of the device, or plays it there (the device's "voicePlaying"). */
    private JSONObject voiceMail(Account a, Req req, boolean remove) throws JSONException {
        JSONObject d = own(a, req.p("deviceID"));
        for (JSONObject mail : d == null ? List.<JSONObject>of() : voiceMails.getOrDefault(d.getString("deviceID"), List.of())) {
            if (!mail.getString("voiceId").equals(req.p("voiceId"))) continue;
            if (remove) voiceMails.get(d.getString("deviceID")).remove(mail);
            else d.put("voicePlaying", mail.getString("voiceId"));
            return CloudStandIn.ok();
        }
        return CloudStandIn.error(1007);
    }

    /** Short-lived storage credentials for one device's folder of that kind. */
    private JSONObject oss(JSONObject d, String kind) throws JSONException {
        if (d == null) return CloudStandIn.error(1007);
        return CloudStandIn.result(new JSONObject().put("accessKeyId", UUID.randomUUID().toString())
                .put("accessKeySecret", UUID.randomUUID().toString())
                .put("securityToken", UUID.randomUUID().toString()).put("expiration", System.currentTimeMillis() / 1000 + 3600)
                .put("bucket", kind).put("path", d.getString("snNum") + "/"));
    }

    /** Sets the sleep mode (e.g. the geofence's) of each comma-separated device. */
    private JSONObject sleepMode(Req req, Account a) throws JSONException {
        if (req.p("mode").isEmpty()) return CloudStandIn.error(1003);
        int n = 0;
        for (String sn : req.p("deviceList").split(",")) {
            JSONObject d = own(a, sn);
            if (d == null) continue;
            d.put("sleep", req.p("mode"));
            n++;
        }
        return n == 0 ? CloudStandIn.error(1007) : CloudStandIn.ok();
    }

    /** GET .../shadow/{sn}/{name} answers the shadow; POST .../shadow/desired/{sn}/{name} merges the JSON body into desired. */
    private JSONObject shadow(Req req, boolean desire) throws JSONException {
        String[] p = req.path.split("/");
        if (p.length != (desire ? 7 : 6) || find(p[p.length - 2]) == null) return CloudStandIn.error(1007);
        JSONObject shadow = shadows.computeIfAbsent(p[p.length - 2] + "/" + p[p.length - 1], k -> newShadow());
        if (desire) {
            JSONObject body = new JSONObject(req.body), desired = shadow.getJSONObject("state").getJSONObject("desired");
            for (Iterator<String> k = body.keys(); k.hasNext(); ) {
                String key = k.next();
                desired.put(key, body.get(key));
            }
            shadow.put("version", shadow.getInt("version") + 1);
        }
        return CloudStandIn.result(shadow);
    }

    private static JSONObject newShadow() {
        try {
            return new JSONObject().put("state", new JSONObject().put("desired", new JSONObject())).put("version", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
