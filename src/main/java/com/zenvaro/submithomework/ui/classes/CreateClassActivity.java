/*
 * Lets a teacher create a class: enter a class name and teacher name, pick a grade in a separate
 * wheel screen, and POST the form to the class-creation URL. The grade picker returns a position
 * that is kept in gradeIndex, and sendData maps that position to a grade code. The subject and
 * default teacher name come from the current user record that initData loads. On success the
 * stored user name is updated, and the screen hands the new class number and the incoming "type"
 * value to CreateClassFinishActivity, then closes.
 */
package com.zenvaro.submithomework.ui.classes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class CreateClassActivity extends ActivitySupport {
	private TextView headerTitle, headerBack;
	private Button headerButton;

	private EditText className, teacherName;
	private TextView classGrade, classSubject;
	/**
	 * Stays -1 until the grade picker returns RESULT_OK, so the submit check can tell that no
	 * grade has been chosen.
	 */
	private int gradeIndex = -1;
	private int subjectIndex = -1;
	private LodingDialog loadDialog = null;
	private UserManager dao;
	private String classNum;
	private UserBean userBean;
	private View grade,subject;
	/**
	 * Read from the launching intent and only passed on to CreateClassFinishActivity, which
	 * decides from it where to go next.
	 */
	private int type;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classes_create_class);
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The dialog is cancelled here because a response may arrive after the activity is gone,
		// and a dialog left showing would outlive its window.
		if (loadDialog != null) {
			loadDialog.cancel();
		}
		super.onDestroy();
	}

	private void initView() {
		headerTitle = (TextView) findViewById(R.id.header_tv_title);
		headerBack = (TextView) findViewById(R.id.header_tv_back);
		headerButton = (Button) findViewById(R.id.header_btn_ok);
		className = (EditText) findViewById(R.id.class_create_name);
		classGrade = (TextView) findViewById(R.id.classes_grade);
		classSubject = (TextView) findViewById(R.id.classes_subject);
		teacherName = (EditText) findViewById(R.id.class_create_teacher_name);
		loadDialog = LodingDialog.createDialog(this);
		// Not cancelable, so the user cannot dismiss it while a request is running; only the
		// callbacks dismiss it.
		loadDialog.setCancelable(false);
		grade = findViewById(R.id.grade);
		subject = findViewById(R.id.subject);
		grade.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String curGrade = (String) classGrade.getText();
				Intent intent = new Intent();
				intent.setClass(CreateClassActivity.this, SelectGradeWheelActivity.class);
				// The grade already shown is passed to the picker so its wheel opens on that
				// entry; an empty label sends no extra and the wheel keeps its default position.
				if (!curGrade.isEmpty()) {
					intent.putExtra("grade", curGrade);
				}
				startActivityForResult(intent, Constant.GRADE);
			}
		});
		headerTitle.setText(R.string.classes_create_title);
		headerBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		headerButton.setText(R.string.class_create_ok);
		headerButton.setVisibility(View.VISIBLE);
		headerButton.setBackgroundColor(getResources().getColor(
				R.color.nav_bg));
		headerButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order (class name, grade, teacher name) and only the first
				// failure is shown. The subject is not checked because it is filled from the user
				// profile.
				if (className.getText().toString().trim().length() == 0) {
					CustomToast.showToast(CreateClassActivity.this,
							getString(R.string.class_create_title_hint), Toast.LENGTH_SHORT);
				} else if (gradeIndex < 0) {
					CustomToast.showToast(CreateClassActivity.this,
							getString(R.string.class_create_grade_hint), Toast.LENGTH_SHORT);
				} else if (teacherName.getText().toString().trim().length() == 0) {
					CustomToast.showToast(CreateClassActivity.this,
							getString(R.string.class_create_teacher_hint), Toast.LENGTH_SHORT);
				} else {
					sendData();
				}
			}
		});
	}

	private void initData() {
		type = getIntent().getIntExtra("type", 0);
		dao = UserManager.getInstance(getApplicationContext());
		// May return null, in which case the teacher and subject fields stay empty; sendData still
		// reads userBean on success.
		userBean = dao.queryByisCurrent();
		if (userBean != null) {
			teacherName.setText(userBean.getUserName());
			classSubject.setText(userBean.getSubject());
		}
	}

	private void sendData() {
		HttpUtils httpUtils = HttpUtils.getInstance();
		// Ten-second timeout, set on the shared HttpUtils instance before each send.
		httpUtils.configTimeout(10000);
		// The request is only built and sent when a connection is reported; otherwise the tap has
		// no visible effect.
		if (hasInternetConnected()) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", MainApplication.token);
			params.addBodyParameter("className",
					StringUtil.filterEmoji(className.getText().toString()));
			// The wheel position stored in gradeIndex is reused as an index into GRADES_CODE, so
			// that array must list codes in the same order as the GRADES labels. For example,
			// position 2 shows GRADES[2] and sends GRADES_CODE[2].
			params.addBodyParameter("gradeCode", Constant.GRADES_CODE[gradeIndex]);
			// The subject code comes from the displayed subject text, which initData took from the
			// user record.
			params.addBodyParameter("subjectCode", StringUtil.getSubCode(classSubject.getText().toString()));
			params.addBodyParameter("userName", teacherName.getText()
					.toString().trim());
			httpUtils.send(HttpRequest.HttpMethod.POST,
					UrlConfig.CREATE_CLASS, params,
					new RequestCallBack<String>() {

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							loadDialog.dismiss();
							 
							// Parsing only happens when validateToken accepts the raw response;
							// otherwise nothing further is done here.
							if (validateToken(responseInfo.result)) {
								try {
										JSONObject obj = new JSONObject(
												responseInfo.result);
									
										boolean ret = obj.getBoolean("success");
										if (ret) {
											// The user record is found by mobile number and its
											// userName is updated with the teacher name as typed.
											// This value is not trimmed, unlike the one sent in
											// the request.
											dao.updateByField("mobile=?",
													userBean.getMobile(),
													"userName",
													teacherName.getText()
															.toString());
											JSONObject data = obj
													.getJSONObject("data");
											// The server's class number is the only value the
											// finish screen needs; a missing "data" or "classNum"
											// ends in the JSONException catch, and the user stays
											// on this form.
											classNum = data.getString("classNum");
											Intent intent = new Intent(
													CreateClassActivity.this,
													CreateClassFinishActivity.class);
											intent.putExtra("classNum", classNum);
											intent.putExtra("type", type);
											startActivity(intent);
											// Closing this screen means that backing out of the
											// finish screen does not return to the filled-in form.
											finish();
										} else {
											String errorMsg = obj
													.getString("message");
											CustomToast.showToast(
													CreateClassActivity.this,
													errorMsg, Toast.LENGTH_SHORT);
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
							CustomToast.showToast(CreateClassActivity.this,
									R.string.server_net_error, Toast.LENGTH_SHORT);
							LogUtil.e("error", msg, error);
						}

						@Override
						public void onStart() {
							// onStart shows the blocking dialog, and both onSuccess and onFailure
							// dismiss it first.
							loadDialog.show();
						}
					});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelling in the picker finishes without a result, so the previous grade and label are
		// kept.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			case Constant.GRADE:
				// The picker returns the wheel position as an int under "grade", the same key it
				// received the label under as a String.
				gradeIndex = data.getIntExtra("grade", 0);
				classGrade.setText(Constant.GRADES[gradeIndex]);
				break;

			default:
				break;
			}
		}
	}
}
