/*
 * Shows one student's answer to one question so a teacher can grade it, loads the record from the
 * server and posts the grade back. getData fetches the record, handlerSuccess parses it into
 * mCurBean, and resetViews copies it into the widgets. The widgets' view tags hold the edit state:
 * CHECKED on right or wrong, CLICK_ZAN on the like icon, and file paths or URLs on the handwriting
 * and voice boxes. Child editor screens started for results replace the text comment, the voice or
 * the drawing. Before leaving or moving to another student, checkUpdate compares the tags with
 * mCurBean, and if they differ a dialog offers uploadToServer before the deferred move runs.
 */
package com.zenvaro.submithomework.ui.homework;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkCorrectBean;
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

public class HomeWorkCorrectAbstractActivity extends ActivitySupport implements View.OnClickListener {

	/**
	 * Tag put on answer_zan while the like is on; checkUpdate and uploadToServer both read it to
	 * get the isGood value.
	 */
	protected static final String CLICK_ZAN = "click_zan";

	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult.
	 */
	private static final int ADD_WENZI = 100;
	private static final int ADD_VOICE = 101;
	private static final int ADD_SHOUXIE = 102;
	
	/**
	 * Tag marking which of right or wrong is selected; a null tag on both means no grade has been
	 * chosen.
	 */
	protected static final String CHECKED = "checked";
	
	/**
	 * Intent extra keys; COMMENT and PIC_URL go out to the editor screens, while VOICE and SHOUXIE
	 * hold the same strings that onActivityResult reads back.
	 */
	private static final String COMMENT = "comment";
	private static final String PIC_URL = "pic_url";
	private static final String VOICE = "voice";
	private static final String SHOUXIE = "shouxie";
	
	// 按返回键
	private static final int KEY_BACK = 103;
	//去下一位
	private static final int TURN_NEXT = 104;
	//去上一位
	private static final int TURN_PREVIOUS = 105;
	
	/**
	 * Message codes for mHandler: one advances the speaker animation, the other restores the
	 * default icon.
	 */
	private static final int UPDATE_VOICE_PROGRESS = 0x01;
	private static final int HIDE_VOICE_PROGRESS = 0x02;
	
	/**
	 * Flipped by each accepted tap in playAudio and cleared on completion, error or onStop;
	 * mHandler keeps animating only while it is true.
	 */
	private boolean isPlaying = false;
	
	private static final String TAG = "HomeWorkCorrectAbstractActivity";

	protected TextView header_tv_back;
	protected TextView header_tv_title;
	/**
	 * Answer record from the last successful load; null until then, and checkUpdate compares the
	 * views against it.
	 */
	protected HomeWorkCorrectBean mCurBean;
	protected FrameLayout frame_box;
	protected View loadbox;
	protected ImageView loadingImageView;
	protected AnimationDrawable animationDrawable;

	protected TextView student_name;
	protected RelativeLayout turn_to_previous;
	protected RelativeLayout turn_to_next;
	protected RelativeLayout correct_complete_tv;

	protected ImageView answer_pic;
	protected ImageView answer_zan;

	protected RelativeLayout add_shouxie_content;
	protected RelativeLayout add_voice_content;
	protected TextView voice_duration_tv;
	protected RelativeLayout add_wenzi_content;

	protected RelativeLayout voice_radio_img;
	protected ImageView voice_progress;

	protected TextView comment_tv;

	protected ImageView right_radio;
	protected LinearLayout right;

	protected ImageView wrong_radio;
	protected LinearLayout wrong;
	
	protected BitmapUtils bitmapUtils;
	
	private Drawable checked_radio;
	private Drawable unchecked_radio;
	private Drawable trumpet_lower; //小喇叭
	private Drawable trumpet_medium; //中喇叭
	private Drawable trumpet_larger; //大喇叭
	private Drawable voice_default; //默认的播放图标
	
	protected MediaPlayer mPlayer;
	/**
	 * Minimum gap in milliseconds between two accepted taps on the play button.
	 */
	private static final int _PLAY_VOICE_DELAY = 1000;

	/**
	 * 刷新进度条的间隔
	 */
	private static final int _UPDATE_VOICE_PROGRESS  = 500;
	
	/**
	 * Time of the last accepted play tap, measured against _PLAY_VOICE_DELAY.
	 */
	private long startPlayTime;
	/**
	 * Frame counter for the speaker animation; updateProgress resets it to 0 and mHandler picks
	 * the frame from step % 3.
	 */
	private int step = 0;
	
	protected LodingDialog loadingDialog;//下载语音时显示Dialog
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initViews, because initViews looks up every widget with
		// findViewById.
		setContentView(R.layout.homework_correct_detail_activity);
		bitmapUtils = BitmapHelp.getPhotoBitmap(getApplicationContext()); //网络图片加载的缓存
		// One player is created up front; playAudio and setVoiceDuration create a new one whenever
		// completion, an error or onStop has released it and set it to null.
		mPlayer = new MediaPlayer();
		loadingDialog = getProgressDialog();
		// Non-cancelable, so the dialog stays up until the download or upload callback dismisses
		// it.
		loadingDialog.setCancelable(false);
		initViews();
	}

	
	/**
	 * Loads the icons once so the radio buttons and speaker frames can be swapped later without
	 * reloading resources.
	 */
	private void initDrawable(){
		Resources res = getResources();
		trumpet_lower = res.getDrawable(R.drawable.trumpet_lower);
		trumpet_medium = res.getDrawable(R.drawable.trumpet_medium);
		trumpet_larger = res.getDrawable(R.drawable.trumpet_larger);
		voice_default = res.getDrawable(R.drawable.homework_voice_default);
		checked_radio = res.getDrawable(R.drawable.homework_correct_detail_checked);
		unchecked_radio = res.getDrawable(R.drawable.homework_correct_detail_unchecked);
	}
	
	protected void getData(final String questionId, final String studentId) {

		// With no connection nothing is sent and the screen stays as it is.
		if (hasInternetConnected()) {
			// 显示等待对话框
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token",
					MainApplication.token);
			params.addQueryStringParameter("questionId", questionId);
			params.addQueryStringParameter("studentId", studentId);
			HttpUtils http = HttpUtils.getInstance();// 创建连接对象
			// The answer is looked up by question and student. Success goes to handlerSuccess and
			// a transport failure goes to handleFail with the network error text; both receive the
			// same ids so that a retry can repeat the request.
			http.send(HttpRequest.HttpMethod.GET, "https://homework.example/api/homework/subjectDetail", params,
					new RequestCallBack<String>() {
						@Override
						public void onStart() {

						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							handlerSuccess(responseInfo.result, questionId,
									studentId);
						}

						@Override
						public void onFailure(HttpException error, String msg) {

							handleFail(questionId, studentId,
									getString(R.string.server_net_error), Constant.SER_ERR_CODE);
						}
					});

		}
	}

	
	/**
	 * 请求成功
	 * @param response
	 * @param questionId
	 * @param studentId
	 */
	protected void handlerSuccess(String response, String questionId,
			String studentId) {
		// The loader is hidden before parsing so that every outcome below, including a rejected
		// token, leaves it off.
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		try {
			// When validateToken returns false, nothing more is done here.
			if (validateToken(response)) {
				JSONObject obj = new JSONObject(response);
				boolean res = obj.getBoolean("success");
				if (res) {
					// The data field is read as a JSON string and handed to Gson, which builds the
					// bean; a malformed payload throws JsonSyntaxException, which is caught below.
					String data = obj.getString("data");
					Gson gson = new Gson();
					mCurBean = gson.fromJson(data, HomeWorkCorrectBean.class);
					if (mCurBean != null) {
						resetViews();
					} else {
						// Gson returns null when data is empty, and this is reported as a load
						// error instead of reaching resetViews.
						handleFail(questionId, studentId,
								"亲,加载出错了", Constant.EMP_ERR_CODE);
					}
				} else {
					// A failed request shows the server's message when one is sent; a missing
					// message key falls back to a generic error text.
					try{
						String message = obj.getString("message");
						handleFail(questionId, studentId, message, Constant.EMP_ERR_CODE);
					}catch(JSONException e){
						handleFail(questionId, studentId,
								"亲,加载出错了", Constant.EMP_ERR_CODE);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handleFail(questionId, studentId, "数据解析错误", Constant.EMP_ERR_CODE);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			handleFail(questionId, studentId, "数据解析错误", Constant.EMP_ERR_CODE);
		}
	}

	/**
	 * Replaces the content of frame_box with an error view whose click retries getData with the
	 * same ids, but only when a connection is present; errortype is passed through to
	 * showExceptionView.
	 */
	protected void handleFail(final String questionId, final String studentId, String message, int errortype) {
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
			showExceptionView(frame_box, message, errortype,
					new SetText() {
						@Override
						public void onClick() {
							if (!hasInternetConnected()) {
								return;
							}
							// The error view is removed and the loader shown before the request,
							// so the user sees progress instead of the old error.
							removeErrorView(frame_box);
							animationDrawable.start();
							loadbox.setVisibility(View.VISIBLE);
							getData(questionId, studentId);
						}
					});
	}

	
	/**
	 * Must run after setContentView. initDrawable comes first because later clicks and resetViews
	 * use the radio and speaker icons.
	 */
	private void initViews() {
		
		initDrawable();
		
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_back.setOnClickListener(this);
		header_tv_back.setText("");
		frame_box = (FrameLayout) findViewById(R.id.frame_box);
		loadbox = findViewById(R.id.loading_box);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		// The loading image's background must be an AnimationDrawable; getData and the callbacks
		// start and stop it.
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();

		student_name = (TextView) findViewById(R.id.student_name);
		turn_to_previous = (RelativeLayout) findViewById(R.id.turn_to_previous);
		turn_to_previous.setOnClickListener(this);
		turn_to_next = (RelativeLayout) findViewById(R.id.turn_to_next);
		turn_to_next.setOnClickListener(this);
		correct_complete_tv = (RelativeLayout) findViewById(R.id.correct_complete_tv);
		correct_complete_tv.setOnClickListener(this);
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
	 * 按下返回键
	 */
	protected void handlerBack(){
		// With unsaved changes, leaving waits on the upload dialog, which finishes only after an
		// upload succeeds or the user declines.
		if(checkUpdate()){
			showUploadDialog(KEY_BACK);
		}else{
			handlerFinish();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			// 按下返回键，判定是否有批改信息，有的话提醒是否上传批改数据。
			handlerBack();
			break;
		// Right and wrong act as a pair of radio buttons: selecting one tags it CHECKED and clears
		// the other's tag and icon.
		case R.id.right:
			right.setTag(CHECKED);
			wrong.setTag(null);
			right_radio.setImageDrawable(checked_radio);
			wrong_radio.setImageDrawable(unchecked_radio);
			break;
		case R.id.answer_pic:
			// 大图显示
			if (TextUtils.isEmpty(getAnswerPicUrl())) {
				CustomToast.showToast(this, "图片加载失败", Toast.LENGTH_SHORT);
				return;
			}
			Intent intent = new Intent(this, ImageDetailActivity.class);
			intent.putExtra("IMAGE_URL", getAnswerPicUrl());
			startActivity(intent);
			break;
		case R.id.add_voice_content:
			// The voice and text editors open only once a record with an answer image exists,
			// because they receive that image URL.
			if (!StringUtil.isEmpty(getAnswerPicUrl())) {
				addVoiceContent(getAnswerPicUrl());
			}
			break;
		case R.id.turn_to_previous:
			// 去上一位，如果有批改信息的话提醒上传修改后的信息。
			turnToPrevious();
			break;
		case R.id.turn_to_next:
			// 去下一位，如果有批改信息的话提醒上传修改后的信息
			turnToNext();
			break;
		case R.id.correct_complete_tv:
			handlerBack();
			break;
		case R.id.answer_zan:
			// Toggles the like: the tag and the background flip together, so the tag always
			// matches what is shown.
			if (CLICK_ZAN.equals(answer_zan.getTag())) {
				answer_zan.setTag(null);
				answer_zan.setBackgroundResource(R.drawable.homework_correct_detail_zan_normal);
			} else {
				answer_zan.setTag(CLICK_ZAN);
				answer_zan.setBackgroundResource(R.drawable.homework_correct_detail_zan_pressed);
			}
			break;
		case R.id.wrong:
			wrong.setTag(CHECKED);
			right.setTag(null);
			wrong_radio.setImageDrawable(checked_radio);
			right_radio.setImageDrawable(unchecked_radio);
			break;
		case R.id.add_shouxie_content:
			// The handwriting editor receives the current tag. resetViews sets it to the corrected
			// image URL or, if there is none, to the answer image, and onActivityResult replaces
			// it with a local drawing path.
			if(add_shouxie_content.getTag() != null ){
				addShouxieContent((String) add_shouxie_content.getTag());
			}
			break;
		case R.id.voice_radio_img:
			// The voice tag holds either a server URL or a local file path; playAudio downloads
			// the first and plays the second.
			if(add_voice_content.getTag() != null){//录音地址不为空
				playAudio((String) add_voice_content.getTag());
			}
			break;
		case R.id.add_wenzi_content:
			if (!StringUtil.isEmpty(getAnswerPicUrl())) {
				// The current comment text is passed so the editor can start from it.
				String comment = comment_tv.getText().toString().trim();
				addWenziContent(comment, getAnswerPicUrl());
			}
			break;
		}
	}

	/**
	 * 获取题目的答案图片Url
	 * @return
	 */
	protected String getAnswerPicUrl() {
		return mCurBean != null ? mCurBean.getAnswer() : null;
	}
	
	/**
	 * 检查语音是否已经下载到缓存目录
	 * @param radioName
	 * @return
	 */
	private String checkRadio(String radioName){
		// Looks for the file by exact name in the radio cache directory; if the directory is
		// missing or no name matches, null is returned and the caller downloads instead.
		File file = new File(spUtil.getRadioCachePath());
		if(file.exists() && file.isDirectory()){
			File[] radios = file.listFiles();
			for(File radio : radios){
				if(radioName.equals(radio.getName())){
					return radio.getAbsolutePath();
				}
			}
		}
		return null;
	}
	
	/**
	 * Fetches a remote voice file into the radio cache, or reuses a cached copy, then loads it
	 * with setVoiceDuration. That call puts the local path on the voice tag, so the next tap plays
	 * the file.
	 */
	protected void downloadAudio(String audioPath) {
		if (hasInternetConnected()) {
			// The cache name is the last path segment of the URL; for example, a URL ending in
			// /x/y.mp3 gives y.mp3.
			String saveFileName = audioPath.substring(audioPath
					.lastIndexOf("/") + 1);
			String cacheRadio = checkRadio(saveFileName);
			if (!TextUtils.isEmpty(cacheRadio)) {
				// tmpRadioPath is set to the same local path that setVoiceDuration puts on the
				// tag, so checkUpdate does not treat the cached copy as a new recording.
				this.tmpRadioPath = cacheRadio;
				setVoiceDuration(tmpRadioPath);
			} else {
				HttpUtils http = HttpUtils.getInstance();// 创建连接对象
				http.configUserAgent("Android");
				http.download(audioPath, spUtil.getRadioCachePath()
						+ saveFileName, true, false,
						new RequestCallBack<File>() {
							@Override
							public void onStart() {
								loadingDialog.show();
							}

							@Override
							public void onLoading(long total, long current,
									boolean isUploading) {

							}

							@Override
							public void onSuccess(
									ResponseInfo<File> responseInfo) {
								// Same reason as the cache branch: both the baseline and the tag
								// become the downloaded file's path.
								tmpRadioPath = responseInfo.result
										.getAbsolutePath();
								animationDrawable.stop();
								loadbox.setVisibility(View.GONE);
								loadingDialog.dismiss();
								setVoiceDuration(tmpRadioPath);
							}

							@Override
							public void onFailure(HttpException error, String msg) {
								animationDrawable.stop();
								loadbox.setVisibility(View.GONE);
								loadingDialog.dismiss();
								CustomToast.showToast(
										HomeWorkCorrectAbstractActivity.this,
										"语音下载失败！", Toast.LENGTH_SHORT);
							}
						});
			}
		}
	}
	
	private void playAudio(String audioUrl){
		if(TextUtils.isEmpty(audioUrl)){
			Log.e(TAG, "语音地址为空");
		}else if(audioUrl.startsWith("http://")){
			downloadAudio(audioUrl);
		}else{
			long now = System.currentTimeMillis();
			// Taps closer than _PLAY_VOICE_DELAY to the last accepted tap are ignored. For
			// example, taps at 0 ms and 600 ms start playback once, and a tap at 1500 ms stops it
			// because isPlaying is then true.
			if (now - startPlayTime > _PLAY_VOICE_DELAY) {
				startPlayTime = now;
				if (!isPlaying) {
					isPlaying = true;
				} else {
					// The second accepted tap stops and resets the player; on its next tick
					// mHandler sees isPlaying false and restores the default icon.
					isPlaying = false;
					if (mPlayer != null) {
						mPlayer.stop();
						mPlayer.reset();
					}

					return;
				}
				try {
					if (mPlayer == null) {
						mPlayer = new MediaPlayer();

					} else {
						// reset returns a reused player to the idle state, which setDataSource
						// needs.
						mPlayer.reset();
					}
					mPlayer.setDataSource(audioUrl);

					// prepare is synchronous, so start runs only once the file is ready; any
					// failure lands in the catch.
					mPlayer.prepare();
					mPlayer.start();
					updateProgress();
					// On completion the player is released and set to null, so the next playAudio
					// or setVoiceDuration builds a new one.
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
					isPlaying = false;
					mPlayer.release();
					mPlayer = null;
					e.printStackTrace();
				}
			}
		}
	}
	
	@Override
	protected void onStop() {
		// Releases the player only while it is playing; an idle player is kept until onDestroy.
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
	/**
	 * 更新音量进度条
	 */
	private void updateProgress(){
		// Restarts the animation from the quiet frame, with the first frame shown 200 ms after
		// playback starts.
		step = 0;
		if(mHandler != null){
			mHandler.sendEmptyMessageDelayed(UPDATE_VOICE_PROGRESS, 200);
		}
	}
	
	private void hideProgress(){
		if(mHandler != null){
			mHandler.sendEmptyMessageDelayed(HIDE_VOICE_PROGRESS, 0);
		}
	}
	
	/**
	 * Runs the speaker animation on the main thread. While isPlaying is true, each update message
	 * shows the next frame and posts another after _UPDATE_VOICE_PROGRESS, so the frames go lower,
	 * medium, larger, lower at 200, 700, 1200 and 1700 ms.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case HIDE_VOICE_PROGRESS:
				voice_progress.setImageDrawable(voice_default);
				break;
			case UPDATE_VOICE_PROGRESS:
				if(isPlaying){
					switch(step++ % 3){
					case 0:
						voice_progress.setImageDrawable(trumpet_lower);
						break;
					case 1:
						voice_progress.setImageDrawable(trumpet_medium);
						break;
					case 2:
						voice_progress.setImageDrawable(trumpet_larger);
						break;
					}
					sendEmptyMessageDelayed(UPDATE_VOICE_PROGRESS, _UPDATE_VOICE_PROGRESS);
				}else{
					// Once playback ends the loop stops, and hideProgress posts the message that
					// restores voice_default.
					hideProgress();
				}
				break;
			}
		};
	};
	
	/**
	 * The text editor gets the current text and the answer image, and it returns the new text
	 * under COMMENT.
	 */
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
	 * Unlike the other two editors, this one opens without an empty check; onClick opens it only
	 * when the tag is not null.
	 */
	private void addShouxieContent(String reviewPicUrl) {
		Intent intent = new Intent(this, AddShouxieContentActivity.class);
		intent.putExtra(PIC_URL, reviewPicUrl);
		startActivityForResult(intent, ADD_SHOUXIE);
	}
	
	/**
	 * Copies mCurBean into the widgets and sets the baselines that checkUpdate compares against.
	 * tmpRadioPath is cleared first so that a previous student's voice is not taken as unchanged.
	 */
	protected void resetViews(){
		tmpRadioPath = "";
		if(mCurBean.isGood()){
			answer_zan.setTag(CLICK_ZAN);
			answer_zan.setBackgroundResource(R.drawable.homework_correct_detail_zan_pressed);
		}else{
			answer_zan.setTag(null);
			answer_zan.setBackgroundResource(R.drawable.homework_correct_detail_zan_normal);
		}
		answer_pic.setTag(mCurBean.getAnswer());
		bitmapUtils.display(answer_pic, mCurBean.getAnswer());
		// 2：正确，1：错误，0：未批改
		if(Constant.RIGHTSTATUS_RIGHT == mCurBean.getRightStatus()){
			right.setTag(CHECKED);
			wrong.setTag(null);
			right_radio.setImageDrawable(checked_radio);
			wrong_radio.setImageDrawable(unchecked_radio);
		}else if(Constant.RIGHTSTATUS_WRONG == mCurBean.getRightStatus()){
			right.setTag(null);
			wrong.setTag(CHECKED);
			right_radio.setImageDrawable(unchecked_radio);
			wrong_radio.setImageDrawable(checked_radio);
		}else if(mCurBean.getRightStatus() == Constant.RIGHTSTATUS_UNCORRECT){
			right.setTag(null);
			wrong.setTag(null);
			right_radio.setImageDrawable(unchecked_radio);
			wrong_radio.setImageDrawable(unchecked_radio);
		}
		// Without a corrected image, the handwriting editor starts from the student's answer
		// image.
		if(!TextUtils.isEmpty(mCurBean.getCorrect())){
			add_shouxie_content.setTag(mCurBean.getCorrect());//批改后的图片地址
		}else{
			add_shouxie_content.setTag(mCurBean.getAnswer());
		}
		
		// Only the first entry of correctAudio is used; an empty list means there is no voice
		// comment, which hides the play button.
		String audioPath = mCurBean.correctAudio.isEmpty() ? null : mCurBean.correctAudio.get(0).getFile();
		if(!TextUtils.isEmpty(audioPath)){
			// The server path becomes both the tag and the baseline, so checkUpdate reports a
			// voice change only after the tag moves to another path.
			tmpRadioPath = audioPath;
			add_voice_content.setTag(audioPath);
			voice_radio_img.setVisibility(View.VISIBLE);
		}else{
			add_voice_content.setTag(null);
			voice_radio_img.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Navigation goes through the upload dialog when checkUpdate finds edits; otherwise the
	 * subclass hook runs at once.
	 */
	protected void turnToNext(){
		if(checkUpdate()){
			showUploadDialog(TURN_NEXT);
		}else{
			turnNextItem();
		}
	}
	
	private void turnToPrevious(){
		if(checkUpdate()){
			showUploadDialog(TURN_PREVIOUS);
		}else{
			turnPreviousItem();
		}
	}
	
	/**
	 * Empty here; a subclass overrides these to load the next or previous student.
	 */
	protected void turnNextItem(){}
	
	protected void turnPreviousItem(){}
	
	/**
	 * nextState records which move to make afterwards. On confirm, the move happens only after a
	 * successful upload; on cancel, it happens at once and the edits are dropped.
	 */
	protected void showUploadDialog(final int nextState) {
		ConfirmDialog dialog = ConfirmDialog.createDialog(this);
		dialog.setDialogMessage(getString(R.string.upload_update_data));
		dialog.setOnButton1ClickListener("确定", null,
				new ConfirmDialog.OnButton1ClickListener() {
					@Override
					public void onClick(View view, DialogInterface dialog) {
						dialog.dismiss();
						uploadToServer(nextState);
					}
				});
		dialog.setOnButton2ClickListener("取消", null,
				new ConfirmDialog.OnButton2ClickListener() {
					@Override
					public void onClick(View view, DialogInterface dialog) {
						dialog.dismiss();
						if (KEY_BACK == nextState) {
							handlerFinish();
						} else if (TURN_NEXT == nextState) {
							turnNextItem();
						} else if (TURN_PREVIOUS == nextState) {
							turnPreviousItem();
						}
					}
				});
		dialog.show();
	}
	
	protected void uploadToServer(final int nextState){
		if(hasInternetConnected()){
			// An upload needs a right or wrong choice; without one, only a toast is shown and no
			// move happens.
			if(right.getTag() == null && wrong.getTag() == null){
				CustomToast.showToast(this, "请选择是否正确!", Toast.LENGTH_SHORT);
			}else{
				RequestParams params = new RequestParams();
				params.addBodyParameter("token", MainApplication.token);
				params.addBodyParameter("answerId", getAnswerId());
				params.addBodyParameter("correctText", comment_tv.getText().toString().trim());
				params.addBodyParameter("isGood", CLICK_ZAN.equals(answer_zan.getTag()) ? "true" : "false");
				// isRight is true only when right is tagged; the check above ensures that wrong is
				// tagged otherwise.
				params.addBodyParameter("isRight", right.getTag() != null ? "true" : "false");
				if(add_shouxie_content.getTag() != null){
					String imagePath = (String) add_shouxie_content.getTag();
					if(!TextUtils.isEmpty(imagePath) && !imagePath.startsWith("http://")){
						File imageFile = new File(imagePath);
						if(imageFile != null && imageFile.exists() && imageFile.isFile()){
							params.addBodyParameter("correct", imageFile);
						}
					}
				}
				if(add_voice_content.getTag() != null){
					String audioPath = (String) add_voice_content.getTag();
					if (!TextUtils.isEmpty(audioPath)
							&& !audioPath.startsWith("http://")) {
						File audioFile = new File(audioPath);
						// The voice file is attached only when it is an existing local file whose
						// name has the tmp_ prefix and the .mp3 suffix; other paths, such as a
						// cached download, are not sent.
						if (audioFile != null && audioFile.exists()
								&& audioFile.isFile()
								&& audioFile.getName().startsWith("tmp_")
								&& audioFile.getName().endsWith(".mp3")) {
							params.addBodyParameter("correctAudio", audioFile);
						}
					}
				}
				
				HttpUtils http = HttpUtils.getInstance();// 创建连接对象
				http.send(HttpRequest.HttpMethod.POST, "https://homework.example/api/answer/subjectCorrect", params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						loadingDialog.show();
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						loadingDialog.dismiss();
						if(validateToken(responseInfo.result)){
							try {
								JSONObject object = new JSONObject(responseInfo.result);
								boolean res = object.getBoolean("success");
								if(res){
									// Tells the starting screen to reload its data when this
									// screen finishes.
									mNeedRefresh = true;
									CustomToast.showToast(HomeWorkCorrectAbstractActivity.this, "批改完成", Toast.LENGTH_SHORT);
									
									// The deferred move from showUploadDialog runs only after the
									// server reports success; on failure the user stays on this
									// answer.
									if (KEY_BACK == nextState) {
										handlerFinish();
									} else if (TURN_NEXT == nextState) {
										turnNextItem();
									} else if (TURN_PREVIOUS == nextState) {
										turnPreviousItem();
									}
								}else{
									CustomToast.showToast(HomeWorkCorrectAbstractActivity.this, "批改失败", Toast.LENGTH_SHORT);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}catch(JsonSyntaxException e){
								e.printStackTrace();
							}
						}
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
						loadingDialog.dismiss();
						LogUtil.e("SERVER_NET_ERROR", msg, error);
						CustomToast.showToast(HomeWorkCorrectAbstractActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);
					}
				});
			}
		}
	}

	/**
	 * Returns RESULT_OK with need_refresh, so the starting screen knows whether any upload
	 * succeeded here.
	 */
	private void handlerFinish() {
		Intent intent = new Intent();
		intent.putExtra("need_refresh", mNeedRefresh);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * 获取题目答案id
	 * @return
	 */
	protected String getAnswerId(){
		return mCurBean.getAnswerId();
	}
	
	/**
	 * 检查表单是否有更新
	 */
	protected boolean checkUpdate(){
		// With no record loaded there is nothing to compare against, so false is returned.
		if(mCurBean != null){
			//点赞
			boolean isGood = CLICK_ZAN.equals(answer_zan.getTag());
			// A changed like counts as an edit; for example, a record with isGood true and the
			// icon toggled off returns true here.
			if(mCurBean.isGood() != isGood){
				return true;
			}
			// 判定是否正确
			if (Constant.RIGHTSTATUS_RIGHT == mCurBean.getRightStatus()
					&& (!CHECKED.equals(right.getTag()))) {// 已经批改为正确
				return true;
			} else if (Constant.RIGHTSTATUS_WRONG == mCurBean.getRightStatus()
					&& (!CHECKED.equals(wrong.getTag()))) {
				return true;
			} else if (mCurBean.getRightStatus() == Constant.RIGHTSTATUS_UNCORRECT
					&& (CHECKED.equals(right.getTag()) || CHECKED.equals(wrong
							.getTag()))) {
				return true;
			}
			//批改后的图片或者录音是否有修改
			
			if(add_shouxie_content.getTag() != null){
				String tag = (String) add_shouxie_content.getTag();
				if(!TextUtils.isEmpty(tag) && !tag.startsWith("http://")){
					return true;
				}
			}
			
			if(add_voice_content.getTag() != null){
				String tag = (String) add_voice_content.getTag();
				// The voice counts as changed only when its path differs from tmpRadioPath. A
				// server path or a downloaded path equals tmpRadioPath, while a fresh recording
				// from the voice editor does not.
				if(!TextUtils.isEmpty(tag) 
						&& !tag.equals(tmpRadioPath) 
						&& !tag.startsWith("http://")){
					return true;
				}
			}
			
			return false;
		}
		return false;

	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed here so that it goes through the same unsaved-changes check as
		// the header back button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handlerBack();
			result = true;
		} else {
			result = super.onKeyUp(keyCode, event);
		}
		return result;
	}
	
	/**
	 * Baseline voice path for checkUpdate; resetViews sets it from the record, and downloadAudio
	 * moves it to the cached copy.
	 */
	private String tmpRadioPath = "";
	
	/**
	 * Loads the file into the player only to read its length, then makes it the current voice by
	 * putting it on the tag and showing the play button; any failure is printed and leaves the
	 * views unchanged.
	 */
	protected void setVoiceDuration(String audioPath){
		try {
			if (mPlayer == null) {
				mPlayer = new MediaPlayer();

			} else {
				mPlayer.reset();
			}
			mPlayer.setDataSource(audioPath);

			mPlayer.prepare();
			
			// Milliseconds are cut to whole seconds and capped at 60, so 2900 ms shows 2" and
			// 75400 ms shows 60".
			int duration = mPlayer.getDuration()/1000;
			if(duration > 60){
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
		// Only RESULT_OK results are applied; a cancelled editor leaves the previous comment,
		// voice and drawing in place.
		if (resultCode == Activity.RESULT_OK) {
			String comment;
			switch (requestCode) {
			case ADD_WENZI:
				comment = data.getStringExtra(COMMENT);
				comment_tv.setText(comment);
				break;
			case ADD_VOICE:
				// A new recording goes through setVoiceDuration, which tags it but leaves
				// tmpRadioPath alone, so checkUpdate reports it as a change.
				String voicePath = data.getStringExtra("voice");
				if(!TextUtils.isEmpty(voicePath)){
					setVoiceDuration(voicePath);
				}
				break;
			case ADD_SHOUXIE:
				String reviewImgPath = data.getStringExtra("shouxie");
				if(!TextUtils.isEmpty(reviewImgPath)){
					// The local drawing path replaces the URL on the tag; checkUpdate then reports
					// an edit, and uploadToServer attaches the file.
					add_shouxie_content.setTag(reviewImgPath);
				}
				break;
			}
		}
	}
	
	@Override
	public void onDestroy() {
		// The player is stopped only when playing, then always released, so no player outlives the
		// screen.
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.release();
			mPlayer = null;
		}
		
		if(mHandler != null){
			mHandler.removeCallbacks(null);
			// Setting mHandler to null makes updateProgress and hideProgress skip posting from
			// here on.
			mHandler = null;
		}
		// Removes temporary voice files from the radio cache path through FileUtil.
		FileUtil.deleteTmpRadioFile(spUtil.getRadioCachePath());
		super.onDestroy();
	}
	
	/**
	 * Set after a successful upload and returned by handlerFinish as need_refresh.
	 */
	private boolean mNeedRefresh = false;
}
