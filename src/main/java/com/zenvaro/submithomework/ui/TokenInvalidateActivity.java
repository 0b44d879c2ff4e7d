/*
 * Tells the user that the login has expired, optionally showing the "message" extra. Both the OK
 * button and back go through onBackPressed, which clears the app's activities and then opens
 * LoginActivity.
 */
package com.zenvaro.submithomework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.user.LoginActivity;
import com.zenvaro.submithomework.util.StringUtil;

/**
 * 登录已失效（code 1）：回到登录界面
 */
public class TokenInvalidateActivity extends ActivitySupport {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_time_out);
		String message = getIntent().getStringExtra("message");
		if (!StringUtil.isEmpty(message)) {
			((TextView) findViewById(R.id.hint_text)).setText(message);
		}
		findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Activities are cleared before the login screen starts, so none of the old screens are
		// left behind it.
		mainApplication.clearActivities();
		startActivity(new Intent(this, LoginActivity.class));
	}
}
