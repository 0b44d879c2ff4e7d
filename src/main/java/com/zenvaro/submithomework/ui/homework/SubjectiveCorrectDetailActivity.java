/*
 * Shows one student's answer to a subjective question so a teacher can grade it. The teacher marks
 * it right, wrong or half right, toggles a like, recommends it with a reason, opens the image for
 * annotation, and adds up to two text and three voice comments. The screen walks either a list of
 * students for one question (type 0) or a list of questions for one student, with currPos as the
 * cursor and remainCount as the list length. Every load runs getDataFromSever, then
 * handlerSuccess, then resetViews, which rebuilds widget tags and flags from mCurBean; checkUpdate
 * compares those tags and flags with mCurBean to decide whether leaving needs an upload.
 * uploadToServer posts the changes and then moves on, moves back or finishes, according to its
 * nextState. Voice comments are recorded from touch events into tmp_*.mp3 files under the radio
 * cache path and played through one shared MediaPlayer.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.buihha.audiorecorder.Mp3Recorder;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.CorrectAudioBean;
import com.zenvaro.submithomework.bean.CorrectTextBean;
import com.zenvaro.submithomework.bean.HomeWorkCorrectBean;
import com.zenvaro.submithomework.bean.StudentBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.ActivitySupport.SetText;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.FileUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.PaintConstants;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.ConfirmDialog;
import com.zenvaro.submithomework.view.ConfirmDialog.OnButton1ClickListener;
import com.zenvaro.submithomework.view.ConfirmDialog.OnButton2ClickListener;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.PopuItem;
import com.zenvaro.submithomework.view.PopuJar;
import com.zenvaro.submithomework.view.PopuJar.OnPopuItemClickListener;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.bitmap.BitmapDisplayConfig;
import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadCallBack;
import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadFrom;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import uk.co.senab.photoview.PhotoViewAttacher;

public class SubjectiveCorrectDetailActivity extends ActivitySupport
		implements OnClickListener, OnLongClickListener {
	/**
	 * 选中、点赞、推优的tag标志
	 */
	protected static final String CHECKED = "checked";
	/**
	 * These tag values, not the displayed images, are what checkUpdate and uploadToServer read
	 * back with equals, so a widget's tag is the real like/recommend state.
	 */
	protected static final String CLICK_ZAN = "click_zan";
	protected static final String CLICK_YOU = "click_you";
	/**
	 * 上传完成后的跳转标志
	 */
	private static final int KEY_BACK = 103;
	/**
	 * Passed to uploadToServer; after a successful save it calls turnNextItem, turnPreviousItem,
	 * or finishes for KEY_BACK.
	 */
	private static final int TURN_NEXT = 104;
	private static final int TURN_PREVIOUS = 105;

	/**
	 * Action ids of the popup menu items; the same delete and cancel item objects are added to
	 * both the text and the voice popup.
	 */
	private static final int ID_COPY = 1;
	private static final int ID_DELETE = 2;
	private static final int ID_CANCEL = 3;
	/**
	 * 几个文字控件
	 */
	protected TextView header_tv_title, header_tv_back, turn_to_next,
			turn_to_previous;
	/**
	 * num_tv and numset_tv belong to the recommend dialog and are looked up again each time that
	 * dialog is built.
	 */
	private TextView submitTv, writeTv, voiceTv, num_tv, numset_tv;
	/**
	 * 几个图片控件
	 */
	private ImageView loadingImageView, answerImg, zanImg, youImg, switchView,
			volume, progressImg;
	protected ImageView right_radio, wrong_radio, dimidiate_radio;
	/**
	 * 加载进度条
	 */
	private ProgressBar detail_img_progressBar;
	/**
	 * 输入框
	 */
	private EditText commentTv;
	/**
	 * Reassigned to the field inside each newly created recommend dialog; the dialog's listeners
	 * read it from here.
	 */
	protected EditText et_good_topush;
	/**
	 * 录音提示弹出框
	 */
	private View rcChat_popup;
	/**
	 * 提示显示框
	 */
	private LinearLayout voice_rcd_hint_rcding, voice_rcd_hint_loading,
			voice_rcd_hint_tooshort;
	protected LinearLayout dimidiate;
	protected LinearLayout wrong;
	protected LinearLayout right;
	private LinearLayout showVoiceTextLayout;
	/**
	 * 点击图片放大
	 */
	private PhotoViewAttacher mAttacher;
	/**
	 * 加载的View
	 */
	protected View loadbox;
	/**
	 * 对话框
	 */
	private ConfirmDialog dialog;
	/**
	 * 错误框
	 */
	protected FrameLayout frame_box;
	/**
	 * Made non-cancelable in initDatas and shown while an audio file downloads or the grading is
	 * uploaded.
	 */
	protected LodingDialog loadingDialog;
	private LayoutInflater mInflater;
	private AnimationDrawable animationDrawable;
	private RelativeLayout voiceTextLayout;
	private ScrollView showVoiceTextScrollView;
	private LodingDialog lodingDialog;

	/**
	 * Shared by stopRecord, which uses it only to measure a new recording's length, and by
	 * playback; the completion listener releases and nulls it, so every user checks for null and
	 * recreates it.
	 */
	protected MediaPlayer mPlayer;
	private Mp3Recorder mp3Recorder;
	/**
	 * Long-press menus: textPop offers copy, delete and cancel for text comments, voicePop offers
	 * delete and cancel for voice comments.
	 */
	PopuJar textPop;
	PopuJar voicePop;

	/**
	 * Set when the answer image fails to load; while true, back and navigation skip checkUpdate's
	 * save prompt and upload. resetViews clears it for each new item.
	 */
	private boolean isFaild;
	/**
	 * 0:按学生切换, 其他:按题目切换
	 */
	private int type;
	/**
	 * Parallel lists indexed by currPos, used only when type is not 0; pages and problems feed the
	 * title.
	 */
	private ArrayList<String> pages;
	private ArrayList<String> problems;
	private ArrayList<String> questionIds;
	/**
	 * Used only when type is 0, together with students, page and problem.
	 */
	private String questionId;
	private String studentId;
	private String studentName;
	private ArrayList<StudentBean> students;
	/**
	 * For a server comment this is its parsed textId or audioId; for a locally added one it is the
	 * row position in the bean's list.
	 */
	private int deleteId;
	/**
	 * Row position of the last long-pressed comment; after a server delete succeeds, the entry at
	 * this position is removed from the bean's list.
	 */
	private int index;
	private int currPos;
	/**
	 * Last right status chosen or loaded; uploadToServer sends it as isRight unless it equals
	 * RIGHTSTATUS_UNCORRECT.
	 */
	private int checkState;
	/**
	 * Length of the list being walked, taken from the intent; it never changes, so the last item
	 * is at remainCount - 1.
	 */
	private int remainCount;
	/**
	 * Content of the last long-pressed text comment, put on the clipboard by the copy action.
	 */
	private String message;
	/**
	 * File name only, everything after the last slash, of the last long-pressed voice comment; the
	 * delete paths combine it with the radio cache path.
	 */
	private String deleteVoicePath;
	//老师布置的作业，以及所在页数与题号
	private String page;
	private String problem;
	private String goodHwReason;
	/**
	 * Path returned by the annotation screen; any non-empty value makes checkUpdate report a
	 * change and makes uploadToServer attach the file if it is local.
	 */
	private String imagePath;
	/**
	 * Becomes true after any successful upload and is returned to the caller as the need_refresh
	 * extra.
	 */
	private boolean mNeedRefresh;
	/**
	 * Set when a voice or text comment is added on this item, so checkUpdate reports a change and
	 * uploadToServer attaches the new entries.
	 */
	private boolean isAddVoice;
	private boolean isAddWrite;
	/**
	 * Set by resetViews from currPos; at either end a save uses KEY_BACK, so the screen finishes
	 * instead of turning.
	 */
	private boolean isEnd;
	private boolean isFirst;
	/**
	 * Records whether the last long-pressed comment exists only in the local list (no server id),
	 * which decides between local removal and a delete request.
	 */
	private boolean isLocalData;

	protected BitmapUtils bitmapUtils;

	/**
	 * 对、错、半对的选中与未选中图片
	 */
	Drawable rightNormal, rightPress, wrongNormal, wrongPress, dimidiateNormal,
			dimidiatePress;

	/**
	 * Current answer, null until the first response; handlerSuccess replaces it on every load, and
	 * its correctText and correctAudio lists are edited in place as comments are added or removed.
	 */
	protected HomeWorkCorrectBean mCurBean;
	/**
	 * Three animation frames for the playing voice row; voice_default is loaded from the same
	 * resource as trumpet_larger, so the idle icon matches the loudest frame.
	 */
	private Drawable trumpet_lower;
	private Drawable trumpet_medium;
	private Drawable trumpet_larger;
	private Drawable voice_default;
	/**
	 * resetViews sets only the green arrows, and only when the current item is not the last one.
	 */
	private Drawable nextGreenImg;
	private Drawable nextGrayImg;
	private Drawable previousGreenImg;
	private Drawable previousGrayImg;
	/**
	 * 录音与播放的时间控制(毫秒)
	 */
	private static final int RECORD_DELAY = 1000;
	/**
	 * Taps on voice rows closer together than this are ignored by playAudio.
	 */
	private static final int _PLAY_VOICE_DELAY = 500;
	/**
	 * Interval between animation frames while a voice plays.
	 */
	private static final int _UPDATE_VOICE_PROGRESS = 500;
	private static final int UPDATE_VOICE_PROGRESS = 1;
	private static final int HIDE_VOICE_PROGRESS = 2;
	/**
	 * Tag put on switchView while the text input is shown; a click with this tag switches back to
	 * voice mode.
	 */
	private static final String CORRECT_TYPE = "voice";
	/**
	 * A recording is stopped once endVoiceT minus startVoiceT exceeds 60,000 ms.
	 */
	private static final int MAX_RECORD_TIME = 60000;
	/**
	 * Recordings shorter than 1,500 ms are treated as too short and not added.
	 */
	private static final int MIN_RECORD_TIME = RECORD_DELAY + 500;
	/**
	 * Interval at which mPollTask reads the recorder volume.
	 */
	private static final int POLL_INTERVAL = 300;
	/**
	 * Input mode: 1 means voice mode idle, 2 means recording, 0 means text mode; onTouchEvent acts
	 * only when it is 1 or 2.
	 */
	private int flag = 1;
	/**
	 * Row position, taken from a progress icon's tag, of the voice that play last started.
	 */
	private int lastItem;
	private String audioPath = "";
	/**
	 * Read once from spUtil in initDatas; new recordings are written here.
	 */
	private String radioCachePath;
	/**
	 * Time of the last accepted tap in playAudio, used for the 500 ms tap gap.
	 */
	private long startPlayTime;
	private boolean isPlaying;
	/**
	 * True while the too-short hint is showing, which stops the delayed runnable in startRecord
	 * from switching the popup to the recording hint.
	 */
	private boolean isShosrt = false;
	/**
	 * Frame counter for the playback animation; updateProgress resets it to 0.
	 */
	private int step;
	/**
	 * startVoiceT is set when recording starts and again to the end time when it stops; endVoiceT
	 * is refreshed on touch events that fall through onTouchEvent and when recording stops.
	 */
	private long startVoiceT, endVoiceT;
	/**
	 * Runs the volume poll and the delayed hint runnables for recording.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Drives the speaker-icon animation on progressImg while a voice plays.
	 */
	private Handler mProgressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The loop keeps reposting itself while isPlaying; on the first tick after playback
			// stops it asks for the idle icon and does not repost.
			case UPDATE_VOICE_PROGRESS:
				if (!isPlaying) {
					hideProgress();
					break;
				}
				// step cycles the frames: for step 0, 1, 2, 3 the icon becomes lower, medium,
				// larger, lower, one frame every 500 ms.
				switch (step++ % 3) {
				case 0:
					progressImg.setImageDrawable(trumpet_lower);
					break;
				case 1:
					progressImg.setImageDrawable(trumpet_medium);
					break;
				case 2:
					progressImg.setImageDrawable(trumpet_larger);
					break;
				}
				sendEmptyMessageDelayed(UPDATE_VOICE_PROGRESS,
						_UPDATE_VOICE_PROGRESS);
				break;
			case HIDE_VOICE_PROGRESS:
				// Restores the idle speaker icon on whatever row progressImg points at.
				progressImg.setImageDrawable(voice_default);
				break;
			default:
				break;
			}
		}
	};

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subjective_correct_detail_activity);

		// The popups must exist before initViews adds their items, and initDatas must run before
		// the first fetch because type, the lists and currPos come from the intent.
		textPop = new PopuJar(this, 0);
		voicePop = new PopuJar(this, 0);
		
		initViews();
		initDatas();
		initDrawable();

		// The first fetch uses the currPos from the intent, choosing the student or question at
		// that position.
		if (type == 0) {
			getDataFromSever(questionId, students.get(currPos).getId());
		} else {
			getDataFromSever(questionIds.get(currPos), studentId);
		}

		textPop.setOnPopuItemClickListener(new OnPopuItemClickListener() {
			@Override
			public void onItemClick(PopuJar source, int pos, int actionId) {
				// Copy places the last long-pressed comment's content on the clipboard.
				if (actionId == ID_COPY) {
					ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					cm.setText(message);
				} else if (actionId == ID_DELETE) { // 数据为本地数据
					// A local text comment is removed by list position and both lists are redrawn;
					// initTextCorrect clears the whole container, so initVoiceCorrect has to
					// follow it to put the voice rows back.
					if (isLocalData) {
						isLocalData = false;
						mCurBean.correctText.remove(deleteId);
						initTextCorrect();
						initVoiceCorrect();
					} else { // 数据为服务器中的数据,需要跟服务器交互
						// A server comment goes to deleteVoiceText with type 0 and its textId; the
						// list entry is removed only when the server reports success.
						deleteVoiceText(0, deleteId);
					}
				} else { // 取消
					textPop.dismiss();
				}
			}
		});

		voicePop.setOnPopuItemClickListener(new OnPopuItemClickListener() {
			@Override
			public void onItemClick(PopuJar source, int pos, int actionId) {
				if (actionId == ID_DELETE) { // 删除
					// Playback is stopped only when the long-pressed row is the one currently
					// playing.
					if ((mPlayer != null && mPlayer.isPlaying())
							&& (lastItem == index)) {
						mPlayer.stop();
					}
					// A local recording is removed from the list and its tmp file name under the
					// radio cache path is passed to FileUtil.deleteTmpRadioFile.
					if (isLocalData) { // 数据为本地数据,不与服务器做交互
						isLocalData = false;
						mCurBean.correctAudio.remove(deleteId);
						FileUtil.deleteTmpRadioFile(spUtil.getRadioCachePath()
								+ deleteVoicePath);
						initTextCorrect();
						initVoiceCorrect();// 显示刷新后的数据
					} else { // 数据为服务器中的数据,需要跟服务器交互
						deleteVoiceText(1, deleteId);
					}
				} else { // 取消
					voicePop.dismiss();
				}
			}
		});
	}

	/**
	 * 初始化所有控件
	 */
	private void initViews() {
		// Looks up every widget, wires this activity as click listener, fills the popups, and
		// attaches zoom to the answer image; it runs before any data exists, so nothing here reads
		// mCurBean.
		mInflater = LayoutInflater.from(this);
		bitmapUtils = BitmapHelp
				.getPhotoBitmap(getApplicationContext());
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_back.setOnClickListener(this);
		header_tv_back.setText("");
		detail_img_progressBar = (ProgressBar) 
				findViewById(R.id.detail_img_progressBar);
		frame_box = (FrameLayout) findViewById(R.id.frame_box);

		loadbox = findViewById(R.id.loading_box);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		// The loading animation is the image's background drawable; it is started and stopped
		// around each fetch.
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();

		showVoiceTextScrollView = (ScrollView) 
				findViewById(R.id.show_voice_text_scrollView);
		writeTv = (TextView) findViewById(R.id.subjective_correct_write_tv);
		writeTv.setOnClickListener(this);
		voiceTextLayout = (RelativeLayout) findViewById(R.id.voice_text_layout);
		// The comment area stays hidden until a right status is loaded or chosen.
		voiceTextLayout.setVisibility(View.GONE);

		answerImg = (ImageView) findViewById(R.id.answer_img);
		youImg = (ImageView) findViewById(R.id.subjective_correct_you_img);
		youImg.setOnClickListener(this);
		zanImg = (ImageView) findViewById(R.id.subjective_correct_zan_img);
		zanImg.setOnClickListener(this);

		right_radio = (ImageView) findViewById(R.id.right_radio);
		right = (LinearLayout) findViewById(R.id.right);
		right.setOnClickListener(this);
		wrong_radio = (ImageView) findViewById(R.id.wrong_radio);
		wrong = (LinearLayout) findViewById(R.id.wrong);
		wrong.setOnClickListener(this);
		dimidiate_radio = (ImageView) findViewById(R.id.dimidiate_radio);
		dimidiate = (LinearLayout) findViewById(R.id.dimidiate);
		dimidiate.setOnClickListener(this);

		switchView = (ImageView) findViewById(R.id.correct_text_img);
		switchView.setOnClickListener(this);
		commentTv = (EditText) findViewById(R.id.comment_et);
		commentTv.addTextChangedListener(textWatcher);
		// 添加,限制用户输入的内容
		commentTv.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
				51) });

		voiceTv = (TextView) findViewById(R.id.voice_tv);
		submitTv = (TextView) findViewById(R.id.submit_tv);
		submitTv.setOnClickListener(this);

		rcChat_popup = findViewById(R.id.rcChat_popup);
		voice_rcd_hint_rcding = (LinearLayout) findViewById(R.id.voice_rcd_hint_rcding);
		voice_rcd_hint_loading = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
		voice_rcd_hint_tooshort = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		volume = (ImageView) findViewById(R.id.volume);

		showVoiceTextLayout = (LinearLayout)
				findViewById(R.id.show_voice_text_layout);
		turn_to_previous = (TextView) findViewById(R.id.previous_img);
		turn_to_previous.setOnClickListener(this);
		turn_to_next = (TextView) findViewById(R.id.next_img);
		turn_to_next.setOnClickListener(this);

		// Ids chosen here are the actionId values the popup listeners in onCreate switch on.
		PopuItem copyItem = new PopuItem(ID_COPY, "复制");
		PopuItem deleteItem = new PopuItem(ID_DELETE, "删除");
		PopuItem cancelItem = new PopuItem(ID_CANCEL, "取消");

		textPop.addPopuItem(copyItem);
		textPop.addPopuItem(deleteItem);
		textPop.addPopuItem(cancelItem);

		voicePop.addPopuItem(deleteItem);
		voicePop.addPopuItem(cancelItem);

		// Adds pinch zoom to the answer image; loadImage calls update after each bitmap so the
		// zoom matches the new picture.
		mAttacher = new PhotoViewAttacher(answerImg);
		mAttacher.setScaleType(ScaleType.FIT_CENTER);
	}

	/**
	 * 初始化数据
	 */
	private void initDatas() {
		// Also resets the shared static PaintConstants.SELECTOR.COLORING flag to false each time
		// this screen starts.
		lodingDialog = getProgressDialog();
		PaintConstants.SELECTOR.COLORING = false;
		radioCachePath = spUtil.getRadioCachePath();
		loadingDialog = getProgressDialog();
		loadingDialog.setCancelable(false);
		// Recorder built with the sampling rate and bit rate from Constant; start and stop drive
		// it.
		mp3Recorder = new Mp3Recorder(Constant.DEFAULT_SAMPLING_RATE, Constant.BIT_RATE);
		//从上一个Activity中发送过来的数据
		Intent intent = getIntent();
		if (intent != null) {
			this.type = intent.getIntExtra("type", 0);
			// Type 0 walks the students list for one questionId; any other type walks questionIds
			// for one studentId. remainCount is the size of whichever list applies.
			if (type == 0) {
				this.questionId = intent.getStringExtra("questionId");
				this.students = (ArrayList<StudentBean>) intent.getSerializableExtra("students");
				this.page = intent.getStringExtra("page");
				this.problem = intent.getStringExtra("problem");
				remainCount = this.students.size();
			} else {
				this.studentId = intent.getStringExtra("studentId");
				this.questionIds = intent.getStringArrayListExtra("questionIds");
				this.pages = intent.getStringArrayListExtra("pages");
				this.problems = intent.getStringArrayListExtra("problems");
				remainCount = questionIds.size();
			}
			currPos = intent.getIntExtra("currPos", 0);
			studentName = intent.getStringExtra("student_name");
		}
	}

	/**
	 * 加载Drawable,加载到内存中
	 */
	private void initDrawable() {
		// Loads every drawable once so later state changes only swap references.
		Resources resources = getResources();
		trumpet_lower = resources.getDrawable(R.drawable.trumpet_lower);
		trumpet_medium = resources.getDrawable(R.drawable.trumpet_medium);
		trumpet_larger = resources.getDrawable(R.drawable.trumpet_larger);
		voice_default = resources.getDrawable(R.drawable.trumpet_larger);
		rightNormal = resources.getDrawable(R.drawable.right_normal);
		rightPress = resources.getDrawable(R.drawable.right_press);
		wrongNormal = resources.getDrawable(R.drawable.wrong_normal);
		wrongPress = resources.getDrawable(R.drawable.wrong_press);
		dimidiateNormal = resources.getDrawable(R.drawable.dimidiate_normal);
		dimidiatePress = resources.getDrawable(R.drawable.dimidiate_press);

		nextGreenImg = getResources().getDrawable(
				R.drawable.homework_correct_detail_next);
		nextGrayImg = getResources().getDrawable(
				R.drawable.homework_correct_detail_arraw);
		previousGreenImg = getResources().getDrawable(
				R.drawable.homework_correct_detail_previous);
		previousGrayImg = getResources().getDrawable(
				R.drawable.homework_correct_detail_arrow_left);
	}

	/**
	 * 监听输入框的输入
	 */
	TextWatcher textWatcher = new TextWatcher() {
		// Holds the text passed to beforeTextChanged, read again in afterTextChanged for the
		// length check.
		private CharSequence temp;
		private int editStart;
		private int editEnd;

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp = s;
		}

		public void afterTextChanged(Editable s) {
			// Reads the cursor before editing so the character just typed, just before the cursor,
			// can be removed and the cursor restored.
			editStart = commentTv.getSelectionStart();
			editEnd = commentTv.getSelectionEnd();
			// 判断文字评论是否已满2条
			if (mCurBean.correctText.size() == 2) {
				if (s.length() > 0) {
					CustomToast.showToast(SubjectiveCorrectDetailActivity.this,
							"文字评论只能2条，如想继续请删除一条哦！", Toast.LENGTH_SHORT);
					s.delete(editStart - 1, editEnd);
					int tempSelection = editStart;
					commentTv.setText(s);
					commentTv.setSelection(tempSelection);
				}
			}
			// 判断输入内容的长度是否大于50
			if (temp.length() > 50) {
				CustomToast.showToast(SubjectiveCorrectDetailActivity.this,
						"你输入的字数已经超过了限制！", Toast.LENGTH_SHORT);
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				commentTv.setText(s);
				commentTv.setSelection(tempSelection);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			// Offers a save dialog only when something changed and the image loaded; otherwise it
			// returns to the caller at once.
			if (checkUpdate() && !isFaild) {
				showUploadDialog();
			} else {
				handlerFinish();
			}
			break;
		case R.id.right:
			// The three status layouts act as one radio group: exactly one carries the CHECKED
			// tag, and checkState and the radio icons follow it. Right and half right enable the
			// recommend button.
			if (!voiceTextLayout.isShown()) {
				voiceTextLayout.setVisibility(View.VISIBLE);
			}
			youImg.setEnabled(true);
			youImg.setVisibility(View.VISIBLE);
			right.setTag(CHECKED);
			wrong.setTag(null);
			dimidiate.setTag(null);
			checkState = Constant.RIGHTSTATUS_RIGHT;
			right_radio.setImageDrawable(rightPress);
			wrong_radio.setImageDrawable(wrongNormal);
			dimidiate_radio.setImageDrawable(dimidiateNormal);
			break;
		case R.id.wrong:
			if (!voiceTextLayout.isShown()) {
				voiceTextLayout.setVisibility(View.VISIBLE);
			}
			// Wrong hides the recommend button but leaves youImg's tag untouched, so an earlier
			// recommendation is still read by checkUpdate and uploadToServer.
			youImg.setVisibility(View.GONE);
			wrong.setTag(CHECKED);
			right.setTag(null);
			dimidiate.setTag(null);
			checkState = Constant.RIGHTSTATUS_WRONG;
			dimidiate_radio.setImageDrawable(dimidiateNormal);
			right_radio.setImageDrawable(rightNormal);
			wrong_radio.setImageDrawable(wrongPress);
			break;
		case R.id.previous_img :
			// Turning requires a chosen status. youImg is made unclickable until handlerSuccess
			// enables it again after the next successful load.
			if (null == right.getTag() && null == wrong.getTag()
					&& null == dimidiate.getTag()) {
				CustomToast.showToast(this, "请您先选择对错!",
						Toast.LENGTH_SHORT);
			} else {
				youImg.setClickable(false);
				if (null != dialog) {
					dialog.dismiss();
				}
				turnToPrevious();
			}
			break;	
		case R.id.next_img:
			if (null == right.getTag() && null == wrong.getTag()
					&& null == dimidiate.getTag()) {
				CustomToast.showToast(this, "请您先选择对错!",
						Toast.LENGTH_SHORT);
			} else {
				youImg.setClickable(false);
				// 关闭推优对话框
				if (null != dialog) {
					dialog.dismiss();
				}
				turnToNext();
			}
			break;
		case R.id.dimidiate:
			if (!voiceTextLayout.isShown()) {
				voiceTextLayout.setVisibility(View.VISIBLE);
			}
			youImg.setEnabled(true);
			youImg.setVisibility(View.VISIBLE);
			dimidiate.setTag(CHECKED);
			wrong.setTag(null);
			right.setTag(null);
			checkState = Constant.RIGHTSTATUS_DIMIDIATE;
			right_radio.setImageDrawable(rightNormal);
			wrong_radio.setImageDrawable(wrongNormal);
			dimidiate_radio.setImageDrawable(dimidiatePress);
			break;
		case R.id.correct_text_img:
			// A "voice" tag means text input is showing; this switches to voice mode (flag 1) and
			// hides the keyboard. Otherwise it switches to text mode (flag 0), so onTouchEvent
			// stops recording.
			if ("voice".equals(switchView.getTag())) {
				forceCloseInput(commentTv);
				flag = 1;
				switchView.setImageResource(R.drawable.correct_text_img);
				switchView.setTag(null);
				voiceTv.setVisibility(View.VISIBLE);
				commentTv.setVisibility(View.GONE);
				submitTv.setVisibility(View.GONE);
				voiceTv.setEnabled(true);
			} else {
				flag = 0;
				switchView.setImageResource(R.drawable.correct_voice_img);
				switchView.setTag(CORRECT_TYPE);
				voiceTv.setVisibility(View.GONE);
				commentTv.setVisibility(View.VISIBLE);
				submitTv.setVisibility(View.VISIBLE);
				voiceTv.setEnabled(false);
			}
			break;
		case R.id.submit_tv:
			submitCorrectText();
			break;
		case R.id.subjective_correct_write_tv:
			// Opens the annotation screen with the image currently shown, from answerImg's tag;
			// request code 1 is matched in onActivityResult.
			Intent detailIntent = 
					new Intent(SubjectiveCorrectDetailActivity.this, 
					SubjectiveCorrectDetailPenActivity.class);
			detailIntent.putExtra("imgUrl", answerImg.getTag().toString());
			startActivityForResult(detailIntent, 1);
			stopPlaying();
			break;
		case R.id.subjective_correct_you_img:
			// A tag means a recommendation is already set; it can only be cleared by reloading
			// from the server.
			if (youImg.getTag() != null) {
				CustomToast.showToast(SubjectiveCorrectDetailActivity.this,"已推优", Toast.LENGTH_SHORT);
			} else {
				dialog = ConfirmDialog.createSetGoodHw(this);
				et_good_topush = (EditText) dialog.findViewById(R.id.et_good_topush);
				num_tv = (TextView) dialog.findViewById(R.id.num_tv);
				numset_tv = (TextView) dialog.findViewById(R.id.numset_tv);
				// The filter allows 141 characters; the watcher below shows the remaining count
				// out of 140 and trims anything beyond 140.
				et_good_topush.setFilters(new InputFilter[] { new InputFilter.LengthFilter(141) });
				dialog.setDialogMessage(getString(R.string.homework_report));
				dialog.setOnButton1ClickListener("取消", null, new OnButton1ClickListener() {
					@Override
					public void onClick(View view, DialogInterface dialog) {
						dialog.dismiss();
					}
				});
				dialog.setOnButton2ClickListener("确定", null, new OnButton2ClickListener() {
					@Override
					public void onClick(View view, DialogInterface dialog) {
						// Confirm requires a non-empty reason, stores it for uploadToServer, marks
						// the button and disables it.
						if (StringUtil.isEmpty(et_good_topush.getText().toString())) {
							CustomToast.showToast(SubjectiveCorrectDetailActivity.this,
									"推优理由不能为空!", Toast.LENGTH_SHORT);
						} else {
							goodHwReason = et_good_topush.getText().toString();
							youImg.setTag(CLICK_YOU);
							youImg.setImageResource(R.drawable.correct_you_press);
							youImg.setEnabled(false);
							dialog.dismiss();
						}
					}
				});
				dialog.show();
				et_good_topush.addTextChangedListener(new TextWatcher() {
					private CharSequence temp;
					private int selectionStart;
					private int selectionEnd;
					int num = 140;

					public void onTextChanged(CharSequence s, int start, int before, int count) {
						temp = s;
						System.out.println("s=" + s);
					}

					public void beforeTextChanged(CharSequence s, int start, int count, int after) {

					}

					public void afterTextChanged(Editable s) {
						// Remaining count shown in num_tv: after 25 characters it reads 115, and
						// it reads -1 at 141 before the trim.
						int number = num - s.length();
						num_tv.setText("" + number);
						selectionStart = et_good_topush.getSelectionStart();
						selectionEnd = et_good_topush.getSelectionEnd();
						if (temp.length() > num) { // 判断输入内容的长度是否大于140
							s.delete(selectionStart - 1, selectionEnd);
							int tempSelection = selectionStart;
							et_good_topush.setText(s);
							et_good_topush.setSelection(tempSelection);
						}
					}
				});
			}
			break;
		case R.id.subjective_correct_zan_img:
			// Toggles the like tag and icon; checkUpdate compares the tag with mCurBean.isGood().
			if (CLICK_ZAN.equals(zanImg.getTag())) {
				zanImg.setTag(null);
				zanImg.setImageResource(R.drawable.correct_zan_nomal);
			} else {
				zanImg.setTag(CLICK_ZAN);
				zanImg.setImageResource(R.drawable.correct_zan_press);
			}
			break;
		}
	}

	/**
	 * Saves only when checkUpdate finds a change and the image loaded; on the last item the save
	 * uses KEY_BACK and the screen finishes. With no change it just moves on.
	 */
	protected void turnToNext() {
		stopPlaying();
		if (checkUpdate() && !isFaild) {
			if (isEnd) {
				uploadToServer(KEY_BACK);
			} else {
				uploadToServer(TURN_NEXT);
			}
		}
		else {
			turnNextItem();
		}
	}
	
	/**
	 * Mirror of turnToNext; on the first item a save finishes the screen instead of moving back.
	 */
	private void turnToPrevious() {
		stopPlaying();
		if (checkUpdate() && !isFaild) {
			if (isFirst) {
				uploadToServer(KEY_BACK);
			} else {
				uploadToServer(TURN_PREVIOUS);
			}
		}
		else {
			turnPreviousItem();
		}
	}

	protected void turnNextItem() {
		// For example, with remainCount 3 and currPos 2 there is nothing further and the screen
		// finishes.
		if (currPos < remainCount - 1) {
			currPos++;
			if (type == 0) {
				getDataFromSever(questionId, students.get(currPos).getId());
			} else {
				getDataFromSever(questionIds.get(currPos), studentId);
			}
		} else {
			handlerFinish();
		}
	}
	
	protected void turnPreviousItem() {
		// At position 0 there is no earlier item, so the screen finishes.
		if (currPos > 0) {
			currPos--;
			if (type == 0) {
				getDataFromSever(questionId, students.get(currPos).getId());
			} else {
				getDataFromSever(questionIds.get(currPos), studentId);
			}
		} else {
			handlerFinish();
		}
	}
	
	protected boolean checkUpdate() {
		// Returns true at the first difference between the screen and mCurBean, checked in this
		// order: annotated image, like, recommend, right status, then added comments. With nothing
		// loaded it returns false.
		if (mCurBean == null) {
			return false;
		}

		if (StringUtil.notEmpty(imagePath)) {
			return true;
		}

		boolean isGood = CLICK_ZAN.equals(zanImg.getTag());
		// 赞的状态是否一致
		if (mCurBean.isGood() != isGood) {
			return true;
		}

		boolean isWonderful = CLICK_YOU.equals(youImg.getTag());
		boolean isYou = false;
		// A recommendStatus that parses to a positive number counts as recommended.
		if (Integer.parseInt(mCurBean.recommendStatus) > 0) {
			isYou = true;
		}
		// 推优的状态是否一致
		if (isYou != isWonderful) {
			return true;
		}
		
		// 是否对
		if (Constant.RIGHTSTATUS_RIGHT == mCurBean.getRightStatus()
				&& !CHECKED.equals(right.getTag())) {
			return true;
		}
		
		// 是否半对半错
		if (Constant.RIGHTSTATUS_DIMIDIATE == mCurBean.getRightStatus()
				&& !CHECKED.equals(dimidiate.getTag())) {
			return true;
		}
		
		// 是否错
		if (Constant.RIGHTSTATUS_WRONG == mCurBean.getRightStatus()
				&& !CHECKED.equals(wrong.getTag())) {
			return true;
		}

		// An ungraded answer counts as changed once any status is chosen.
		if ((Constant.RIGHTSTATUS_UNCORRECT == mCurBean.getRightStatus())
				&& (CHECKED.equals(right.getTag())
						|| CHECKED.equals(wrong.getTag()) || CHECKED
						.equals(dimidiate.getTag()))) {
			return true;
		}

		if (isAddWrite) {
			return true;
		}

		if (isAddVoice) {
			return true;
		}

		return false;
	}

	private void getDataFromSever(final String questionId, final String studentId) {
		// With no connection it returns without showing anything; the previous item's widgets stay
		// on screen. The ids are captured so the failure handler can retry the same item.
		if (!hasInternetConnected()) {
			return;
		}
		loadbox.setVisibility(View.VISIBLE);
		animationDrawable.start();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("questionId", questionId);
		params.addQueryStringParameter("studentId", studentId); //获取数据
		HttpUtils http = HttpUtils.getInstance();
		http.send(HttpRequest.HttpMethod.GET, UrlConfig.EASYTECH_HOST + "/api/homework/subjectDetail", params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						handlerSuccess(responseInfo.result, questionId, studentId);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						handleFail(questionId, studentId, getString(R.string.server_net_error),
								Constant.SER_ERR_CODE);
					}
				});
	}

	protected void resetViews() {
		// Clears the per-item flags first, then rebuilds the title, like, recommend, status and
		// arrow state from mCurBean.
		isFaild = false;
		isAddVoice = false;
		isAddWrite = false;
		goodHwReason = "";
		imagePath = null;
		if (type == 0) {
			// For example, a student named Li with page "12" and problem "3" gives "Li-12页第3题"; an
			// empty page or the literal "null" gives "Li-3".
			if (!TextUtils.isEmpty(this.page) && !this.page.equalsIgnoreCase("null")) {
				header_tv_title.setText(students.get(currPos).getName() + "-" + this.page
						+ "页" + "第" + this.problem + "题");
			} else {
				header_tv_title.setText(students.get(currPos).getName() + "-"
						+ this.problem);
			}
		} else {
			String page = pages.get(currPos);
			String problem = problems.get(currPos);
			if (!TextUtils.isEmpty(page) && !page.equalsIgnoreCase("null")) {
				header_tv_title.setText(
						studentName + "-" + page + "页" + "第" + problem + "题");
			} else {
				header_tv_title.setText(studentName + "-" + problem);
			}
		}
		if (mCurBean.isGood()) {
			zanImg.setTag(CLICK_ZAN);
			zanImg.setImageResource(R.drawable.correct_zan_press);
		} else {
			zanImg.setTag(null);
			zanImg.setImageResource(R.drawable.correct_zan_nomal);
		}

		if (Integer.parseInt(mCurBean.recommendStatus) > 0) {
			youImg.setTag(CLICK_YOU);
			youImg.setImageResource(R.drawable.correct_you_press);
		} else {
			youImg.setTag(null);
			youImg.setImageResource(R.drawable.correct_you_nomal);
		}

		// The comment area is shown exactly when the answer already has a grade.
		if (mCurBean.getRightStatus() != Constant.RIGHTSTATUS_UNCORRECT) {
				voiceTextLayout.setVisibility(View.VISIBLE);
		} else {
			voiceTextLayout.setVisibility(View.GONE);
		}
		// 判断初始语音和文字内容布局是否显示
		if ((mCurBean.correctText.size() > 0)
				|| (mCurBean.correctAudio.size() > 0)) {
			showVoiceTextScrollView.setVisibility(View.VISIBLE);
		} else {
			showVoiceTextScrollView.setVisibility(View.GONE);
		}

		// An annotated correction image is preferred over the raw answer; the URL is also kept as
		// the tag the annotation screen receives.
		if (StringUtil.notEmpty(mCurBean.getCorrect())) {
			answerImg.setTag(mCurBean.getCorrect());
			loadImage(mCurBean.getCorrect());
		} else {
			answerImg.setTag(mCurBean.getAnswer());
			loadImage(mCurBean.getAnswer());
		}

		// All three radios are reset first, so only the matching one ends up pressed.
		right_radio.setImageDrawable(rightNormal);
		wrong_radio.setImageDrawable(wrongNormal);
		dimidiate_radio.setImageDrawable(dimidiateNormal);
		if (Constant.RIGHTSTATUS_RIGHT == mCurBean.getRightStatus()) {
			youImg.setEnabled(true);
			youImg.setVisibility(View.VISIBLE);
			right.setTag(CHECKED);
			wrong.setTag(null);
			dimidiate.setTag(null);
			right_radio.setImageDrawable(rightPress);
			checkState = Constant.RIGHTSTATUS_RIGHT;
		} else if (Constant.RIGHTSTATUS_DIMIDIATE == mCurBean.getRightStatus()) {
			youImg.setEnabled(true);
			youImg.setVisibility(View.VISIBLE);
			right.setTag(null);
			wrong.setTag(null);
			dimidiate.setTag(CHECKED);
			dimidiate_radio.setImageDrawable(dimidiatePress);
			checkState = Constant.RIGHTSTATUS_DIMIDIATE;
		} else if (Constant.RIGHTSTATUS_WRONG == mCurBean.getRightStatus()) {
			youImg.setVisibility(View.GONE);
			right.setTag(null);
			dimidiate.setTag(null);
			wrong.setTag(CHECKED);
			wrong_radio.setImageDrawable(wrongPress);
			checkState = Constant.RIGHTSTATUS_WRONG;
		} else if (mCurBean.getRightStatus() == Constant.RIGHTSTATUS_UNCORRECT) {
			right.setTag(null);
			wrong.setTag(null);
			dimidiate.setTag(null);
			youImg.setVisibility(View.GONE);
		}

		// 首尾位置与箭头图片控制
		if (currPos == remainCount - 1) {
			isEnd = true;
		} else {
			isEnd = false;
			nextGreenImg.setBounds(0, 0, nextGreenImg.getMinimumWidth(),
					nextGreenImg.getMinimumHeight());
			turn_to_next.setCompoundDrawables(null, null, nextGreenImg, null);
			previousGreenImg.setBounds(0, 0, previousGreenImg.getMinimumWidth(),
					previousGreenImg.getMinimumHeight());
			turn_to_previous.setCompoundDrawables(previousGreenImg, null, null, null);
		}
		if (currPos == 0) {
			isFirst = true;
		} else {
			isFirst = false;
		}
	}

	/**
	 * 加载图片
	 */
	private void loadImage(String url) {
		// Hides the progress bar and refreshes the zoom once the bitmap arrives; a failure sets
		// isFaild, which suppresses the save prompt for this item.
		bitmapUtils.display(answerImg, url, new BitmapLoadCallBack<View>() {
			@Override
			public void onLoadCompleted(View container, String uri, Bitmap bitmap,
					BitmapDisplayConfig config, BitmapLoadFrom from) {
				detail_img_progressBar.setVisibility(View.GONE);
				answerImg.setImageBitmap(bitmap);
				mAttacher.update();
			}

			@Override
			public void onLoadFailed(View container, String uri, Drawable drawable) {
				isFaild = true;
			}
		});
	}

	protected void handlerSuccess(String json, String questionId, String studentId) {
		// Stops the loading animation and swaps in an empty bean before parsing; when
		// validateToken rejects the response, the method returns with that empty bean.
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		mCurBean = new HomeWorkCorrectBean();
		try {
			if (!validateToken(json)) {
				return;
			}
			JSONObject obj = new JSONObject(json);
			boolean res = obj.getBoolean("success");
			if (res) {
				// Re-enables the recommend button that turning disabled.
				youImg.setClickable(true);
				String data = obj.getString("data");
				Gson gson = new Gson();
				mCurBean = gson.fromJson(data, HomeWorkCorrectBean.class);
				if (mCurBean != null) {
					resetViews();
					// The container is cleared here because each init method only runs when its
					// list is non-empty.
					showVoiceTextLayout.removeAllViews();
					if (mCurBean.correctText.size() > 0) {
						initTextCorrect();
					}
					if (mCurBean.correctAudio.size() > 0) {
						initVoiceCorrect();
					}
				} else {
					handleFail(questionId, studentId, "亲,加载出错了", Constant.EMP_ERR_CODE);
				}
			} else {
				// Shows the server's message when one is present, otherwise a generic load error.
				try {
					String message = obj.getString("message");
					handleFail(questionId, studentId, message, Constant.EMP_ERR_CODE);
				} catch (JSONException e) {
					handleFail(questionId, studentId, "亲,加载出错了", Constant.EMP_ERR_CODE);
				}
			}
		} catch (JSONException e) {
			// Malformed JSON and data that does not fit the bean both end on the error view.
			e.printStackTrace();
			handleFail(questionId, studentId, "数据解析错误", Constant.EMP_ERR_CODE);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			handleFail(questionId, studentId, "数据解析错误", Constant.EMP_ERR_CODE);
		}
	}

	protected void handleFail(final String questionId, final String studentId,
			String message, int errortype) {
		// Replaces the content with an error view whose button, when there is a connection,
		// removes the error view and fetches the same student and question again.
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		showExceptionView(frame_box, message, errortype, new SetText() {
			@Override
			public void onClick() {
				if (!hasInternetConnected()) {
					return;
				}
				removeErrorView(frame_box);
				animationDrawable.start();
				loadbox.setVisibility(View.VISIBLE);
				getDataFromSever(questionId, studentId);
			}
		});
	}

	/**
	 * 加载文字评论布局
	 */
	private void initTextCorrect() {
		// Clears all rows, voice rows included, then adds at most two text rows; the tag on each
		// row is its position in correctText.
		showVoiceTextLayout.removeAllViews();
		if (mCurBean.correctText.size() > 0) {
			showVoiceTextScrollView.setVisibility(View.VISIBLE);
			for (int i = 0; i < mCurBean.correctText.size() && i <= 1; i++) {
				final CorrectTextBean textBean = mCurBean.correctText.get(i);
				View view = mInflater.inflate(
						R.layout.correct_homework_text_correct, null);
				LinearLayout textLayout = (LinearLayout) view
						.findViewById(R.id.text_layout);
				// The long-click listener set here is replaced a few lines below by the row's own
				// listener.
				textLayout.setOnLongClickListener(this);
				TextView contentTv = (TextView) view.findViewById(R.id.text_tv);
				contentTv.setText(textBean.content); // 加载text文字
				textLayout.setTag(i);

				showVoiceTextLayout.addView(view);
				textLayout.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// A comment with a textId is a server comment and deleteId is that id; one
						// without a textId was added locally, and deleteId is its list position.
						// Returning false leaves the event to other handlers.
						message = textBean.content;
						index = Integer.parseInt(v.getTag().toString());
						if (StringUtil.notEmpty(textBean.textId)) {
							isLocalData = false;
							deleteId = Integer.parseInt(textBean.textId);
						} else { // 数据为本地数组里的
							isLocalData = true;
							deleteId = Integer.parseInt(v.getTag().toString());
						}
						textPop.show(v);
						return false;
					}
				});
			}
		}
	}

	/**
	 * Appends at most three voice rows without clearing the container, so initTextCorrect must run
	 * first. Each row shows its length with a quote suffix, such as 12".
	 */
	private void initVoiceCorrect() {
		if (mCurBean.correctAudio.size() > 0) {
			showVoiceTextScrollView.setVisibility(View.VISIBLE);
			for (int i = 0; i < mCurBean.correctAudio.size() && i <= 2; i++) {
				final CorrectAudioBean audioBean = mCurBean.correctAudio.get(i);
				View view = mInflater.inflate(
						R.layout.correct_homework_voice_correct, null);
				TextView timeTv = (TextView) view.findViewById(R.id.voice_time_tv);
				ImageView voice_progress = (ImageView) view.findViewById(R.id.voice_progress_img);
				RelativeLayout playVoicelLayout = (RelativeLayout) view
						.findViewById(R.id.play_voice_layout);
				playVoicelLayout.setTag(i);
				playVoicelLayout.setOnLongClickListener(this);
				timeTv.setText(audioBean.timeLen + "\"");
				// The icon's tag holds the row position; play reads it into lastItem, and
				// playAudio compares it to detect a tap on another row.
				voice_progress.setTag(i);

				showVoiceTextLayout.addView(view);

				playVoicelLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// The previous row's icon is reset before progressImg is pointed at this
						// row's icon.
						if (StringUtil.notEmpty(progressImg)) {
							progressImg.setImageDrawable(voice_default);
						}
						progressImg = (ImageView) v
								.findViewById(R.id.voice_progress_img);
						// A local recording plays from its file; a server voice is fetched by its
						// URL first.
						if (!StringUtil.isEmpty(audioBean.localPath)) {
							playAudio(audioBean.localPath);
						} else {
							// 本地没有录音文件时从网络下载
							downloadAudio(audioBean.file);
						}
					}
				});

				playVoicelLayout.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						index = Integer.parseInt(v.getTag().toString());
						// 判断数据是不是服务器中的
						if (StringUtil.notEmpty(audioBean.audioId)) {
							// Keeps only the file name, so ".../abc.mp3" becomes "abc.mp3", which
							// the delete paths join to the radio cache path.
							deleteVoicePath = audioBean.file.substring(
									audioBean.file.lastIndexOf("/") + 1);
							isLocalData = false;
							deleteId = Integer.parseInt(audioBean.audioId);
						} else { // 数据为本地数组里的
							deleteVoicePath = audioBean.localPath.substring(
									audioBean.localPath.lastIndexOf("/") + 1);
							isLocalData = true;
							deleteId = Integer.parseInt(v.getTag().toString());
						}
						voicePop.show(v);
						return false;
					}
				});
			}
		}
	}

	private boolean isOutOfBounds(MotionEvent event, int btn_rc_Y, int btn_rc_X) {
		// True when the point lies outside voiceTv's rectangle in window coordinates taken from
		// getLocationInWindow.
		return (event.getY() < btn_rc_Y) || event.getY() > (btn_rc_Y + voiceTv.getHeight())
				|| event.getX() < btn_rc_X || event.getX() > btn_rc_X + voiceTv.getWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 如果没有内存卡
		if (!Environment.getExternalStorageDirectory().exists()) {
			CustomToast.showToast(SubjectiveCorrectDetailActivity.this,"没有内存卡!", Toast.LENGTH_SHORT);
			return false;
		}
		// 答案还没加载出来时不处理
		if (mCurBean == null) {
			return false;
		}
		// 判断是否已经满3条语音留言
		if (mCurBean.correctAudio.size() == 3 && flag == 1) {
			CustomToast.showToast(SubjectiveCorrectDetailActivity.this,"语音评论只能3条，如想继续请删除一条哦!", Toast.LENGTH_SHORT);
			return false;
		}
		// 根据语音按钮的位置判断触摸是否在按钮范围内
		int[] location = new int[2];
		voiceTv.getLocationInWindow(location);
		int btn_rc_Y = location[1];
		int btn_rc_X = location[0];

		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& flag == 1) {
			stopPlaying();
			// A new recording may start only after more than 1,000 ms since startVoiceT, which
			// stopRecord sets to the end time; a press 600 ms after a stop is ignored.
			if ((System.currentTimeMillis() - startVoiceT) > RECORD_DELAY) {
				if ((event.getY() > btn_rc_Y)
						&& (event.getY() < voiceTv.getHeight() + btn_rc_Y)
						&& (event.getX() > btn_rc_X)
						&& (event.getX() < voiceTv.getWidth() + btn_rc_X)) {
					startRecord();
				}
			} else {
				return false;
			}
		} else if (isOutOfBounds(event, btn_rc_Y, btn_rc_X) && flag == 2) {
			// Moving outside while recording stops the recorder and hides the hints without adding
			// a comment.
			flag = 1;
			voice_rcd_hint_loading.setVisibility(View.GONE);
			voice_rcd_hint_rcding.setVisibility(View.GONE);
			stop();
		} else if (flag == 2 && 
			  (event.getAction() == MotionEvent.ACTION_UP 
			   || ((endVoiceT - startVoiceT) > MAX_RECORD_TIME))) {
			stopRecord();
		} else {
			endVoiceT = System.currentTimeMillis();
		}
		return super.onTouchEvent(event);
	}

	private void updateVolumeImage(int signalEMA) {
		// 根据录音音量显示对应的图片
		int radix = signalEMA / 4 - 10;
		if (radix < 0) {
			radix = 0;
		}
		switch (radix) {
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

	private void start(String externalPath, String fileName) {
		// Starts writing the file and the volume poll; if the recorder cannot start, a toast
		// suggests checking the recording permission.
		try {
			mp3Recorder.startRecording(externalPath, fileName);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		} catch (Exception e) {
			e.printStackTrace();
			showToast("录音设备初始化失败，请检查录音权限");
			stopRecord();
		}
	}

	private void stop() {
		// Stops the poll before stopping the recorder and resets the volume icon; an IOException
		// from the recorder is only logged.
		try {
			mHandler.removeCallbacks(mPollTask);
			volume.setImageResource(R.drawable.amp1);
			mp3Recorder.stopRecording();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void startRecord() {
		// Shows the popup with the loading hint, then after 300 ms switches to the recording hint
		// unless the too-short hint is up.
		voiceTv.setBackgroundResource(R.drawable.fillet_correct_add_voice_edittext_press);
		rcChat_popup.setVisibility(View.VISIBLE);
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
		// The file is named after the start time, for example tmp_123456.mp3; uploadToServer only
		// sends audio files whose names start with tmp_ and end with .mp3.
		audioPath = radioCachePath + "tmp_" + startVoiceT + ".mp3";
		start(radioCachePath, "tmp_" + startVoiceT + ".mp3");
		flag = 2;
	}

	private void stopRecord() {
		// Does nothing unless recording, so onPause can call it every time.
		if (flag == 2) {
			voiceTv.setBackgroundResource(R.drawable.fillet_correct_add_voice_edittext_normal);
			voice_rcd_hint_rcding.setVisibility(View.GONE);
			flag = 1;
			endVoiceT = System.currentTimeMillis();
			int time = (int) (endVoiceT - startVoiceT);
			// Copying the end time into startVoiceT makes the 1,000 ms gap in onTouchEvent count
			// from this stop.
			startVoiceT = endVoiceT;
			// A 1,200 ms recording is below 1,500 ms: the too-short hint shows for 500 ms, then
			// the recorder stops, and nothing is added.
			if (time < MIN_RECORD_TIME) {
				isShosrt = true;
				voice_rcd_hint_loading.setVisibility(View.GONE);
				voice_rcd_hint_rcding.setVisibility(View.GONE);
				voice_rcd_hint_tooshort.setVisibility(View.VISIBLE);
				mHandler.postDelayed(new Runnable() {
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
				try {
					if (mPlayer == null) {
						mPlayer = new MediaPlayer();
					} else {
						mPlayer.reset();
					}
					// The recording is opened in the shared player only to read its length; it is
					// not started here.
					mPlayer.setDataSource(audioPath);
					mPlayer.prepare();
					// Whole seconds, truncated: 7,800 ms gives 7, and anything over 60 seconds is
					// capped at 60.
					int duration = mPlayer.getDuration() / 1000;
					if (duration > 60) {
						duration = 60;
					}
					isAddVoice = true;
					CorrectAudioBean correctAudioBean = new CorrectAudioBean();
					correctAudioBean.localPath = audioPath;
					correctAudioBean.timeLen = String.valueOf(Math.round((double) duration));
					// The new entry has a localPath but no audioId, which marks it as local for
					// playback, deletion and upload.
					mCurBean.correctAudio.add(correctAudioBean);
					initTextCorrect();
					initVoiceCorrect();
				} catch (Throwable e) {
					e.printStackTrace();
					showToast("录音失败，请检查录音权限");
				}
			}
		}
	}


	private void playAudio(String audioPath) {
		// Taps within 500 ms of the last accepted one are ignored. When idle it plays; when
		// playing it stops, then starts the tapped row if that row differs from lastItem, so
		// tapping the playing row just stops it.
		if (!TextUtils.isEmpty(audioPath)) {
			long now = System.currentTimeMillis();
			if (now - startPlayTime > _PLAY_VOICE_DELAY) {
				startPlayTime = now;
				if (!isPlaying) {
					play(audioPath);
				} else {
					isPlaying = false;
					if (mPlayer != null) {
						mPlayer.stop();
						mPlayer.reset();
						// 点击的是另一条语音时切换播放
						if (lastItem != Integer.parseInt(progressImg.getTag().toString())) {
							progressImg.setImageDrawable(voice_default);
							play(audioPath);
						}
					}
				}
			}
		}
	}

	private void play(String audioPath) {
		// Records which row plays, prepares synchronously, starts playback and the icon animation.
		lastItem = Integer.parseInt(progressImg.getTag().toString());
		isPlaying = true;
		try {
			if (mPlayer == null) {
				mPlayer = new MediaPlayer();
			} else {
				mPlayer.reset();
			}
			mPlayer.setDataSource(audioPath);
			mPlayer.prepare();
			mPlayer.start();
			updateProgress();
			// hide progress when audio play finished
			mPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					isPlaying = false;
					mPlayer.stop();
					mPlayer.release();
					mPlayer = null;
				}
			});

		} catch (Exception e) {
			// On any failure the player is released and nulled so the next play creates a new one.
			isPlaying = false;
			mPlayer.release();
			mPlayer = null;
			e.printStackTrace();
		}
	}

	protected void downloadAudio(final String audioUrl) {
		if (!hasInternetConnected()) {
			return;
		}
		// Voices are cached under their URL's file name in the radio cache; an existing file plays
		// without a download.
		String saveFileName = audioUrl
				.substring(audioUrl.lastIndexOf("/") + 1);
		File file = new File(spUtil.getRadioCachePath() + saveFileName);
		if (file.exists()) {
			playAudio(spUtil.getRadioCachePath() + saveFileName);
		} else {
			HttpUtils http = HttpUtils.getInstance();
			http.configUserAgent("Android");
			http.download(audioUrl, spUtil.getRadioCachePath() + saveFileName, true, false,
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
						public void onSuccess(ResponseInfo<File> responseInfo) {
							// Plays the downloaded file by its absolute path once the loading
							// dialog is dismissed.
							audioPath = responseInfo.result.getAbsolutePath();
							animationDrawable.stop();
							loadbox.setVisibility(View.GONE);
							loadingDialog.dismiss();
							playAudio(audioPath);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							animationDrawable.stop();
							loadbox.setVisibility(View.GONE);
							loadingDialog.dismiss();
							CustomToast.showToast(SubjectiveCorrectDetailActivity.this,"语音下载失败！", Toast.LENGTH_SHORT);
						}
					});
		}
	}

	private final Runnable mPollTask = new Runnable() {
		// Reads the recorder volume every 300 ms and reposts itself until stop removes it.
		@Override
		public void run() {
			int amp = mp3Recorder.getVolume();
			updateVolumeImage(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	private void updateProgress() {
		// Pending frames are removed so only one animation loop runs; the first frame follows
		// after 200 ms.
		step = 0;
		if (mProgressHandler != null) {
			mProgressHandler.removeMessages(UPDATE_VOICE_PROGRESS);
			mProgressHandler.sendEmptyMessageDelayed(UPDATE_VOICE_PROGRESS, 200);
		}
	}

	private void hideProgress() {
		// Queues the idle-icon message at once; the loop calls this when it sees playback has
		// ended.
		if (mProgressHandler != null) {
			mProgressHandler.sendEmptyMessageDelayed(HIDE_VOICE_PROGRESS, 0);
		}
	}

	@Override
	public void forceCloseInput(EditText et) {
		// Hides the keyboard attached to the given field; a null field is ignored.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (et != null) {
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}

	private void submitCorrectText() {
		// Refuses empty text and a third comment. The new entry gets type 1 and no textId, which
		// uploadToServer uses to pick new text and the long-press handler uses to treat it as
		// local.
		CorrectTextBean correctTextBean = new CorrectTextBean();
		String msg = commentTv.getText().toString();
		if (StringUtil.isEmpty(msg)) {
			CustomToast.showToast(SubjectiveCorrectDetailActivity.this,"请输入文字批示！", Toast.LENGTH_SHORT);
			return;
		}

		if (mCurBean.correctText.size() == 2) {
			CustomToast.showToast(SubjectiveCorrectDetailActivity.this,"文字评论只能2条，如想继续请删除另一条哦!", Toast.LENGTH_SHORT);
			return;
		}
		stopPlaying();
		isAddWrite = true;
		correctTextBean.content = commentTv.getText().toString();
		// 将type设置为1,作为上传时的标识
		correctTextBean.type = 1;
		mCurBean.correctText.add(correctTextBean);
		commentTv.setText("");
		// 显示刷新后的数据
		initTextCorrect();
		initVoiceCorrect();
		forceCloseInput(commentTv);
	}
	/**
	 * 提交所有的数据到服务器
	 * 
	 * @param nextState 上传完成后的跳转标志
	 */
	protected void uploadToServer(final int nextState) {
		// Returns without sending when offline or when no status is chosen; otherwise it posts the
		// like, an optional recommendation reason, the status, a local annotated image and the new
		// comments.
		stopPlaying();
		if (!hasInternetConnected()) {
			return;
		}

		// 提交类型为返回键,上一个,后一个的情况
		if (null == right.getTag() && null == wrong.getTag()
				&& null == dimidiate.getTag()) {
			CustomToast.showToast(SubjectiveCorrectDetailActivity.this, "请选择是否正确!", Toast.LENGTH_SHORT);
			return;
		}

		RequestParams params = new RequestParams();
		params.addBodyParameter("token", MainApplication.token);
		params.addBodyParameter("answerId", mCurBean.getAnswerId());
		params.addBodyParameter("isGood", CLICK_ZAN.equals(zanImg.getTag()) ? "true": "false");

		boolean isWonderful = CLICK_YOU.equals(youImg.getTag());
		if (isWonderful) {
			params.addBodyParameter("recommendText", goodHwReason);
		}

		// An ungraded checkState omits isRight from the request.
		if (checkState != Constant.RIGHTSTATUS_UNCORRECT) {
			params.addBodyParameter("isRight", String.valueOf(checkState));
		}

		if (!TextUtils.isEmpty(imagePath) && !imagePath.startsWith("http://")) {
			File imageFile = new File(imagePath);
			if (imageFile != null && imageFile.exists() && imageFile.isFile()) {
				params.addBodyParameter("correct", imageFile);
			}
		}

		if (isAddWrite) {
			// Field numbers follow list positions, so with one server comment followed by a new
			// one, only correctText_2 is sent.
			for (int i = 0; i < mCurBean.correctText.size(); i++) {
				if (mCurBean.correctText.get(i).type == 1) {
					params.addBodyParameter("correctText_" + (i + 1),
							mCurBean.correctText.get(i).content);
				}
			}
		}

		if (isAddVoice) {
			for (int i = 0; i < mCurBean.correctAudio.size(); i++) {
				// Only local tmp_*.mp3 files are attached, each with its length as
				// correctAudioLen_ and the same position number.
				if (!TextUtils.isEmpty(mCurBean.correctAudio.get(i).localPath)) {
					File audioFile = new File(
							mCurBean.correctAudio.get(i).localPath);
					if (audioFile != null && audioFile.exists()
							&& audioFile.isFile()
							&& audioFile.getName().startsWith("tmp_")
							&& audioFile.getName().endsWith(".mp3")) {
						params.addBodyParameter("correctAudio_" + (i + 1), audioFile);
						params.addBodyParameter("correctAudioLen_" + (i + 1),
								mCurBean.correctAudio.get(i).timeLen);
					}
				}
			}
		}
		HttpUtils http = HttpUtils.getInstance();
		http.send(HttpRequest.HttpMethod.POST, UrlConfig.HOMEWORK_SUBJECT_CORRECT, params,
				new RequestCallBack<String>() {
					@Override
					public void onStart() {
						loadingDialog.show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						loadingDialog.dismiss();
						if (validateToken(responseInfo.result)) {
							try {
								JSONObject obj = new JSONObject(responseInfo.result);
								boolean res = obj.getBoolean("success");
								// On success the annotated image path is passed to
								// FileUtil.deleteTmpRadioFile, the refresh flag is set, and
								// navigation follows nextState. On failure the screen stays so the
								// teacher can retry.
								if (res) {
									FileUtil.deleteTmpRadioFile(imagePath);
									mNeedRefresh = true;
									CustomToast.showToast(SubjectiveCorrectDetailActivity.this, "批改完成", Toast.LENGTH_SHORT);
									if (KEY_BACK == nextState) {
										handlerFinish();
									} else if (TURN_NEXT == nextState) {
										turnNextItem();
									} else if (TURN_PREVIOUS == nextState) {
										turnPreviousItem();
									}
								} else {
									CustomToast.showToast(SubjectiveCorrectDetailActivity.this, "批改失败",
											Toast.LENGTH_SHORT);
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
						loadingDialog.dismiss();
						LogUtil.e("SERVER_NET_ERROR", msg, error);
						CustomToast.showToast(SubjectiveCorrectDetailActivity.this,
								R.string.server_net_error, Toast.LENGTH_SHORT);
					}
				});
	}

	private void handlerFinish() {
		// Returns RESULT_OK with need_refresh set to mNeedRefresh.
		Intent intent = new Intent();
		intent.putExtra("need_refresh", mNeedRefresh);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

	private void deleteVoiceText(final int type, final int id) {
		// Type 0 deletes a text comment by textId, otherwise a voice comment by audioId. On
		// success the entry at index is removed, the lists are redrawn, and the cache path ending
		// in deleteVoicePath is passed to FileUtil.deleteTmpRadioFile.
		if (!hasInternetConnected()) {
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", MainApplication.token);
		String url; 
		if (type == 0) { // 删除文字
			url = UrlConfig.DELETE_SUBJECTIVE_TEXT;
			params.addBodyParameter("textId", id + "");
		} else {
			url = UrlConfig.DELETE_SUBJECTIVE_VOICE;
			params.addBodyParameter("audioId", id + "");
		}
		HttpUtils.getInstance().send(HttpRequest.HttpMethod.POST, url, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						if (!validateToken(responseInfo.result)) {
							return;
						}
						try {
							JSONObject jObj;
							jObj = new JSONObject(responseInfo.result);
							boolean success = jObj.getBoolean("success");
							if (success) {
								FileUtil.deleteTmpRadioFile(spUtil.getRadioCachePath() 
										+ deleteVoicePath);
								CustomToast.showToast(SubjectiveCorrectDetailActivity.this, "删除成功", Toast.LENGTH_SHORT);
								if (type == 0) {
									mCurBean.correctText.remove(index);
								} else {
									mCurBean.correctAudio.remove(index);
								}
								initTextCorrect();
								initVoiceCorrect();
							} else {
								CustomToast.showToast(SubjectiveCorrectDetailActivity.this, "删除失败", Toast.LENGTH_SHORT);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						CustomToast.showToast(SubjectiveCorrectDetailActivity.this, "删除失败", Toast.LENGTH_SHORT);
					}
				});
	}

	protected void showUploadDialog() {
		// Save uploads with KEY_BACK, finishing only if the upload succeeds; cancel drops the
		// changes and finishes at once.
		ConfirmDialog dialog = ConfirmDialog.createDialog(this);
		dialog.setDialogMessage(getString(R.string.upload_update_data));
		dialog.setOnButton1ClickListener("保存", null, new OnButton1ClickListener() {
			@Override
			public void onClick(View view, DialogInterface dialog) {
				dialog.dismiss();
				uploadToServer(KEY_BACK);
			}
		});
		dialog.setOnButton2ClickListener("取消", null, new OnButton2ClickListener() {
			@Override
			public void onClick(View view, DialogInterface dialog) {
				dialog.dismiss();
				handlerFinish();
			}
		});
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		if (checkUpdate() && !isFaild) {
			stopPlaying();
			showUploadDialog();
		} else {
			handlerFinish();
		}
	}

	/**
	 * 停止播放语音
	 */
	private void stopPlaying() {
		// Stops and resets the player without releasing it, and restores the idle icon; clearing
		// isPlaying also ends the animation loop on its next tick.
		if (mPlayer != null && mPlayer.isPlaying()) {
			isPlaying = false;
			mPlayer.stop();
			mPlayer.reset();
		}
		if (progressImg != null) {
			progressImg.setImageDrawable(voice_default);
		}
	}

	/**
	 * 接收批注页面返回的图片路径
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 is the annotation screen; its "uri" extra becomes imagePath and the tag the
		// annotation screen receives next time, and a non-empty path makes checkUpdate report a
		// change.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				imagePath = data.getExtras().getString("uri");
				LogUtil.i("SubjectiveCorrect", imagePath);
				if (StringUtil.notEmpty(imagePath)) {
					loadImage(imagePath);
					answerImg.setTag(imagePath);
				}
				break;
			}
		}
	}

	@Override
	protected void onPause() {
		// Stops playback and ends any recording in progress.
		super.onPause();
		stopPlaying();
		stopRecord(); //防止 录音后，推出程序，程序再次加载时，录音的界面依然存在
	}

	@Override
	public void onDestroy() {
		// Releases the player, drops both handlers, and passes the radio cache path and the
		// annotated image path to FileUtil.deleteTmpRadioFile.
		super.onDestroy();
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
			}
			mPlayer.release();
			mPlayer = null;
		}
		if (mProgressHandler != null) {
			mProgressHandler.removeCallbacks(null);
			mProgressHandler = null;
		}
		if (mHandler != null) {
			mHandler.removeCallbacks(null);
			mHandler = null;
		}
		FileUtil.deleteTmpRadioFile(spUtil.getRadioCachePath());
		FileUtil.deleteTmpRadioFile(imagePath);
	}
}
