/*
 * Restores a session at startup. The constructor loads the user flagged as current in the local
 * store. getToken goes straight to the login screen when there is no such user; otherwise it posts
 * the stored mobile and encoded password to the login URL. On success, the token, the login time
 * and the profile fields are written back, the user becomes the only current one and is published
 * to the application, and the activity opens MainActivity or just finishes. Every failure path
 * ends in toLogin.
 */
package com.zenvaro.submithomework.task;

import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.ui.user.LoginActivity;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.DES;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName AutoLogin
 * @Description Logs in online with the current user from the local database to obtain a token.
 *              Goes to the login screen when no user is stored or the login fails.
 */
public class AutoLogin {
	public static final String TAG = "AutoLoginTask";

	private UserManager userManager;
	private UserBean userBean;
	/**
	 * Time the splash began. toLogin uses it to keep the screen up for at least two seconds.
	 */
	private long starttime;
	/**
	 * When true, success only finishes this activity so the screen that started it resumes,
	 * instead of opening MainActivity.
	 */
	private boolean isfromsession;

	private ActivitySupport context;
	private DES des;

	public AutoLogin(ActivitySupport context, long starttime, boolean isfromsession) {
		this.starttime = starttime;
		this.context = context;
		this.isfromsession = isfromsession;
		userManager = UserManager.getInstance(context.getApplicationContext());
		userBean = userManager.queryByisCurrent();
		des = DES.getInstance(Constant.DES_KEY);
	}

	private void toLogin() {
		long currenttime = System.currentTimeMillis();
		// Pads the wait to 2000 ms from starttime. For example, if 500 ms have passed it sleeps
		// 1500 ms; at 2000 ms or more it does not wait.
		if (currenttime - starttime < 2000) {
			try {
				Thread.sleep(2000 - (currenttime - starttime));
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		Intent intent = new Intent(context, LoginActivity.class);
		// clear_psw is passed to LoginActivity, and finish removes this screen so Back does not
		// return to it.
		intent.putExtra("clear_psw", true);
		context.startActivity(intent);
		context.finish();
	}

	public void getToken() {

		// No current user is stored, so there is nothing to send.
		if (null == userBean) { // 本地为获取到登陆信息
			toLogin();

		} else {

			RequestParams params = new RequestParams();
			params.addBodyParameter("mobile", userBean.getMobile());
			// authcodepsw is final because the callback reuses it to build the password it writes
			// back to the store.
			final String authcodepsw = des.authcode(userBean.getPassword(), "ENCODE", Constant.DES_KEY);
			try {
				params.addBodyParameter("password", URLEncoder.encode(authcodepsw, "UTF-8"));

				HttpUtils.getInstance().send(HttpRequest.HttpMethod.POST, UrlConfig.APP_LOGIN, params, new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							if (jsonObject.getBoolean("success")) {

								// to get the token and to save token in MainApplication.token and database
								MainApplication.token = jsonObject.getString("token");
								// Token and login time are saved by mobile before the profile is
								// parsed, so they persist even when data yields no user.
								userManager.updateByField("mobile=?", userBean.getMobile(), "token", MainApplication.token);
								// to record the Login Time
								userManager.updateByField("mobile=?", userBean.getMobile(), "logintime", System.currentTimeMillis() + "");
								String data = jsonObject.getString("data");
								Gson gson = new Gson();
								TypeToken<UserBean> type = new TypeToken<UserBean>() {
								};
								UserBean httpUser = gson.fromJson(data, type.getType());
								
								if (null != httpUser) {
									String enpsw=des.encrypt(authcodepsw, Constant.DES_KEY);
									userBean.setPassword(enpsw);
									userBean.setToken(MainApplication.token);
									userBean.setUserId(httpUser.getUserId());
									// Subject codes from 1 up map to OLD_SUBJECTS[code - 1], so
									// code 3 gives index 2. Code 0 also uses index 0.
									if (httpUser.getSubjectCode() >= 1) {
										userBean.setSubject(Constant.OLD_SUBJECTS[httpUser.getSubjectCode() - 1]);
									}else{
										userBean.setSubject(Constant.OLD_SUBJECTS[httpUser.getSubjectCode()]);
									}
									userBean.setUserName(httpUser.getUserName());
									userBean.setPortrait(httpUser.getPortrait());
									userBean.setProvince(httpUser.getProvince());
									userBean.setCity(httpUser.getCity());
									userBean.setDistrict(httpUser.getDistrict());
									userBean.setSchool(httpUser.getSchool());
									userBean.setEmail(httpUser.getEmail());
									userBean.setIsMobileVerified(httpUser.getIsMobileVerified());
									userBean.setCreatedTime(httpUser.getCreatedTime());
									userManager.updateMycenter(userBean);
								}

								// Clears the current flag on every row before setting it on this
								// mobile, so only one user stays current.
								userManager.alterAllNotCurrent();
								userManager.alterCurrentUser(userBean.getMobile());
								// The user is reread from the store so the application holds the
								// saved row with its updated fields.
								UserBean userBean = userManager.queryByisCurrent();
								context.getMainApplication().setUser(userBean);
								
								//判断是否从session过来 (如果是，跳转到此界面的activity就能自动继续，所以这里不需要添加操作)
								if (!isfromsession) {
									Intent intent = new Intent(context, MainActivity.class);
									intent.putExtra("login", true);
									context.startActivity(intent);
								}
								context.finish();
						
							} else {
								// When the server reports failure, its message is shown if there
								// is one, and then the flow falls back to manual login.
								if (jsonObject.has("message")) {
									CustomToast.showToast(context, jsonObject.getString("message"), Toast.LENGTH_SHORT);
								}
								toLogin();
							}
						} catch (JSONException e) {
							toLogin();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						CustomToast.showToast(context, R.string.server_net_error, Toast.LENGTH_SHORT); // 无法连接服务器
						toLogin();
					}

				});
			} catch (UnsupportedEncodingException e) {
				toLogin();
			}
		}
	}
}
