/*
 * Final step of assigning homework: the user picks a latest submission time and a student who
 * uploads the question pages, then the assembled CreateHomeWorkBean is posted to the server as
 * JSON. The bean comes in through the "data" extra, either directly or as a list of drafts that
 * toHomeWork converts. toDrafts does the reverse when the user chooses to save on leaving. The
 * time dialog fills timeString, and the student picker or the stored delegate fills studentId. The
 * confirm click needs both before sendData runs. On success, sent drafts are deleted, other
 * screens are notified by broadcast, and MainActivity is opened.
 */
package com.zenvaro.submithomework.ui.submit;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.CreateHWObjectiveBean;
import com.zenvaro.submithomework.bean.CreateHWSubjectiveBean;
import com.zenvaro.submithomework.bean.CreateHomeWorkBean;
import com.zenvaro.submithomework.bean.HomeWork;
import com.zenvaro.submithomework.bean.SubmitHomeWorkBean;
import com.zenvaro.submithomework.manager.DraftManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.time.JudgeDate;
import com.zenvaro.submithomework.view.time.ScreenInfo;
import com.zenvaro.submithomework.view.time.WheelMain;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the confirm text and the student row; other views get their own
 * anonymous listeners.
 */
public class SubmitSetTimeActivity extends ActivitySupport implements
		OnClickListener {
	private TextView headerTitle, headerBack;
	private Button headerButton;
	private RelativeLayout layout;
	private RelativeLayout uploadLayout;
	private TextView time;
	private TextView studentNameTv;
	private ImageView avarta;
	private TextView confirmTv;

	private WheelMain wheelMain;
	/**
	 * Stays null until a time is confirmed in the wheel dialog, and the confirm click tests it for
	 * null. It holds the picked "yyyy-MM-dd HH:mm" text with ":00" appended for seconds.
	 */
	private String timeString = null;

	private LodingDialog loadDialog = null;
	private Dialog saveAlert;
	private ImageButton alertSaveBtn;
	private ImageButton cancelBtn;

	private SimpleDateFormat sdf;
	/**
	 * Set only inside the dialog's confirm handler, just before the three-month check reads it.
	 */
	private long currentTime;

	private CreateHomeWorkBean homeWorkBean;
	private String classNum;// 传过来的班级列表
	private String className;
	/**
	 * Non-null only when the screen was opened with a draft list. It decides what the save dialog
	 * stores and which drafts are deleted after a successful submit.
	 */
	private List<SubmitHomeWorkBean> drafts;// 从草稿列表来时的作业

	private String studentId;
	private String studentName;
	private String studentClass;
	private String avartaUrl;
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_set_time);
		initView();
		sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Both dialogs are bound to this activity, so they are cancelled before it is torn down.
		if (loadDialog != null)
			loadDialog.cancel();
		if (saveAlert != null)
			saveAlert.cancel();
		super.onDestroy();
	}

	private void initView() {
		// initDialog must run first because the back listeners set below only call
		// saveAlert.show().
		initDialog();
		headerTitle = (TextView) findViewById(R.id.header_tv_title);
		headerBack = (TextView) findViewById(R.id.header_tv_back);
		headerButton = (Button) findViewById(R.id.header_btn_ok);
		layout = (RelativeLayout) findViewById(R.id.set_time);
		time = (TextView) findViewById(R.id.time);

		uploadLayout = (RelativeLayout) findViewById(R.id.set_uploadPic_student);
		studentNameTv = (TextView) findViewById(R.id.student_name_tv);
		avarta = (ImageView) findViewById(R.id.avarta);
		uploadLayout.setOnClickListener(this);

		confirmTv = (TextView) findViewById(R.id.confirm_tv);
		confirmTv.setOnClickListener(this);

		headerBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handleBack();
			}
		});
		headerTitle.setText(R.string.submit_homework);
		headerButton.setVisibility(View.GONE);
		layout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showSelectTimeDialog(time);
			}
		});
		loadDialog = LodingDialog.createDialog(this);
		loadDialog.setCancelable(false);

		// 接收Intent传值
		Intent intent = getIntent();
		// SubmitHomeWorkListActivity 传来的是草稿列表
		Serializable data = intent.getExtras().getSerializable("data");
		// A List payload means the screen was opened from the draft list, so the drafts are kept
		// and rebuilt into one homework bean. Anything else is cast straight to
		// CreateHomeWorkBean.
		if (data instanceof List) {
			drafts = (List<SubmitHomeWorkBean>) data;
			homeWorkBean = toHomeWork(drafts);
		} else {
			homeWorkBean = (CreateHomeWorkBean) data;
		}
		classNum = intent.getStringExtra("classNum");
		className = intent.getStringExtra("className");
		// Prefills the uploading student from the stored delegate, but only when the stored
		// delegate class appears in classNum. This is a plain substring test on the
		// comma-separated id string.
		if (StringUtil.notEmpty(spUtil.getDelegateClass())
				&& classNum.contains(spUtil.getDelegateClass())) {
			studentName = spUtil.getDelegateName();
			studentId = spUtil.getDelegateId();
			avartaUrl = spUtil.getDelegateAvarta();
			studentClass = spUtil.getDelegateClass();
			BitmapUtils headBitmapUtils = BitmapHelp
					.getHeadPortrait(SubmitSetTimeActivity.this);
			headBitmapUtils.display(avarta, avartaUrl);
			studentNameTv.setText(studentName);
		}

	}

	/**
	 * Builds the leave-screen dialog once and reuses it. Both of its buttons finish the activity,
	 * so leaving always goes through here.
	 */
	private void initDialog() {
		saveAlert = new Dialog(this, R.style.SaveDialog);
		saveAlert.setContentView(R.layout.save_alert_dialog);
		saveAlert.getWindow().getAttributes().gravity = Gravity.CENTER;
		saveAlert.getWindow().getAttributes().width = (int) (getPhoneWith() * 0.9);
		alertSaveBtn = (ImageButton) saveAlert.findViewById(R.id.save_btn);
		cancelBtn = (ImageButton) saveAlert.findViewById(R.id.cancel_btn);
		TextView alertTitle = (TextView) saveAlert
				.findViewById(R.id.alert_title);
		alertTitle.setText(R.string.save_draft_alert_title);
		alertSaveBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores the original draft list when the screen came from drafts, so that draft
				// set is saved again rather than rebuilt from the bean. Otherwise the current bean
				// is flattened by toDrafts.
				SubmitHomeWorkListActivity.saveDraft(SubmitSetTimeActivity.this, drafts != null ? drafts : toDrafts());
				saveAlert.dismiss();
				finish();
			}
		});
		cancelBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				saveAlert.dismiss();
				finish();
			}
		});
	}

	@SuppressLint("NewApi")
	private void showSelectTimeDialog(final TextView tView) {
		final AlertDialog dialog = new AlertDialog.Builder(this,
				R.style.Bottom).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.user_select_time_dialog);
		View timepickerview = window.findViewById(R.id.timePicker1);

		TextView titleTv = (TextView) window
				.findViewById(R.id.select_wheel_tv_show_title);
		TextView confirmTv = (TextView) window
				.findViewById(R.id.select_wheel_tv_confirm);
		titleTv.setText("设置最晚提交时间");
		confirmTv.setText("完成");

		// The picker is rebuilt every time the dialog opens. The confirm handler reads wheelMain,
		// so it always refers to the latest picker.
		wheelMain = new WheelMain(timepickerview, true);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain.screenheight = screenInfo.getHeight();
		String time = tView.getText().toString();
		Calendar calendar = Calendar.getInstance();
		// When the row already shows a valid time, the picker starts from it; otherwise it starts
		// from now. Either way one day is added, so the first suggestion is a day after the shown
		// time, or this time tomorrow.
		if (JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")) {
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		calendar.add(Calendar.DATE, 1);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		wheelMain.initDateTimePicker(year, month, day, hour, minute);
		TextView tv_cancle = (TextView) dialog
				.findViewById(R.id.select_wheel_tv_cancel);
		tv_cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		TextView tv_confirm = (TextView) dialog
				.findViewById(R.id.select_wheel_tv_confirm);
		tv_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				long time = 0;
				// hour is a long, so 90 * 24 * hour is computed in long arithmetic: 7,776,000,000
				// ms, which is about 90 days. That value would not fit in an int.
				long hour = 60 * 60 * 1000;
				try {

					Date date = sdf.parse(wheelMain.getTime());
					time = date.getTime();
					date = new Date();
					currentTime = date.getTime();
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// Rejects a time more than 90 days after now and keeps the dialog open. Times in
				// the past pass this test, because only the upper bound is checked.
				if (time - currentTime > 90 * 24 * hour) {
					CustomToast.showToast(SubmitSetTimeActivity.this,
							"最晚提交时间不能大于当前时间的三个月", Toast.LENGTH_SHORT);
				} else {
					dialog.dismiss();
					tView.setText(wheelMain.getTime());
					timeString = wheelMain.getTime() + ":00";
				}
			}
		});

	}

	/**
	 * Does nothing, and shows no message, when hasInternetConnected reports no connection. The
	 * loading dialog is shown by onStart and dismissed in both result callbacks.
	 */
	private void sendData() {
		HttpUtils httpUtils = HttpUtils.getInstance();
		httpUtils.configTimeout(10000);
		if (hasInternetConnected()) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", MainApplication.token);
			// 将classNum拆分成数组
			String[] classNumStrs = classNum.split(",");
			int[] classNumIds = new int[classNumStrs.length];
			for (int i = 0; i < classNumStrs.length; i++) {
				classNumIds[i] = Integer.parseInt(classNumStrs[i]);
			}
			// 与最终班级的id和最终提交时间赋值
			homeWorkBean.classNumIds = classNumIds;
			homeWorkBean.latestSubmitTime = timeString;

			// 添加上传题面同学的id
			homeWorkBean.themeProviderId = studentId;
			params.addBodyParameter("content", toJson(homeWorkBean));

			httpUtils.send(HttpRequest.HttpMethod.POST,
					UrlConfig.SUBMIT_HOMEWORK, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							loadDialog.dismiss();
							// The response is parsed only when validateToken accepts it. A
							// "success" of false shows the server's "message" text, and a
							// malformed body is only logged.
							if (validateToken(responseInfo.result)) {
								try {
									JSONObject obj = new JSONObject(
											responseInfo.result);
									boolean ret = obj.getBoolean("success");
									if (ret) {
										CustomToast
												.showToast(
														SubmitSetTimeActivity.this,
														R.string.submit_homework_success,
														Toast.LENGTH_SHORT);

										Intent updateIntent = new Intent();
										updateIntent
												.setAction("com.zenvaro.submithomework.action_update_homework");
										sendBroadcast(updateIntent);
										// 已发送的草稿从草稿箱删除
										if (drafts != null) {
											for (SubmitHomeWorkBean draft : drafts) {
												if (StringUtil.notEmpty(draft.getDraftId())) {
													DraftManager.getInstance(getApplicationContext()).delete(draft.getDraftId());
												}
											}
											sendBroadcast(new Intent("com.zenvaro.submithomework.action_update_draft"));
										}

										// Closes the earlier creation screen through its static
										// instance, if it is still alive, before returning to
										// MainActivity with FRAG_WHICH set to 2.
										if (CreateHomeWorkActivity.instance != null) {
											CreateHomeWorkActivity.instance.finish();
										}
										Intent intent = new Intent(
												SubmitSetTimeActivity.this,
												MainActivity.class);
										intent.putExtra("FRAG_WHICH", 2);
										startActivity(intent);
										finish();
									} else {
										String errorMsg = obj
												.getString("message");
										CustomToast
												.showToast(
														SubmitSetTimeActivity.this,
														errorMsg,
														Toast.LENGTH_SHORT);
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							loadDialog.dismiss();
							LogUtil.e("SERVER_NET_ERROR", msg, error);
							CustomToast.showToast(SubmitSetTimeActivity.this,
									R.string.server_net_error,
									Toast.LENGTH_SHORT);
						}

						@Override
						public void onStart() {
							loadDialog.show();
						}
					});
		}
	}

	private String toJson(Object obj) {
		Gson gson = new Gson();
		return gson.toJson(obj);
	}

	/**
	 * Back from the header or the system key never leaves directly. It always asks whether to save
	 * a draft first.
	 */
	private void handleBack() {
		saveAlert.show();
	}

	/**
	 * 作业存为草稿，题目写成 p页码:题号;p页码:题号
	 */
	private List<SubmitHomeWorkBean> toDrafts() {
		// Produces one draft per HomeWork entry, and each draft repeats the same classNum and
		// className. Rows with an empty topic are dropped.
		List<SubmitHomeWorkBean> list = new ArrayList<SubmitHomeWorkBean>();
		for (HomeWork homeWork : homeWorkBean.homework) {
			SubmitHomeWorkBean bean = new SubmitHomeWorkBean();
			bean.classNum = classNum;
			bean.className = className;
			bean.workbook = homeWork.workbook.title;
			bean.objective = "";
			for (CreateHWObjectiveBean row : homeWork.objective) {
				if (StringUtil.notEmpty(row.topic)) {
					// Joins the rows as "p" + page + ":" + topic, using ";" between entries. For
					// example, pages 12 and 15 with topics "3" and "1-4" give "p12:3;p15:1-4".
					bean.objective += (bean.objective.length() > 0 ? ";p" : "p") + row.page + ":" + row.topic;
				}
			}
			bean.subjective = "";
			for (CreateHWSubjectiveBean row : homeWork.subjective) {
				if (StringUtil.notEmpty(row.topic)) {
					bean.subjective += (bean.subjective.length() > 0 ? ";p" : "p") + row.page + ":" + row.topic;
				}
			}
			bean.otherWork = homeWork.otherWork;
			list.add(bean);
		}
		return list;
	}

	/**
	 * 草稿转回作业
	 */
	private CreateHomeWorkBean toHomeWork(List<SubmitHomeWorkBean> list) {
		// Inverse of toDrafts: each draft becomes one HomeWork inside a single bean, so drafts
		// from several workbooks are submitted together.
		CreateHomeWorkBean bean = new CreateHomeWorkBean();
		for (SubmitHomeWorkBean draft : list) {
			HomeWork homeWork = new HomeWork();
			homeWork.workbook.title = draft.workbook;
			homeWork.otherWork = draft.otherWork;
			// doEmpty is applied before split, so a missing objective or subjective field can
			// still be iterated.
			for (String part : StringUtil.doEmpty(draft.objective).split(";")) {
				// Requires the colon after index 1, so there must be at least one page character
				// after the leading "p". "p12:3" has its colon at 3 and yields page "12", topic
				// "3". "p:3", and the empty part produced by splitting an empty field, are
				// skipped.
				if (part.indexOf(':') > 1) {
					CreateHWObjectiveBean row = new CreateHWObjectiveBean();
					row.page = part.substring(1, part.indexOf(':'));
					row.topic = part.substring(part.indexOf(':') + 1);
					homeWork.objective.add(row);
				}
			}
			for (String part : StringUtil.doEmpty(draft.subjective).split(";")) {
				if (part.indexOf(':') > 1) {
					CreateHWSubjectiveBean row = new CreateHWSubjectiveBean();
					row.page = part.substring(1, part.indexOf(':'));
					row.topic = part.substring(part.indexOf(':') + 1);
					homeWork.subjective.add(row);
				}
			}
			bean.homework.add(homeWork);
		}
		return bean;
	}

	public void onBackPressed() {
		handleBack();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_tv:
			if (timeString == null) {
				CustomToast.showToast(SubmitSetTimeActivity.this,
						R.string.no_select_time, Toast.LENGTH_SHORT);
			} else {
				// A missing uploader aborts right here. The chosen delegate is saved to
				// preferences only when both checks pass, so the next screen can prefill it.
				if (StringUtil.isEmpty(studentId)) {
					CustomToast.showToast(SubmitSetTimeActivity.this,
							"请选择上传题面同学", Toast.LENGTH_SHORT);
					break;
				}
				spUtil.setDelegate(studentName, avartaUrl, studentClass,
						studentId);
				sendData();
			}
			break;
		case R.id.set_uploadPic_student:
			Intent intent = new Intent(SubmitSetTimeActivity.this,
					SelectStudentActivity.class);
			intent.putExtra("classNum", classNum);
			// Request code 1 is matched in onActivityResult, which fills the student fields from
			// the returned extras.
			startActivityForResult(intent, 1);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled pick leaves the previously shown student and any delegate prefill unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				studentName = data.getStringExtra("studentName");
				studentId = data.getStringExtra("studentId");
				avartaUrl = data.getStringExtra("avarta");
				studentClass = data.getStringExtra("studentClass");

				BitmapUtils headBitmapUtils = BitmapHelp
						.getHeadPortrait(SubmitSetTimeActivity.this);
				headBitmapUtils.display(avarta, avartaUrl);
				studentNameTv.setText(studentName);
				break;
			}
		}
	}
}
