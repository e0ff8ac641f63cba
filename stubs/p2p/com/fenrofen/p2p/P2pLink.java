/*
 * Stand-in for the camera's native P2P library (session connect, device commands, video stream,
 * snapshot), which can't be had. Behind the link sits one simulated camera per licence id (the
 * connect string's "licenceid", i.e. the device's snNum). It keeps its settings as the JSON document
 * JsonUtil.getDeviceParamsP2p reads, applies the commands it is sent, and streams frames of one
 * plain colour as YUV420P planes.
 */
package com.fenrofen.p2p;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Static calls, like the native ones. Session handles are positive; negative results are errors:
 * -1 unknown session or no licence id, -2 malformed request, -3 unknown command, -4 refused by the
 * camera. command() answers {"ret":0,"data":...} or {"ret":-n,"msg":"..."}.
 */
public final class P2pLink {

    /** Receives one YUV420P frame; a stream reuses the same planes for every frame. */
    public interface FrameSink {
        void onFrame(int width, int height, byte[] y, byte[] u, byte[] v);
    }

    /** Y, U, V of the live picture (red) and of the recorded, playback picture (blue). */
    private static final int[] LIVE_YUV = {81, 90, 240}, PLAYBACK_YUV = {41, 240, 110};
    /** Size of stream 0 (HD) and of every other stream (SD). */
    private static final int[] HD = {1280, 720}, SD = {640, 360};
    /** Points a running SD format or firmware upgrade advances with each progress read. */
    private static final int STEP = 25;

    private static final Map<String, Camera> cameras = new HashMap<>();
    private static final Map<Long, Session> sessions = new HashMap<>();
    private static long nextHandle = 1;

    private P2pLink() {
    }

    /** Opens a session to the camera named by the connect JSON's licenceid (made on first use). */
    public static synchronized long connect(String connectJson) {
        String id;
        try {
            id = new JSONObject(connectJson).optString("licenceid");
        } catch (JSONException e) {
            return -2;
        }
        if (id.isEmpty()) return -1;
        Camera camera = cameras.computeIfAbsent(id, k -> new Camera());
        sessions.put(nextHandle, new Session(camera));
        return nextHandle++;
    }

    private static synchronized Session session(long handle) {
        return sessions.get(handle);
    }

    /** Runs one command {"cmd":..., arguments} on the session's camera and returns its reply. */
    public static String command(long handle, String request) {
        Session s = session(handle);
        int ret = -1;
        String msg = "no session " + handle;
        if (s != null) {
            try {
                synchronized (s.camera) {
                    return new JSONObject().put("ret", 0).put("data", s.camera.run(new JSONObject(request))).toString();
                }
            } catch (JSONException e) {
                ret = -2;
                msg = e.getMessage();
            } catch (Refused e) {
                ret = e.code;
                msg = e.getMessage();
            }
        }
        return "{\"ret\":" + ret + ",\"msg\":" + JSONObject.quote(msg) + "}";
    }

    /**
     * Starts stream streamId (0 = HD, any other = SD) on the session: frames go to sink on the
     * link's own thread every 40 ms until stopStream, then onEnd runs there. -4 if one runs already.
     */
    public static int startStream(long handle, int streamId, FrameSink sink, Runnable onEnd) {
        Session s = session(handle);
        if (s == null) return -1;
        synchronized (s) {
            if (s.stream != null) return -4;
            s.stream = new Stream(streamId == 0 ? HD : SD, sink, onEnd);
            s.stream.start();
        }
        return 0;
    }

    /** Ends the session's stream; when called off the stream's thread, onEnd has run on return. */
    public static int stopStream(long handle) {
        Session s = session(handle);
        if (s == null) return -1;
        Stream stream;
        synchronized (s) {
            stream = s.stream;
            s.stream = null;
        }
        if (stream == null) return -4;
        stream.running = false;
        stream.interrupt();
        if (stream != Thread.currentThread()) {
            try {
                stream.join();
            } catch (InterruptedException ignored) {
            }
        }
        return 0;
    }

    /**
     * Delivers the live (mode 0) or playback (mode 1) picture to sink before returning, at the size
     * of the running stream, or HD when none runs.
     */
    public static int snapshot(long handle, int mode, FrameSink sink) {
        Session s = session(handle);
        if (s == null) return -1;
        if (mode != 0 && mode != 1) return -2;
        Stream stream = s.stream;
        int[] size = stream != null ? stream.size : HD;
        byte[][] p = planes(size, mode == 0 ? LIVE_YUV : PLAYBACK_YUV);
        sink.onFrame(size[0], size[1], p[0], p[1], p[2]);
        return 0;
    }

    private static byte[][] planes(int[] size, int[] yuv) {
        byte[][] p = {new byte[size[0] * size[1]], new byte[size[0] * size[1] / 4], new byte[size[0] * size[1] / 4]};
        for (int i = 0; i < 3; i++) java.util.Arrays.fill(p[i], (byte) yuv[i]);
        return p;
    }

    private static final class Session {
        final Camera camera;
        Stream stream;

        Session(Camera camera) {
            this.camera = camera;
        }
    }

    private static final class Stream extends Thread {
        final int[] size;
        final FrameSink sink;
        final Runnable onEnd;
        volatile boolean running = true;

        Stream(int[] size, FrameSink sink, Runnable onEnd) {
            this.size = size;
            this.sink = sink;
            this.onEnd = onEnd;
            setDaemon(true);
        }

        @Override
        public void run() {
            byte[][] p = planes(size, LIVE_YUV);
            while (running) {
                sink.onFrame(size[0], size[1], p[0], p[1], p[2]);
                try {
                    Thread.sleep(40);
                } catch (InterruptedException ignored) {
                }
            }
            onEnd.run();
        }
    }

    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One simulated camera; callers hold its lock. */
    private static final class Camera {
        JSONObject doc;
        int formatPercent = -1, upgradePercent = -1;
        String upgradeVersion;

        Camera() {
            try {
                doc = new JSONObject("""
                    {"device":{"software_version":"1.0.0","firmware_version":"1.0.0"},
                     "bell":{"pir":{"enable":1,"level":2},"volume":60,"power":"battery",
                      "battery":{"percent":80,"remain":600,"status":"discharging","lock":1},"external_charm":0,
                      "charm":{"enable":0,"volume":50,"song":"[\\"ding\\",\\"dong\\"]","selected":"ding","repetition":1,"bound":0}},
                     "decibel_alarm":{"enable":0,"threshold":1},"day_night_mode":0,"cloud_storage":{"enable":0},
                     "motion_detect":{"enable":1,"sensitivity":4},"led":{"all":{"enable":1}},"video_mirror":0,
                     "temperature_c":24.5,"humidity":41.5,"temperature_error":0,"humidity_error":0,
                     "flight":{"schedule":{"enable":0,"from":"18:00","to":"06:00"},"light_state":2,"siren":0,
                      "siren_timeout":30,"pir_enable":1,"pir_duration":20,"light_level":50},
                     "sla":{"sla_enable":0,"sla_effect":0},"video_enc":0,"onvif_enable":0,"device_password":"",
                     "cur_network_mode":1,"eth":{"ip":""},"wlan":{"ssid":"home","signal":70,"ip":"192.168.1.20",
                      "mac":"02:00:00:00:00:01","mask":"255.255.255.0","gateway":"192.168.1.1"},"timezone":"UTC",
                     "people_track":{"enable":0},"people_detect":{"enable":0,"bnddraw":0,"enable_day_filter":0,"enable_night_filter":0},
                     "cry_detect":{"enable":0},"sd_event_store":{"enable":1,"duration":30},"sleep":"off",
                     "sleep_time":[],"alarm_plan":[],"roi":{"enable":0,"width":16,"height":9,"bitmap":""},
                     "alarm_feq":2,"com_volume":50,"ptz":{"state":"stop"},
                     "sdcard":[{"status":1,"total_space":30436,"free_space":12000}],
                     "music":{"volume":50,"mode":0,"id":"1","state":"pause","list":[{"id":"1","name":"Lullaby 1","musicFormat":"mp3"},
                      {"id":"2","name":"Lullaby 2","musicFormat":"mp3"},{"id":"3","name":"Lullaby 3","musicFormat":"mp3"}]}}""");
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        Object run(JSONObject req) throws JSONException, Refused {
            String cmd = req.getString("cmd");
            JSONObject card = doc.getJSONArray("sdcard").getJSONObject(0);
            JSONObject music = doc.getJSONObject("music");
            switch (cmd) {
                case "get_params":
                    return doc;
                case "set_params":
                    // Applied to a copy, so a refused key leaves the document as it was.
                    JSONObject copy = new JSONObject(doc.toString());
                    merge(copy, req.getJSONObject("params"));
                    doc = copy;
                    return new JSONObject();
                case "get_sdcard":
                    return doc.getJSONArray("sdcard");
                case "format_sdcard":
                    if (card.getInt("status") == 0) throw new Refused(-4, "no SD card");
                    formatPercent = 0;
                    return new JSONObject();
                case "format_percent":
                    if (formatPercent < 0) throw new Refused(-4, "no format started");
                    formatPercent = Math.min(100, formatPercent + STEP);
                    if (formatPercent == 100) card.put("free_space", card.getInt("total_space"));
                    return new JSONObject().put("percent", formatPercent);
                case "upgrade":
                    upgradeVersion = req.getString("version");
                    upgradePercent = 0;
                    return new JSONObject();
                case "upgrade_percent":
                    if (upgradePercent < 0) throw new Refused(-4, "no upgrade started");
                    upgradePercent = Math.min(100, upgradePercent + STEP);
                    if (upgradePercent == 100) doc.getJSONObject("device").put("software_version", upgradeVersion);
                    return new JSONObject().put("percent", upgradePercent);
                case "ptz":
                    String dir = req.getString("direction");
                    if (!dir.matches("left|right|up|down|stop")) throw new Refused(-4, "bad direction " + dir);
                    doc.getJSONObject("ptz").put("state", dir);
                    return new JSONObject();
                case "unlock_battery":
                    doc.getJSONObject("bell").getJSONObject("battery").put("lock", 0);
                    return new JSONObject();
                case "chime_bind":
                    doc.getJSONObject("bell").getJSONObject("charm").put("bound", req.getInt("bind"));
                    return new JSONObject();
                case "music_play":
                    String id = req.getString("id");
                    if (indexOf(music.getJSONArray("list"), id) < 0) throw new Refused(-4, "no music " + id);
                    music.put("id", id).put("state", "play");
                    return new JSONObject().put("id", id).put("state", "play");
                case "music_pause":
                    music.put("state", "pause");
                    return new JSONObject().put("id", music.getString("id")).put("state", "pause");
                case "music_switch":
                    // type 0 = previous, 1 = next, wrapping round the list.
                    JSONArray list = music.getJSONArray("list");
                    int n = list.length();
                    int i = (indexOf(list, music.getString("id")) + (req.getInt("type") == 0 ? n - 1 : 1)) % n;
                    music.put("id", list.getJSONObject(i).getString("id")).put("state", "play");
                    return new JSONObject().put("id", music.getString("id")).put("state", "play");
                default:
                    throw new Refused(-3, "unknown command " + cmd);
            }
        }

        private static int indexOf(JSONArray list, String id) throws JSONException {
            for (int i = 0; i < list.length(); i++) {
                if (list.getJSONObject(i).getString("id").equals(id)) return i;
            }
            return -1;
        }

        /** Writes from into into, section by section; only keys the document has are accepted. */
        private static void merge(JSONObject into, JSONObject from) throws JSONException, Refused {
            for (Iterator<String> it = from.keys(); it.hasNext(); ) {
                String key = it.next();
                if (!into.has(key)) throw new Refused(-4, "unknown setting " + key);
                Object old = into.get(key), value = from.get(key);
                if (old instanceof JSONObject != value instanceof JSONObject) throw new Refused(-4, "wrong type for " + key);
                if (old instanceof JSONObject) merge((JSONObject) old, (JSONObject) value);
                else into.put(key, value);
            }
        }
    }
}
