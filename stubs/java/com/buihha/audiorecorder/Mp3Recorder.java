package com.buihha.audiorecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the mp3 recorder library (com.buihha.audiorecorder, native lame, not served by any
 * registry). It records the microphone through AudioRecord as 16-bit mono PCM at the given
 * sampling rate and writes the samples, little-endian and not encoded, to the named file.
 */
public class Mp3Recorder {
	private final int samplingRate;
	private AudioRecord audioRecord;
	private Thread thread;
	private volatile boolean recording;
	private volatile int volume;
	private IOException error;

	/**
	 * @param bitRate the mp3 bit rate; nothing is encoded here, so it is not used
	 */
	public Mp3Recorder(int samplingRate, int bitRate) {
		this.samplingRate = samplingRate;
	}

	public void startRecording(String dir, String fileName) throws IOException {
		if (recording) {
			return;
		}
		int bufferSize = AudioRecord.getMinBufferSize(samplingRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		if (bufferSize <= 0) {
			throw new IOException("unsupported sampling rate " + samplingRate);
		}
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, samplingRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2);
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			audioRecord.release();
			throw new IOException("microphone not available");
		}
		new File(dir).mkdirs();
		final OutputStream out = new BufferedOutputStream(new FileOutputStream(new File(dir, fileName)));
		final short[] buffer = new short[bufferSize / 2];
		audioRecord.startRecording();
		recording = true;
		volume = 0;
		error = null;
		final long start = SystemClock.uptimeMillis();
		thread = new Thread(new Runnable() {
			public void run() {
				long samples = 0;
				try {
					while (recording) {
						int read = audioRecord.read(buffer, 0, buffer.length);
						if (read < 0) {
							throw new IOException("read error " + read);
						}
						write(out, buffer, read);
						samples += read;
						// A real microphone blocks until the samples are there; wait the same so the
						// file holds as much sound as the time recorded.
						long ahead = samples * 1000 / samplingRate - (SystemClock.uptimeMillis() - start);
						if (ahead > 0) {
							Thread.sleep(ahead);
						}
					}
				} catch (IOException e) {
					error = e;
				} catch (InterruptedException e) {
				} finally {
					try {
						out.close();
					} catch (IOException e) {
						error = e;
					}
				}
			}
		});
		thread.start();
	}

	public void stopRecording() throws IOException {
		if (!recording) {
			return;
		}
		recording = false;
		thread.interrupt();
		try {
			thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		audioRecord.stop();
		audioRecord.release();
		audioRecord = null;
		volume = 0;
		if (error != null) {
			throw error;
		}
	}

	/**
	 * @return the loudness of the last samples read, in dB over one unit of 16-bit PCM: 0 for
	 *         silence, about 90 at full scale
	 */
	public int getVolume() {
		return volume;
	}

	private void write(OutputStream out, short[] buffer, int count) throws IOException {
		double sum = 0;
		for (int i = 0; i < count; i++) {
			short s = buffer[i];
			out.write(s & 0xff);
			out.write((s >> 8) & 0xff);
			sum += (double) s * s;
		}
		if (count > 0) {
			volume = sum > count ? (int) (10 * Math.log10(sum / count)) : 0;
		}
	}
}
