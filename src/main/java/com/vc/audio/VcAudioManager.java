/*
 * Controls audio through its own AudioMain instance, separate from the static one in MwAudioSdk.
 * initAudio must create and init that instance before the start, stop and mute methods have any
 * effect. stopAudio stops sound and then uninitializes, so playback needs another initAudio
 * afterwards.
 */
package com.vc.audio;

import android.content.Context;
import android.util.Log;

/**
 * <p>类名称: VcAudioManager </P>
 * <p>类描述: Audio控制层：负责声音参数设置、调节等 </P>
 */

public class VcAudioManager {
    private static final String TAG = "VcAudioManager";

    private AudioMain m_AudioMain;

    /**
     * 初始化参数
     *
     * @param context 上下文
     */
    public boolean initAudio(Context context, int audioMode) {
        Log.e("打印流程", "[类VcAudioManager].[initAudio]:初始化参数");
        boolean result = false; // 初始化结果
        m_AudioMain = new AudioMain(context);
        if (null == m_AudioMain) {
            return result;
        }

        // On init failure this returns false before any volume or routing setup happens.
        result = m_AudioMain.init();
        if (!result) {
            return result;
        }
        // 初始化音量参数
        // 1.当前系统音量不为静音时打开扬声器播放，随后按耳机插入状态重新设置
        // 2.音频av传递的音量范围为(0 ~ 255)
        // 3.打开麦克风输入
        int volume = m_AudioMain.getPlayoutVolume(audioMode);
        int sMaxVolume = m_AudioMain.getMaxPlayoutVolume(audioMode);
        m_AudioMain.enableMicrophoneMute(false);
        m_AudioMain.setPlayoutSpeaker(volume != 0);
        // The headset check runs last, so it overrides the speaker choice made from the volume.
        m_AudioMain.setPlayoutSpeaker(!m_AudioMain.isHeadsetPluged());
        if (sMaxVolume != 0) {
            // Rescales system volume to the 0–255 range, e.g. 7 of max 15 gives 7*255/15 = 119;
            // skipped when the max is 0 to avoid dividing by zero.
            volume = volume * 255 / sMaxVolume;
            m_AudioMain.setPlayoutVolume(volume, audioMode, 0);
        }

        return result;
    }

    /**
     * 开启音频
     */
    public void startAudio() {
        if (null != m_AudioMain) {
            Log.e("打印流程", "[类VcAudioManager].[startAudio]:开始语音");
            m_AudioMain.startSound();
        }
    }

    /**
     * 关闭音频
     */
    public void stopAudio() {
        if (null != m_AudioMain) {
            Log.e("打印流程", "[类VcAudioManager].[stopAudio]:停止语音");
            // Sound is stopped before the instance is uninitialized.
            m_AudioMain.stopSound();
            m_AudioMain.uninit();
        }
    }

    /**
     * 关闭/打开 麦克风
     */
    public void setAudioInputMute(boolean mute) {
        if (null != m_AudioMain) {
            Log.e("打印流程", "[类VcAudioManager].[setAudioInputMute]:录音开关" + mute);
            m_AudioMain.setAudioInputMute(mute);
        }
    }

    /**
     * 关闭/打开 播放
     */
    public void setAudioOutputMute(boolean mute) {
        if (null != m_AudioMain) {
            Log.e("打印流程", "[类VcAudioManager].[setAudioOutputMute]:播音开关" + mute);
            m_AudioMain.setAudioOutputMute(mute);
        }
    }
}
