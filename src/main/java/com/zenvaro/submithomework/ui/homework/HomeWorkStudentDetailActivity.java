/*
 * Shows one student's results for one homework: a header with portrait, name, right rate, class,
 * subject and workbook title, then rows for objective choice answers, subjective photo answers and
 * an optional extra work item. The choice questions must be marked before anything loads: unless
 * the start intent says they already are, getData opens the choice-marking screen, and the detail
 * is fetched only after that screen returns a positive result. The detail comes from one GET
 * request whose JSON reply is parsed into mDetailBean, which every init method and click handler
 * then reads. Subjective and extra items fill three parallel lists of question ids, pages and
 * problems, which are handed to the grading screen so it can step through all photo answers.
 * Errors replace the content with an exception view whose retry runs getData again.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.HomeWorkStudentDetailBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.CircleImageView;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the back button in the header.
 */
public class HomeWorkStudentDetailActivity extends ActivitySupport implements
		OnClickListener {

	private TextView header_tv_back;
	private TextView header_tv_title;
	private CircleImageView icon;

	private TextView name;
	private TextView right_rate;
	private TextView rightTv;
	private LinearLayout choice_answer_list;
	private LinearLayout subjectivity_answer_list;
	private LinearLayout other_answer_list;
	private TextView objective_title;
	private TextView subjective_title;
	private TextView other_title;
	private LayoutInflater mInflater;
	private boolean isOtherHomework;
	/** 班级 */
	private TextView classTv;
	/** 科目 */
	private TextView subjectTv;
	/** 书名 */
	private TextView bookNameTv;
	/**
	 * Loading overlay. It is shown together with the frame animation while the request runs, and
	 * both handlerSuccess and handleFail hide it.
	 */
	private View loadbox;
	/**
	 * Container that handleFail puts the exception view into; the retry callback removes that view
	 * again.
	 */
	private FrameLayout frame_box;
	private ImageView loadingImageView;
	// 定义帧动画
	private AnimationDrawable animationDrawable;

	/**
	 * Boolean extra key. True means the choice questions are already marked, so the detail can be
	 * fetched at once.
	 */
	public static final String IS_CHOICE_CORRECTED = "is_choice_corrected";
	/**
	 * Request code for the choice-marking screen, checked in onActivityResult.
	 */
	public static final int FROM_CORRECT_CHOICE = 100;

	/**
	 * Status icons loaded once in initViews and shared by every row. dimidiate_drawable is used
	 * only by the subjective and extra rows.
	 */
	private Drawable right_drawable;
	private Drawable wrong_drawable;
	private Drawable dimidiate_drawable;
	/** 是否批改完成,是则点击图片打开图片预览 */
	private boolean isCorrectFinish;

	/**
	 * Gate for getData: false sends the user to choice marking first, true fetches the detail. It
	 * becomes true only from the start intent or from a positive choice-marking result.
	 */
	private boolean mIsChoiceCorrected = false;
	private String homeworkId;
	private String studentId;
	// 点击图片后传的数值
	protected static final int CORRECT_SINGLE = 1;
	/**
	 * Image loader for the portrait and every answer photo, obtained once in onCreate.
	 */
	private BitmapUtils bitmapUtils;
	/**
	 * With pages and problems, a parallel list: entry k of each describes the same photo answer.
	 * Subjective items come first in server order and the extra item comes last. The lists are
	 * cleared and refilled on each successful load and passed whole to the grading screen.
	 */
	private ArrayList<String> questionIds;
	private ArrayList<String> pages;
	private ArrayList<String> problems;
	/** 班级 Id */
	private String classNum;
	/**
	 * Last parsed detail. It stays null until a load succeeds.
	 */
	private HomeWorkStudentDetailBean mDetailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_student_detail_activity);
		// Created before any load so the subjective and extra builders can append to them.
		questionIds = new ArrayList<String>();
		pages = new ArrayList<String>();
		problems = new ArrayList<String>();
		mInflater = LayoutInflater.from(this);

		bitmapUtils = BitmapHelp.getPhotoBitmap(getApplicationContext());
		// Without these extras homeworkId, studentId and classNum stay null and both flags stay
		// false, so getData would first open choice marking.
		Intent intent = getIntent();
		if (intent != null) {
			mIsChoiceCorrected = intent.getBooleanExtra(IS_CHOICE_CORRECTED,
					false);
			homeworkId = intent.getStringExtra("homeworkId");
			studentId = intent.getStringExtra("studentId");
			isCorrectFinish = intent.getBooleanExtra("isCorrectFinish", false);
			isOtherHomework = intent.getBooleanExtra("isOtherHomework", false);
			classNum = intent.getStringExtra("classNum");
		}
		// Views must be bound before getData, because the load path touches loadbox and
		// animationDrawable at once.
		initViews();
		getData();
	}

	private void initViews() {
		right_drawable = getResources().getDrawable(
				R.drawable.homework_student_detail_right);
		wrong_drawable = getResources().getDrawable(
				R.drawable.homework_student_detail_wrong);
		dimidiate_drawable = getResources().getDrawable(
				R.drawable.dimidiate_press);
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_back.setOnClickListener(this);
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("学生作业详情");
		icon = (CircleImageView) findViewById(R.id.icon);
		name = (TextView) findViewById(R.id.name);
		right_rate = (TextView) findViewById(R.id.right_rate);
		choice_answer_list = (LinearLayout) findViewById(R.id.choice_answer_list);
		objective_title = (TextView) findViewById(R.id.objective_title);
		subjectivity_answer_list = (LinearLayout) findViewById(R.id.subjectivity_answer_list);
		subjective_title = (TextView) findViewById(R.id.subjective_title);
		other_answer_list = (LinearLayout) findViewById(R.id.other_answer_list);
		other_title = (TextView) findViewById(R.id.other_title);
		loadbox = findViewById(R.id.loading_box);
		frame_box = (FrameLayout) findViewById(R.id.frame_box);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		// The cast requires the loading image's background in the layout to be a frame animation;
		// the load and error paths start and stop it.
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		rightTv = (TextView) findViewById(R.id.right_tv);
		classTv = (TextView) findViewById(R.id.class_tv);
		subjectTv = (TextView) findViewById(R.id.subject_tv);
		bookNameTv = (TextView) findViewById(R.id.book_name_tv);
	}

	private void getData() {
		// While choice marking is pending, no detail is requested here. onActivityResult calls
		// getData again after a positive result.
		if (!mIsChoiceCorrected) {
			Intent intent = new Intent(this,
					HomeWorkCorrectChoiceActivity.class);
			intent.putExtra("homeworkId", homeworkId);
			intent.putExtra("IsFromSingle", true);
			startActivityForResult(intent, FROM_CORRECT_CHOICE);
		} else {
			getStudentDetail();
		}
	}

	private void getStudentDetail() {
		// Without a connection no request is sent, and the no-network view with its retry is shown.
		if (hasInternetConnected()) {
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();// 启动帧动画
			// All four values go as query parameters of a GET; the token comes from the
			// application-wide field.
			RequestParams requestParams = new RequestParams();
			requestParams.addQueryStringParameter("token",
					MainApplication.token);
			requestParams.addQueryStringParameter("homeworkId", homeworkId);
			requestParams.addQueryStringParameter("studentIds", studentId);
			requestParams.addQueryStringParameter("classNum", classNum);
			HttpUtils http = HttpUtils.getInstance();
			http.send(HttpRequest.HttpMethod.GET,
					UrlConfig.HOMEWORK_USER_DETAIL, requestParams,
					new RequestCallBack<String>() {

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							// The raw body goes to handlerSuccess, which also handles failures the
							// server reports inside a successful HTTP reply.
							handlerSuccess(responseInfo.result);
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							LogUtil.e("SERVER_NET_ERROR", msg, error);
							// A failed request passes SER_ERR_CODE (0). Server and parsing failures
							// below pass EMP_ERR_CODE (2).
							handleFail(getString(R.string.server_net_error), Constant.SER_ERR_CODE);
						}
					});
		} else {
			handleFail(null, Constant.NET_ERR_CODE);
		}
	}

	protected void handlerSuccess(String result) {
		// The overlay comes down before any check, so neither a rejected token nor an error leaves
		// it spinning.
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		// validateToken is inherited. When it rejects the reply, this method returns without
		// showing an exception view of its own.
		if (!validateToken(result)) {
			return;
		}
		try {
			JSONObject obj = new JSONObject(result);
			// A missing success key throws JSONException and ends in the parsing-error branch
			// below.
			boolean res = obj.getBoolean("success");
			if (res) {
				Gson gson = new Gson();
				// data is read as a string and parsed separately with Gson; a bean that parses to
				// null is reported as a load error.
				String jsonStr = obj.getString("data");
				mDetailBean = gson.fromJson(jsonStr,
						HomeWorkStudentDetailBean.class);
				if (mDetailBean == null) {
					handleFail("亲,加载出错了", Constant.EMP_ERR_CODE);
					return;
				}
				initTitle();
				// 初始化大图预览
				questionIds.clear();
				pages.clear();
				problems.clear();
				initChoiceAnswerList();
				initSubjectiveAnswerList();
				initOtherAnswerList();
			} else {
				// A failure reply with no message key falls back to the generic error text.
				try {
					String message = obj.getString("message");
					handleFail(message, Constant.EMP_ERR_CODE);
				} catch (JSONException e) {
					handleFail("亲,加载出错了", Constant.EMP_ERR_CODE);
				}
			}

		} catch (JSONException e) {
			handleFail("数据解析错误", Constant.EMP_ERR_CODE);
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			handleFail("数据解析错误", Constant.EMP_ERR_CODE);
		}
	}

	protected void handleFail(String msg, int typeCode) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		// The retry restores the overlay and calls getData, not getStudentDetail, so it still
		// honours mIsChoiceCorrected.
		showExceptionView(frame_box, msg, typeCode, new SetText() {

			@Override
			public void onClick() {
				removeErrorView(frame_box);
				animationDrawable.start();
				loadbox.setVisibility(View.VISIBLE);
				getData();
			}
		});
	}

	private void initTitle() {
		bitmapUtils.display(icon, mDetailBean.getPortrait());
		name.setText(mDetailBean.getUserName());
		// Status "ready" means not yet marked: the rate label shows the to-be-marked text and
		// rightTv is hidden. Any other status shows the server's right rate.
		if ("ready".equals(mDetailBean.getStatus())) {
			rightTv.setVisibility(View.GONE);
			right_rate.setText("待批改");
		} else {
			rightTv.setVisibility(View.VISIBLE);
			right_rate.setText(mDetailBean.getRightRate());
		}
		classTv.setText("班级：" + mDetailBean.className);
		subjectTv.setText("学科：" + mDetailBean.subjectName);
		// origin and its workbook are dereferenced directly, so the detail must carry both.
		bookNameTv.setText("《" + mDetailBean.origin.workbook.title + "》");
	}

	private void initChoiceAnswerList() {
		// Old rows are removed first, so a reload rebuilds the list instead of appending to it.
		choice_answer_list.removeAllViews();
		List<HomeWorkStudentDetailBean.AnswerResult> objectiveBeans = mDetailBean
				.getObjective();
		// A null or empty list hides both the list and its heading.
		if (objectiveBeans == null || objectiveBeans.size() == 0) {
			choice_answer_list.setVisibility(View.GONE);
			objective_title.setVisibility(View.GONE);
			return;
		}
		for (int i = 0; i < objectiveBeans.size(); i++) {
			HomeWorkStudentDetailBean.AnswerResult answerResult = objectiveBeans
					.get(i);
			View v = mInflater.inflate(
					R.layout.homework_student_detail_choice_item, null);
			TextView choice_question_name = (TextView) v
					.findViewById(R.id.choice_question_name);
			choice_question_name.setText(answerResult.getPage() + "页"
					+ answerResult.getProblem() + "题");
			LinearLayout right_answer = (LinearLayout) v
					.findViewById(R.id.choice_right_answer);
			ImageView answer_state = (ImageView) v
					.findViewById(R.id.choice_answer_state);
			int state = answerResult.getRightStatus();
			// A right answer shows only the tick. A wrong one also lists the correct answer. Any
			// other status hides both the icon and the correct-answer row.
			if (Constant.RIGHTSTATUS_RIGHT == state) {
				answer_state.setImageDrawable(right_drawable);
				right_answer.setVisibility(View.GONE);
			} else if (Constant.RIGHTSTATUS_WRONG == state) {
				answer_state.setImageDrawable(wrong_drawable);
				right_answer.setVisibility(View.VISIBLE);
				String rightaAnswer = answerResult.correct;
				// 初始化正确答案
				char[] chr = rightaAnswer.toCharArray();
				for (int j = 0; j < chr.length; j++) {
					View choice_answer_item_tv = mInflater
							.inflate(
									R.layout.homework_correct_choice_right_answer_item_textview,
									null);
					TextView question_choice_item_tv = (TextView) choice_answer_item_tv
							.findViewById(R.id.question_choice_item_tv);
					question_choice_item_tv.setText(String.valueOf(chr[j]));
					right_answer.addView(choice_answer_item_tv);
				}
			} else {
				answer_state.setVisibility(View.GONE);
				right_answer.setVisibility(View.GONE);
			}

			// 初始化学生答案
			LinearLayout choice_student_answers = (LinearLayout) v
					.findViewById(R.id.choice_student_answers);
			String answer = answerResult.getAnswer();
			// The student's letters are split the same way; an empty answer leaves that row blank.
			if (StringUtil.notEmpty(answer)) {
				char[] chr = answer.toCharArray();
				for (int j = 0; j < chr.length; j++) {
					View choice_answer_item_tv = mInflater
							.inflate(
									R.layout.homework_correct_choice_answer_item_textview,
									null);
					TextView question_choice_item_tv = (TextView) choice_answer_item_tv
							.findViewById(R.id.question_choice_item_tv);
					question_choice_item_tv.setText(String.valueOf(chr[j]));
					choice_student_answers.addView(choice_answer_item_tv);
				}
			}
			choice_answer_list.addView(v);
		}
	}

	private void initSubjectiveAnswerList() {
		subjectivity_answer_list.removeAllViews();
		List<HomeWorkStudentDetailBean.AnswerResult> subjectiveBeans = mDetailBean
				.getSubjective();
		if (subjectiveBeans == null || subjectiveBeans.size() == 0) {
			subjectivity_answer_list.setVisibility(View.GONE);
			subjective_title.setVisibility(View.GONE);
			return;
		}
		for (int i = 0; i < subjectiveBeans.size(); i++) {
			// position is this row's index and goes to the grading screen as currPos. It equals
			// the index in the parallel lists, because they were cleared and nothing was appended
			// before this loop.
			final int position = i;
			final HomeWorkStudentDetailBean.AnswerResult answerResult = subjectiveBeans
					.get(i);
			// 初始化大图预览列表
			questionIds.add(answerResult.getQuestionId());
			pages.add(answerResult.getPage());
			problems.add(answerResult.getProblem());

			View v = mInflater.inflate(
					R.layout.homework_student_detail_subjectivity_item, null);
			TextView subjectivity_question_num = (TextView) v
					.findViewById(R.id.subjectivity_question_num);
			subjectivity_question_num.setText(answerResult.getPage() + "页"
					+ "第" + answerResult.getProblem() + "题");

			final ProgressBar loading_imgae_pb = (ProgressBar) v
					.findViewById(R.id.loading_imgae_pb);

			// 显示答案
			final ImageView subjectivity_student_answer = (ImageView) v
					.findViewById(R.id.subjectivity_student_answer);

			// The tag records how the load ended: the uri on success, null on failure. The click
			// handler below relies on it.
			bitmapUtils.display(subjectivity_student_answer,
					answerResult.getAnswer(),
					new BitmapLoadCallBack<View>() {

						@Override
						public void onLoadCompleted(View container, String uri,
								Bitmap bitmap,
								BitmapDisplayConfig config,
								BitmapLoadFrom from) {
							subjectivity_student_answer.setImageBitmap(bitmap);
							hideView(loading_imgae_pb);
							subjectivity_student_answer.setTag(uri);
						}

						@Override
						public void onLoadFailed(View container, String uri,
								Drawable drawable) {
							subjectivity_student_answer
									.setImageDrawable(drawable);
							hideView(loading_imgae_pb);
							subjectivity_student_answer.setTag(null);
						}
					});
			// Rows without an answer get no click listener.
			if (!TextUtils.isEmpty(answerResult.getAnswer())) {
				subjectivity_student_answer
						.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Clicks are ignored while the image is still loading or after it
								// failed to load.
								if (loading_imgae_pb.getVisibility() == View.VISIBLE
										|| subjectivity_student_answer.getTag() == null) {
									return;
								}
								// Instructions exist when there is at least one audio or text
								// correction.
								boolean hasInstructions = false;
								if ((answerResult.correctAudio != null && answerResult.correctAudio
										.size() > 0)
										|| (answerResult.correctText != null && answerResult.correctText
												.size() > 0)) {
									hasInstructions = true;
								}
								// Marked homework opens the photo preview. Otherwise the grading
								// screen opens for a result, with the full parallel lists so it
								// can move between answers starting from this position.
								if (isCorrectFinish) {
									Intent intent = new Intent(
											HomeWorkStudentDetailActivity.this,
											HomeWorkAnswerPhotoActivity.class);

									Bundle bundle = new Bundle();
									bundle.putBoolean("hasInstructions",
											hasInstructions);
									bundle.putSerializable("subjectiveBean",
											answerResult);
									bundle.putString("studentName",
											mDetailBean.getUserName());
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									Intent intent = new Intent(
											HomeWorkStudentDetailActivity.this,
											SubjectiveCorrectDetailActivity.class);
									intent.putExtra("student_name",
											mDetailBean.getUserName());
									intent.putExtra("questionId",
											answerResult.getQuestionId());
									intent.putExtra("studentId", studentId);
									intent.putExtra("page",
											answerResult.getPage());
									intent.putExtra("problem",
											answerResult.getProblem());

									intent.putExtra("questionIds", questionIds);
									intent.putExtra("pages", pages);
									intent.putExtra("problems", problems);

									intent.putExtra("currPos", position);
									intent.putExtra("type", CORRECT_SINGLE);
									// If the grading screen returns need_refresh, onActivityResult
									// reloads this screen.
									startActivityForResult(intent,
											CORRECT_SINGLE);
								}
							}
						});
			}
			// 显示状态
			ImageView subjectivity_answer_state = (ImageView) v
					.findViewById(R.id.subjectivity_answer_state);
			subjectivity_answer_state.setVisibility(View.VISIBLE);
			int state = answerResult.getRightStatus();
			// Unmarked hides the icon, and right, wrong or half-right set its image. Any other
			// status leaves it visible with whatever the layout sets.
			if (state == Constant.RIGHTSTATUS_UNCORRECT) {
				subjectivity_answer_state.setVisibility(View.GONE);
			} else if (Constant.RIGHTSTATUS_RIGHT == state) {
				subjectivity_answer_state.setImageDrawable(right_drawable);
			} else if (Constant.RIGHTSTATUS_WRONG == state) {
				subjectivity_answer_state.setImageDrawable(wrong_drawable);
			} else if (state == Constant.RIGHTSTATUS_DIMIDIATE) {
				subjectivity_answer_state.setImageDrawable(dimidiate_drawable);
			}
			subjectivity_answer_list.addView(v);
		}
	}

	/**
	 * Null-safe helper the image callbacks use to hide the progress bar.
	 */
	private void hideView(View v) {
		if (v != null) {
			v.setVisibility(View.GONE);
		}
	}

	private void initOtherAnswerList() {
		other_answer_list.removeAllViews();
		final HomeWorkStudentDetailBean.AnswerResult otherBean = mDetailBean.getOtherWork();
		// With no extra item, its section is hidden and nothing is appended to the parallel lists.
		if (otherBean == null) {
			other_answer_list.setVisibility(View.GONE);
			other_title.setVisibility(View.GONE);
			return;
		}

		// 初始化大图预览列表
		questionIds.add(otherBean.getQuestionId());
		pages.add(otherBean.getPage());
		problems.add(otherBean.getProblem());

		View v = mInflater.inflate(
				R.layout.homework_student_detail_other_item, null);
		TextView other_question_num = (TextView) v
				.findViewById(R.id.other_question_num);
		// Unlike the subjective rows, the label is the problem text alone.
		other_question_num.setText(otherBean.getProblem());
		final ProgressBar loading_imgae_pb = (ProgressBar) v
				.findViewById(R.id.loading_imgae_pb);
		// 显示答案
		final ImageView other_student_answer = (ImageView) v
				.findViewById(R.id.other_student_answer);
		bitmapUtils.display(other_student_answer, otherBean.getAnswer(),
				new BitmapLoadCallBack<View>() {

					@Override
					public void onLoadCompleted(View container, String uri,
							Bitmap bitmap, BitmapDisplayConfig config,
							BitmapLoadFrom from) {
						other_student_answer.setImageBitmap(bitmap);
						hideView(loading_imgae_pb);
						other_student_answer.setTag(uri);
					}

					@Override
					public void onLoadFailed(View container, String uri,
							Drawable drawable) {
						other_student_answer.setImageDrawable(drawable);
						hideView(loading_imgae_pb);
						other_student_answer.setTag(null);
					}
				});
		if (!TextUtils.isEmpty(otherBean.getAnswer())) {
			other_student_answer.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (loading_imgae_pb.getVisibility() == View.VISIBLE
							|| other_student_answer.getTag() == null) {
						return;
					}
					boolean hasInstructions = false;
					if ((otherBean.correctAudio != null && otherBean.correctAudio
							.size() > 0)
							|| (otherBean.correctText != null && otherBean.correctText
									.size() > 0)) {
						hasInstructions = true;
					}
					// Same choice as for subjective rows: preview when marking is finished,
					// otherwise the grading screen.
					if (isCorrectFinish) {
						Intent intent = new Intent(
								HomeWorkStudentDetailActivity.this,
								HomeWorkAnswerPhotoActivity.class);

						Bundle bundle = new Bundle();
						bundle.putBoolean("hasInstructions",
								hasInstructions);
						bundle.putSerializable("subjectiveBean",
								otherBean);
						intent.putExtras(bundle);
						startActivity(intent);
					} else {
						Intent intent = new Intent(
								HomeWorkStudentDetailActivity.this,
								SubjectiveCorrectDetailActivity.class);
						intent.putExtra("student_name",
								mDetailBean.getUserName());
						intent.putExtra("questionId",
								otherBean.getQuestionId());
						intent.putExtra("studentId", studentId);
						intent.putExtra("page",
								otherBean.getPage());
						intent.putExtra("problem",
								otherBean.getProblem());

						intent.putExtra("questionIds", questionIds);
						intent.putExtra("pages", pages);
						intent.putExtra("problems", problems);

						// currPos is the last index, read at click time. With three subjective
						// items the lists hold four entries, so currPos is 3.
						intent.putExtra("currPos", questionIds.size() - 1);
						intent.putExtra("type", CORRECT_SINGLE);
						startActivityForResult(intent,
								CORRECT_SINGLE);
					}
				}
			});
		}
		// 显示状态
		ImageView other_answer_state = (ImageView) v
				.findViewById(R.id.other_answer_state);
		other_answer_state.setVisibility(View.VISIBLE);
		int state = otherBean.getRightStatus();
		if (state == Constant.RIGHTSTATUS_UNCORRECT) {
			other_answer_state.setVisibility(View.GONE);
		} else if (Constant.RIGHTSTATUS_RIGHT == state) {
			other_answer_state.setImageDrawable(right_drawable);
		} else if (Constant.RIGHTSTATUS_WRONG == state) {
			other_answer_state.setImageDrawable(wrong_drawable);
		} else if (state == Constant.RIGHTSTATUS_DIMIDIATE) {
			other_answer_state.setImageDrawable(dimidiate_drawable);
		}
		other_answer_list.addView(v);

	}

	/**
	 * Called after a positive choice-marking result, so the next getData fetches the detail
	 * instead of reopening choice marking.
	 */
	protected void setCorrected(boolean isCorrected) {
		this.mIsChoiceCorrected = isCorrected;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including the default cancel when the user backs out,
		// is ignored: this screen is neither loaded nor closed.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case FROM_CORRECT_CHOICE:
			// A false or missing correct_result closes this screen. True marks the choices done
			// and loads the detail.
			boolean res = data.getBooleanExtra("correct_result", false);
			if (res) {
				setCorrected(true);
				getData();
			} else {
				finish();
			}
			break;
		// 点击图片进入的
		case CORRECT_SINGLE:
			// By now mIsChoiceCorrected is true, because rows exist only after a load, so getData
			// fetches the detail again.
			boolean need_refresh = data.getBooleanExtra("need_refresh", false);
			if (need_refresh) {
				getData();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The back header is the only view registered with this listener, and it closes the
		// screen.
		switch (v.getId()) {
		// 返回按钮
		case R.id.header_tv_back:
			finish();
			break;
		default:
			break;
		}
	}
}
