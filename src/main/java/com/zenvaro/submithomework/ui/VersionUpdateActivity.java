/*
 * Shows a new version's name and notes from the VersonBean passed as "bean", then downloads the
 * APK into the external cache and hands it to the package installer. The forcedUpdate flag decides
 * both whether the cancel button is visible and whether back exits the whole app or just closes
 * this screen.
 */
package com.zenvaro.submithomework.ui;

import java.io.File;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.VersonBean;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;

/**
 * 发现新版本：下载安装包并交给安装程序；强制更新时不能跳过
 */
public class VersionUpdateActivity extends ActivitySupport implements View.OnClickListener {
	private VersonBean bean;
	private Button yes_update_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_update);
		bean = (VersonBean) getIntent().getSerializableExtra("bean");
		((TextView) findViewById(R.id.version_tv)).setText(bean.versionName);
		((TextView) findViewById(R.id.tv_updatedesc)).setText(bean.updateInfo);
		yes_update_btn = (Button) findViewById(R.id.yes_update_btn);
		yes_update_btn.setOnClickListener(this);
		View cancel = findViewById(R.id.cancel_btn);
		cancel.setOnClickListener(this);
		// A forced update hides cancel, so the only ways out are installing or exiting through
		// onBackPressed.
		cancel.setVisibility(bean.forcedUpdate ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel_btn) {
			finish();
			return;
		}
		// The button stays disabled until the download calls back, so repeated taps cannot start
		// parallel downloads.
		yes_update_btn.setEnabled(false);
		// The file name includes versionCode, so an APK left from an older version, for example
		// update_12.apk, never stands in for update_13.apk.
		String target = new File(getExternalCacheDir(), "update_" + bean.versionCode + ".apk").getAbsolutePath();
		HttpUtils.getInstance().download(bean.apkUrl, target, false, false, new RequestCallBack<File>() {
			@Override
			public void onSuccess(ResponseInfo<File> responseInfo) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(responseInfo.result), "application/vnd.android.package-archive");
				startActivity(intent);
				// Re-enabled after the installer is launched, so the user can download again if
				// they leave the installer.
				yes_update_btn.setEnabled(true);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				showToast(getString(R.string.server_net_error));
				yes_update_btn.setEnabled(true);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// For a forced update, back exits the app; otherwise it just finishes, and a caller
		// waiting for a result then continues.
		if (bean.forcedUpdate) {
			mainApplication.exit();
		} else {
			super.onBackPressed();
		}
	}
}
