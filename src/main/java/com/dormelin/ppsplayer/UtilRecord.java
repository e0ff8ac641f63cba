/*
 * Records 16-bit mono PCM from the microphone at 8000 Hz on a background thread and passes it to a
 * listener in 320-sample blocks, with a rough volume value for every read. startRecord ends and
 * joins any previous thread before starting a new one, and stopRecord only clears the volatile
 * flag. The recording thread itself stops and releases the AudioRecord when its loop ends or
 * fails.
 */
package com.dormelin.ppsplayer;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

/**
 * 录音监听工具
 */
public class UtilRecord {

    private final int sampleRateInHz = 8000;
    /**
     * Block size in samples: 320 samples at 8000 Hz is 40 ms, or 640 bytes of 16-bit audio.
     */
    private final int sendLEN = 320;
    private final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    private final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    private int bufferSizeInBytes = 0;
    //录音线程
    private Thread thread;
    //录音接口
    private OnRecordListener onRecordListener;
    private AudioRecord audioRecord;
    /**
     * Written by caller threads and polled by the recording loop, hence volatile.
     */
    public volatile boolean isRecording;

    public interface OnRecordListener {
        void sound(short[] data, int lens);

        void error(String msg);

        void showWarning();

        void volume(int max);
    }

    //设置录音接口
    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    public UtilRecord() {
        // A negative error code here for unsupported settings makes the AudioRecord constructor
        // throw, and the listener's error callback then receives it.
        bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
    }

    //开始录音
    public void startRecord() {
        if (thread != null) {
            // Ends the running loop, which releases the recorder, before a new thread starts.
            isRecording = false;
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the caller's interrupt status, then the new thread starts anyway.
                Thread.currentThread().interrupt();
            }
        }
        isRecording = true;
        thread = new Thread(recordRunable);
        thread.setName("VoiceRecord");
        thread.start();
    }

    //结束录音
    public void stopRecord() {
        // Returns without waiting; the loop finishes its current read before stopping and
        // releasing the recorder.
        isRecording = false;
    }


    private Runnable recordRunable = new Runnable() {
        @Override
        public void run() {
            try {
                //判断是否已经开启录音
                if (audioRecord == null) {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                            sampleRateInHz,
                            channelConfig,
                            audioFormat,
                            bufferSizeInBytes);
                }
                try {
                    // An IllegalStateException here means the recorder did not initialize;
                    // returning lets finally release it.
                    audioRecord.startRecording();
                } catch (IllegalStateException e) {
                    Log.e("UtilRecord", "找不到麦克风");
                    return;
                } catch (Exception e) {
                    Log.e("UtilRecord", "startRecording 错误");
                    return;
                }

                short[] cache = new short[sendLEN];
                int cacheLen = 0;
                while (isRecording) {
                    short[] data = new short[sendLEN];
                    //数据的长度
                    int bufferReadResult = audioRecord.read(data, 0, sendLEN);
                    if (AudioRecord.ERROR_INVALID_OPERATION == bufferReadResult) {
                        return;
                    }
                    // Volume is the largest jump between neighbouring samples less 127: samples
                    // 1000 then 1300 give 300 - 127 = 173. max starts at 0, so a block whose jumps
                    // all stay under 127 reports 0.
                    int max = 0;
                    for (int i = 0; i < data.length - 1; i++) {
                        int s = Math.abs(data[i] - data[i + 1]);
                        s = s - 127;//噪音2
                        if (s > max) {
                            max = s;
                        }
                    }
                    if (onRecordListener != null) {
                        onRecordListener.volume(max);
                    }

                    if (AudioRecord.ERROR_INVALID_OPERATION != bufferReadResult) {
                        if (onRecordListener != null) {
                            // A full read is passed on as is, in a freshly allocated array.
                            if (bufferReadResult == sendLEN) {
                                onRecordListener.sound(data, bufferReadResult);
                            } else {
                                // Short reads gather in cache until 320 samples are there, then go
                                // out as one block: reads of 200 and 200 send one block and leave
                                // 80 waiting. cache is reused, so a listener must copy a block it
                                // keeps; a negative result sends nothing.
                                int dataPos = 0;
                                int needLen = 0;
                                int cacheCanInsert = 0;
                                while ((needLen = bufferReadResult - dataPos) > 0) {
                                    cacheCanInsert = sendLEN - cacheLen;
                                    //还够一个包,就发出去
                                    int finMove = Math.min(cacheCanInsert, needLen);

                                    System.arraycopy(data, dataPos, cache, cacheLen, finMove);
                                    dataPos += finMove;
                                    cacheLen += finMove;
                                    if (cacheLen >= sendLEN) {
                                        cacheLen = 0;
                                        Log.e("debug-voice", "不够320:" + bufferReadResult + "," + sendLEN);
                                        onRecordListener.sound(cache, sendLEN);
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only on a normal stop, so the finally block then finds audioRecord null.
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            } catch (Exception e) {
                if (onRecordListener != null) {
                    onRecordListener.error(e.toString());
                }
            } finally {
                // Releases a recorder left by a failed start, a read error or an exception.
                if (audioRecord != null) {
                    audioRecord.release();
                    audioRecord = null;
                }
            }
        }
    };
}
