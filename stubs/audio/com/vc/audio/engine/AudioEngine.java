/*
 * Stand-in for the phone's native audio engine behind com.vc.audio.AudioMain (no native library can be
 * had here). It covers what only that engine does: the per-model voice parameters (initphone,
 * getvoiceparams, speaker out volume), echo processing with sound start/stop and talk-path mute, the
 * local processing delay, SoundTouch, the volume power of the microphone and the upload of recordings.
 * It processes no sound: it keeps the engine's state, measures the samples AudioMain hands it and lists
 * the recordings folder. There is no upload server, so an uploaded file is only marked as sent.
 */
package com.vc.audio.engine;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * One engine per process; all state is static, as it is in a native library.
 */
public final class AudioEngine {
    private static String manufacturer, model, appid, musrid;
    private static boolean phoneSet, initialised, soundOn, inputMute, outputMute, soundTouch;
    /** Voice parameters with no per-model table: AudioManager.MODE_NORMAL and full speaker level. */
    private static final int MODE = 0, SPEAKER_OUT_VOLUME = 100;
    private static int soundTouchSpeed, delayMs, volumePower;
    private static File folder;
    private static final Set<String> uploaded = new HashSet<>();

    private AudioEngine() {
    }

    public static synchronized void initphone(String manufacturer, String model, String appid, String musrid) {
        AudioEngine.manufacturer = manufacturer;
        AudioEngine.model = model;
        AudioEngine.appid = appid;
        AudioEngine.musrid = musrid;
        phoneSet = true;
    }

    /**
     * {"result":{"AudioMain":{"mode","speakerOutVolume"},"manufacturer","model","appid","musrid"}}.
     */
    public static synchronized String getvoiceparams() {
        JSONObject params = new JSONObject();
        params.put("mode", MODE);
        params.put("speakerOutVolume", SPEAKER_OUT_VOLUME);
        JSONObject result = new JSONObject();
        result.put("AudioMain", params);
        result.put("manufacturer", manufacturer);
        result.put("model", model);
        result.put("appid", appid);
        result.put("musrid", musrid);
        JSONObject body = new JSONObject();
        body.put("result", result);
        return body.toJSONString();
    }

    public static int getSpeakerOutVolume() {
        return SPEAKER_OUT_VOLUME;
    }

    public static synchronized boolean init() {
        initialised = true;
        return true;
    }

    /** The initphone variant: true only once the voice parameters are set. */
    public static synchronized boolean init2() {
        initialised = phoneSet;
        return initialised;
    }

    public static synchronized void uninit() {
        soundOn = false;
        initialised = false;
    }

    /** Sound runs only on an initialised engine. */
    public static synchronized void startSound() {
        soundOn = initialised;
    }

    public static synchronized void stopSound() {
        soundOn = false;
    }

    public static synchronized boolean isSoundOn() {
        return soundOn;
    }

    public static synchronized void setInputMute(boolean mute) {
        inputMute = mute;
    }

    public static synchronized boolean isInputMute() {
        return inputMute;
    }

    public static synchronized void setOutputMute(boolean mute) {
        outputMute = mute;
    }

    public static synchronized boolean isOutputMute() {
        return outputMute;
    }

    /** Echo delay used when the local recordings are processed. */
    public static synchronized void localprocessfiles(int delay) {
        delayMs = delay;
    }

    public static synchronized int getDelayMs() {
        return delayMs;
    }

    /** 0 once started, -1 while already running. */
    public static synchronized int startSoundTouch(int speed) {
        if (soundTouch) {
            return -1;
        }
        soundTouch = true;
        soundTouchSpeed = speed;
        return 0;
    }

    /** The running speed, 0 when SoundTouch is off. */
    public static synchronized int getSoundTouchSpeed() {
        return soundTouch ? soundTouchSpeed : 0;
    }

    /** 0 once stopped, -1 when it was not running. */
    public static synchronized int stopSoundTouch() {
        if (!soundTouch) {
            return -1;
        }
        soundTouch = false;
        return 0;
    }

    /** Peak of the given samples in percent of full scale; getVolumePower returns the last one. */
    public static synchronized void measure(short[] samples, int n) {
        int peak = 0;
        for (int i = 0; i < n; i++) {
            peak = Math.max(peak, Math.abs(samples[i]));
        }
        volumePower = peak * 100 / 32768;
    }

    public static synchronized int getVolumePower() {
        return volumePower;
    }

    public static synchronized void setFolder(File dir) {
        folder = dir;
    }

    /** JSON array of the names in the recordings folder not yet uploaded. */
    public static synchronized String getUploadFiles() {
        return waiting().toJSONString();
    }

    /** Marks every waiting recording as sent. */
    public static synchronized void uploadfiles() {
        for (Object name : waiting()) {
            uploaded.add((String) name);
        }
    }

    /** Names in the recordings folder not yet uploaded. */
    private static JSONArray waiting() {
        JSONArray names = new JSONArray();
        File[] files = folder == null ? null : folder.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && !uploaded.contains(f.getName())) {
                    names.add(f.getName());
                }
            }
        }
        return names;
    }
}
