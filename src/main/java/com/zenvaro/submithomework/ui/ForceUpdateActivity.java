/*
 * Shows the server's forced-update notice, where the user can only update or exit. An optional
 * "message" extra replaces the default hint text. Tapping update runs CheckVersionTask; when it
 * reports a newer version, the version bean is passed to VersionUpdateActivity. Tapping exit or
 * pressing back calls mainApplication.exit(), so the screen cannot be dismissed some other way.
 */
package com.zenvaro.submithomework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.VersonBean;
import com.zenvaro.submithomework.task.CheckVersionTask;
import com.zenvaro.submithomework.util.StringUtil;

/**
 * 服务器要求强制更新（code 3）：只能更新或退出
 */
public class ForceUpdateActivity extends ActivitySupport implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_amicable_version_up);
		String message = getIntent().getStringExtra("message");
		// With no message extra, or an empty one, the layout's own hint text stays.
		if (!StringUtil.isEmpty(message)) {
			((TextView) findViewById(R.id.hint_text)).setText(message);
		}
		findViewById(R.id.versionUp_btn).setOnClickListener(this);
		findViewById(R.id.exit_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every click that is not the exit button counts as the update button.
		if (v.getId() == R.id.exit_btn) {
			mainApplication.exit();
			return;
		}
		// The listener's login callback is left empty here, because a forced update must not
		// continue into login.
		new CheckVersionTask(this, 1, new CheckVersionTask.CheckVersionListener() {
			@Override
			public void updateNewVersion(VersonBean versonBean) {
				Intent intent = new Intent(ForceUpdateActivity.this, VersionUpdateActivity.class);
				intent.putExtra("bean", versonBean);
				startActivity(intent);
			}

			@Override
			public void toGuidOrAutoLoginHandle() {
			}
		}).execute();
	}

	@Override
	public void onBackPressed() {
		// Back is overridden so it exits the app instead of returning to a screen that the server
		// has blocked.
		mainApplication.exit();
	}
}
