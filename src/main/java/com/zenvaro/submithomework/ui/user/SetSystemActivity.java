/*
 * Settings menu that opens the password, email and alert screens from three rows, with a header
 * back button that finishes. Only the email screen is started for a result, and that result is
 * passed on as this activity's own result.
 */
package com.zenvaro.submithomework.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.settings.AlertSettingActivity;
import com.zenvaro.submithomework.ui.settings.EmailSettingActivity;
import com.zenvaro.submithomework.ui.settings.UpdatePwdActivity;

public class SetSystemActivity extends ActivitySupport implements
		View.OnClickListener {
	private TextView header_tv_back;
	private TextView header_tv_title;
	private LinearLayout lr_pwd;
	private LinearLayout rl_email;
	private LinearLayout lr_alert;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_system_set);
		initView();
	}

	private void initView() {
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_back.setOnClickListener(this);
		header_tv_title.setText(R.string.user_center_system);
		lr_pwd = (LinearLayout) findViewById(R.id.user_center_system_pwd);
		rl_email = (LinearLayout) findViewById(R.id.user_center_system_email);
		lr_alert = (LinearLayout) findViewById(R.id.user_center_system_alert);
		rl_email.setOnClickListener(this);
		lr_alert.setOnClickListener(this);
		lr_pwd.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.header_tv_back:
			finish();
			break;
		case R.id.user_center_system_pwd:
			intent.setClass(this, UpdatePwdActivity.class);
			startActivity(intent);
			break;
		case R.id.user_center_system_email:
			intent.setClass(this, EmailSettingActivity.class);
			// Constant.EMAIL is the request code that onActivityResult checks to recognise the
			// email screen's reply.
			startActivityForResult(intent, Constant.EMAIL);
			break;
		case R.id.user_center_system_alert:
			intent.setClass(this, AlertSettingActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** 邮箱设置的结果（8）交给打开本界面的我的界面 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// setResult does not finish this screen. The forwarded result code and data reach this
		// activity's caller only when it finishes later, for example through the back button.
		// Results with any other request code are ignored.
		if (requestCode == Constant.EMAIL) {
			setResult(resultCode, data);
		}
	}
}
