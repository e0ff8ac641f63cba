/*
 * Checks the camera player end to end: live preview decoding into the GL view and switching
 * stream, chopping an H.264 buffer into codec input, snapshots and their one-at-a-time rule, a
 * failing hard-mode snapshot, and restarting the audio recorder. The player and renderer run their
 * work on their own threads, so each test waits with SdkTestSupport.await until a listener or flag
 * shows the result. Heard gathers what the listeners report, and its hold latch lets a test keep a
 * success callback from returning.
 */
package com.dormelin.ppsplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenrofen.p2p.P2pLink;
import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.SdkTestSupport;
import com.fenrofen.sdk.bean.CameraInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;
import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class CameraPlayerTest {
    /**
     * Robolectric's application, used as the context for the SDK and for every PPSGLSurfaceView
     * built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** What a player's listeners heard, in order (a failure as "error:" + text); a success waits for hold. */
    static class Heard implements CameraPlayerListener, CameraPlayerVideoStopListener {
        /**
         * A copy-on-write list, because the listeners are called from player threads while the
         * test thread reads the list.
         */
        final List<String> msgs = new CopyOnWriteArrayList<>();
        final CountDownLatch hold = new CountDownLatch(1);

        /**
         * Blocks until hold is counted down, so a test can keep a job stuck inside its success
         * callback.
         */
        public void PPSuccessHandler(String m) {
            msgs.add(m);
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        }

        public void PPFailureError(String m) { msgs.add("error:" + m); }

        public void onVideoStop() { msgs.add("stopped"); }
    }

    /**
     * Only the factory differs between tests; the serial number and protocol version 3 are the
     * same for every player.
     */
    private static CameraPlayer player(int factory) {
        CameraInfo cam = new CameraInfo();
        cam.setSnNum("SN1");
        cam.setFactory(factory);
        cam.setProtocolVersion(3);
        return new CameraPlayer(cam);
    }

    /**
     * Counts hold down before handing the listener out, so its success callbacks return at once.
     */
    private static Heard free() {
        Heard h = new Heard();
        h.hold.countDown();
        return h;
    }

    @Test
    public void previewFeedsTheViewAndHdSdSwitchEndsWithMuteApplied() throws Exception {
        // The SDK gets its context before the view and player are built.
        FenrofenSdk.getInstance().setContext(app);
        PPSGLSurfaceView view = new PPSGLSurfaceView(app, 640, 480);
        PPSGLSurfaceView.PPSRenderer r = view.getGLFrameRenderer();
        CameraPlayer player = player(9);
        Heard heard = free(), sw = free();
        // Heard serves as both the success listener and the stop listener, so sizes and "stopped"
        // arrive in one ordered list.
        player.startPreview(view, 1, heard, heard);
        SdkTestSupport.await(() -> heard.msgs.contains("1280x720"));
        // The first frame must use soft decoding at 1280x720, and sample bytes are checked at the
        // start of the Y and V planes and the end of the U plane.
        assertEquals(r.SOFT_DECODE_MODE, r.decode_mode);
        assertEquals(1280, r.videoWidth);
        assertEquals(720, view.videoHeight);
        assertEquals(81, r.y.get(0));
        assertEquals(90, r.u.get(r.u.capacity() - 1));
        assertEquals((byte) 240, r.v.get(0));

        // Unmuting starts the audio track (bstop false), so the switch that follows is seen to
        // stop it again.
        player.enableMute(false, 0);
        assertFalse(player.audioTrack.bstop);
        // sw takes only the new size; heard takes the old stream's "stopped". The await also waits
        // for ischangePreviewing to clear, so the width check sees a finished switch.
        assertTrue(player.changePreview(view, 0, true, sw, heard));
        SdkTestSupport.await(() -> sw.msgs.contains("640x360") && !player.ischangePreviewing);
        assertEquals(List.of("1280x720", "stopped"), heard.msgs);
        assertEquals(640, r.videoWidth);
        assertTrue(player.audioTrack.bstop);
        // Frees the P2P stream by its handle.
        P2pLink.stopStream(player.lHandle);
    }

    @Test
    public void aSecondVideoSizeWaitsForTheDrawingFrame() throws Exception {
        // Built at 2x2, so the Y plane holds 4 bytes, and a 4x4 update needs 16.
        GLFrameRenderer r = new GLFrameRenderer(null, 2, 2);
        Thread grow = new Thread(() -> r.update(4, 4));
        // Holding the renderer's monitor here stands in for a frame being drawn.
        synchronized (r) { // as onDrawFrame holds it
            grow.start();
            // Once the thread is BLOCKED, update is known to wait for this monitor, and the size
            // and plane must still be the old ones.
            SdkTestSupport.await(() -> grow.getState() == Thread.State.BLOCKED);
            assertEquals(2, r.mVideoWidth);
            assertEquals(4, r.y.capacity());
        }
        grow.join();
        // After the monitor is released the planes are sized for 4x4: 4 * 4 = 16 bytes.
        assertEquals(16, r.y.capacity());
    }

    @Test
    public void streamPiecesFromTheDirectBufferReachTheDecoder() {
        List<String> fed = new CopyOnWriteArrayList<>();
        // The shadow decoder writes each input buffer it receives into fed as text, so the test
        // sees every piece the codec queued.
        ShadowMediaCodec.addDecoder("video/avc", new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> {
            byte[] b = new byte[in.remaining()];
            in.get(b);
            fed.add(Arrays.toString(b));
        }));
        PPSMediaCodec codec = new PPSMediaCodec();
        codec.setGLsurfaceView(new PPSGLSurfaceView(app, 2, 2));
        codec.setFormat(1); // H.264
        codec.setwidth(2);
        codec.setheight(2);
        codec.startStream2();
        // Two pieces, each led by 0,0,0,1. update(11) has to split at the second start code,
        // giving 6 bytes and then 5 (6 + 5 = 11). Stopping first makes sure both were queued
        // before the check.
        codec.buffer.put(new byte[]{0, 0, 0, 1, 9, 8, 0, 0, 0, 1, 7});
        codec.update(11);
        codec.stopstream2();
        assertEquals(List.of("[0, 0, 0, 1, 9, 8]", "[0, 0, 0, 1, 7]"), fed);
    }

    @Test
    public void snapshotsWriteTheFrameColourOneAtATime() throws Exception {
        CameraPlayer player = player(9);
        String live = File.createTempFile("live", ".jpg").getPath(), back = File.createTempFile("back", ".jpg").getPath();
        // This listener is not freed, so the first success callbacks block and both snapshot flags
        // stay set. That is why the repeated calls return false.
        Heard heard = new Heard();
        assertTrue(player.playSnapshot(live, heard));
        assertTrue(player.playbackSnapshot(back, heard));
        assertFalse(player.playSnapshot(live, heard));
        assertFalse(player.playbackSnapshot(back, heard));
        heard.hold.countDown();
        SdkTestSupport.await(() -> !player.isPlaySnapshoting && !player.isPlaybackSnapshoting);
        // Compared as a set because the live and playback snapshots may finish in either order.
        assertEquals(Set.of(live, back), new HashSet<>(heard.msgs));
        assertColour(live, 238, 14, 14);
        assertColour(back, 16, 15, 239);
    }

    @Test
    public void aHardModeSnapshotThatCannotBeWrittenFailsOnceAndClosesItsFile() throws Exception {
        PPSGLSurfaceView.PPSRenderer r = new PPSGLSurfaceView(app, 2, 2).getGLFrameRenderer();
        // A GL10 whose every method returns null, so the renderer can draw frames without a real
        // GL context.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (p, m, a) -> null);
        Heard heard = free();
        r.takephoto("/dev/full", heard); // the disk is full
        // Two frames are drawn, to show the failure is reported once and not once per frame.
        r.onDrawFrame(gl);
        r.onDrawFrame(gl);
        assertEquals(List.of("error:snapshot failed"), heard.msgs);
        // /proc/self/fd lists the process's open descriptors on Linux; none of them may still
        // resolve to /dev/full.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(fd.getCanonicalPath().equals("/dev/full"));
        }
    }

    @Test
    public void aSecondStartRecordEndsTheFirstRecordingThread() throws Exception {
        // Each read sleeps 2 ms and reports n samples, so recording keeps going at a steady pace.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] b, int off, int n, boolean blocking) {
                try {
                    Thread.sleep(2); // a microphone delivers as it hears
                } catch (InterruptedException ignored) {
                }
                return n;
            }
        });
        // Holds the thread that ran each volume callback.
        List<Thread> heard = new CopyOnWriteArrayList<>();
        UtilRecord rec = new UtilRecord();
        rec.setOnRecordListener(new UtilRecord.OnRecordListener() {
            public void sound(short[] data, int lens) { }
            public void error(String msg) { }
            public void showWarning() { }
            public void volume(int max) { heard.add(Thread.currentThread()); }
        });
        rec.startRecord();
        // The first recording thread must be delivering before the second start.
        SdkTestSupport.await(() -> !heard.isEmpty());
        rec.startRecord();
        // Cleared after the second start, so the 20 callbacks counted come from whichever loop
        // keeps running.
        heard.clear();
        SdkTestSupport.await(() -> heard.size() >= 20);
        rec.stopRecord();
        ShadowAudioRecord.clearSource();
        // One distinct thread means only one recording loop was still delivering after the
        // restart.
        assertEquals(1, new HashSet<>(heard).size());
    }

    private static void assertColour(String jpeg, int... rgb) throws Exception {
        // (640, 360) is the middle of a 1280x720 frame. Shifts of 16, 8 and 0 pick red, green and
        // blue, and the tolerance of 6 allows for JPEG rounding.
        int p = ImageIO.read(new File(jpeg)).getRGB(640, 360);
        for (int i = 0; i < 3; i++) assertEquals(rgb[i], p >> (16 - 8 * i) & 0xff, 6);
    }

    @Test
    public void aFailingSnapshotReportsCameraMsgText() throws Exception {
        CameraPlayer player = player(3); // no P2P connect string without factory 9: no session
        Heard heard = free();
        // The call is accepted (true) even though it fails later. The failure reaches the listener
        // as JSON text carrying code -5 and the inner error code -1.
        assertTrue(player.playSnapshot("unused.jpg", heard));
        SdkTestSupport.await(() -> !player.isPlaySnapshoting);
        assertEquals(List.of("error:{\"code\":-5,\"msg\":\"snapShot failed,error code:-1\"}"), heard.msgs);
    }
}
