/*
 * Base screen for the app. onCreate sets up the application and preferences helper and registers
 * the screen with MainApplication, and onDestroy unregisters it. Subclasses use it to check the
 * network, to inspect server replies for codes that end the session, and to place at most one
 * tappable error or empty page over a FrameLayout. It also gives small helpers for the keyboard,
 * the screen width, temp files and the installed version.
 */
package com.zenvaro.submithomework.ui;

import java.io.File;

import org.json.JSONObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.jpush.JpushUtil;
import com.zenvaro.submithomework.manager.NoticeManager;
import com.zenvaro.submithomework.util.BackUtil;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.SharePreferenceUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;

/**
 * 所有界面的基类：应用和偏好设置的引用、网络与token检查、错误提示页、键盘和版本信息
 */
public class ActivitySupport extends FragmentActivity {
	/**
	 * Both fields are set in onCreate, so a subclass must call super.onCreate before using them.
	 */
	protected MainApplication mainApplication;
	protected SharePreferenceUtil spUtil;
	/** 当前显示的错误提示页，最多一个 */
	protected View errorView;

	/**
	 * Callback run when the user taps an error page; it may be null.
	 */
	public interface SetText {
		void onClick();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainApplication = (MainApplication) getApplication();
		spUtil = new SharePreferenceUtil(this);
		// Pairs with removeActivity in onDestroy, so MainApplication.clearActivities sees only
		// screens that are still alive.
		mainApplication.addActivity(this);
	}

	@Override
	protected void onDestroy() {
		mainApplication.removeActivity(this);
		super.onDestroy();
	}

	public MainApplication getMainApplication() {
		return mainApplication;
	}

	public void showToast(String text) {
		CustomToast.showToast(this, text, Toast.LENGTH_SHORT);
	}

	/** 网络不可用时提示并返回false */
	public boolean hasInternetConnected() {
		if (validateInternet()) {
			return true;
		}
		CustomToast.showToast(this, R.string.check_connection, Toast.LENGTH_SHORT);
		return false;
	}

	public boolean validateInternet() {
		return JpushUtil.isConnected(this);
	}

	/**
	 * 验证token是否失效
	 *
	 * @return false为token失效或版本过期，true为有效
	 */
	public boolean validateToken(String result) {
		String result_ = StringUtil.doEmpty(result);
		// The check is a plain substring test: an empty reply, or one without "code", counts as
		// valid without being parsed.
		if (StringUtil.isEmpty(result_) || !result_.contains("code")) {
			return true;
		}
		try {
			JSONObject object = new JSONObject(result_);
			int code = object.getInt("code");
			// Only codes 1 and 3 end the session. For {"code":1,"message":"m"} it opens
			// TokenInvalidateActivity with the extra "m" and returns false, code 3 opens
			// ForceUpdateActivity, and {"code":0} returns true.
			if (code != 1 && code != 3) {
				return true;
			}
			// Notifications are cleared and push is stopped before the new screen opens.
			NoticeManager.getInstance(this).clearAllNotifation();
			JPushInterface.setAlias(this, "0", null);
			JPushInterface.stopPush(this);
			Class<?> target = code == 1 ? TokenInvalidateActivity.class : ForceUpdateActivity.class;
			// A screen that is already running is not started again, so several failing replies
			// open it only once.
			if (!BackUtil.isActivityRunning(this, target.getName())) {
				Intent intent = new Intent(mainApplication, target);
				// optString gives an empty string when the reply has no message.
				intent.putExtra("message", object.optString("message"));
				startActivity(intent);
			}
			return false;
		} catch (Exception e) {
			// Text that is not JSON, or that has no integer "code", counts as valid.
			return true;
		}
	}

	public void removeErrorView(FrameLayout bodyContainer) {
		if (errorView != null) {
			bodyContainer.removeView(errorView);
			errorView = null;
		}
	}

	/** errorType 0找不到网络 1从网络请求失败 2没有数据 */
	public void showExceptionView(FrameLayout bodyContainer, String errorMsg, int errorType, final SetText settext) {
		removeErrorView(bodyContainer);
		// Type 0 uses the view_amicable layout; type 1 shows the check_connection image, and every
		// other type, 2 included, shows amicable_view_null.
		if (errorType == 0) {
			errorView = View.inflate(this, R.layout.view_amicable, null);
		} else {
			errorView = View.inflate(this, R.layout.view_amicable_empty, null);
			ImageView error_msg = (ImageView) errorView.findViewById(R.id.error_msg);
			error_msg.setImageResource(errorType == 1 ? R.drawable.check_connection : R.drawable.amicable_view_null);
		}
		addErrorView(bodyContainer, settext);
	}

	/** 搜索结果的提示页：1请求失败，其他显示提示文字 */
	public void showSearchView(FrameLayout bodyContainer, String errorMsg, int errorType, final SetText settext) {
		// Type 1 reuses the request-failed page; any other type hides the image and shows errorMsg
		// as text.
		if (errorType == 1) {
			showExceptionView(bodyContainer, errorMsg, 1, settext);
			return;
		}
		removeErrorView(bodyContainer);
		errorView = View.inflate(this, R.layout.view_amicable_empty, null);
		errorView.findViewById(R.id.error_msg).setVisibility(View.GONE);
		TextView error_msg_tv = (TextView) errorView.findViewById(R.id.error_msg_tv);
		error_msg_tv.setVisibility(View.VISIBLE);
		error_msg_tv.setText(errorMsg);
		addErrorView(bodyContainer, settext);
	}

	private void addErrorView(FrameLayout bodyContainer, final SetText settext) {
		// The whole page is the tap target; with a null callback a tap does nothing.
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (settext != null) {
					settext.onClick();
				}
			}
		});
		bodyContainer.addView(errorView);
	}

	public LodingDialog getProgressDialog() {
		// Creates a new dialog on each call; the caller shows and dismisses it.
		return LodingDialog.createDialog(this);
	}

	public int getPhoneWith() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public void hideKeyBoard() {
		// With no focused view there is no window token to use, so nothing happens.
		View view = getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public void forceCloseInput(EditText et) {
		if (et != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}

	public void deleteTempFile(String path) {
		if (!StringUtil.isEmpty(path)) {
			new File(path).delete();
		}
	}

	public String getApkVersion() {
		PackageInfo info = getPackageInfo();
		// Falls back to an empty name, or to code 0 below, when the package lookup throws.
		return info == null ? "" : info.versionName;
	}

	public int getApkVersionCode() {
		PackageInfo info = getPackageInfo();
		return info == null ? 0 : info.versionCode;
	}

	private PackageInfo getPackageInfo() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}
}
