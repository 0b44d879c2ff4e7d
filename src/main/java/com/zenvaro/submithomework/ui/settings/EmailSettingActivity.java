/*
 * Lets the current user change their email address. The stored address is prefilled from
 * UserManager, checked for format on save, then POSTed to the server with the session token. On a
 * successful response the local user record is updated and the new address goes back to the caller
 * with RESULT_OK. A refusal from the server shows its message and closes without a result. A
 * loading dialog covers the request and is cancelled in onDestroy.
 */
package com.zenvaro.submithomework.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.user.MyCenterFrag;
import com.zenvaro.submithomework.util.CheckLegalUtil;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailSettingActivity extends ActivitySupport implements
		View.OnClickListener {
    @ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
	@ViewInject(R.id.header_btn_ok)
	private Button header_btn_ok;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.email_setting_et_email)
	private EditText et_email;
	@ViewInject(R.id.email_setting_ib_save)
	private ImageButton ib_save;

	/**
	 * Set in getData and used again in the success callback to update the row that matches the
	 * user's mobile.
	 */
	private UserManager dao = null;
	private UserBean userBean = null;
	private LodingDialog lodingDialog=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_setting_email_setting_activity);
		ViewUtils.inject(this);
		initView();
		getData();
	}

	private void getData() {
		dao = UserManager.getInstance(getApplicationContext());
		userBean = dao.queryByisCurrent();
		// With no current user or an empty stored email, the field stays blank.
		if (userBean != null&&!TextUtils.isEmpty(userBean.getEmail())) {
			et_email.setText(userBean.getEmail());
		}
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		header_btn_ok.setVisibility(View.GONE);
		header_tv_title.setText("邮箱设置");
		header_tv_back.setOnClickListener(this);
		ib_save.setOnClickListener(this);
		// Created once here and reused for every submit.
		lodingDialog= LodingDialog.createDialog(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			hideKeyBoard();//隐藏软键盘
			finish();
			break;
		case R.id.email_setting_ib_save:
			String email = et_email.getText().toString().trim();
			// An invalid format shows a toast and stops; no request is sent.
			if(!CheckLegalUtil.checkEmail(email)){//格式不合法
				CustomToast.showToast(this, R.string.setting_email_legal, Toast.LENGTH_SHORT);
				break;
			}
			//格式合法且有网络时，发送到服务器进行保存
			if(hasInternetConnected()){
				submitEmail(email);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the dialog so it is not left on a window that is going away.
		if (lodingDialog != null) {
			lodingDialog.cancel();
		}
	}
	
	/**
	 * 提交邮箱到服务器
	 */
	private void submitEmail(final String email) {
		RequestParams params = new RequestParams();
		// 以下的第一个参数代表：body 里的key 参数，第二个是value参数
		params.addBodyParameter("token", MainApplication.token);
		params.addBodyParameter("email", email);//邮箱
		HttpUtils http = HttpUtils.getInstance();
		http.send(HttpRequest.HttpMethod.POST, "https://homework.example/api/user/edit", params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
						// Shown when the request starts; the success and failure paths below both
						// dismiss it first.
						lodingDialog.show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						lodingDialog.dismiss();
						// When validateToken returns false, the body is not handled and the screen
						// stays open.
						if (validateToken(responseInfo.result)) {
							try {
								JSONObject jsonObject = new JSONObject(
										responseInfo.result);
								if (jsonObject.getBoolean("success")) {
									CustomToast.showToast(
											EmailSettingActivity.this, R.string.setting_email_success, Toast.LENGTH_SHORT);
									// 更新数据库的邮箱
									dao.updateByField("mobile=?", userBean.getMobile(),
											"email", email);
									Intent intent = new Intent();
									intent.setClass(EmailSettingActivity.this,
											MyCenterFrag.class);
									// The new address goes back in the "email" extra.
									intent.putExtra("email", email);
									setResult(RESULT_OK, intent);
									finish();
								} else {
									CustomToast.showToast(
											EmailSettingActivity.this,
											jsonObject.getString("message"),Toast.LENGTH_SHORT);
									// Closes even on refusal, but without setResult, so the caller
									// receives no email.
									finish();
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						lodingDialog.dismiss();
						// On a network failure the screen stays open, so the user can try again.
						CustomToast.showToast(EmailSettingActivity.this, R.string.server_net_error,Toast.LENGTH_SHORT);
					}
				});
	}
}
