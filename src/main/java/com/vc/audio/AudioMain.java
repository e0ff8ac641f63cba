/*
 * Bridges audio calls to two back ends: AudioManager for routing, volume and mute, and the native
 * AudioEngine for voice processing. It also has its own WAV recorder built on AudioRecord. The
 * constructor snapshots speaker, mic-mute and stream volumes so that resumeAudioConfig can restore
 * them. createfile must run after musrid is set, because that folder serves the engine and
 * relative recording paths. Recording is guarded by synchronized start and stop, a volatile flag,
 * and a worker thread that writes PCM and passes each block to AudioEngine.measure.
 */
package com.vc.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.vc.audio.engine.AudioEngine;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Audio behind MwAudioSdk and VcAudioManager. Speaker, volume, microphone mute, headset and WAV
 * recording go to AudioManager and AudioRecord; voice parameters, echo processing, SoundTouch,
 * volume power and uploads go to the native engine (AudioEngine).
 */
public class AudioMain {
    private static final String TAG = "AudioMain";
    /** 8 kHz mono PCM16, 320 samples (40 ms) per read. */
    private static final int RATE = 8000;
    /**
     * At 2 bytes per sample, a full read adds 640 bytes to the WAV, and one second adds 16000
     * bytes.
     */
    private static final int PACKET = 320;
    /** Playout stream per mode: AudioManager.MODE_NORMAL plays on music, other modes on voice call. */
    private static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_VOICE_CALL};

    private final Context context;
    private final AudioManager audioManager;
    /** Speaker, microphone mute and stream volumes as found, put back by resumeAudioConfig. */
    private final boolean savedSpeaker, savedMicMute;
    /**
     * Indexed like STREAMS: slot 0 holds the music volume and slot 1 the voice-call volume.
     */
    private final int[] savedVolume = new int[STREAMS.length];
    /**
     * Set by the caller, and used by createfile to name the recordings folder.
     */
    public String musrid;
    private File dir;
    /**
     * volatile so the recording thread sees StopRecordWavFiles clear it without taking a lock.
     */
    private volatile boolean recording;
    /**
     * Non-null exactly while a recording runs. Start and stop test it to refuse a second start, or
     * a stop with nothing running.
     */
    private Thread recordThread;
    private AudioRecord audioRecord;
    private RandomAccessFile wavFile;
    /**
     * Bytes of PCM written so far, needed for the two size fields of the header.
     */
    private int wavLength;

    public AudioMain(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Read only here, so the values restored later are those in effect when this object was
        // made.
        savedSpeaker = audioManager.isSpeakerphoneOn();
        savedMicMute = audioManager.isMicrophoneMute();
        for (int i = 0; i < STREAMS.length; i++) {
            savedVolume[i] = audioManager.getStreamVolume(STREAMS[i]);
        }
    }

    static void initphone(String manufacturer, String model, String appid, String musrid, String appkey,
                          String appsecret) {
        AudioEngine.initphone(manufacturer, model, appid, musrid);
    }

    static String getvoiceparams() {
        return AudioEngine.getvoiceparams();
    }

    static int getSpeakerOutVolume() {
        return AudioEngine.getSpeakerOutVolume();
    }

    static String getUploadFiles() {
        return AudioEngine.getUploadFiles();
    }

    /**
     * Makes the folder of recordings, files/vcaudio/&lt;musrid&gt;, and hands it to the engine.
     */
    public void createfile() {
        // Relative to the app's private files folder; for example, musrid 123 gives
        // files/vcaudio/123.
        dir = new File(context.getFilesDir(), "vcaudio/" + musrid);
        dir.mkdirs();
        // The engine is told about the folder only after the folder exists.
        AudioEngine.setFolder(dir);
    }

    public boolean init() {
        return AudioEngine.init();
    }

    public boolean init2() {
        return AudioEngine.init2();
    }

    public void uninit() {
        AudioEngine.uninit();
    }

    public void startSound() {
        AudioEngine.startSound();
    }

    public void stopSound() {
        AudioEngine.stopSound();
    }

    public void setAudioInputMute(boolean mute) {
        AudioEngine.setInputMute(mute);
    }

    public void setAudioOutputMute(boolean mute) {
        AudioEngine.setOutputMute(mute);
    }

    public void setPlayoutSpeaker(boolean enable) {
        audioManager.setSpeakerphoneOn(enable);
    }

    private static int stream(int mode) {
        // Any mode other than MODE_NORMAL, such as MODE_IN_COMMUNICATION, maps to
        // STREAM_VOICE_CALL.
        return STREAMS[mode == AudioManager.MODE_NORMAL ? 0 : 1];
    }

    public int getPlayoutVolume(int mode) {
        return audioManager.getStreamVolume(stream(mode));
    }

    public int getMaxPlayoutVolume(int mode) {
        return audioManager.getStreamMaxVolume(stream(mode));
    }

    /**
     * flag 0 sets vol; +1 raises and -1 lowers one step, only when vol differs from the current
     * volume (callers pass the clamped target).
     */
    public void setPlayoutVolume(int vol, int mode, int flag) {
        int s = stream(mode);
        if (flag == 0) {
            // The last argument 0 means no volume panel is shown and no sound is played.
            audioManager.setStreamVolume(s, vol, 0);
        } else if (vol != audioManager.getStreamVolume(s)) {
            audioManager.adjustStreamVolume(s, flag > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        }
    }

    public void enableMicrophoneMute(boolean mute) {
        audioManager.setMicrophoneMute(mute);
    }

    public boolean isHeadsetPluged() {
        return audioManager.isWiredHeadsetOn();
    }

    public void uploadfiles() {
        AudioEngine.uploadfiles();
    }

    /**
     * Empties the folder of recordings; the folder itself stays.
     */
    public void deletefiles() {
        // dir is null until createfile runs, and listFiles gives null when the folder is missing
        // or unreadable. Both cases end here with nothing removed.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Each entry's path is handed to deletefile.
            new deletefile().delete(f.getPath());
        }
    }

    public void localprocessfiles(int delayMs) {
        AudioEngine.localprocessfiles(delayMs);
    }

    public void resumeAudioConfig() {
        // Restores the constructor's snapshot, which undoes changes made since then both through
        // this class and by anything else.
        audioManager.setSpeakerphoneOn(savedSpeaker);
        audioManager.setMicrophoneMute(savedMicMute);
        for (int i = 0; i < STREAMS.length; i++) {
            audioManager.setStreamVolume(STREAMS[i], savedVolume[i], 0);
        }
    }

    /**
     * Records the microphone to a WAV file; a relative path lies in the folder of recordings.
     * 0 once started, -1 while recording or when the file or microphone fails.
     */
    public synchronized int StartRecordWavFiles(String path) {
        // A second start while recording returns -1 and leaves the running recording untouched.
        if (recordThread != null) {
            return -1;
        }
        // An absolute path is used as it is, while "a.wav" resolves to dir/a.wav.
        File file = new File(path).isAbsolute() ? new File(path) : new File(dir, path);
        try {
            wavFile = new RandomAccessFile(file, "rw");
            // Truncates any older file so that leftover bytes do not trail the new data.
            wavFile.setLength(0);
            wavFile.write(new byte[44]); // header written by StopRecordWavFiles
            wavLength = 0;
            // The buffer size in bytes is at least one full read (640), or the device minimum if
            // that is larger.
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(2 * PACKET,
                    AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)));
            // startRecording throws IllegalStateException when the recorder did not initialise,
            // for example without microphone permission, and the catch below handles it.
            audioRecord.startRecording();
        } catch (Exception e) {
            Log.e(TAG, "StartRecordWavFiles " + e);
            // Releases whatever was opened. A file that was already opened gets a header with
            // length 0 and is closed.
            finishWav();
            return -1;
        }
        // The flag is set before the thread starts, so its loop runs at least once.
        recording = true;
        recordThread = new Thread(this::record, "WavRecord");
        recordThread.start();
        return 0;
    }

    private void record() {
        short[] data = new short[PACKET];
        byte[] bytes = new byte[2 * PACKET];
        try {
            while (recording) {
                // Blocks until up to PACKET samples arrive. A negative value is an AudioRecord
                // error code and ends the loop.
                int n = audioRecord.read(data, 0, PACKET);
                if (n < 0) {
                    break;
                }
                for (int i = 0; i < n; i++) {
                    // Little-endian, as WAV requires: sample 0x1234 is written as 0x34 then 0x12.
                    bytes[2 * i] = (byte) data[i];
                    bytes[2 * i + 1] = (byte) (data[i] >> 8);
                }
                wavFile.write(bytes, 0, 2 * n);
                wavLength += 2 * n;
                AudioEngine.measure(data, n);
            }
        } catch (IOException e) {
            Log.e(TAG, "record " + e);
        }
    }

    /**
     * Stops the recording and writes the WAV header with the recorded length. 0 when done, -1 when
     * nothing was recording or the header could not be written.
     */
    public synchronized int StopRecordWavFiles() {
        if (recordThread == null) {
            return -1;
        }
        // The loop ends after its current read returns.
        recording = false;
        try {
            // Joining ensures the thread has stopped writing before the header is written and the
            // file closed.
            recordThread.join();
        } catch (InterruptedException e) {
            // The interrupt status is restored, and the header is written anyway.
            Thread.currentThread().interrupt();
        }
        recordThread = null;
        return finishWav();
    }

    /** Releases the microphone, writes the header and closes the file. */
    private int finishWav() {
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        if (wavFile == null) {
            return -1;
        }
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte PCM header: RIFF size 36 plus data, a 16-byte fmt chunk, format 1, one
        // channel, 8000 Hz, byte rate 16000, block align 2, and 16 bits. One second of audio gives
        // a data size of 16000 and a RIFF size of 16036.
        h.put("RIFF".getBytes()).putInt(36 + wavLength).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(wavLength);
        try {
            wavFile.seek(0);
            wavFile.write(h.array());
            wavFile.close();
            return 0;
        } catch (IOException e) {
            Log.e(TAG, "StopRecordWavFiles " + e);
            return -1;
        } finally {
            // Set to null in every case, so a later finishWav finds no file and returns -1.
            wavFile = null;
        }
    }

    public int StartSoundTouch(int speed) {
        return AudioEngine.startSoundTouch(speed);
    }

    public int StopSoundTouch() {
        return AudioEngine.stopSoundTouch();
    }

    public int GetVolumePower() {
        return AudioEngine.getVolumePower();
    }
}
