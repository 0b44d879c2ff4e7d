/*
 * Wraps one MediaRecorder that writes microphone audio as AMR-NB in 3GPP to a given file. start
 * and stop must be paired. getAmplitude polls the peak level since its last call and smooths it
 * with an exponential moving average that is reset at each start.
 */
package com.zenvaro.submithomework.ui.homework;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records the microphone to a file through MediaRecorder and reads its level.
 */
public class SoundMeter {
	private static final double EMA_FILTER = 0.6;
	private MediaRecorder mRecorder;
	private double mEMA = 0.0;

	public void start(String audioFile) {
		// A second start while recording is ignored, even when it names a different file.
		if (mRecorder != null) {
			return;
		}
		mRecorder = new MediaRecorder();
		mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		mRecorder.setOutputFile(audioFile);
		try {
			mRecorder.prepare();
			mRecorder.start();
		} catch (IOException | RuntimeException e) {
			// If prepare or start fails, the recorder is released and set to null, so getAmplitude
			// returns 0 and stop does nothing.
			mRecorder.release();
			mRecorder = null;
			return;
		}
		// Starts each recording from zero, so the previous recording's level does not leak into
		// the first readings.
		mEMA = 0.0;
	}

	public void stop() {
		if (mRecorder != null) {
			try {
				mRecorder.stop();
			} catch (RuntimeException e) {
			}
			mRecorder.release();
			mRecorder = null;
		}
	}

	/**
	 * @return the level since the last call, smoothed: 0 for silence, about 12 at full scale
	 */
	public double getAmplitude() {
		if (mRecorder == null) {
			return 0;
		}
		double amp = mRecorder.getMaxAmplitude() / 2700.0;
		// Weights the new reading by 0.6. Starting from 0, two readings of 10 give 6 and then
		// 0.6×10 + 0.4×6 = 8.4.
		mEMA = EMA_FILTER * amp + (1.0 - EMA_FILTER) * mEMA;
		return mEMA;
	}
}
