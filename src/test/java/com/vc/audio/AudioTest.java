/*
 * Checks MwAudioSdk and VcAudioManager under Robolectric through two things. One is the
 * AudioManager routing they set: speaker, microphone mute and music stream volume. The other is
 * the state they leave in the static AudioEngine, which the tests read back directly. Recording is
 * fed from a ShadowAudioRecord source, so the WAV file written can be compared sample for sample
 * with what went in. MwAudioSdk keeps its instance in a static field, so each test first clears it
 * through reflection.
 */
package com.vc.audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.AudioRecord;

import com.fenrofen.sdk.FenrofenSdk;
import com.fenrofen.sdk.SdkTestSupport;
import com.vc.audio.engine.AudioEngine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AudioManager am = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /** MwAudioSdk's instance outlives a test; each test starts without one. */
    @Before
    public void resetSdk() throws Exception {
        // Clearing m_AudioMain makes calls made before sdkInit behave as they would with no
        // instance.
        Field f = MwAudioSdk.class.getDeclaredField("m_AudioMain");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void sdkInitStartsAudioAndSetSpeakerOnRoutesIt() throws Exception {
        // With no instance yet, recording is refused with -1 and getUploadFiles gives null.
        assertEquals(-1, MwAudioSdk.startRecordWavFiles("x.wav"));
        assertNull(MwAudioSdk.getUploadFiles());
        SdkTestSupport.startSdk(null);
        // Startup finishes after startSdk returns, so the test waits until a maximum playout
        // volume is known.
        SdkTestSupport.await(() -> MwAudioSdk.getMaxPlayoutVolume() > 0);
        FenrofenSdk.getInstance().setSpeakerOn(true);
        assertTrue(am.isSpeakerphoneOn());
        FenrofenSdk.getInstance().setSpeakerOn(false);
        assertFalse(am.isSpeakerphoneOn());
    }

    @Test
    public void initphoneVolumeMicMuteAndResume() {
        int before = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Muting first shows that initphone unmutes the microphone, and later that
        // resumeAudioConfig restores the mute.
        am.setMicrophoneMute(true);
        MwAudioSdk.sdkInit(app);
        MwAudioSdk.initphone("appid", "u1", "key", "secret");
        int max = MwAudioSdk.getMaxPlayoutVolume();
        assertEquals(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), max);
        // initphone creates a recordings folder for the user ID under the app's files directory.
        assertTrue(new File(app.getFilesDir(), "vcaudio/u1").isDirectory());
        assertTrue(am.isSpeakerphoneOn());
        assertFalse(am.isMicrophoneMute());
        // The speaker out volume of 100 percent maps to the stream's maximum.
        assertEquals(max, MwAudioSdk.getPlayoutVolume()); // speaker out volume 100 %
        MwAudioSdk.setPlayoutVolume(max - 1, 0);
        assertEquals(max - 1, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // From max - 1 the first step reaches max and the second is capped there, so the volume
        // reads max.
        MwAudioSdk.addAudioVolume();
        MwAudioSdk.addAudioVolume();
        assertEquals(max, MwAudioSdk.getPlayoutVolume());
        MwAudioSdk.downAudioVolume();
        assertEquals(max - 1, MwAudioSdk.getPlayoutVolume());
        MwAudioSdk.enableMicrophoneMute(true);
        assertTrue(am.isMicrophoneMute());
        MwAudioSdk.enableMicrophoneMute(false);
        assertFalse(am.isMicrophoneMute());
        // Restores what was set before sdkInit: speaker off, microphone muted and the volume read
        // at the start.
        MwAudioSdk.resumeAudioConfig();
        assertFalse(am.isSpeakerphoneOn());
        assertTrue(am.isMicrophoneMute());
        assertEquals(before, MwAudioSdk.getPlayoutVolume());
    }

    @Test
    public void wavRecordingUploadAndDelete() throws Exception {
        short[] fed = new short[1000];
        for (int i = 0; i < fed.length; i++) fed[i] = (short) (i * 16);
        int[] pos = {0};
        // The source hands out the 1000 samples in chunks of the requested size, then answers
        // ERROR_INVALID_OPERATION once all are used.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] b, int off, int n, boolean blocking) {
                if (pos[0] == fed.length) return AudioRecord.ERROR_INVALID_OPERATION; // the microphone ends
                int k = Math.min(n, fed.length - pos[0]);
                System.arraycopy(fed, pos[0], b, off, k);
                pos[0] += k;
                return k;
            }
        });
        MwAudioSdk.sdkInit(app);
        MwAudioSdk.initphone("appid", "u2", "key", "secret");
        assertEquals(0, MwAudioSdk.startRecordWavFiles("rec.wav"));
        // A second recording is refused with -1 while one runs, and a second stop likewise returns
        // -1.
        assertEquals(-1, MwAudioSdk.startRecordWavFiles("rec2.wav"));
        // The microphone is read off the test thread, so the test stops only after every sample is
        // consumed; that keeps the file length exact.
        SdkTestSupport.await(() -> pos[0] == fed.length);
        assertEquals(0, MwAudioSdk.stopRecordWavFiles());
        assertEquals(-1, MwAudioSdk.stopRecordWavFiles());
        File dir = new File(app.getFilesDir(), "vcaudio/u2");
        byte[] bytes = Files.readAllBytes(new File(dir, "rec.wav").toPath());
        ByteBuffer wav = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // 1000 16-bit samples give 2000 data bytes after the 44-byte header. The RIFF size at
        // offset 4 counts all bytes after the first 8, which is 36 + 2000.
        assertEquals(44 + 2000, bytes.length);
        assertEquals("RIFF", new String(bytes, 0, 4));
        assertEquals(36 + 2000, wav.getInt(4));
        assertEquals("WAVE", new String(bytes, 8, 4));
        assertEquals(1, wav.getShort(20)); // PCM
        assertEquals(1, wav.getShort(22)); // mono
        assertEquals(8000, wav.getInt(24));
        // Offset 34 holds bits per sample and offset 40 the data length in bytes.
        assertEquals(16, wav.getShort(34));
        assertEquals(2000, wav.getInt(40));
        short[] data = new short[1000];
        wav.position(44).asShortBuffer().get(data);
        assertArrayEquals(fed, data);
        // The samples rise to 999 * 16 = 15984, so the last chunk measured holds the peak: 15984 *
        // 100 / 32768 = 48 percent.
        assertEquals(999 * 16 * 100 / 32768, MwAudioSdk.getVolumePower());
        assertEquals("[\"rec.wav\"]", MwAudioSdk.getUploadFiles());
        // Uploading only marks the files as sent, so the list empties while the file stays until
        // deletefiles.
        MwAudioSdk.uploadfiles();
        assertEquals("[]", MwAudioSdk.getUploadFiles());
        MwAudioSdk.deletefiles();
        // deletefiles keeps the folder and removes the files in it.
        assertTrue(dir.isDirectory());
        assertEquals(0, dir.list().length);
    }

    @Test
    public void soundTouchAndLocalProcessing() {
        MwAudioSdk.sdkInit(app);
        // A second start while SoundTouch runs returns -1 and keeps the first speed of 2.
        assertEquals(0, MwAudioSdk.startSoundTouch(2));
        assertEquals(-1, MwAudioSdk.startSoundTouch(3));
        assertEquals(2, AudioEngine.getSoundTouchSpeed());
        assertEquals(0, MwAudioSdk.stopSoundTouch());
        assertEquals(-1, MwAudioSdk.stopSoundTouch());
        // The delay reaches AudioEngine as its local processing delay.
        MwAudioSdk.localprocesswithdelayms(120);
        assertEquals(120, AudioEngine.getDelayMs());
    }

    @Test
    public void vcAudioManagerTalkPath() {
        VcAudioManager vc = new VcAudioManager();
        am.setMicrophoneMute(true);
        // initAudio unmutes the microphone and turns the speaker on, as initphone does.
        assertTrue(vc.initAudio(app, AudioManager.MODE_NORMAL));
        assertFalse(am.isMicrophoneMute());
        assertTrue(am.isSpeakerphoneOn());
        vc.startAudio();
        assertTrue(AudioEngine.isSoundOn());
        vc.setAudioInputMute(true);
        assertTrue(AudioEngine.isInputMute());
        vc.setAudioInputMute(false);
        vc.setAudioOutputMute(true);
        assertTrue(AudioEngine.isOutputMute());
        assertFalse(AudioEngine.isInputMute()); // output mute leaves the microphone alone
        assertFalse(am.isMicrophoneMute());
        vc.stopAudio();
        assertFalse(AudioEngine.isSoundOn());
    }
}
