/*
 * Hold-to-record voice screen: it shows the picture passed under "pic_url", starts recording when
 * a press lands inside voice_icon, and stops when the finger lifts, leaves the icon or passes the
 * time limit. Touches reach the activity's onTouchEvent, which uses flag as a two-state switch (1
 * idle, 2 recording) to route them to startRecord or stopRecord. While recording, mPollTask reads
 * the meter amplitude every 300 ms and swaps the volume image. A hold of at least 1.5 s returns
 * the file path to the caller under "voice" and finishes; shorter holds show a too-short hint and
 * return nothing.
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

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.xutils.BitmapUtils;

/**
 * 描    述：录音编辑
 */
public class AddVoiceContentActivity_bak extends ActivitySupport{
	private static final String PIC_URL = "pic_url";
	private static final String VOICE = "voice";
	/**
	 * Minimum hold in ms; stopRecord treats anything shorter, e.g. a 1200 ms hold, as too short
	 * and returns nothing.
	 */
	private static final int MIN_RECORD_TIME = 1500;
	/**
	 * Upper bound in ms, compared against endVoiceT - startVoiceT; it is only tested when a touch
	 * event arrives, so the stop happens on the first event after 61 s.
	 */
	private static final int MAX_RECORD_TIME = 61000;
	/**
	 * A press within this many ms of startVoiceT is ignored; because stopRecord moves startVoiceT
	 * to the stop time, a new recording cannot start for 1 s after the last one ended.
	 */
	private static final int RECORD_DELAY = 1000;

	private Drawable voice_normal;
	private Drawable voice_pressed;
	private long startVoiceT, endVoiceT;
	private LinearLayout voice_rcd_hint_rcding, voice_rcd_hint_loading, voice_rcd_hint_tooshort;

	private final Handler mHandler = new Handler();
	private static final int POLL_INTERVAL = 300;

	private View rcChat_popup;
	private ImageView volume;
	private ImageView voice_icon;
	private SoundMeter mSensor;
	private ImageView answer_pic;
	/**
	 * Set while the too-short hint is up, so the delayed loading-to-recording swap posted by
	 * startRecord does not cover it.
	 */
	private boolean isShosrt = false;
	private String audioPath = "";
	private String imgPath;
	private String radioCachePath;
	private BitmapUtils bitmapUtils;

	/**
	 * 1 means idle and 2 means recording; startRecord sets 2 and stopRecord resets it to 1, so
	 * repeated stop calls from touch and onStop act only once.
	 */
	private int flag = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_add_voice_content_activity);
		Intent intent = getIntent();
		if (intent != null) {
			imgPath = intent.getStringExtra(PIC_URL);
		}
		radioCachePath = spUtil.getRadioCachePath();
		bitmapUtils = BitmapHelp.getPhotoBitmap(this.getApplicationContext());
		initViews();
	}

	private void initViews() {
		voice_pressed = getResources().getDrawable(R.drawable.homework_add_voice_pressed);
		voice_normal = getResources().getDrawable(R.drawable.homework_add_voice_normal);
		answer_pic = (ImageView) findViewById(R.id.answer_pic);
		
		// Non-empty paths that do not start with http are decoded straight from the file; URLs and
		// empty or null paths go to bitmapUtils.
		if(!TextUtils.isEmpty(imgPath)&&!imgPath.startsWith("http")){
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
			answer_pic.setImageBitmap(bitmap);
		}else{
			bitmapUtils.display(answer_pic, imgPath);
		}

		mSensor = new SoundMeter();
		rcChat_popup = findViewById(R.id.rcChat_popup);
		volume = (ImageView) findViewById(R.id.volume);
		voice_rcd_hint_rcding = (LinearLayout) this.findViewById(R.id.voice_rcd_hint_rcding);
		voice_rcd_hint_loading = (LinearLayout) this.findViewById(R.id.voice_rcd_hint_loading);
		voice_rcd_hint_tooshort = (LinearLayout) this.findViewById(R.id.voice_rcd_hint_tooshort);
		voice_icon = (ImageView) findViewById(R.id.voice_icon);
		voice_icon.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				return false;
			}
		});
	}

	/**
	 * Reposts itself every POLL_INTERVAL ms, so it keeps running until stop() removes it from
	 * mHandler.
	 */
	private final Runnable mPollTask = new Runnable() {
		@Override
		public void run() {
			double amp = mSensor.getAmplitude();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);

		}
	};

	private void updateDisplay(double signalEMA) {

		// The amplitude is truncated to int and bucketed in pairs, from 0-1 for amp1 up to 10-11
		// for amp6; e.g. 5.7 becomes 5 and shows amp3, while 12 and above, and negatives, fall to
		// amp7.
		switch ((int) signalEMA) {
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

	private void start(String audioFile) {
		mSensor.start(audioFile);
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
	}

	private void stop() {
		mHandler.removeCallbacks(mPollTask);
		mSensor.stop();
		volume.setImageResource(R.drawable.amp1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean ret = false;

		// Without external storage no recording is attempted and the event is reported as not
		// handled.
		if (!Environment.getExternalStorageDirectory().exists()) {

			ret = false;
			CustomToast.showToast(this, "没有内存卡!", Toast.LENGTH_SHORT);
		} else {
			int[] location = new int[2];
			voice_icon.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标

			int btn_rc_Y = location[1];
			int btn_rc_X = location[0];
			// A press starts recording only if it falls strictly inside the icon's rectangle,
			// measured from its window position and size.
			if (event.getAction() == MotionEvent.ACTION_DOWN && flag == 1) {
				if (System.currentTimeMillis() - startVoiceT <= RECORD_DELAY) {
					return ret;
				}

				if (event.getY() > btn_rc_Y && event.getY() < btn_rc_Y + voice_icon.getHeight() && event.getX() > btn_rc_X
						&& event.getX() < btn_rc_X + voice_icon.getWidth()) {

					startRecord();

				}

			} else if (this.flag == 2 && (event.getAction() == MotionEvent.ACTION_UP || isOutOfBounds(event, btn_rc_Y, btn_rc_X) || endVoiceT - startVoiceT > MAX_RECORD_TIME)) {
				// 如果手指离开按钮大小范围或时间到了。则触发录音停止
				stopRecord();
			} else {
				// Any other event, such as a move inside the icon, refreshes endVoiceT so the next
				// event can test it against MAX_RECORD_TIME.
				endVoiceT = System.currentTimeMillis();
			}
			ret = super.onTouchEvent(event);

		}

		return ret;
	}

	/**
	 * 开始录音
	 */
	private void startRecord() {
		voice_icon.setImageDrawable(voice_pressed);
		rcChat_popup.setVisibility(View.VISIBLE);

		// The loading hint shows first; 300 ms later the runnable swaps to the recording hint
		// unless the too-short path has already taken over.
		voice_rcd_hint_loading.setVisibility(View.VISIBLE);
		voice_rcd_hint_rcding.setVisibility(View.GONE);
		voice_rcd_hint_tooshort.setVisibility(View.GONE);

		mHandler.postDelayed(new Runnable() {
			public void run() {
				if (!isShosrt) {
					voice_rcd_hint_loading.setVisibility(View.GONE);
					voice_rcd_hint_rcding.setVisibility(View.VISIBLE);
				}

			}
		}, 300);
		startVoiceT = System.currentTimeMillis();
		// The start timestamp makes each file name distinct within the cache folder, in the form
		// tmp_<millis>.mp3.
		audioPath = radioCachePath + "tmp_" + startVoiceT + ".mp3";
		start(audioPath);
		this.flag = 2;
	}

	/**
	 * 结束录音
	 */
	private void stopRecord() {
		if (this.flag == 2) {
			voice_icon.setImageDrawable(voice_normal);
			voice_rcd_hint_rcding.setVisibility(View.GONE);
			this.flag = 1;

			long intervalTime = 0;
			endVoiceT = System.currentTimeMillis();
			// intervalTime is the hold length, taken before startVoiceT is moved to the stop time
			// for the RECORD_DELAY check.
			intervalTime = (int) (endVoiceT - startVoiceT);
			startVoiceT = endVoiceT;

			if (intervalTime < MIN_RECORD_TIME) {
				isShosrt = true;

				voice_rcd_hint_loading.setVisibility(View.GONE);
				voice_rcd_hint_rcding.setVisibility(View.GONE);
				voice_rcd_hint_tooshort.setVisibility(View.VISIBLE);

				// The meter keeps running for the 500 ms the too-short hint is shown; stop() and
				// hiding the popup happen only when this runnable fires.
				mHandler.postDelayed(new Runnable() {
					public void run() {
						voice_rcd_hint_tooshort.setVisibility(View.GONE);
						rcChat_popup.setVisibility(View.GONE);
						isShosrt = false;
						stop();
					}
				}, 500);

			} else {// 录音时长足够，结束并返回
				stop();
				rcChat_popup.setVisibility(View.GONE);
				handlerBack();
			}
		}
	}

	private void handlerBack() {
		Intent intent = new Intent();
		intent.putExtra(VOICE, audioPath);
		audioPath = "";
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * @Title: isOutOfBounds
	 * @Description: 录音过程 手指离开按钮可视范围
	 * @param event
	 * @param btn_rc_Y
	 * @param btn_rc_X
	 * @return boolean
	 */
	private boolean isOutOfBounds(MotionEvent event, int btn_rc_Y, int btn_rc_X) {

		return (event.getY() < btn_rc_Y || event.getY() > btn_rc_Y + voice_icon.getHeight() || event.getX() < btn_rc_X || event.getX() > btn_rc_X
				+ voice_icon.getWidth());
	}
	
	@Override
	protected void onStop() {
		// Leaving the screen mid-recording ends it as if the finger had lifted; when idle,
		// stopRecord does nothing because flag is 1.
		stopRecord();
		super.onStop();
	}

}
