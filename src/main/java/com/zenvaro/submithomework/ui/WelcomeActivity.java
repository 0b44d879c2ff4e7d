/*
 * Splash screen that checks the version first and then logs in automatically. CheckVersionTask
 * either reports a new version, which opens VersionUpdateActivity for a result, or calls
 * toGuidOrAutoLoginHandle, which starts AutoLogin. Either path reaches AutoLogin.getToken() with
 * the time this screen was created.
 */
package com.zenvaro.submithomework.ui;

import android.content.Intent;
import android.os.Bundle;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.VersonBean;
import com.zenvaro.submithomework.task.AutoLogin;
import com.zenvaro.submithomework.task.CheckVersionTask;

/**
 * 启动页：检查版本，再自动登录
 */
public class WelcomeActivity extends ActivitySupport {
	/**
	 * Set in onCreate before the version check starts, then passed to every AutoLogin call.
	 */
	private long starttime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		starttime = System.currentTimeMillis();
		new CheckVersionTask(this, 0, new CheckVersionTask.CheckVersionListener() {
			@Override
			public void updateNewVersion(VersonBean versonBean) {
				Intent intent = new Intent(WelcomeActivity.this, VersionUpdateActivity.class);
				intent.putExtra("bean", versonBean);
				// Started for a result so that onActivityResult can resume the login once the
				// update screen closes.
				startActivityForResult(intent, 1);
			}

			@Override
			public void toGuidOrAutoLoginHandle() {
				new AutoLogin(WelcomeActivity.this, starttime, false).getToken();
			}
		}).execute();
	}

	/** 不强制的更新被跳过后继续自动登录 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code and result code are not checked, so any return from a started activity
		// triggers auto login.
		new AutoLogin(this, starttime, false).getToken();
	}
}
