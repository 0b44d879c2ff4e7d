/*
 * Lets the current user change their password. Three fields reject spaces and Chinese characters
 * and are capped at 20 characters. Pressing save checks the inputs in a fixed order, then posts
 * the old password, the new password and the session token to the server. After a successful
 * reply, the new password is DES-encrypted and stored in the local record of the current user,
 * matched by mobile number, and the screen closes. onCreate prepares the dialog, user manager,
 * current user and cipher that the network callbacks rely on later.
 */
package com.zenvaro.submithomework.ui.settings;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.DES;
import com.zenvaro.submithomework.util.LogUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePwdActivity extends ActivitySupport implements OnClickListener {
	@ViewInject(R.id.update_pwd_et_old)
	private EditText et_pwd_old;
	@ViewInject(R.id.update_pwd_et_new)
	private EditText et_pwd_new;
	@ViewInject(R.id.confirm_pwd_et_new)
	private EditText confirmPwdEt;
	@ViewInject(R.id.update_pwd_ib_save)
	private ImageButton ib_save;
	@ViewInject(R.id.header_btn_ok)
	private Button header_btn_ok;
	@ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	/**
	 * Shown while the request is in flight and dismissed by both the success and failure
	 * callbacks.
	 */
	private LodingDialog lodingDialog = null;
	private UserManager dao = null;
	/**
	 * May be null, so the local password update is skipped when it is.
	 */
	private UserBean userBean = null;
	private  DES des = null ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_setting_update_pwd_activity);
		// Must run before initView, because the annotated view fields stay null until injection
		// binds them.
		ViewUtils.inject(this);
		initView();
		lodingDialog = LodingDialog.createDialog(this);
		dao = UserManager.getInstance(getApplicationContext());
		userBean = dao.queryByisCurrent();
		des = DES.getInstance(Constant.DES_KEY);
	}
	
	private void initView(){
		header_tv_back.setVisibility(View.VISIBLE);
		header_btn_ok.setVisibility(View.GONE);
		header_tv_title.setText(R.string.user_center_pwd);
		header_tv_back.setOnClickListener(this);
		ib_save.setOnClickListener(this);
		/*
		 * 输入框中加入非法字符过滤功能
		 */
		et_pwd_old.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
						// source is the chunk being inserted. Only an insertion that is exactly
						// one space is rejected here. Returning an empty string drops the
						// insertion, while returning source unchanged keeps it.
						if(source.toString().equals(" ")){
							CustomToast.showToast(UpdatePwdActivity.this, "密码不能含有空格", Toast.LENGTH_SHORT);
							// Leaves the cursor where the rejected text would have gone.
							et_pwd_old.setSelection(dstart);
							source = "";
						}else if(StringUtil.isCN(source.toString())){
							et_pwd_old.setSelection(dstart);
							CustomToast.showToast(UpdatePwdActivity.this, "密码不能含有中文", Toast.LENGTH_SHORT);
							source = "";
						}
						return source;
					}
				}});
		
		// Same length cap and space/Chinese filter as the old-password field.
		et_pwd_new.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
						if(source.toString().equals(" ")){
							CustomToast.showToast(UpdatePwdActivity.this, "密码不能含有空格", Toast.LENGTH_SHORT);
							et_pwd_new.setSelection(dstart);
							source = "";
						}else if(StringUtil.isCN(source.toString())){
							et_pwd_new.setSelection(dstart);
							CustomToast.showToast(UpdatePwdActivity.this, "密码不能含有中文", Toast.LENGTH_SHORT);
							source = "";
						}
						return source;
					}
				}});
		
		// Same filter again for the confirmation field.
		confirmPwdEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20),
				new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
						if(source.toString().equals(" ")){
							CustomToast.showToast(UpdatePwdActivity.this, "密码不能含有空格", Toast.LENGTH_SHORT);
							confirmPwdEt.setSelection(dstart);
							source = "";
						}else if(StringUtil.isCN(source.toString())){
							confirmPwdEt.setSelection(dstart);
							CustomToast.showToast(UpdatePwdActivity.this, "密码不能含有中文", Toast.LENGTH_SHORT);
							source = "";
						}
						return source;
					}
				}});
	}
	
	@Override
	public void onClick(View v) {
		// The fields are read on every click, including back, though only the save branch uses
		// them.
		final String oldPwd = et_pwd_old.getText().toString();
		final String newPwd = et_pwd_new.getText().toString();
		String confirmPwd = confirmPwdEt.getText().toString() ; 
		switch (v.getId()) {
		case R.id.header_tv_back:
			hideKeyBoard();
			finish();
			break;
		case R.id.update_pwd_ib_save:
			// Each failed check shows a toast and breaks, so only the first problem is reported.
			// For example, old "abc" and new "abc" report update_pwd_same even when the
			// confirmation field is empty.
			if(TextUtils.isEmpty(oldPwd)){
				CustomToast.showToast(this, R.string.update_pwd_hint_old, Toast.LENGTH_SHORT);
				break;
			}
			if(TextUtils.isEmpty(newPwd)){
				CustomToast.showToast(this, R.string.update_pwd_hint_new, Toast.LENGTH_SHORT);
				break;
			}
			if(TextUtils.equals(oldPwd, newPwd)){
				CustomToast.showToast(this, R.string.update_pwd_same, Toast.LENGTH_SHORT);
				break;
			}
			if(TextUtils.isEmpty(confirmPwd)){
				CustomToast.showToast(this, "请再次确认新密码！", Toast.LENGTH_SHORT);
				break;
			}
			if (!newPwd.equals(confirmPwd)) {
				CustomToast.showToast(this, "两次密码不一致！", Toast.LENGTH_SHORT);
				break;
			}
			// Submission happens only when hasInternetConnected returns true.
			if (hasInternetConnected()) {
				hideKeyBoard();
				submitUpdatePwd(oldPwd, newPwd);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * @描述：提交修改密码
	*/
	private void submitUpdatePwd(final String oldPwd,final String newPwd){
		RequestParams params = new RequestParams();
		try {
			// Passwords are URL-encoded before being added as body parameters. If UTF-8 were
			// unsupported, the exception is only printed: both password parameters would be
			// missing while the token is still added.
			params.addBodyParameter("password", URLEncoder.encode(oldPwd,"UTF-8"));
			params.addBodyParameter("newPassword",URLEncoder.encode(newPwd,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.addBodyParameter("token", MainApplication.token);
		HttpUtils httpUtils = HttpUtils.getInstance();
		// Sets a 10000 ms timeout on the HttpUtils instance before each send.
		httpUtils.configTimeout(10000);
		httpUtils.send(HttpRequest.HttpMethod.POST, UrlConfig.UPDATE_PWD, params, new RequestCallBack<String>() {
			@Override
			public void onStart() {
				lodingDialog.show();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				lodingDialog.dismiss();
				try {
					// The body is parsed only when validateToken accepts it.
					if(validateToken(responseInfo.result)){
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						// A missing or non-boolean "success" throws JSONException, which is only
						// logged, so the user sees no toast.
						if (jsonObject.getBoolean("success")) {
							CustomToast.showToast(UpdatePwdActivity.this, R.string.update_pwd_success, Toast.LENGTH_SHORT);
							//修改密码后更新本地保存的密码
							String enpsw = des.encrypt(newPwd, Constant.DES_KEY);
							if (userBean != null) {
								dao.updateByField("mobile=?", userBean.getMobile(), "password", enpsw);
							}
							// The screen closes only on a successful change. A server-side
							// rejection keeps it open so the user can retry.
							finish();
						}else{
							CustomToast.showToast(UpdatePwdActivity.this,
									jsonObject.getString("message"), Toast.LENGTH_SHORT);
						}
					} 
				} catch (JSONException e) {
					LogUtil.e("updatepwd", "", e);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// The dialog is dismissed before the error toast so it does not cover the message.
				lodingDialog.dismiss();
				LogUtil.e("updatepwd", msg, error);
				CustomToast.showToast(UpdatePwdActivity.this,
						R.string.server_net_error, Toast.LENGTH_SHORT);
			}
		});
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the dialog when the activity is destroyed, so it does not stay attached to a
		// finished activity.
		if (lodingDialog != null) {
			lodingDialog.cancel();
		}
	}
}
