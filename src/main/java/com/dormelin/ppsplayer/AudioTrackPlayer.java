/*
 * Wraps AudioTrack so that playback starts and stops only once each, tracked by bstop. It sends
 * sound to the speakerphone unless a wired headset is reported. Callers fill buffer and then call
 * update, which writes that many bytes into the track only while it is playing.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import com.fenrofen.sdk.FenrofenSdk;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class AudioTrackPlayer extends AudioTrack {
	/**
	 * Staging area read by update; its 720-byte capacity caps sizeInBytes.
	 */
	public ByteBuffer buffer;
	/**
	 * True while stopped, which is also the start state; play clears it and stop sets it, so
	 * repeated play or stop calls do nothing.
	 */
	public boolean bstop;

	public AudioTrackPlayer(int streamType, int sampleRateInHz,
			int channelConfig, int audioFormat, int bufferSizeInBytes,
			int mode) throws IllegalArgumentException {
		super(streamType, sampleRateInHz, channelConfig, audioFormat,
				bufferSizeInBytes, mode);
		buffer = ByteBuffer.allocateDirect(720);
		bstop = true;
	}

	public void update(int sizeInBytes) {
		// Data is dropped silently when the track is stopped or was never initialized.
		if (bstop || getState() != AudioTrack.STATE_INITIALIZED) {
			return;
		}
		write(buffer.array(), buffer.arrayOffset(), sizeInBytes);
	}

	@Override
	public void stop() {
		if (bstop || getState() != AudioTrack.STATE_INITIALIZED) {
			return;
		}
		AudioManager audioman = (AudioManager) FenrofenSdk.getInstance().getContext()
				.getSystemService(Context.AUDIO_SERVICE);
		// Speakerphone is switched off before the track stops, undoing what play turned on.
		audioman.setSpeakerphoneOn(false);
		super.stop();
		bstop = true;
	}

	@Override
	public void play() {
		if (!bstop || getState() != AudioTrack.STATE_INITIALIZED) {
			return;
		}
		AudioManager audioman = (AudioManager) FenrofenSdk.getInstance().getContext()
				.getSystemService(Context.AUDIO_SERVICE);

		// Speakerphone is on only when isHeadsetPluged returns false, and that includes the case
		// where the headset check itself fails.
		audioman.setSpeakerphoneOn(!isHeadsetPluged());
		super.play();
		bstop = false;
	}

	@Override
	public void release() {
		// Does nothing while playing, so callers must call stop before release takes effect.
		if (bstop) {
			super.release();
		}
	}

	public static boolean isHeadsetPluged() {
		Log.e("打印流程","[类AudioSettingManager].[isHeadsetPluged]:是否有耳机插孔");
		boolean headsetPlugged = false;
		try {
			AudioManager audioManager = (AudioManager) FenrofenSdk.getInstance().getContext()
					.getSystemService(Context.AUDIO_SERVICE);
			// isWiredHeadsetOn is looked up by reflection; any exception, such as a missing method
			// or a null result, leaves the answer false.
			Method method = audioManager.getClass().getMethod(
					"isWiredHeadsetOn");
			headsetPlugged = Boolean.parseBoolean(method
					.invoke(audioManager).toString());
		} catch (Exception e) {
			headsetPlugged = false;
		}
		return headsetPlugged;
	}
}
