/*
 * Shows a picture and records an MP3 voice note while the user holds the voice icon, returning the
 * file path as the activity result. A local path is decoded with BitmapFactory, and anything else
 * is displayed through bitmapUtils. onTouchEvent drives a two-state machine kept in flag, where 1
 * is idle and 2 is recording. A press inside the icon calls startRecord, which shows the popup and
 * starts Mp3Recorder along with mPollTask, which refreshes the volume image every POLL_INTERVAL.
 * Releasing, leaving the icon or exceeding MAX_RECORD_TIME calls stopRecord. Recordings shorter
 * than MIN_RECORD_TIME show a hint and return nothing, while longer ones are returned through
 * handlerBack. mHandler carries the poll task and the delayed hint runnables, and all of them are
 * cleared in onDestroy.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.buihha.audiorecorder.Mp3Recorder;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.xutils.BitmapUtils;

import java.io.IOException;

public class AddVoiceContentActivity extends ActivitySupport {
	private ImageView answer_pic;
	private static final int POLL_INTERVAL = 300;
	private String radioCachePath;
	private String imgPath;
	
	private View rcChat_popup;
	private LinearLayout voice_rcd_hint_loading, voice_rcd_hint_rcding, voice_rcd_hint_tooshort;
	private ImageView volume;
	private ImageView voice_icon;
	private Drawable voice_pressed;
	private Drawable voice_normal;
	private final Handler mHandler = new Handler();
	private BitmapUtils bitmapUtils;
	private Mp3Recorder mp3Recorder;
	private Bitmap mBitmap;
	
	private static final int MAX_RECORD_TIME = 61000; // 最长录制时间（毫秒）
	/**
	 * startVoiceT is also set to the stop time in stopRecord, so the RECORD_DELAY check counts
	 * from the last stop; it starts at 0, so the first press always passes.
	 */
	private long startVoiceT, endVoiceT;
	private static final int MIN_RECORD_TIME = 1500;
	private static final int RECORD_DELAY = 1000;
	private boolean isShosrt = false;
	private String audioPath = "";
	/**
	 * stopRecord acts only when this is 2, so calling it again from onStop or a later touch does
	 * nothing.
	 */
	private int flag = 1;
	private static final String PIC_URL = "pic_url", VOICE = "voice";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_add_voice_content_activity);
		Intent intent = getIntent();
		if (intent != null) {
			imgPath = intent.getStringExtra(PIC_URL);
		}
		radioCachePath = spUtil.getRadioCachePath();
		bitmapUtils = BitmapHelp.getPhotoBitmap(getApplicationContext());
		initViews();
	}

	private void initViews() {
		voice_pressed = getResources().getDrawable(R.drawable.homework_add_voice_pressed);
		voice_normal = getResources().getDrawable(R.drawable.homework_add_voice_normal);

		answer_pic = (ImageView) findViewById(R.id.answer_pic);
		if (!TextUtils.isEmpty(imgPath) && !imgPath.startsWith("http")) {
			mBitmap = BitmapFactory.decodeFile(imgPath);
			answer_pic.setImageBitmap(mBitmap);
		} else {
			bitmapUtils.display(answer_pic, imgPath);
		}
		rcChat_popup = findViewById(R.id.rcChat_popup);
		mp3Recorder = new Mp3Recorder(Constant.DEFAULT_SAMPLING_RATE, Constant.BIT_RATE);
		volume = (ImageView) findViewById(R.id.volume);
		voice_rcd_hint_rcding = (LinearLayout) findViewById(R.id.voice_rcd_hint_rcding);
		voice_rcd_hint_loading = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
		voice_rcd_hint_tooshort = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		voice_icon = (ImageView) findViewById(R.id.voice_icon);
		// Consumes no touch; the press is tracked in onTouchEvent below by comparing coordinates
		// with the icon's window position.
		voice_icon.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}
	
	/**
	 * level = signalEMA / 4 - 10, clamped at 0, and each pair of levels picks the next image. For
	 * example 60 gives 5 (amp3), 30 gives 0 (amp1), and 100 gives 15 (amp7).
	 */
	private void updateVolumeImage(int signalEMA) {
		int level = signalEMA / 4 - 10;
		if (level < 0) {
			level = 0;
		}
		switch (level) {
		case 0:
		case 1:
			volume.setImageResource(R.drawable.amp1);
			break;
		case 2:
		case 3:
			volume.setImageResource(R.drawable.amp2);
			break;
		case 4:
		case 5:
			volume.setImageResource(R.drawable.amp3);
			break;
		case 6:
		case 7:
			volume.setImageResource(R.drawable.amp4);
			break;
		case 8:
		case 9:
			volume.setImageResource(R.drawable.amp5);
			break;
		case 10:
		case 11:
			volume.setImageResource(R.drawable.amp6);
			break;
		default:
			volume.setImageResource(R.drawable.amp7);
			break;
		}
	}
	
	/**
	 * Reposts itself, so it keeps running until stop or onDestroy removes it from mHandler.
	 */
	private final Runnable mPollTask = new Runnable() {
		public void run() {
			int amp = mp3Recorder.getVolume();
			updateVolumeImage(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	/**
	 * The recorder receives the directory and the file name separately; a failure shows a
	 * permission hint and ends the recording through stopRecord.
	 */
	private void start(String audioPath, String name) {
		try {
			mp3Recorder.startRecording(audioPath, name);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("录音设备初始化失败，请检查录音权限");
			stopRecord();
		}
	}

	/**
	 * Removing the poll task first keeps it from overwriting the reset amp1 image; an IOException
	 * from stopRecording is only logged.
	 */
	private void stop() {
		try {
			mHandler.removeCallbacks(mPollTask);
			volume.setImageResource(R.drawable.amp1);
			mp3Recorder.stopRecording();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean onTouch = false;
		// Without external storage the event is not passed to super and nothing is recorded.
		if (!Environment.getExternalStorageDirectory().exists()) {
			CustomToast.showToast(this, "没有内存卡!", Toast.LENGTH_SHORT);
			return onTouch;
		}
		// 按钮在窗口中的位置
		int[] location = new int[2];
		voice_icon.getLocationInWindow(location);
		int btn_rc_Y = location[1];
		int btn_rc_X = location[0];
		// Only a press while idle can start a recording.
		if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
			// 距上次录制不足1秒则不录音
			if (System.currentTimeMillis() - startVoiceT <= RECORD_DELAY)
				return false;
			// 如果手指是在voice上按下的，则开始录频
			if (event.getY() > btn_rc_Y 
					&& event.getY() < btn_rc_Y + voice_icon.getHeight()
					&& event.getX() > btn_rc_X
					&& event.getX() < btn_rc_X + voice_icon.getWidth()) {
				startRecord();
			}
		} else if (flag == 2
				&& (event.getAction() == MotionEvent.ACTION_UP
						|| isOutOfBounds(event, btn_rc_Y, btn_rc_X) || endVoiceT
						- startVoiceT > MAX_RECORD_TIME)) { // 手指抬起、移出按钮或超时则结束录音
			stopRecord();
		} else {
			// Updated on every other event, so the timeout is noticed only when a later touch
			// event arrives after more than 61000 ms.
			endVoiceT = System.currentTimeMillis();
		}
		onTouch = super.onTouchEvent(event);
		return onTouch;
	}
	
	private void startRecord() {
		voice_icon.setImageDrawable(voice_pressed);
		rcChat_popup.setVisibility(View.VISIBLE);
		voice_rcd_hint_loading.setVisibility(View.VISIBLE);
		voice_rcd_hint_rcding.setVisibility(View.GONE);
		voice_rcd_hint_tooshort.setVisibility(View.GONE);
		// After 300 ms the loading hint becomes the recording hint, unless a too-short stop has
		// already set isShosrt.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!isShosrt) {
					voice_rcd_hint_loading.setVisibility(View.GONE);
					voice_rcd_hint_rcding.setVisibility(View.VISIBLE);
				}
			}
		}, 300);
		startVoiceT = System.currentTimeMillis();
		// Set before start, whose failure ends the recording through stopRecord.
		flag = 2;
		// The start timestamp makes each file name new; audioPath is the full path that
		// handlerBack returns.
		audioPath = radioCachePath + "tmp_" + startVoiceT + ".mp3";
		start(radioCachePath, ("tmp_" + startVoiceT + ".mp3"));
	}

	private void stopRecord() {
		if (flag == 2) {
			voice_icon.setImageDrawable(voice_normal);
			voice_rcd_hint_rcding.setVisibility(View.GONE);
			flag = 1;
			endVoiceT = System.currentTimeMillis();
			// Storing the stop time in startVoiceT makes the next press wait RECORD_DELAY; for
			// example a release 1200 ms after the press is under 1500 ms and counts as too short.
			int time = (int) (endVoiceT - startVoiceT);
			startVoiceT = endVoiceT;
			// 如果录制时间 < MIN_RECORD_TIME 则提示录制时间太短
			if (time < MIN_RECORD_TIME) {
				isShosrt = true;
				voice_rcd_hint_loading.setVisibility(View.GONE);
				voice_rcd_hint_rcding.setVisibility(View.GONE);
				voice_rcd_hint_tooshort.setVisibility(View.VISIBLE);
				// In the too-short case the recorder keeps running until this runnable calls stop
				// 500 ms later.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						voice_rcd_hint_tooshort.setVisibility(View.GONE);
						rcChat_popup.setVisibility(View.GONE);
						isShosrt = false;
						stop();
					}
				}, 500);
			} else {
				stop();
				rcChat_popup.setVisibility(View.GONE);
				handlerBack();
			}
		}
	}
	
	/**
	 * audioPath is cleared once it has been put into the result.
	 */
	private void handlerBack() {
		Intent intent = new Intent();
		intent.putExtra(VOICE, audioPath);
		audioPath = "";
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Edges count as neither inside nor outside: a press exactly on an edge does not start
	 * recording, and a move onto it does not stop one.
	 */
	private boolean isOutOfBounds(MotionEvent event, int btn_rc_Y, int btn_rc_X) {
		return event.getY() < btn_rc_Y 
				|| event.getY() > btn_rc_Y + voice_icon.getHeight()
				|| event.getX() < btn_rc_X 
				|| event.getX() > btn_rc_X + voice_icon.getWidth();
	}
	
	@Override
	protected void onStop() {
		// Leaving the screen ends any recording in progress, which may return a result and finish
		// the activity.
		stopRecord();
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		// mBitmap is set only for a local picture path.
		if (mBitmap != null && !mBitmap.isRecycled()) {
			mBitmap.recycle();
			mBitmap = null;
		}
		// The poll task and a too-short stop may still be pending; the recorder stops here instead.
		mHandler.removeCallbacksAndMessages(null);
		stop();
		mp3Recorder = null;
		voice_pressed = null;
		voice_normal = null;
		super.onDestroy();
	}
}
