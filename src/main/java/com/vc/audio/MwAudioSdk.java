/*
 * Wraps one shared AudioMain instance in static calls for volume, routing, microphone mute,
 * recording, sound-touch and file handling. sdkInit creates the instance. Until then most methods
 * do nothing or return 0, null or -1. initphone should follow sdkInit: it passes device and
 * account data to AudioMain and reads back a voice-parameter JSON. From that JSON it picks
 * audioMode, which every later volume call passes through. It then sets the initial routing and
 * output volume.
 */
package com.vc.audio;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;

public class MwAudioSdk {
    private static final String TAG = "MwAudioSdk";
    /**
     * Shared by all static methods and null until sdkInit runs; guarded methods fall back to a
     * no-op or a default return while it is null.
     */
    private static AudioMain m_AudioMain;
    /**
     * Stream mode handed to every AudioMain volume call; starts at 0 and is replaced in initphone
     * by the "mode" value from the voice parameters.
     */
    private static int audioMode = 0;
    public static String muserid = "1234567890";

    public MwAudioSdk() {
    }

    /**
     * 初始化参数
     *
     * @param context 上下文
     */
    public static boolean sdkInit(Context context) {
        Log.e("打印流程", "[类VcAudioManager].[initAudio]:初始化参数");
        boolean result = false; // 初始化结果
        // Each call replaces the shared reference with a new AudioMain, so state set through an
        // earlier instance does not carry over.
        m_AudioMain = new AudioMain(context);
        if (null == m_AudioMain) {
            return result;
        }
        return true;
    }

    /**
     * Returns 0 whether or not an instance exists.
     */
    public static int setPlayoutSpeaker(boolean enable) {
        if (m_AudioMain != null) {
            m_AudioMain.setPlayoutSpeaker(enable);
        }
        return 0;
    }

    public static int getPlayoutVolume() {
        int retval = 0;
        if (m_AudioMain != null) {
            retval = m_AudioMain.getPlayoutVolume(audioMode);
        }
        return retval;
    }

    public static void setPlayoutVolume(int volume, int iFlag) {
        if (null != m_AudioMain) {
            m_AudioMain.setPlayoutVolume(volume, audioMode, iFlag);
        }
    }

    public static int getMaxPlayoutVolume() {
        int iRetVal = 0;
        if (null != m_AudioMain) {
            iRetVal = m_AudioMain.getMaxPlayoutVolume(audioMode);
        }
        return iRetVal;
    }

    public static void enableMicrophoneMute(boolean mute) {
        if (null != m_AudioMain) {
            m_AudioMain.enableMicrophoneMute(mute);
        }
    }

    public static void uploadfiles() {
        if (m_AudioMain != null) {
            m_AudioMain.uploadfiles();
        }
    }

    public static void deletefiles() {
        if (m_AudioMain != null) {
            m_AudioMain.deletefiles();
        }
    }

    /**
     * Without an instance this only logs the ABI. The user id and files are set up before
     * AudioMain.initphone so that its voice parameters can be read back, and audioMode is chosen
     * before any volume call uses it.
     */
    public static void initphone(String appid, String musrid, String appkey, String appsecret) {
        String CURRENT_ABI = "";
        try {
            // Reads the "ro.product.cpu.abi" property through reflection on SystemProperties; on
            // any failure the ABI stays empty and is only logged.
            Class clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getDeclaredMethod("get", String.class);
            CURRENT_ABI = (String) method.invoke(clazz, "ro.product.cpu.abi");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e(TAG, "当前平台: " + CURRENT_ABI);
        if (null != m_AudioMain) {
            Log.e(TAG, Build.MANUFACTURER + " " + Build.MODEL);
            m_AudioMain.musrid = musrid;

            m_AudioMain.createfile();
            AudioMain.initphone(Build.MANUFACTURER, Build.MODEL, appid, musrid, appkey, appsecret);
            String jsonString = AudioMain.getvoiceparams();
            Log.e(TAG, jsonString);
            // Expected shape is result → AudioMain → mode. If any level is missing, audioMode
            // keeps its previous value, and a missing mode key yields 0 through getIntValue.
            JSONObject body = JSONObject.parseObject(jsonString);
            if (body != null) {
                JSONObject bodyresult = body.getJSONObject("result");
                if (bodyresult != null) {
                    JSONObject bodyvoiceparms = bodyresult.getJSONObject("AudioMain");
                    if (bodyvoiceparms != null) {
                        audioMode = bodyvoiceparms.getIntValue("mode");
                    }
                }
            }

            if (m_AudioMain.init2()) {

                // Speaker is first enabled when the volume is nonzero, then set again from headset
                // state, so the headset check decides final routing; the max-volume result is not
                // used.
                int volume = m_AudioMain.getPlayoutVolume(audioMode);
                m_AudioMain.getMaxPlayoutVolume(audioMode);
                m_AudioMain.enableMicrophoneMute(false);
                m_AudioMain.setPlayoutSpeaker(volume != 0);
                m_AudioMain.setPlayoutSpeaker(!m_AudioMain.isHeadsetPluged());
            }
            // Scales the max by a percentage, e.g. max 15 and speaker out volume 80 give 15*80/100
            // = 12 (integer division truncates). This runs even when init2 fails.
            int outVolume = getMaxPlayoutVolume() * AudioMain.getSpeakerOutVolume() / 100;
            setPlayoutVolume(outVolume, 0);
        }


    }

    public static void localprocesswithdelayms(int delayMs) {
        if (null != m_AudioMain) {
            m_AudioMain.localprocessfiles(delayMs);
        }
    }

    /**
     * Calls the static AudioMain method but only once an instance exists; returns null otherwise.
     */
    public static String getUploadFiles() {
        String bodyresult = null;
        if (m_AudioMain != null) {
            bodyresult = AudioMain.getUploadFiles();
        }
        return bodyresult;
    }


    public static void resumeAudioConfig() {
        if (null != m_AudioMain) {
            m_AudioMain.resumeAudioConfig();
        }
    }


    /**
     * 设置系统声音，调大系统声音
     */
    public static void addAudioVolume() {
        // Steps up by one and caps at the max: volume 14 of 15 gives 15, and 15 stays 15.
        int volume = m_AudioMain.getPlayoutVolume(audioMode);
        int sMaxVolume = m_AudioMain.getMaxPlayoutVolume(audioMode);
        int newVolume = volume + 1;
        if (newVolume > sMaxVolume) {
            newVolume = sMaxVolume;
        }
        Log.e(TAG, "将系统声音从" + volume + "》》" + newVolume);
        setPlayoutVolume(newVolume, 1);
    }

    /**
     * 设置系统声音，调小系统声音
     */
    public static void downAudioVolume() {
        int volume = m_AudioMain.getPlayoutVolume(audioMode);
        int newVolume = volume - 1;
        // Floor is 1, not 0: a volume of 1 or 0 gives 1, so stepping down never mutes.
        if (newVolume <= 0) {
            newVolume = 1;
        }
        Log.e(TAG, "将系统声音从" + volume + "》》" + newVolume);
        setPlayoutVolume(newVolume, -1);
    }

    /**
     * This and the following recording, sound-touch and power methods return -1 without an
     * instance, otherwise AudioMain's own result.
     */
    public static int startRecordWavFiles(String path) {
        if (m_AudioMain != null) {
            return m_AudioMain.StartRecordWavFiles(path);
        } else {
            return -1;
        }
    }

    public static int stopRecordWavFiles() {
        if (m_AudioMain != null) {
            return m_AudioMain.StopRecordWavFiles();
        } else {
            return -1;
        }
    }

    public static int startSoundTouch(int speed) {
        if (m_AudioMain != null) {
            return m_AudioMain.StartSoundTouch(speed);
        } else {
            return -1;
        }
    }

    public static int stopSoundTouch() {
        if (m_AudioMain != null) {
            return m_AudioMain.StopSoundTouch();
        } else {
            return -1;
        }
    }

    public static int getVolumePower()
    {
        if(m_AudioMain!=null)
            return m_AudioMain.GetVolumePower();
        else
            return -1;
    }
}
