/*
 * Each public method turns its arguments into one P2P command plus a reply reader. Typed queries
 * and actions go through send, which wraps request; settings go through set or setList, which
 * build a nested params map from dotted key paths. request opens the session on first use, sends
 * the command as JSON text, and splits the reply on its ret field. The readers turn the reply's
 * data text into the callback's values, mostly through JsonUtil. Nothing is kept between calls
 * except the session handle.
 */
package com.fenrofen.sdk;

import com.fenrofen.p2p.P2pLink;
import com.fenrofen.sdk.bean.CameraInfo;
import com.fenrofen.sdk.bean.FenrofenMusic;
import com.fenrofen.sdk.bean.RoiInfo;
import com.fenrofen.sdk.callback.IControlMusicCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradeCallback;
import com.fenrofen.sdk.callback.IDeviceUpgradePercentCallback;
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback;
import com.fenrofen.sdk.callback.IGetMusicVolumeCallback;
import com.fenrofen.sdk.callback.IRefreshMusicStatusCallback;
import com.fenrofen.sdk.callback.IRefreshTempAndHumCallback;
import com.fenrofen.sdk.callback.ISDCardFormatCallback;
import com.fenrofen.sdk.callback.ISDCardFormatPercentCallback;
import com.fenrofen.sdk.callback.ISDCardInfoCallback;
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback;
import com.fenrofen.sdk.json.BaseJSONArray;
import com.fenrofen.sdk.listener.FenrofenDeviceListener;
import com.fenrofen.sdk.utils.BaseUtils;
import com.fenrofen.sdk.utils.JsonUtil;
import com.fenrofen.sdk.utils.SdkUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Device calls over the camera's P2P link, for the devices FenrofenUser does not route to the iot
 * cloud. The app creates it with the camera's CameraInfo and hands it to FenrofenUser.setController.
 * Settings travel under the keys JsonUtil.getDeviceParamsP2p reads. Every callback runs on the
 * caller's thread: a failed link or a refused command gives onFailed(-1, the device's message), an
 * unreadable reply onFailed(101, "Parse json error").
 */
public class FenrofenDeviceController {

    private final CameraInfo cameraInfo;
    /** The P2P session; negative until a connect succeeds, and each call connects again while so. */
    private long handle = -1;

    public FenrofenDeviceController(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }

    /** Reads a reply's data; a JSONException means the reply could not be read. */
    private interface Reply {
        /**
         * Lets reply readers use org.json without catching JSONException themselves; send turns
         * that exception into code 101.
         */
        void read(String data) throws JSONException;
    }

    /** Sends {"cmd":cmd, args...}; the device's data or error message goes to listener. */
    private void request(String cmd, Map<String, ?> args, FenrofenDeviceListener listener) {
        // A failed connect leaves handle negative, so the next call tries again; the message
        // carries the connect's code, for example "P2P connect failed, error code:-2".
        if (handle < 0) {
            handle = P2pLink.connect(SdkUtils.getConnectString(cameraInfo));
            if (handle < 0) {
                listener.onFailed("P2P connect failed, error code:" + handle);
                return;
            }
        }
        // The args are copied so that cmd can be added: the caller's map, often an immutable
        // Map.of, is never changed, and any "cmd" key in args is overwritten.
        Map<String, Object> req = new HashMap<>(args);
        req.put("cmd", cmd);
        try {
            // The reply must be a JSON object with ret. A reply that is not one, or that lacks
            // ret, msg or data, ends in onFailed with the exception's text, which send reports as
            // -1, not 101.
            JSONObject reply = new JSONObject(P2pLink.command(handle, new JSONObject(req).toString()));
            if (reply.getInt("ret") != 0) {
                listener.onFailed(reply.getString("msg"));
                return;
            }
            // getString gives a nested object or array as its JSON text, which the readers then
            // parse again.
            listener.onSuccess(reply.getString("data"));
        } catch (JSONException e) {
            listener.onFailed(e.toString());
        }
    }

    /**
     * Adapts request's text callbacks to the (code, message) form: a device or link failure
     * becomes -1, and a JSONException from reply becomes 101 with "Parse json error".
     */
    private void send(String cmd, Map<String, ?> args, BiConsumer<Integer, String> failed, Reply reply) {
        request(cmd, args, new FenrofenDeviceListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    reply.read(data);
                } catch (JSONException e) {
                    failed.accept(101, "Parse json error");
                }
            }

            @Override
            public void onFailed(String errMsg) {
                failed.accept(-1, errMsg);
            }
        });
    }

    /** Sets the values given as key-path/value pairs ("bell.pir.level", 2, ...) in one command. */
    @SuppressWarnings("unchecked")
    private void set(ISetDeviceParamsCallback callback, Object... pathsAndValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            // Each path is split on dots; every part but the last names a nested section, made
            // when first needed and shared by later paths.
            String[] keys = ((String) pathsAndValues[i]).split("\\.");
            Map<String, Object> section = params;
            for (int k = 0; k < keys.length - 1; k++) {
                // computeIfAbsent reuses an existing section, so ("bell.pir.enable", 1,
                // "bell.pir.level", 2) gives {"bell":{"pir":{"enable":1,"level":2}}}. A prefix
                // already set to a plain value makes this cast throw.
                section = (Map<String, Object>) section.computeIfAbsent(keys[k], key -> new HashMap<String, Object>());
            }
            // Each value follows its path in the array, so an odd count throws, and a repeated
            // path keeps its last value.
            section.put(keys[keys.length - 1], pathsAndValues[i + 1]);
        }
        // Sent as {"cmd":"set_params","params":{...}}; the reply's data is never read.
        send("set_params", Map.of("params", params), callback::onFailed, data -> callback.onSuccess());
    }

    /** Lists (sleep_time, alarm_plan) come as JSON array text and are stored as arrays. */
    private void setList(String key, String list, ISetDeviceParamsCallback callback) {
        // The list text is parsed before anything is sent, so malformed text fails with 101 at
        // once, without a connect.
        try {
            set(callback, key, new JSONArray(list));
        } catch (JSONException e) {
            callback.onFailed(101, "Parse json error");
        }
    }

    /** Music controls answer with the id of the music now selected ("" for a settings change). */
    private void music(String cmd, Map<String, ?> args, IControlMusicCallback callback) {
        // optString gives "" when the reply has no id; data that is not a JSON object fails with
        // 101.
        send(cmd, args, callback::onFailed, data -> callback.onSuccess(new JSONObject(data).optString("id")));
    }

    public void startPTZControl(String direction) {
        // Results and failures are both dropped, so the caller learns nothing either way.
        send("ptz", Map.of("direction", direction), (code, msg) -> { }, data -> { });
    }

    public void stopPTZControl() {
        // Ends the movement with the same command and the direction "stop".
        send("ptz", Map.of("direction", "stop"), (code, msg) -> { }, data -> { });
    }

    public void getDeviceParams(IGetDeviceParamsCallback callback) {
        send("get_params", Map.of(), callback::onFailed, data -> callback.onSuccess(JsonUtil.getDeviceParamsP2p(data)));
    }

    public void getTemperatureHumidity(IRefreshTempAndHumCallback callback) {
        // Values are read from the full settings reply: a missing temperature_c or humidity key
        // fails with 101, and the doubles are narrowed to float.
        send("get_params", Map.of(), callback::onFailed, data -> {
            JSONObject doc = new JSONObject(data);
            callback.onSuccess((float) doc.getDouble("temperature_c"), (float) doc.getDouble("humidity"));
        });
    }

    public void getSDCardInfo(ISDCardInfoCallback callback) {
        send("get_sdcard", Map.of(), callback::onFailed, data -> callback.onSuccess(JsonUtil.getSDCardInfoP2p(data)));
    }

    /**
     * This only starts the format; getSDCardFormatPercent asks for progress with a separate
     * command.
     */
    public void startSDCardFormat(ISDCardFormatCallback callback) {
        send("format_sdcard", Map.of(), callback::onFailed, data -> callback.onSuccess());
    }

    public void getSDCardFormatPercent(ISDCardFormatPercentCallback callback) {
        send("format_percent", Map.of(), callback::onFailed, data -> callback.onSuccess(JsonUtil.getSDCardFormatPercent(data)));
    }

    public void startDeviceUpgrade(String devVer, String devVersType, IDeviceUpgradeCallback callback) {
        send("upgrade", Map.of("url", devVer, "version", devVersType), callback::onFailed, data -> callback.onSuccess());
    }

    public void getDeviceUpgradePercent(IDeviceUpgradePercentCallback callback) {
        send("upgrade_percent", Map.of(), callback::onFailed, data -> callback.onSuccess(JsonUtil.getDeviceUpgradePercent(data)));
    }

    /**
     * The store type passes through SdkUtils into the device's encoding, while the duration is
     * sent as given; both go in the sd_event_store section of one command.
     */
    public void setPlaybackRecordVideo(int type, int duration, ISetDeviceParamsCallback callback) {
        set(callback, "sd_event_store.enable", SdkUtils.storeTypeToP2p(type), "sd_event_store.duration", duration);
    }

    public void setMirror(int mirror, ISetDeviceParamsCallback callback) {
        set(callback, "video_mirror", SdkUtils.mirrorToP2p(mirror));
    }

    public void setLED(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "led.all.enable", enable);
    }

    public void setMechanicalChimeEnable(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "bell.external_charm", enable);
    }

    public void setDayNightMode(int mode, ISetDeviceParamsCallback callback) {
        set(callback, "day_night_mode", mode);
    }

    /**
     * The mode is converted by SdkUtils.sleepModeToP2p before sending.
     */
    public void setSleepMode(int mode, ISetDeviceParamsCallback callback) {
        set(callback, "sleep", SdkUtils.sleepModeToP2p(mode));
    }

    public void setSleepModeTimes(String times, ISetDeviceParamsCallback callback) {
        setList("sleep_time", times, callback);
    }

    public void setAlarmTimes(String times, ISetDeviceParamsCallback callback) {
        setList("alarm_plan", times, callback);
    }

    /**
     * Both keys go in one command, and the password is sent as BaseUtils.getEncodedString returns
     * it.
     */
    public void setOnvif(int enable, String pwd, ISetDeviceParamsCallback callback) {
        set(callback, "onvif_enable", enable, "device_password", BaseUtils.getEncodedString(pwd));
    }

    public void setVideoEncoding(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "video_enc", enable);
    }

    public void setMotion(int enable, int sensitivity, ISetDeviceParamsCallback callback) {
        set(callback, "motion_detect.enable", enable, "motion_detect.sensitivity", SdkUtils.motionSensitivityToP2p(sensitivity));
    }

    /**
     * The sensitivity is mapped by SdkUtils, and enable and level arrive together in bell.pir.
     */
    public void setPirDetection(int enable, int sensitivity, ISetDeviceParamsCallback callback) {
        set(callback, "bell.pir.enable", enable, "bell.pir.level", SdkUtils.pirSensitivityToP2p(sensitivity));
    }

    /**
     * All four ROI values share the roi section, so they arrive in one command.
     */
    public void setAlarmArea(RoiInfo roi, ISetDeviceParamsCallback callback) {
        set(callback, "roi.enable", roi.getEnable(), "roi.width", roi.getWidth(), "roi.height", roi.getHeight(),
                "roi.bitmap", roi.getBitmap());
    }

    public void setAlarmFrequency(int frequency, ISetDeviceParamsCallback callback) {
        set(callback, "alarm_feq", frequency);
    }

    public void setSoundDetection(int enable, int sensitivity, ISetDeviceParamsCallback callback) {
        set(callback, "decibel_alarm.enable", enable, "decibel_alarm.threshold", SdkUtils.soundSensitivityToP2p(sensitivity));
    }

    public void setCryDetection(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "cry_detect.enable", enable);
    }

    /** Detection and its frame drawing are one section on the device, so both are sent. */
    public void setHumanDetection(int detEnable, int frameEnable, ISetDeviceParamsCallback callback) {
        set(callback, "people_detect.enable", detEnable, "people_detect.bnddraw", frameEnable);
    }

    public void setHumanDetectionDay(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "people_detect.enable_day_filter", enable);
    }

    public void setHumanDetectionNight(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "people_detect.enable_night_filter", enable);
    }

    public void setHumanTrack(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "people_track.enable", enable);
    }

    public void setSpeakVolume(int volume, ISetDeviceParamsCallback callback) {
        set(callback, "bell.volume", volume);
    }

    public void unlockBattery(ISetDeviceParamsCallback callback) {
        // Commands without a set_params body call send directly, and their data is ignored.
        send("unlock_battery", Map.of(), callback::onFailed, data -> callback.onSuccess());
    }

    public void bindWirelessChime(ISetDeviceParamsCallback callback) {
        // Bind and unbind are the same command, with bind set to 1 or 0.
        send("chime_bind", Map.of("bind", 1), callback::onFailed, data -> callback.onSuccess());
    }

    public void unbindWirelessChime(ISetDeviceParamsCallback callback) {
        send("chime_bind", Map.of("bind", 0), callback::onFailed, data -> callback.onSuccess());
    }

    public void setWirelessChimeVolume(int volume, ISetDeviceParamsCallback callback) {
        set(callback, "bell.charm.volume", volume);
    }

    public void setWirelessChimeSong(String chimeName, ISetDeviceParamsCallback callback) {
        set(callback, "bell.charm.selected", chimeName);
    }

    public void setWirelessChimeEnable(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "bell.charm.enable", enable);
    }

    public void setCloudUploadEnable(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "cloud_storage.enable", enable);
    }

    /**
     * Only the light state is converted through SdkUtils; the other flight values are sent as
     * given.
     */
    public void setFlightEnable(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "flight.light_state", SdkUtils.lightStatusToP2p(enable));
    }

    public void setFlightSiren(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "flight.siren", enable);
    }

    public void setFlightPirEnable(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "flight.pir_enable", enable);
    }

    public void setFlightPirDuration(int duration, ISetDeviceParamsCallback callback) {
        set(callback, "flight.pir_duration", duration);
    }

    /**
     * from and to are sent as the given text in the schedule section, alongside enable.
     */
    public void setFlightSchedule(int enable, String from, String to, ISetDeviceParamsCallback callback) {
        set(callback, "flight.schedule.enable", enable, "flight.schedule.from", from, "flight.schedule.to", to);
    }

    public void setFlightBrightness(int brightness, ISetDeviceParamsCallback callback) {
        set(callback, "flight.light_level", brightness);
    }

    public void setFlightSoundLightAlarmEnable(int enable, ISetDeviceParamsCallback callback) {
        set(callback, "sla.sla_enable", enable);
    }

    public void setFlightSoundLightAlarmType(int type, ISetDeviceParamsCallback callback) {
        set(callback, "sla.sla_effect", type);
    }

    public void getMusicVolume(IGetMusicVolumeCallback callback) {
        // The volume comes from the music section of the settings; a reply with no music section
        // fails with 101.
        send("get_params", Map.of(), callback::onFailed,
                data -> callback.onSuccess(new JSONObject(data).getJSONObject("music").getInt("volume")));
    }

    public void setMusicVolume(int volume, ISetDeviceParamsCallback callback) {
        set(callback, "music.volume", volume);
    }

    /** type 0 plays the previous music, 1 the next. */
    public void switchMusic(int type, IControlMusicCallback callback) {
        music("music_switch", Map.of("type", type), callback);
    }

    public void playMusic(String musicID, IControlMusicCallback callback) {
        // Map.of rejects null, so a null musicID throws NullPointerException on the caller's
        // thread before anything is sent.
        music("music_play", Map.of("id", musicID), callback);
    }

    public void pauseMusic(IControlMusicCallback callback) {
        // Pause also answers through music, with the id of the selected music.
        music("music_pause", Map.of(), callback);
    }

    /** The music is muted while its volume is 0; only the selected one plays, while the state is "play". */
    public void getPlayMusicStatus(IRefreshMusicStatusCallback callback) {
        send("get_params", Map.of(), callback::onFailed, data -> {
            // The song list is turned back into text and read by the iot path's parser, so both
            // paths yield the same music objects.
            JSONObject music = new JSONObject(data).getJSONObject("music");
            String id = music.getString("id");
            boolean playing = "play".equals(music.getString("state"));
            ArrayList<FenrofenMusic> musics = JsonUtil.getSongListIot(new BaseJSONArray(music.getJSONArray("list").toString()));
            // With id "3" and state "pause", no song is marked as playing; with "play", only the
            // entry whose id is "3" is.
            for (FenrofenMusic m : musics) m.setPlaying(playing && id.equals(m.getMusicID()));
            callback.onSuccess(id, music.getInt("volume") == 0, musics);
        });
    }

    /** The mode is sent as a number, as on the iot path. */
    public void setMusicPlayMode(String playMode, IControlMusicCallback callback) {
        // Integer.valueOf runs before sending: "2" gives
        // {"cmd":"set_params","params":{"music":{"mode":2}}}, and non-numeric text throws
        // NumberFormatException to the caller instead of reaching the callback.
        music("set_params", Map.of("params", Map.of("music", Map.of("mode", Integer.valueOf(playMode)))), callback);
    }
}
