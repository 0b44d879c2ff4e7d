/*
 * Resets a password in two server steps: get an SMS code for a phone number, then post that code
 * with a new password. verifyTelephone checks the number using the exist and identity parameters.
 * If the reply reports success, it calls getVerifyCode and starts MyTimerTask, a 60-second
 * countdown that keeps the code button disabled. submitNewPwd posts the code, the URL-encoded
 * password and the phone number; on success it refreshes this device's stored copy of the user
 * through updateLocalUser and opens LoginActivity. One loading dialog, made in onCreate, serves
 * both requests, and onDestroy cancels it along with the timer.
 */
package com.zenvaro.submithomework.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.DES;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职能：找回密码界面
 */
public class GetBackPwdActivity extends ActivitySupport implements
		View.OnClickListener {
	/**
	 * These three are filled by ViewUtils.inject in onCreate and are null before that call.
	 */
	@ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.header_btn_ok)
	private Button header_btn_ok;
	// Widget
	private EditText et_telephone;// 账号
	private EditText et_auth_code = null;// 验证码
	private EditText et_pwd = null;// 密码
	/**
	 * While MyTimerTask runs, this button is disabled and shows the seconds left.
	 */
	private Button btn_to_get_authcode = null;// 得到验证码
	private TextView ib_submit = null;// 确认提交
	/**
	 * timer and myTimerTask are set together when a countdown starts and cleared together when it
	 * ends or the activity is destroyed.
	 */
	private Timer timer = null;// 计时器
	private MyTimerTask myTimerTask = null;// 任务类
	/**
	 * Start of the countdown, in whole seconds since the epoch.
	 */
	private long starttime;
	/**
	 * Read from et_telephone on every click, so each request uses the number as typed at that
	 * moment.
	 */
	private String telephone = null;
	private LodingDialog lodingDialog = null;
	private UserManager dao = null;
	/**
	 * Used by updateLocalUser to encrypt the new password before it is stored.
	 */
	private DES des = null;
	private MainApplication app = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 取消标题栏
		setContentView(R.layout.user_login_getbackpwd_activity);
		// Must come before initView, which uses the injected header views.
		ViewUtils.inject(this);
		initView();
		// Created before any request can start, because both requests' onStart call show on it
		// without a null check.
		lodingDialog = LodingDialog.createDialog(this);

		initNextStepView();
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		header_tv_back.setVisibility(View.VISIBLE);
		header_btn_ok.setVisibility(View.GONE);
		header_tv_title.setText(R.string.getback_title);
		header_tv_back.setOnClickListener(this);

		app = getMainApplication();
		dao = UserManager.getInstance(getApplicationContext());
		try {
			des = DES.getInstance(Constant.DES_KEY);
		} catch (Exception e) {
		}
	}

	/**
	 * 找回密码第二步界面
	 */
	private void initNextStepView() {
		et_telephone = (EditText) findViewById(R.id.register_et_telephone);
		et_auth_code = (EditText) findViewById(R.id.register_et_auth_code);

		btn_to_get_authcode = (Button) findViewById(R.id.register_to_get_code);
		btn_to_get_authcode.setOnClickListener(this);

		et_pwd = (EditText) findViewById(R.id.register_et_pwd);

		ib_submit = (TextView) findViewById(R.id.register_ib_submit);
		ib_submit.setOnClickListener(this);

		// LengthFilter runs first and caps the password at 20 characters. The second filter then
		// checks what is left.
		et_pwd.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20),
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start,
							int end, Spanned dest, int dstart, int dend) {
						// Only a source of exactly one space is caught, which is what a single
						// keystroke gives. Returning "" drops it, and the cursor stays at dstart.
						if (source.toString().equals(" ")) {
							CustomToast.showToast(GetBackPwdActivity.this,
									"密码不能含有空格", Toast.LENGTH_SHORT);
							et_pwd.setSelection(dstart);
							source = "";

						} else if (StringUtil.isCN(source.toString())) {
							et_pwd.setSelection(dstart);
							CustomToast.showToast(GetBackPwdActivity.this,
									"密码不能含有中文", Toast.LENGTH_SHORT);
							source = "";
						}
						return source;
					}
				} });
	}

	@Override
	public void onClick(View v) {
		telephone = et_telephone.getText().toString();
		switch (v.getId()) {
		case R.id.header_tv_back:
			finish();
			break;
		case R.id.register_to_get_code:
			// Only emptiness is checked here. Whether the number is registered is decided by the
			// server's reply in verifyTelephone.
			if (TextUtils.isEmpty(telephone)) {
				CustomToast.showToast(this, R.string.hint_input_telephone, Toast.LENGTH_SHORT);
			} else {
				if (hasInternetConnected()) {
					verifyTelephone();
				}
			}
			break;
		case R.id.register_ib_submit:
			String verify = et_auth_code.getText().toString().trim();
			String pwd = et_pwd.getText().toString();
			// checkEmpty returns true when a field is missing, after showing a toast for the first
			// empty one.
			boolean flag = checkEmpty(telephone, verify, pwd);
			if (!flag) {
				// The code must be exactly six characters after trimming. The password is sent
				// untrimmed.
				if (verify.length() != 6) {
					CustomToast.showToast(this,
							R.string.register_hint_verify_ilegal, Toast.LENGTH_SHORT);
				} else {
					if (hasInternetConnected()) {
						submitNewPwd(telephone, verify, pwd);
					}
				}
			}
			break;
		}
	}

	/**
	 * 验证手机号是否已注册
	 */
	private void verifyTelephone() {

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("mobile", telephone);
		// These two parameters set this request apart from the one in getVerifyCode, which sends
		// only mobile. A false success flag is reported as an unregistered number.
		params.addQueryStringParameter("exist", "1");
		params.addQueryStringParameter("identity", "teacher");

		HttpUtils
				.getInstance()
				.send(HttpRequest.HttpMethod.GET,
						"https://homework.example/api/mobile/verifyCode", params,
						new RequestCallBack<String>() {

							@Override
							public void onStart() {
								super.onStart();
								lodingDialog.show();
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								if (lodingDialog != null) {
									lodingDialog.dismiss();
								}
								try {
									JSONObject jsonObject = new JSONObject(
											responseInfo.result);
									if (jsonObject.getBoolean("success")) {
										// getVerifyCode sends a second request to the same
										// endpoint with only the phone number.
										getVerifyCode(telephone);
										// starttime must be set before the first tick, which runs
										// at once because the delay is 0; later ticks follow every
										// 1000 ms.
										starttime = System.currentTimeMillis() / 1000;
										timer = new Timer();
										myTimerTask = new MyTimerTask();
										timer.schedule(myTimerTask, 0, 1000);
									} else {
										CustomToast.showToast(
												GetBackPwdActivity.this,
												"该手机号未注册,请先注册哦", Toast.LENGTH_SHORT);
									}

								} catch (JSONException e) {
									// A malformed reply is only logged. The dialog is already
									// dismissed and no countdown starts.
									e.printStackTrace();
								}
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								if (lodingDialog != null) {
									lodingDialog.dismiss();
								}
								CustomToast.showToast(GetBackPwdActivity.this,
										R.string.server_net_error, Toast.LENGTH_SHORT);
							}
						});
	}

	/**
	 * 提交新密码
	 */
	private void submitNewPwd(final String telephone, String verify,
			String pwd) {

		RequestParams params = new RequestParams();
		params.addBodyParameter("verifyCode", verify);
		try {
			// The password is URL-encoded before it is added. UTF-8 is a charset Java must
			// support, so this catch never runs.
			params.addBodyParameter("password",
					URLEncoder.encode(pwd, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.addBodyParameter("mobile", telephone);

		HttpUtils
				.getInstance()
				.send(HttpRequest.HttpMethod.POST,
						"https://homework.example/api/user/resetSecurity", params,
						new RequestCallBack<String>() {

							@Override
							public void onStart() {
								lodingDialog.show();
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								if (lodingDialog != null) {
									lodingDialog.dismiss();
								}
								// Unlike the verifyTelephone reply, this one must pass
								// validateToken before it is parsed.
								if (validateToken(responseInfo.result)) {
									try {
										JSONObject jsonObject = new JSONObject(
												responseInfo.result);
										if (jsonObject.getBoolean("success")) {
											CustomToast.showToast(
													GetBackPwdActivity.this,
													"成功找回密码", Toast.LENGTH_SHORT);
											// Only a user already saved on this device for that
											// number is updated. Otherwise nothing is stored.
											UserBean localUser = dao.query(telephone);
											if (localUser != null) {
												// The data object is parsed into a UserBean, copied
												// onto localUser, and then written back by
												// updateMycenter.
												updateLocalUser(pwd, new Gson().fromJson(jsonObject.getString("data"), UserBean.class), localUser);
												dao.updateMycenter(localUser);
											}
											Intent intent = new Intent(
													GetBackPwdActivity.this,
													LoginActivity.class);
											startActivity(intent);
											// finish removes this screen, so going back from login
											// does not return here.
											finish();
										} else {
											// A false success flag shows the server's own message
											// text.
											CustomToast
													.showToast(
															GetBackPwdActivity.this,
															jsonObject
																	.getString("message"),
															Toast.LENGTH_SHORT);
										}
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								if (lodingDialog != null) {
									lodingDialog.dismiss();
								}
								CustomToast.showToast(GetBackPwdActivity.this,
										R.string.server_net_error, Toast.LENGTH_SHORT);
							}
						});
	}

	/**
	 * 更新UserBean的属性
	 */
	private void updateLocalUser(String pwd, UserBean httpBean,
			UserBean localUserBean) {
		// The stored password is the DES-encrypted plain password, not the URL-encoded form sent
		// to the server.
		String enpsw = des.encrypt(pwd, Constant.DES_KEY);
		// The token comes from the current session value, not from the reply.
		localUserBean.setToken(MainApplication.token);
		localUserBean.setPassword(enpsw);
		localUserBean.setUserId(httpBean.getUserId());
		// A code of 1 or more maps to SUBJECTS[code - 1], and 0 maps to SUBJECTS[0], so 0 and 1
		// give the same subject. For example, code 3 gives SUBJECTS[2].
		if (httpBean.getSubjectCode() >= 1) { // 兼容 "0"
			localUserBean
					.setSubject(Constant.SUBJECTS[httpBean.getSubjectCode() - 1]);

		} else {
			localUserBean.setSubject(Constant.SUBJECTS[httpBean
					.getSubjectCode()]);
		}
		// The remaining profile fields are copied straight from the reply and replace the local
		// values, nulls included.
		localUserBean.setUserName(httpBean.getUserName());
		localUserBean.setPortrait(httpBean.getPortrait());
		localUserBean.setProvince(httpBean.getProvince());
		localUserBean.setCity(httpBean.getCity());
		localUserBean.setDistrict(httpBean.getDistrict());
		localUserBean.setSchool(httpBean.getSchool());
		localUserBean.setEmail(httpBean.getEmail());
		localUserBean.setIsMobileVerified(httpBean.getIsMobileVerified());
		localUserBean.setCreatedTime(httpBean.getCreatedTime());

	}

	/**
	 * 判断输入框是否为空
	 */
	private boolean checkEmpty(String telephone, String verity, String pwd) {
		// Starts as true and becomes false only when all three fields are non-empty.
		boolean flag = true;
		if (TextUtils.isEmpty(telephone)) {
			CustomToast
					.showToast(this, R.string.register_hint_empty_telephone, Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(verity)) {
			CustomToast.showToast(this, R.string.register_hint_empty_verity, Toast.LENGTH_SHORT);
		} else if (TextUtils.isEmpty(pwd)) {
			CustomToast.showToast(this, R.string.register_hint_empty_pwd, Toast.LENGTH_SHORT);
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * 获取验证码
	 */
	private void getVerifyCode(String telephone) {

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("mobile", telephone);

		HttpUtils
				.getInstance()
				.send(HttpRequest.HttpMethod.GET,
						"https://homework.example/api/mobile/verifyCode", params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								// Only validateToken looks at this reply. Success is not shown to
								// the user.
								validateToken(responseInfo.result);
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								CustomToast.showToast(GetBackPwdActivity.this,
										R.string.server_net_error, Toast.LENGTH_SHORT);
							}
						});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling the timer stops further ticks, so no new countdown updates are queued for
		// this screen.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (myTimerTask != null) {
			myTimerTask.cancel();
			myTimerTask = null;
		}

		if (lodingDialog != null) {
			lodingDialog.cancel();
			lodingDialog = null;
		}
	}

	// 定时器的类，再次获取验证码的倒计时
	class MyTimerTask extends TimerTask {

		@Override
		public void run() {
			// run executes on the Timer's background thread, so the view changes are posted to the
			// UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					long now = System.currentTimeMillis() / 1000;
					// Seconds left in the 60-second window. For example, starttime 1000 and now
					// 1015 give 45, which is shown between the two label strings.
					long havetime = starttime + 60 - now;
					// Each tick recomputes from the wall clock, so a late or skipped tick does not
					// make the shown number drift.
					if (havetime > 0) {
						btn_to_get_authcode
								.setTextColor(getResources().getColor(
										R.color.text_gray));
						btn_to_get_authcode
								.setText(getResources().getString(
										R.string.register_again_authcode_before)
										+ havetime
										+ getResources()
												.getString(
														R.string.register_again_authcode_after));
						btn_to_get_authcode.setClickable(false);
					} else {
						// At zero the timer stops itself and both fields are cleared so a new
						// countdown can start. The button then returns to its clickable default
						// label.
						if (timer != null) {
							timer.cancel();
						}
						if (myTimerTask != null) {
							myTimerTask.cancel();
						}
						timer = null;
						myTimerTask = null;

						btn_to_get_authcode.setTextColor(getResources()
								.getColor(android.R.color.black));
						btn_to_get_authcode.setClickable(true);
						btn_to_get_authcode
								.setText(R.string.register_get_authcode);
					}
				}
			});
		}
	}
}
