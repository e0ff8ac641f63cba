/*
 * Decodes an H.264 or HEVC byte stream onto an Android Surface with MediaCodec, cutting incoming
 * bytes just before each 00 00 00 01 start code and feeding each piece as one input buffer. Two
 * flows share the codec and the isPlaying flag: the deprecated one (createCodec, doDecode,
 * inputVideoData, stop) queues pieces for a thread running run(), while createCodec2, update and
 * stop2 feed and render pieces on the caller's thread. Width, height and surface must be set
 * before either create call. run() and update() hold this object's monitor while working, and the
 * empty synchronized waitstop() waits on that monitor.
 */
package com.dormelin.ppsplayer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import com.fenrofen.sdk.utils.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class PPSStreamDecoderCore implements Runnable {
    private final static String TAG = "PPSStreamDecoderCore";
    /**
     * Accepted values of the format argument of createCodec and createCodec2: 0 picks the
     * video/hevc decoder, 1 picks video/avc, and anything else is logged and rejected.
     */
    private static int HEVC_FORMAT = 0;
    private static int H264_FORMAT = 1;

    private MediaCodec mCodec;
    private MediaFormat mediaformat;
    /**
     * Holds one cut piece per element for the thread flow; put blocks once 10000 pieces are
     * waiting, and run() takes them in arrival order.
     */
    private BlockingQueue<byte[]> mvideo_data_Queue = new ArrayBlockingQueue<byte[]>(10000);

    private int mwidth;
    private int mheight;
    private Surface msurface;
    private String mcodecName;

    /**
     * While true, run() idles in 30 ms sleeps without taking from the queue.
     */
    private boolean mpause;
    /**
     * Gates both decode loops: run() keeps looping and update() accepts data only while it is
     * true; doDecode or the caller sets it, and the stop methods or end of stream clear it.
     */
    public boolean isPlaying;
    /**
     * minfo, minputBuffers, mstartMs and mtimeoutUs are set by createCodec2 and read only by
     * update().
     */
    MediaCodec.BufferInfo minfo;
    ByteBuffer[] minputBuffers;
    /**
     * Scan state of update(): start of the current piece, start of the next one and the byte count
     * being scanned, reset on each call.
     */
    int mstartIndex = 0;
    int mnextFrameStart = 0;
    int mremaining = 0;
    long mstartMs;
    long mtimeoutUs;
    byte[] mmarker0 = new byte[]{0, 0, 0, 1};//帧头标识
    byte[] mdummyFrame = new byte[]{0x00, 0x00, 0x01, 0x20};

    /**
     * Only stores the surface that receives rendered frames; both create methods return early when
     * it is null.
     */
    public PPSStreamDecoderCore(Surface surface) {
        this.msurface = surface;
    }

    /**
     * 数组array中取子数组 key in [array] 如果存在返回其起始索引 如果不存在返回-1
     * end指定array中的结束位置
     */
    private int KMPMatch(byte[] key, byte[] array, int start, int end) {
        // Knuth-Morris-Pratt search: j counts the key bytes matched so far and falls back through
        // the table on a mismatch, so array is never rescanned. For the key {0,0,0,1} the table is
        // {0,1,2,0}, and bytes 00 00 00 00 01 match at the second zero. The table is rebuilt on
        // every call, and a match must begin at or after start.
        int[] next = computeLspTable(key);
        int j = 0;
        for (int i = start; i < end; i++) {
            while (j > 0 && array[i] != key[j]) {
                j = next[j - 1];
            }
            if (array[i] == key[j]) {
                j++;
            }
            if (j == key.length) {
                // i is at the last key byte, so the match began key.length-1 bytes earlier: i=13
                // with a 4-byte key returns 10.
                return i - (j - 1);
            }
        }
        return -1;
    }

    /**
     * lsp[i] is the length of the longest proper prefix of key[0..i] that is also its suffix; key
     * must hold at least one byte, since lsp[0] is written first.
     */
    private int[] computeLspTable(byte[] key) {
        int[] lsp = new int[key.length];
        lsp[0] = 0;
        int i = 1, j = 0;
        while (i < key.length) {
            // On a mismatch the candidate prefix shrinks to the next shorter border instead of
            // restarting at zero.
            while (j > 0 && key[i] != key[j]) {
                j = lsp[j - 1];
            }
            if (key[i] == key[j]) {
                j++;
            }
            lsp[i] = j;
            i++;
        }
        return lsp;
    }

    /**
     * Nulls mCodec after releasing it, so a second call does nothing; run() calls it after its
     * loop and stop2() after waiting.
     */
    private void release() {
        // Stop and release MediaCodec
        if (mCodec != null) {
            mCodec.stop();
            mCodec.release();
            mCodec = null;
        }
    }

    /**
     * Width and height must both be positive before createCodec or createCodec2, which otherwise
     * return without a decoder; they become the decoder's input format size.
     */
    public void setwidth(int width) {
        mwidth = width;
    }

    public void setheight(int height) {
        mheight = height;
    }

    /**
     * Creates, configures against the surface and starts a decoder for the thread flow; on bad
     * size, null surface, unknown format or an IOException from creation it returns and starts no
     * new codec.
     */
    @Deprecated
    public void createCodec(int format) {
        if (mwidth <= 0 || mheight <= 0 || this.msurface == null) {
            return;
        }
        if (format == HEVC_FORMAT) {
            this.mcodecName = "video/hevc";
        } else if (format == H264_FORMAT) {
            this.mcodecName = "video/avc";
        } else {
            Log.e(TAG, "invalid format:" + format);
            return;
        }
        try {
            mCodec = MediaCodec.createDecoderByType(this.mcodecName);
            mediaformat = MediaFormat.createVideoFormat(this.mcodecName, mwidth, mheight);
            mCodec.configure(mediaformat, this.msurface, null, 0);
        } catch (IOException e) {
            return;
        }
        mCodec.start();
    }

    /**
     * Clears isPlaying so run() leaves its loop; waitstop() then blocks until a running run()
     * returns and has released the codec, because run() holds the monitor for its whole life.
     */
    @Deprecated
    public void stop() {
        if (isPlaying) {
            isPlaying = false;
        }
        waitstop();
    }

    /**
     * Starts at most one decode thread while playing; createCodec must have succeeded first, since
     * run() reads the codec's input buffers at once.
     */
    @Deprecated
    public void doDecode() {
        if (isPlaying) return;
        isPlaying = true;
        new Thread(this, TAG).start();
    }

    /**
     * 按帧头标识 00 00 00 01 切分视频数据，每段放入解码队列
     */
    @Deprecated
    public void inputVideoData(byte[] video_data) {
        // Bytes before the first marker form a piece too; with markers at 0 and 10 in 25 bytes,
        // pieces [0,10) and [10,25) are queued. A three-byte 00 00 01 start code never splits.
        int len = video_data.length;
        byte[] marker0 = new byte[]{0, 0, 0, 1};//帧头标识
        int pos = 0;
        if (len == 0) return;
        int idx, length;
        while (pos != len && pos < len) {
            // Searching from pos+2 skips the marker that opens the current piece, so pos always
            // advances; no match makes the rest of the array one piece.
            idx = KMPMatch(marker0, video_data, pos + 2, len);
            if (idx == -1) {
                idx = len;
            }
            length = idx - pos;
            ByteBuffer buffer = ByteBuffer.allocate(length);
            buffer.clear();
            buffer.put(video_data, pos, length);
            // put blocks while the queue is full; an interrupt there skips this piece and carries
            // on with the next.
            try {
                //input write
                mvideo_data_Queue.put(buffer.array());
            } catch (InterruptedException e) {
            }
            pos = idx;
        }
    }

    /**
     * Acquiring the monitor is the whole wait: this returns only once run() or an in-progress
     * update() has let go of it.
     */
    public synchronized void waitstop() {
    }

    /**
     * Each pass takes one queued piece, feeds it with timestamp 0, then pulls at most one decoded
     * output, paces it against wall time since the loop began and renders it to the surface. The
     * loop ends when isPlaying is cleared or an output carries end of stream.
     */
    @Override
    public synchronized void run() {
        ByteBuffer[] inputBuffers = mCodec.getInputBuffers();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        long startMs = System.currentTimeMillis();
        // 10000 µs is 10 ms, the wait for a free input buffer and for an output.
        long timeoutUs = 10000L;
        while (isPlaying) {
            try {
                if (mpause) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                    }
                    continue;
                }
                //队列为空时等待一会儿再检查
                if (mvideo_data_Queue.isEmpty()) {
                    try {
                        Thread.sleep(30);
                    } catch (InterruptedException e) {
                        Logger.e(PPSStreamDecoderCore.class.getName(), e.getMessage());
                    }
                    continue;
                }
                //----------------------------队列里不为空才能走到这里------------------------------
                int index;
                try {
                    byte[] array = mvideo_data_Queue.take();//队列中一个元素即代表一帧(sps/pps/idr)
                    //timeoutUs表示等待的时间，为-1表示永远等待
                    index = mCodec.dequeueInputBuffer(timeoutUs);
                    // A negative index means no input buffer came free within 10 ms; the piece
                    // just taken is then not fed.
                    if (index >= 0) {
                        ByteBuffer buffer = inputBuffers[index];
                        buffer.clear();
                        buffer.put(array, 0, array.length);//帧数据填充缓冲区
                        mCodec.queueInputBuffer(index, 0, array.length, 0, 0);
                        int outIndex = mCodec.dequeueOutputBuffer(info, timeoutUs);
                        switch (outIndex) {
                            case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                                MediaFormat outputFormat = mCodec.getOutputFormat();
                                Log.e(TAG, outputFormat.toString());
                                break;
                            default:
                                // Other negative results, such as try-again-later, are ignored; a
                                // frame not ready now can be pulled on a later pass.
                                if (outIndex < 0) {
                                    break;
                                }
                                //timeStamp表示时间戳,转换为移动时长
                                long timeStamp = info.presentationTimeUs;
                                // Sleeps in 100 ms steps until elapsed wall time reaches the
                                // timestamp: at 250000 µs with 120 ms elapsed it sleeps twice, to
                                // about 320 ms, so a frame can show up to 100 ms late.
                                while (timeStamp / 1000 > System.currentTimeMillis() - startMs) {
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                    }
                                }
                                /**循环留完了时间,马上找到对的那一帧,然后渲染显示出来*/
                                mCodec.releaseOutputBuffer(outIndex, true);//释放buffer
                                break;
                        }
                    }
                    //读到了最后一个帧标记
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        Log.d(TAG, "deocode end --- end of stream");
                        isPlaying = false;
                        break;
                    }
                } catch (InterruptedException e) {
                }
            } catch (IllegalStateException e) {
            }
        }//while end
        Log.e(TAG, "release start");
        // Released on the decode thread before the monitor is freed, so a waiting stop() returns
        // only after the codec is gone.
        release();
        Log.e(TAG, "release end");
    }

    /**
     * Same checks and format choice as createCodec, then starts the decoder and caches its input
     * buffers, a reusable BufferInfo, the pacing start time and the 10 ms timeout that update()
     * relies on. An IllegalArgumentException during setup is swallowed.
     */
    public void createCodec2(int format) {
        try {
            if (mwidth <= 0 || mheight <= 0 || this.msurface == null) {
                return;
            }
            if (format == HEVC_FORMAT) {
                this.mcodecName = "video/hevc";
            } else if (format == H264_FORMAT) {
                this.mcodecName = "video/avc";
            } else {
                Log.e(TAG, "invalid format:" + format);
                return;
            }
            try {
                mCodec = MediaCodec.createDecoderByType(this.mcodecName);
                mediaformat = MediaFormat.createVideoFormat(this.mcodecName, mwidth, mheight);
                mCodec.configure(mediaformat, this.msurface, null, 0);
            } catch (IOException e) {
            }
            mCodec.start();
            minputBuffers = mCodec.getInputBuffers();
            minfo = new MediaCodec.BufferInfo();
            // Pacing baseline, so update() measures frame timestamps from codec setup rather than
            // from its first call.
            mstartMs = System.currentTimeMillis();
            mtimeoutUs = 10000L;
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * 按帧头标识切分数据，并直接送入解码器渲染
     */
    public synchronized void update(ByteBuffer video_data, int rem) {
        // Runs on the caller's thread under the monitor, so calls are serialised with each other
        // and with stop2(); rem is the count of valid bytes from index 0. Each piece can block up
        // to 20 ms plus any pacing sleep. Any exception, including rem above the buffer's limit,
        // ends the call silently.
        try {
            // createCodec2 does not set isPlaying, so the caller must set it before data is
            // decoded.
            if (!isPlaying) return;
            mremaining = rem;
            //--------------------------------------------------------------
            // The first rem bytes are copied out, as a direct buffer may have no array or an
            // array offset.
            byte[] array = new byte[rem];
            // duplicate() leaves the caller's position untouched, and rewind() makes the copy
            // start at index 0 whatever that position is.
            video_data.duplicate().rewind().get(array);
            mstartIndex = 0;
            mnextFrameStart = 0;
            // rem 0 skips the loop; pieces are otherwise cut as in inputVideoData, searching from
            // start+2.
            while (mremaining != 0 && mstartIndex < mremaining) {
                mnextFrameStart = KMPMatch(mmarker0, array, mstartIndex + 2, mremaining);
                mnextFrameStart = (mnextFrameStart == -1) ? mremaining : mnextFrameStart;
                ByteBuffer buffer = ByteBuffer.allocate(mnextFrameStart - mstartIndex);
                buffer.clear();
                buffer.put(array, mstartIndex, mnextFrameStart - mstartIndex);
                int index = mCodec.dequeueInputBuffer(mtimeoutUs);
                if (index >= 0) {
                    ByteBuffer inputBuffer = minputBuffers[index];
                    inputBuffer.clear();
                    inputBuffer.put(buffer.array(), 0, mnextFrameStart - mstartIndex);//帧数据填充缓冲区
                    mCodec.queueInputBuffer(index, 0, mnextFrameStart - mstartIndex, 0, 0);
                    int outIndex = mCodec.dequeueOutputBuffer(minfo, mtimeoutUs);
                    switch (outIndex) {
                        case MediaCodec.INFO_OUTPUT_FORMAT_CHANGED:
                            MediaFormat outputFormat = mCodec.getOutputFormat();
                            Log.e(TAG, outputFormat.toString());
                            break;
                        default:
                            if (outIndex < 0) {
                                break;
                            }
                            long timeStamp = minfo.presentationTimeUs;
                            while (timeStamp / 1000 > System.currentTimeMillis() - mstartMs) {
                                try {
                                    Thread.sleep(100);
                                } catch (InterruptedException e) {
                                }
                            }
                            mCodec.releaseOutputBuffer(outIndex, true);//释放buffer
                            break;
                    }
                }
                //读到了最后一个帧标记
                if ((minfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    Log.d(TAG, "deocode end --- end of stream");
                    isPlaying = false;
                }
                //--------------------------------------------------------------
                mstartIndex = mnextFrameStart;//下一轮的起点位置
            }//while end
        } catch (Exception e) {
        }
    }

    /**
     * After waitstop() lets any update() in progress finish, the codec is released, so
     * createCodec2 is needed before decoding again.
     */
    public void stop2() {
        if (isPlaying) {
            isPlaying = false;
        }
        waitstop();
        release();
    }
}
