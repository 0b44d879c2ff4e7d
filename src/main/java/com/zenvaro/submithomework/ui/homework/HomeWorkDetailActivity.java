/*
 * Shows one homework's details and lets the user edit its latest submit time, open its report and
 * finish correcting it. The int extra "type" picks the path: the draft type hands the serialized
 * draft to SubmitHomeWorkEditActivity and closes this screen, and any other type loads the detail
 * by homeworkId and binds it. The GET in loadData fills bean, the static workBookName and the
 * class list; the correct flag it sets decides which screen a class row opens. Changing the due
 * time goes from the wheel dialog to updateDueTime through the shared timeString. Finishing goes
 * from FinishCorrectHint through onActivityResult to sendFinishCorrect, which reloads the detail
 * and broadcasts an update action.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.HomeWorkClassListAdapter;
import com.zenvaro.submithomework.bean.HomeWorkDetailBean;
import com.zenvaro.submithomework.bean.SubmitHomeWorkBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.submit.SubmitHomeWorkEditActivity;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.util.TimestampUtil;
import com.zenvaro.submithomework.view.HeadListView;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.SelectCorrectStylePopupWindow;
import com.zenvaro.submithomework.view.time.JudgeDate;
import com.zenvaro.submithomework.view.time.ScreenInfo;
import com.zenvaro.submithomework.view.time.WheelMain;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest.HttpMethod;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkDetailActivity extends ActivitySupport implements
		OnClickListener {
	private FrameLayout frameLayout;
	private ScrollView mainLayout;
	private TextView title;
	private TextView objContentTv;
	private TextView subContentTv;
	private TextView otherContentTv;
	private TextView hwDetailTimeTv;
	private View objectiveLineTv;
	private View subjectiveLineTv;
	private View otherLineTv;
	private TextView objectiveTitleTv;
	private TextView subjectiveTitleTv;
	private TextView otherTitleTv;
	private ImageButton finishCorrect;
	private Bundle bundle;
	private HeadListView listView;
	private TextView headerTitle;
	private AnimationDrawable animation;
	/**
	 * Static so other classes can read the workbook title; it is written by each successful
	 * loadData and keeps the last value between instances.
	 */
	public static String workBookName;
	private HomeWorkClassListAdapter listAdapter;
	private ImageView loadingView;
	private RelativeLayout loadingLayout;
	private TextView headerBack;
	private Button headerButton;
	private TextView dueTime;
	private TextView change_due_time;
	/**
	 * Read from the "type" extra; compared with the HomeWorkFrag type constants to choose between
	 * the draft and detail paths.
	 */
	private int homeWorkType;
	/**
	 * Shown and dismissed only around the due time update request; the detail load uses
	 * loadingLayout and its animation instead.
	 */
	private LodingDialog loadingDialog;
	private String homeworkId;
	/**
	 * Chooses where a class row click goes: true opens HomeWorkClassInfoActivity, false opens
	 * SelectCorrectStylePopupWindow. loadData sets it on each response.
	 */
	private boolean correct = false;
	/**
	 * Written by the picker's confirm button just before updateDueTime sends it, and shown in
	 * dueTime once the server accepts it.
	 */
	private String timeString;
	/**
	 * Null until loadData parses a response; the row click handler reads its latest submit time.
	 */
	private HomeWorkDetailBean bean;
	private WheelMain wheelMain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_detail);
		loadingDialog = getProgressDialog();
		loadingDialog.setCancelable(false);
		initViews();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	private void initViews() {
		frameLayout = (FrameLayout) findViewById(R.id.hw_detail_frameLayout);
		mainLayout = (ScrollView) findViewById(R.id.mainLayout);
		loadingLayout = (RelativeLayout) findViewById(R.id.loadingView);
		loadingView = (ImageView) findViewById(R.id.loadingImageView);

		// Assumes the launching intent carries extras; without them the getInt call below throws a
		// NullPointerException.
		bundle = getIntent().getExtras();
		homeWorkType = bundle.getInt("type");

		headerTitle = (TextView) findViewById(R.id.header_tv_title);

		headerBack = (TextView) findViewById(R.id.header_tv_back);
		headerButton = (Button) findViewById(R.id.header_btn_ok);
		headerButton.setVisibility(View.GONE);
		finishCorrect = (ImageButton) findViewById(R.id.finish_btn);
		finishCorrect.setOnClickListener(this);
		headerBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title = (TextView) findViewById(R.id.homework_title_tv);

		objContentTv = (TextView) findViewById(R.id.objective_content_tv);
		subContentTv = (TextView) findViewById(R.id.subjective_content_tv);
		otherContentTv = (TextView) findViewById(R.id.other_content_tv);
		hwDetailTimeTv = (TextView) findViewById(R.id.hw_detail_time_tv);

		objectiveLineTv = findViewById(R.id.objective_line);
		subjectiveLineTv = findViewById(R.id.subjective_line);
		otherLineTv = findViewById(R.id.other_line);

		objectiveTitleTv = (TextView) findViewById(R.id.objective_title);
		subjectiveTitleTv = (TextView) findViewById(R.id.subjective_title);
		otherTitleTv = (TextView) findViewById(R.id.other_title);
		// The loading image's background must be an AnimationDrawable; it runs until stopAnimation
		// hides loadingLayout and reveals mainLayout.
		animation = (AnimationDrawable) loadingView.getBackground();
		animation.start();
		// Type 2 is a draft (extra "data"): no request is made, and the edit screen takes it on.
		if (homeWorkType != HomeWorkFrag.TYPE_DRAFT_CORRECT) {
			homeworkId = bundle.getString("homework_id");
			headerButton.setText("报告");
			headerButton.setVisibility(View.VISIBLE);
			headerButton.setOnClickListener(this);
			// These views, the list and its listeners are bound only on this branch, so the draft
			// path never touches them.
			dueTime = (TextView) findViewById(R.id.due_time);
			change_due_time = (TextView) findViewById(R.id.change_due_time);
			change_due_time.setOnClickListener(this);

			listView = (HeadListView) findViewById(R.id.homework_class_list);
			listAdapter = new HomeWorkClassListAdapter(this);
			listView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					HomeWorkClassListAdapter adapter = (HomeWorkClassListAdapter) parent
							.getAdapter();
					HomeWorkDetailBean.HomeWorkClass data = (HomeWorkDetailBean.HomeWorkClass) adapter
							.getItem(position);
					// adapter.getCorrected() is passed as "isFormCorrectReady" on both paths; only
					// the popup path also gets studentTotal and the latest submit time from bean.
					if (correct) {
						Intent intent = new Intent(HomeWorkDetailActivity.this,
								HomeWorkClassInfoActivity.class);
						intent.putExtra("isFormCorrectReady",
								adapter.getCorrected());
						intent.putExtra("class_name", data.getClassName());
						intent.putExtra("homeworkId", homeworkId);
						intent.putExtra("classNum", data.getClassNum());
						startActivity(intent);
					} else {
						Intent intent = new Intent(HomeWorkDetailActivity.this,
								SelectCorrectStylePopupWindow.class);
						intent.putExtra("isFormCorrectReady",
								adapter.getCorrected());
						intent.putExtra("class_name", data.getClassName());
						intent.putExtra("homeworkId", homeworkId);
						intent.putExtra("classNum", data.getClassNum());
						intent.putExtra("studentTotal", data.getStudentTotal());
						intent.putExtra("time", bean.getLatestSubmitTime());
						startActivity(intent);
					}
				}
			});
			listView.setAdapter(listAdapter);
			loadData();
		} else {
			SubmitHomeWorkBean draft = (SubmitHomeWorkBean) bundle.getSerializable("data");
			Intent intent = new Intent(this, SubmitHomeWorkEditActivity.class);
			intent.putExtra("bean", draft);
			intent.putExtra("classNum", draft.getClassNum());
			intent.putExtra("className", draft.getClassName());
			startActivity(intent);
			// finish() right after starting the editor keeps this screen off the back stack, so
			// Back from the editor does not return to an empty detail view.
			finish();
		}
	}

	@SuppressLint("NewApi")
	private void showSelectTimeDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this,
				R.style.Bottom).create();
		// The dialog is shown before its window content is replaced, so the custom picker layout
		// is what appears.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.user_select_time_dialog);
		View timepickerview = window.findViewById(R.id.timePicker1);
		wheelMain = new WheelMain(timepickerview, true);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain.screenheight = screenInfo.getHeight();
		// Seeds the picker from whatever dueTime currently shows, which is either the latest
		// submit time or the time set by an earlier edit.
		String time = dueTime.getText().toString();
		// Drops the seconds, e.g. "2024-01-01 18:00:00" becomes "2024-01-01 18:00". With no colon,
		// nothing is kept.
		time = time.substring(0, Math.max(0, time.lastIndexOf(":")));

		Calendar calendar = Calendar.getInstance();
		// If the trimmed text does not match "yyyy-MM-dd HH:mm", the calendar keeps the current
		// time.
		if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")) {
			try {
				DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				calendar.setTime(df.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// The picker starts one day after the seed, e.g. a due time of 2024-01-01 18:00 opens the
		// wheels at 2024-01-02 18:00.
		calendar.add(calendar.DATE, 1);
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based and is passed to the picker as is.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		wheelMain.initDateTimePicker(year, month, day, hour, minute);
		TextView tv_cancle = (TextView) window
				.findViewById(R.id.select_wheel_tv_cancel);
		tv_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tv_confirm = (TextView) window
				.findViewById(R.id.select_wheel_tv_confirm);
		tv_confirm.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Appends seconds so the sent value carries the ":00" that showSelectTimeDialog
				// strips when it seeds the picker.
				timeString = wheelMain.getTime() + ":00";
				updateDueTime();
			}
		});
	}

	private void updateDueTime() {
		HttpUtils httpUtils = HttpUtils.getInstance();
		RequestParams params = new RequestParams();
		// Sent as a POST body with the app token, the picked time and the homework id.
		params.addBodyParameter("token", MainApplication.token);
		params.addBodyParameter("latestSubmitTime", timeString);
		params.addBodyParameter("homeworkId", homeworkId);
		httpUtils.send(HttpMethod.POST, UrlConfig.EDIT_LASTSUBMIT_TIME, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						// The dialog is dismissed before validateToken, so a failed token check
						// leaves no spinner behind.
						loadingDialog.dismiss();
						if (validateToken(result)) {
							try {
								JSONObject obj = new JSONObject(result);
								boolean success = obj.getBoolean("success");
								if (success) {
									dueTime.setText(timeString);
									// After a successful change the finish button is made
									// unclickable with the finish_correct image, the same state
									// loadData uses before the due time has passed.
									finishCorrect.setClickable(false);
									finishCorrect
											.setImageResource(R.drawable.finish_correct);
								} else {
									String msg = obj.getString("message");
									CustomToast.showToast(
											HomeWorkDetailActivity.this, msg, Toast.LENGTH_SHORT);
								}
							} catch (JSONException e) {
								// A reply without a boolean "success" or a "message" lands here
								// and shows the failure toast.
								CustomToast.showToast(HomeWorkDetailActivity.this, "修改失败", Toast.LENGTH_SHORT);
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						loadingDialog.dismiss();
						CustomToast.showToast(HomeWorkDetailActivity.this, "修改失败", Toast.LENGTH_SHORT);
					}

					@Override
					public void onStart() {
						loadingDialog.show();
					}

				});
	}

	private void loadData() {
		HttpUtils httpUtils = HttpUtils.getInstance();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("homeworkId", homeworkId);
		httpUtils.send(HttpMethod.GET, UrlConfig.HOMEWORK_DETAIL,
				params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						// stopAnimation runs only when validateToken passes, so on a failed check
						// the loading layout stays up.
						if (validateToken(result)) {
							stopAnimation();
							try {
								JSONObject obj = new JSONObject(result);
								// The payload is the string under "data", parsed by Gson into
								// HomeWorkDetailBean; a missing "data" key falls to the
								// JSONException handler.
								String jsonStr = obj.getString("data");
								Gson gson = new Gson();
								bean = gson.fromJson(jsonStr,
										new TypeToken<HomeWorkDetailBean>() {
										}.getType());
								workBookName = bean.workbook.title;
								title.setText("《" + workBookName + "》");
										String objContent = "";
								String subContent = "";
								// Each empty section hides its content, divider and title; nothing
								// here makes them visible again on a later reload.
								if (StringUtil.notEmpty(bean.getOtherWork())) {
									otherContentTv.setText(bean.getOtherWork());
								} else {
									otherContentTv.setVisibility(View.GONE);
									otherLineTv.setVisibility(View.GONE);
									otherTitleTv.setVisibility(View.GONE);
								}

								if (StringUtil.notEmpty(bean.objective)) {
									// Builds one line per item as page, unit, topic, joined by
									// newlines with none after the last, so two items give exactly
									// two lines.
									for (int i = 0; i < bean.objective.size(); i++) {
										if (i != bean.objective.size() - 1) {
											objContent = objContent
													+ bean.objective.get(i).page
													+ "页" + "第"
													+ bean.objective.get(i).topic
													+ "题" + "\n";
										} else {
											objContent = objContent
													+ bean.objective.get(i).page
													+ "页" + "第"
													+ bean.objective.get(i).topic
													+ "题";
										}
									}
									objContentTv.setText(objContent);
								} else {
									objContentTv.setVisibility(View.GONE);
									objectiveLineTv.setVisibility(View.GONE);
									objectiveTitleTv.setVisibility(View.GONE);
								}

								if (StringUtil.notEmpty(bean.subjective)) {
									for (int i = 0; i < bean.subjective.size(); i++) {
										if (i != bean.subjective.size() - 1) {
											subContent = subContent
													+ bean.subjective.get(i).page
													+ "页" + "第"
													+ bean.subjective.get(i).topic
													+ "题" + "\n";
										} else {
											subContent = subContent
													+ bean.subjective.get(i).page
													+ "页" + "第"
													+ bean.subjective.get(i).topic
													+ "题";
										}
									}
									subContentTv.setText(subContent);
								} else {
									subjectiveLineTv.setVisibility(View.GONE);
									subContentTv.setVisibility(View.GONE);
									subjectiveTitleTv.setVisibility(View.GONE);
								}

								if (homeWorkType == HomeWorkFrag.TYPE_ALREADY_CORRECT) {
									correct = true;
								} else {
									correct = false;
								}

								// A "finished" status overrides the type-based flag: rows open the
								// class info screen, editing and finishing are hidden, and the
								// correction time is shown instead of the due time.
								if ("finished".equals(bean.status)) {
									correct = true;
									finishCorrect
											.setVisibility(View.GONE);
									hwDetailTimeTv.setText("批改结束时间：");
									dueTime.setText(bean.correctTime);
									change_due_time.setVisibility(View.GONE);
									headerTitle.setText("已结束作业详情");
								} else {
									headerTitle.setText("未结束作业详情");
									hwDetailTimeTv.setText("最晚提交时间：");
									correct = false;
									finishCorrect.setVisibility(View.VISIBLE);
									change_due_time.setVisibility(View.VISIBLE);
									String currentTime;
									// Uses the server's current time when the response has one,
									// otherwise the device clock.
									if (!StringUtil.isEmpty(bean
											.getCurrentTime())) {
										currentTime = TimestampUtil.getTime(bean
												.getCurrentTime());
									} else {
										currentTime = TimestampUtil
												.getTime(TimestampUtil
														.getCurrentDateTime());
									}
									String correctTime = TimestampUtil
											.getTime(bean.getLatestSubmitTime());
									// Finishing the correction is only possible once the latest submit time has passed
									if (Integer.parseInt(currentTime)
											- Integer.parseInt(correctTime) >= 0) {
										finishCorrect
												.setImageResource(R.drawable.homework_finish_correct_btn);
										finishCorrect.setClickable(true);
									} else {
										finishCorrect.setClickable(false);
										finishCorrect
												.setImageResource(R.drawable.finish_correct);
									}
									dueTime.setText(bean.getLatestSubmitTime());
								}
								// Gives the adapter the classes in the homework together with the
								// correct flag, which both branches above have just set.
								listAdapter.refresh(bean.getInClass(), true,
										correct);
							} catch (JSONException e) {
								// A malformed response clears the spinner and shows the error
								// view, whose retry calls loadData again.
								stopAnimation();
								dataError(0);

								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopAnimation();
						dataError(0);
						LogUtil.e("SERVER_NET_ERROR", msg, error);
					}

					@Override
					public void onStart() {
						// Restarts the loading overlay for reloads that come from the retry button
						// or after finishing.
						loadingLayout.setVisibility(View.VISIBLE);
						animation.start();
					}

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.finish_btn:
			Intent intent = new Intent(HomeWorkDetailActivity.this,
					FinishCorrectHint.class);
			// Request code 1 is matched in onActivityResult; only a RESULT_OK return sends the
			// finish request.
			startActivityForResult(intent, 1);
			break;
		case R.id.change_due_time:
			showSelectTimeDialog();
			break;
		case R.id.header_btn_ok:
			// The report screen gets the same "homework_id" key this screen was opened with.
			startActivity(new Intent(this, HomeWorkReportActivity.class).putExtra("homework_id", homeworkId));
			break;
		}
	}

	private void sendFinishCorrect() {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", MainApplication.token);
		params.addBodyParameter("homeworkId", homeworkId);
		HttpUtils.getInstance()
				.send(HttpMethod.POST, UrlConfig.FINISH_CORRECT,
						params, new RequestCallBack<String>() {

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								// The connectivity check runs after the response arrives; with no
								// connection the error view gets type 1 instead of parsing the
								// result.
								if (!hasInternetConnected()) {
									dataError(1);
								} else {
									String result = responseInfo.result;
									if (validateToken(result)) {
										try {
											JSONObject jObject = new JSONObject(
													result);
											boolean success = jObject
													.getBoolean("success");
											if (success) {
												// On success the button is hidden at once, the
												// detail is reloaded to show the finished state, and
												// the update action is broadcast to other receivers.
												finishCorrect
														.setVisibility(View.GONE);
												loadData();
												Intent updateIntent = new Intent();
												updateIntent
														.setAction("com.zenvaro.submithomework.action_update_homework");
												sendBroadcast(updateIntent);
											} else {
												String msg = jObject
														.getString("message");
												CustomToast
														.showToast(
																HomeWorkDetailActivity.this,
																msg, Toast.LENGTH_SHORT);
											}
										} catch (JSONException e) {
											e.printStackTrace();
											dataError(0);
										}
									}
								}
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								// A failed request shows the generic error view, whose retry
								// reloads the detail rather than resending the finish request.
								dataError(0);
							}

						});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, such as the hint screen being cancelled, does nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:
				sendFinishCorrect();
				break;
			default:
				break;
			}
		}
	}

	private void stopAnimation() {
		animation.stop();
		loadingLayout.setVisibility(View.GONE);
		// Reveals the content only when loading ends, so the empty layout is never shown during
		// the first request.
		mainLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * The type picks what the error view shows: 0 for request or parse errors, 1 when there is no
	 * connection.
	 */
	private void dataError(int type) {
		showExceptionView(frameLayout, null, type, new SetText() {
			@Override
			public void onClick() {
				// Retrying removes the error view and restarts the loading overlay before
				// loadData, mirroring the first load.
				removeErrorView(frameLayout);
				animation.start();
				loadingLayout.setVisibility(View.VISIBLE);
				loadData();
			}
		});
	}

}
