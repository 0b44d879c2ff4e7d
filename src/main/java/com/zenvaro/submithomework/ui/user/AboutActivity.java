/*
 * Shows the installed app version and checks for a newer one in the background. onCreate runs a
 * check that, when a newer version is reported, turns the update hint into an enabled button.
 * Tapping the hint repeats the check in tap mode, which opens VersionUpdateActivity with the
 * reported version. Only one CheckVersionTask runs at a time, and onDestroy cancels it.
 */
package com.zenvaro.submithomework.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.VersonBean;
import com.zenvaro.submithomework.task.CheckVersionTask;
import com.zenvaro.submithomework.task.CheckVersionTask.CheckVersionListener;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.VersionUpdateActivity;
import com.zenvaro.submithomework.util.BackUtil;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

public class AboutActivity extends ActivitySupport implements OnClickListener {

    @ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
    
    @ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	
	/**
	 * Update hint; it stays disabled, and so ignores taps, until the startup check reports a newer
	 * version.
	 */
	private TextView tv_version_name;

	private TextView versionTv;

	/**
	 * Holds the latest check, so a second check can be refused while this one runs and onDestroy
	 * can cancel it.
	 */
	private CheckVersionTask checkVersionTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_center_about);
		ViewUtils.inject(this);
		initView();
		checkVersion(true);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initView() {
		// back
        this.header_tv_back.setOnClickListener(this);
        this.header_tv_title.setText(R.string.user_center_about);
        
		this.versionTv = (TextView) this.findViewById(R.id.version_tv);
		this.tv_version_name = (TextView) this.findViewById(R.id.version_update_hint_tv);
		this.tv_version_name.setOnClickListener(this);
		this.versionTv.setText("Android版V" + this.getApkVersion());
		// Disabled here so the hint cannot start a check before the first check has found a newer
		// version.
		this.tv_version_name.setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			this.finish();
			break;
		case R.id.version_update_hint_tv:
			checkVersion(false);
			break;
		}
	}
	
	/**
	 * start is true for the launch check, which only updates the hint, and false for a tap, which
	 * opens the update screen. A new check is refused with a toast while the previous task is
	 * RUNNING, and it is skipped when hasInternetConnected reports no connection.
	 */
	private void checkVersion(final boolean start){
		if (checkVersionTask != null && checkVersionTask.getStatus() == AsyncTask.Status.RUNNING) {
		    CustomToast.showToast(this, "请不要重复检查", Toast.LENGTH_SHORT);
		} else if (hasInternetConnected()) {
		    checkVersionTask = new CheckVersionTask(AboutActivity.this, 1,
                    new CheckVersionListener() {
                        @Override
                        public void toGuidOrAutoLoginHandle() {}

                        @Override
                        public void updateNewVersion(VersonBean bean) {
                            if (start) {
                                tv_version_name.setText("发现最新版本");
                                tv_version_name.setBackgroundResource(R.drawable.fillet_white_baground_normal);

                                tv_version_name.setEnabled(true);
                            } else {
                                // Does not open the update screen when VersionUpdateActivity is
                                // already running, so repeated taps do not stack copies.
                                if(AboutActivity.this == null || BackUtil.isActivityRunning(
                                        AboutActivity.this, VersionUpdateActivity.class.getName())){
                                    return;
                                }
                                Intent in = new Intent(AboutActivity.this, VersionUpdateActivity.class);
                                in.putExtra("bean", bean);
                                startActivity(in);
                            }
                        }
                    });
		    checkVersionTask.execute();
		}
	}

	@Override
	public void onDestroy() {
		if (checkVersionTask != null) {
			// cancel(true) may interrupt the running check, and clearing the field means no
			// finished task is tested later.
			checkVersionTask.cancel(true);
			checkVersionTask = null;
		}
		super.onDestroy();
	}
}
