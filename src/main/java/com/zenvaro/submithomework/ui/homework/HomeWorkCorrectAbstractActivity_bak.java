/*
 * Base screen for grading one student's homework answer. onCreate builds the views and a
 * MediaPlayer, then getData shows a loading animation that handlerSuccess or handleFail later
 * stops. The grader marks the answer right or wrong, toggles a like, and opens screens for text,
 * voice and handwritten comments; their results come back through onActivityResult and are kept as
 * view text or view tags. Going back or to the next answer passes through showUploadDialog and
 * uploadToServer, which post those tags and files. Voice playback shares mPlayer, isPlaying and
 * mHandler, and mHandler animates the speaker icon for as long as isPlaying is true.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonSyntaxException;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.ImageDetailActivity;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.FileUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.ConfirmDialog;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The protected hooks return defaults here: a null picture URL, an empty answer id and checkUpdate
 * true. With these defaults, tapping the picture only shows a toast, and the text and voice
 * buttons do nothing.
 */
public class HomeWorkCorrectAbstractActivity_bak extends ActivitySupport implements View.OnClickListener {

	private static final String TAG = "HomeWorkCorrectAbstractActivity";

	protected TextView header_tv_title;
	protected TextView header_tv_back;

	protected FrameLayout frame_box;
	protected View loadbox;
	protected ImageView loadingImageView;
	protected AnimationDrawable animationDrawable;

	protected BitmapUtils bitmapUtils;
	protected LodingDialog loadingDialog;

	protected TextView student_name;

	protected RelativeLayout turn_to_previous;
	protected RelativeLayout turn_to_next;

	protected ImageView answer_pic;

	protected ImageView answer_zan;

	protected RelativeLayout add_shouxie_content;
	protected RelativeLayout add_voice_content;
	protected RelativeLayout add_wenzi_content;
	protected RelativeLayout voice_radio_img;
	protected TextView comment_tv;
	protected ImageView voice_progress;
	protected TextView voice_duration_tv;

	protected ImageView right_radio;
	protected LinearLayout right;
	protected ImageView wrong_radio;
	protected LinearLayout wrong;

	protected MediaPlayer mPlayer;
	/**
	 * Time in milliseconds of the last voice tap that playAudio accepted; any tap within
	 * _PLAY_VOICE_DELAY of it is ignored.
	 */
	private long startPlayTime;
	/**
	 * Set when playback starts and cleared on completion, a second tap, an error or onStop; the
	 * icon animation stops on its next tick once this is false.
	 */
	private boolean isPlaying = false;

	/**
	 * Message codes for mHandler: one advances the speaker animation, the other restores the
	 * default icon.
	 */
	private static final int UPDATE_VOICE_PROGRESS = 1;
	private static final int HIDE_VOICE_PROGRESS = 2;
	/**
	 * Frame counter for the speaker animation; step % 3 picks the low, medium or large icon.
	 */
	private int step = 0;

	/**
	 * Milliseconds between animation frames, and the minimum gap between accepted voice taps.
	 */
	private static final int _UPDATE_VOICE_PROGRESS = 500;
	private static final int _PLAY_VOICE_DELAY = 1000;

	private static final String COMMENT = "comment";
	private static final String PIC_URL = "pic_url";
	private static final String VOICE = "voice";
	private static final String SHOUXIE = "shouxie";
	/**
	 * Tag value on right or wrong marking the chosen verdict; onClick gives it to at most one of
	 * the two at a time.
	 */
	protected static final String CHECKED = "checked";

	/**
	 * Request codes for startActivityForResult; onActivityResult matches on them to tell which
	 * editor returned.
	 */
	private static final int ADD_WENZI = 100;
	private static final int ADD_VOICE = 101;
	private static final int ADD_SHOUXIE = 102;

	/**
	 * nextState values carried through showUploadDialog into uploadToServer; they decide between
	 * finishing and reloading.
	 */
	private static final int KEY_BACK = 103;
	private static final int TURN_NEXT = 104;

	protected String page;
	protected String problem;

	/**
	 * Tag on answer_zan while the answer is liked; uploadToServer sends its presence as isGood.
	 */
	protected static final String CLICK_ZAN = "click_zan";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_correct_detail_activity);
		bitmapUtils = BitmapHelp.getPhotoBitmap(getApplicationContext());

		// Created up front; playAudio and setVoiceDuration build a new player whenever a
		// completion or error has nulled this one.
		mPlayer = new MediaPlayer();

		loadingDialog = getProgressDialog();
		// Non-cancelable, so the back key cannot hide the dialog while an upload is running; only
		// the request callbacks dismiss it.
		loadingDialog.setCancelable(false);

		// initViews must run before getData, because getData uses loadbox and animationDrawable.
		initViews();

		getData();
	}

	/**
	 * Here it only shows the loading box and starts the animation, and only when a connection
	 * exists. The animation runs until handlerSuccess or handleFail stops it.
	 */
	protected void getData() {
		if (hasInternetConnected()) {
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}
	}

	protected void handlerSuccess(String json) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
	}

	protected void handleFail(String message, int errortype) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		// The retry callback does nothing while offline; otherwise it removes the error view,
		// restarts the loading animation and calls getData again.
		showExceptionView(frame_box, message, errortype, new SetText() {
			@Override
			public void onClick() {
				if (!hasInternetConnected()) {
					return;
				}
				removeErrorView(frame_box);
				animationDrawable.start();
				loadbox.setVisibility(View.VISIBLE);
				getData();
			}
		});
	}

	private void initViews() {
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);

		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_back.setOnClickListener(this);
		header_tv_back.setText("");

		frame_box = (FrameLayout) findViewById(R.id.frame_box);
		loadbox = findViewById(R.id.loading_box);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);

		// The cast only works if loadingImageView's background in the layout is an
		// AnimationDrawable; any other drawable throws ClassCastException here.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

		student_name = (TextView) findViewById(R.id.student_name);

		turn_to_previous = (RelativeLayout) findViewById(R.id.turn_to_previous);
		turn_to_previous.setOnClickListener(this);

		turn_to_next = (RelativeLayout) findViewById(R.id.turn_to_next);
		turn_to_next.setOnClickListener(this);

		answer_pic = (ImageView) findViewById(R.id.answer_pic);
		answer_pic.setOnClickListener(this);

		answer_zan = (ImageView) findViewById(R.id.answer_zan);
		answer_zan.setOnClickListener(this);

		add_shouxie_content = (RelativeLayout) findViewById(R.id.add_shouxie_content);
		add_voice_content = (RelativeLayout) findViewById(R.id.add_voice_content);
		voice_duration_tv = (TextView) findViewById(R.id.voice_duration_tv);
		add_wenzi_content = (RelativeLayout) findViewById(R.id.add_wenzi_content);
		add_shouxie_content.setOnClickListener(this);
		add_voice_content.setOnClickListener(this);
		add_wenzi_content.setOnClickListener(this);

		voice_radio_img = (RelativeLayout) findViewById(R.id.voice_radio_img);
		voice_radio_img.setOnClickListener(this);

		voice_progress = (ImageView) findViewById(R.id.voice_progress);
		comment_tv = (TextView) findViewById(R.id.comment_tv);

		right_radio = (ImageView) findViewById(R.id.right_radio);
		right = (LinearLayout) findViewById(R.id.right);
		right.setOnClickListener(this);
		wrong_radio = (ImageView) findViewById(R.id.wrong_radio);
		wrong = (LinearLayout) findViewById(R.id.wrong);
		wrong.setOnClickListener(this);
	}

	/**
	 * Both the header back button and the hardware back key come here. Because checkUpdate returns
	 * true in this class, the upload prompt is always shown.
	 */
	protected void handlerBack() {
		if (this.checkUpdate()) {
			// 提示有修改,是否上传
			showUploadDialog(KEY_BACK);
		} else {
			handlerFinish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			handlerBack();
			break;
		case R.id.turn_to_next:
			turnToNext();
			break;
		case R.id.answer_pic:
			if (TextUtils.isEmpty(getAnswerPicUrl())) {
				CustomToast.showToast(this, "图片加载失败", Toast.LENGTH_SHORT);
			} else {
				Intent intent = new Intent(this, ImageDetailActivity.class);
				intent.putExtra("IMAGE_URL", getAnswerPicUrl());
				startActivity(intent);
			}
			break;
		case R.id.answer_zan:
			// The tag holds the like state and the background image follows it, so each tap flips
			// both.
			if (CLICK_ZAN.equals(answer_zan.getTag())) {
				answer_zan.setTag(null);
				answer_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.homework_correct_detail_zan_normal));
			} else {
				answer_zan.setTag(CLICK_ZAN);
				answer_zan.setBackgroundDrawable(getResources().getDrawable(R.drawable.homework_correct_detail_zan_pressed));
			}
			break;
		case R.id.right:
			// right and wrong act as a radio pair: choosing one gives it CHECKED and clears the
			// other's tag and icon.
			right.setTag(CHECKED);
			wrong.setTag(null);
			right_radio.setImageDrawable(getResources().getDrawable(R.drawable.homework_correct_detail_checked));
			wrong_radio.setImageDrawable(getResources().getDrawable(R.drawable.homework_correct_detail_unchecked));
			break;
		case R.id.wrong:
			wrong.setTag(CHECKED);
			right.setTag(null);
			wrong_radio.setImageDrawable(getResources().getDrawable(R.drawable.homework_correct_detail_checked));
			right_radio.setImageDrawable(getResources().getDrawable(R.drawable.homework_correct_detail_unchecked));
			break;
		case R.id.add_shouxie_content:
			// The tag is the handwriting image path stored by onActivityResult; until one exists,
			// a tap does nothing.
			if (add_shouxie_content.getTag() != null)
				addShouxieContent((String) add_shouxie_content.getTag());
			break;
		case R.id.add_wenzi_content:
			if (!StringUtil.isEmpty(getAnswerPicUrl())) {
				// The current comment is passed along so the text editor opens with the existing
				// text.
				String comment = comment_tv.getText().toString().trim();
				addWenziContent(comment, getAnswerPicUrl());
			}
			break;
		case R.id.voice_radio_img:
			// Plays the path that setVoiceDuration stored on add_voice_content.
			if (add_voice_content.getTag() != null)
				playAudio((String) add_voice_content.getTag());
			break;
		case R.id.add_voice_content:
			if (!StringUtil.isEmpty(getAnswerPicUrl())) {
				addVoiceContent(getAnswerPicUrl());
			}
			break;
		}
	}

	protected String getAnswerPicUrl() {
		return null;
	}

	protected void downloadAudio(String audioPath) {
		if (!hasInternetConnected()) {
		}
	}

	private void playAudio(final String audioUrl) {
		if (TextUtils.isEmpty(audioUrl)) {
			Log.e(TAG, "语音地址为空");
			return;
		} else {
			if (audioUrl.startsWith("http://")) {
				downloadAudio(audioUrl);
				return;
			}
		}

		// Debounce: a tap counts only if more than 1000 ms have passed since the last counted one,
		// and only counted taps move startPlayTime.
		long now = System.currentTimeMillis();
		if (now - startPlayTime > _PLAY_VOICE_DELAY) {
			startPlayTime = now;
		} else {
			return;
		}

		if (!isPlaying) {
			isPlaying = true;

			try {
				if (mPlayer == null) {
					mPlayer = new MediaPlayer();
				} else {
					// reset returns a reused player to the idle state, which setDataSource
					// requires.
					mPlayer.reset();
				}
				mPlayer.setDataSource(audioUrl);
				mPlayer.prepare();
				mPlayer.start();
				// Starts the icon animation, which keeps ticking until isPlaying turns false.
				updateProgress();

				// On completion the player is released and nulled, so the next play builds a new
				// one.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						isPlaying = false;
						mPlayer.stop();
						mPlayer.release();
						mPlayer = null;
					}
				});
			} catch (Exception e) {
				// If preparing or starting fails, the flag is cleared and the player released, so
				// the next tap starts fresh.
				isPlaying = false;
				mPlayer.release();
				mPlayer = null;
				e.printStackTrace();
			}
		} else {
			// The stop path keeps the player object and resets it, so the next play reuses it
			// without building a new one.
			isPlaying = false;
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.reset();
			}
		}
	}

	@Override
	protected void onStop() {
		// Release happens only while audio is playing; an idle player is kept until onDestroy.
		if (isPlaying) {
			isPlaying = false;
			if (mPlayer != null) {
				mPlayer.stop();
				mPlayer.release();
				mPlayer = null;
			}
		}

		super.onStop();
	}

	private void updateProgress() {
		// step is reset so each playback starts at the low icon; the first frame follows after 200
		// ms.
		step = 0;
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(UPDATE_VOICE_PROGRESS, 200);
		}
	}

	private void hideProgress() {
		if (mHandler != null) {
			mHandler.sendEmptyMessageDelayed(HIDE_VOICE_PROGRESS, 0);
		}
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the activity, the main
	 * thread, so handleMessage may touch views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_VOICE_PROGRESS:
				// The loop ends itself: once playback stops, the next tick restores the default
				// icon and schedules nothing more.
				if (!isPlaying) {
					hideProgress();
					return;
				}
				// Cycles through the icons by step: 0, 1, 2, 3 give low, medium, large, then low
				// again.
				switch (step++ % 3) {
				case 0:
					voice_progress.setImageDrawable(getResources().getDrawable(R.drawable.trumpet_lower));
					break;
				case 1:
					voice_progress.setImageDrawable(getResources().getDrawable(R.drawable.trumpet_medium));
					break;
				case 2:
					voice_progress.setImageDrawable(getResources().getDrawable(R.drawable.trumpet_larger));
					break;
				}
				sendEmptyMessageDelayed(UPDATE_VOICE_PROGRESS, _UPDATE_VOICE_PROGRESS);
				break;
			case HIDE_VOICE_PROGRESS:
				voice_progress.setImageDrawable(getResources().getDrawable(R.drawable.homework_voice_default));
				break;
			}
		};
	};

	/**
	 * Set after a successful upload; handlerFinish returns it to the caller as need_refresh.
	 */
	private boolean mNeedRefresh = false;

	/**
	 * Returns true here, so every back or next action asks whether to upload.
	 */
	protected boolean checkUpdate() {
		return true;
	}

	private void addWenziContent(String comment, String picUrl) {
		if (!StringUtil.isEmpty(picUrl)) {
			Intent intent = new Intent(this, AddWenziContentActivity.class);
			intent.putExtra(COMMENT, comment);
			intent.putExtra(PIC_URL, picUrl);
			startActivityForResult(intent, ADD_WENZI);
		}
	}

	private void addVoiceContent(String picUrl) {
		if (!StringUtil.isEmpty(picUrl)) {
			Intent intent = new Intent(this, AddVoiceContentActivity.class);
			intent.putExtra(PIC_URL, picUrl);
			startActivityForResult(intent, ADD_VOICE);
		}
	}

	/**
	 * Unlike the text and voice editors, this one has no URL check; the click handler opens it
	 * only when the tag is non-null.
	 */
	private void addShouxieContent(String reviewPicUrl) {
		Intent intent = new Intent(this, AddShouxieContentActivity.class);
		intent.putExtra(PIC_URL, reviewPicUrl);
		startActivityForResult(intent, ADD_SHOUXIE);
	}

	// 重置页面上的内容
	protected void resetViews() {
	}

	private void turnToNext() {
		// Moving on needs a verdict: if neither right nor wrong has CHECKED, a toast is shown and
		// nothing else happens.
		if (!CHECKED.equals(right.getTag()) && !CHECKED.equals(wrong.getTag())) {
			CustomToast.showToast(this, "作业未批改不能换到下一题", Toast.LENGTH_SHORT);
			return;
		}

		if (this.checkUpdate()) {
			// 提示有修改,是否上传
			showUploadDialog(TURN_NEXT);

		}
	}

	/**
	 * Confirm dismisses the dialog and uploads with nextState. Cancel finishes the screen only for
	 * KEY_BACK; for TURN_NEXT the grader stays on the current answer.
	 */
	protected void showUploadDialog(final int nextState) {
		final ConfirmDialog dialog = ConfirmDialog.createDialog(HomeWorkCorrectAbstractActivity_bak.this);
		dialog.setDialogMessage(getString(R.string.upload_update_data));
		dialog.setOnButton1ClickListener("确定", null, new ConfirmDialog.OnButton1ClickListener() {
			@Override
			public void onClick(View v, DialogInterface dialog) {
				dialog.dismiss();
				uploadToServer(nextState);
			}
		});
		dialog.setOnButton2ClickListener("取消", null, new ConfirmDialog.OnButton2ClickListener() {
			@Override
			public void onClick(View v, DialogInterface dialog) {
				dialog.dismiss();
				if (KEY_BACK == nextState) {
					handlerFinish();
				}
			}
		});
		dialog.show();
	}

	protected void uploadToServer(final int nextState) {
		if (hasInternetConnected()) {
			// The back path reaches this method without the verdict check that turnToNext makes,
			// so the check is repeated here.
			if (right.getTag() == null && wrong.getTag() == null) {
				CustomToast.showToast(HomeWorkCorrectAbstractActivity_bak.this, "请选择是否正确!", Toast.LENGTH_SHORT);
				return;
			}
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", MainApplication.token);
			params.addBodyParameter("answerId", getAnswerId());
			params.addBodyParameter("correctText", comment_tv.getText().toString().trim());
			// Flags are sent as the strings "true" and "false", taken from the like tag and from
			// whether right is tagged.
			params.addBodyParameter("isGood", CLICK_ZAN.equals(answer_zan.getTag()) ? "true" : "false");
			params.addBodyParameter("isRight", right.getTag() != null ? "true" : "false");

			if (add_shouxie_content.getTag() != null) {
				String imagePath = (String) add_shouxie_content.getTag();
				if (!TextUtils.isEmpty(imagePath) && !imagePath.startsWith("http://")) {
					File imageFile = new File(imagePath);
					if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
						params.addBodyParameter("correct", imageFile);
					}
				}
			}

			if (add_voice_content.getTag() != null) {
				String audioPath = (String) add_voice_content.getTag();
				if (!TextUtils.isEmpty(audioPath) && !audioPath.startsWith("http://")) {
					File audioFile = new File(audioPath);
					if (audioFile != null && audioFile.exists() && audioFile.isFile()) {
						// Audio is attached only when the local file is named tmp_*.mp3; any other
						// local file is skipped and the rest is posted without it.
						if (audioFile.getName().startsWith("tmp_") && audioFile.getName().endsWith(".mp3"))
							params.addBodyParameter("correctAudio", audioFile);
					}
				}
			}

			HttpUtils http = HttpUtils.getInstance();
			http.send(HttpRequest.HttpMethod.POST, UrlConfig.HOMEWORK_SUBJECT_CORRECT, params, new RequestCallBack<String>() {
				@Override
				public void onStart() {
					loadingDialog.show();
				}

				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					loadingDialog.dismiss();
					// The body is parsed only when validateToken accepts it. Parse errors are
					// logged, leaving the screen unchanged with no toast.
					if (validateToken(responseInfo.result)) {
						try {
							JSONObject jObj = new JSONObject(responseInfo.result);
							boolean res = jObj.getBoolean("success");
							// After success, KEY_BACK finishes with need_refresh true, and
							// TURN_NEXT calls getData to load the next answer.
							if (res) {
								mNeedRefresh = true;
								CustomToast.showToast(HomeWorkCorrectAbstractActivity_bak.this, "批改完成", Toast.LENGTH_SHORT);
								// 返回
								if (KEY_BACK == nextState) {
									handlerFinish();
								// 重新加载数据
								} else if (TURN_NEXT == nextState) {
									getData();
								}
							} else {
								CustomToast.showToast(HomeWorkCorrectAbstractActivity_bak.this, "批改失败", Toast.LENGTH_SHORT);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (JsonSyntaxException e) {
							e.printStackTrace();
						}
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					// The dialog is dismissed on both the success and failure paths, so it never
					// stays on screen after the request ends.
					loadingDialog.dismiss();
					LogUtil.e("SERVER_NET_ERROR", msg, error);
					CustomToast.showToast(HomeWorkCorrectAbstractActivity_bak.this, R.string.server_net_error, Toast.LENGTH_SHORT);
				}
			});
		}
	}

	/**
	 * The result always carries need_refresh, false unless an upload in this session succeeded.
	 */
	private void handlerFinish() {
		Intent intent = new Intent();
		intent.putExtra("need_refresh", mNeedRefresh);
		setResult(RESULT_OK, intent);
		finish();
	}

	protected String getAnswerId() {
		return "";
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The back key goes through the same upload prompt as the header button; returning true
		// consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handlerBack();
			return true;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Prepares the player only to read the duration, in whole seconds capped at 60. Example: 75400
	 * ms gives 75, shown as 60". If preparing fails, the tag is not set and the voice button stays
	 * as it was.
	 */
	protected void setVoiceDuration(String audioPath) {
		try {
			if (mPlayer == null) {
				mPlayer = new MediaPlayer();
			} else {
				mPlayer.reset();
			}
			mPlayer.setDataSource(audioPath);
			mPlayer.prepare();
			int duration = mPlayer.getDuration() / 1000;
			if (duration > 60) {
				duration = 60;
			}

			add_voice_content.setTag(audioPath);
			voice_radio_img.setVisibility(View.VISIBLE);
			voice_duration_tv.setText(duration + "\"");

		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed editors leave the current comment, voice and handwriting unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ADD_WENZI:
				String comment = data.getStringExtra(COMMENT);
				comment_tv.setText(comment);
				break;
			case ADD_VOICE:
				String voicePath = data.getStringExtra(VOICE);
				// An empty path keeps any voice comment already stored.
				if (!TextUtils.isEmpty(voicePath)) {
					setVoiceDuration(voicePath);
				}
				break;
			case ADD_SHOUXIE:
				String reviewImgPath = data.getStringExtra(SHOUXIE);
				if (!TextUtils.isEmpty(reviewImgPath)) {
					add_shouxie_content.setTag(reviewImgPath);
				}
				break;
			}
		}
	}

	@Override
	public void onDestroy() {
		// 释放mPlayer
		if (mPlayer != null) {
			// stop is called only while playing, and release always runs.
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.release();
			mPlayer = null;
		}

		// 释放mHandler
		if (mHandler != null) {
			mHandler.removeCallbacks(null);
			// Nulling mHandler makes updateProgress and hideProgress skip sending any further
			// messages.
			mHandler = null;
		}

		// The recording cache path is cleaned on every destroy, before super.onDestroy.
		FileUtil.deleteTmpRadioFile(spUtil.getRadioCachePath());
		super.onDestroy();
	}
}
