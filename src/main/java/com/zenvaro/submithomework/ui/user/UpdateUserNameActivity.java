/*
 * Edits the current user's name and posts it to the server. On creation the field is prefilled
 * from the record that UserManager marks as current. Save trims the input, rejects an empty or
 * unchanged name, and posts the token and userName to the edit endpoint when online. On success it
 * writes the name into the local record keyed by mobile and returns it to the caller under "name"
 * with RESULT_OK. Leaving any other way keeps Android's default RESULT_CANCELED, which the caller
 * ignores.
 */
package com.zenvaro.submithomework.ui.user;

import android.content.Intent;
import android.os.Bundle;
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
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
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

/**
 * 姓名。
 * 
 */
public class UpdateUserNameActivity extends ActivitySupport implements OnClickListener {

	@ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
	@ViewInject(R.id.header_btn_ok)
	private Button header_btn_ok;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.update_name_et_name)
	private EditText et_name;
	@ViewInject(R.id.update_name_ib_save)
	private ImageButton ib_save;
	private Intent intent = null;
	private LodingDialog lodingDialog = null;
	private UserManager dao = null;
	private UserBean userBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_user_update_user_name_activity);
		ViewUtils.inject(this);
		initView();
		// Created once and reused for every save; onStart shows it and both callbacks dismiss it.
		lodingDialog = LodingDialog.createDialog(UpdateUserNameActivity.this);
		dao = UserManager.getInstance(getApplicationContext());
		userBean = dao.queryByisCurrent();
		if(userBean != null){
		    et_name.setText(userBean.getUserName());
		}
	}

	private void initView() {
		header_tv_back.setVisibility(View.VISIBLE);
		header_tv_title.setText(R.string.complete_name);
		header_tv_back.setOnClickListener(this);
		ib_save.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			finish();
			break;
		case R.id.update_name_ib_save:
			String userName = et_name.getText().toString().trim();
			if(TextUtils.isEmpty(userName)){
				CustomToast.showToast(UpdateUserNameActivity.this, R.string.change_user_info_no_name, Toast.LENGTH_SHORT);
				return;
			}
			// The check runs on the trimmed text. A stored "Li" with " Li " typed trims to "Li"
			// and counts as unchanged. The check is skipped when no current record exists.
			if(userBean != null && TextUtils.equals(userName,userBean.getUserName())){
			    CustomToast.showToast(UpdateUserNameActivity.this, R.string.change_user_info_no_change, Toast.LENGTH_SHORT);
			    return;
			}
			// When offline, nothing is sent and this method shows no message.
			if(hasInternetConnected()){
				submitUpdate(userName);
			}
			break;		
		}

	}
	
	/**
	 * userName is final because the callback uses it for the store update and the result.
	 */
	private void submitUpdate(final String userName) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", MainApplication.token);
		params.addBodyParameter("userName", userName);
		HttpUtils.getInstance().send(HttpRequest.HttpMethod.POST,
				UrlConfig.EASYTECH_HOST + "/api/user/edit", params, new RequestCallBack<String>() {
					@Override
					public void onStart() {
						lodingDialog.show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						lodingDialog.dismiss();
						// A rejected token leaves the screen open after dismissing the dialog,
						// with nothing else done.
						if(validateToken(responseInfo.result)){
							try {
								JSONObject jsonObject = new JSONObject(responseInfo.result);
								boolean success = jsonObject.getBoolean("success");
								if (success) {
									CustomToast.showToast(UpdateUserNameActivity.this, R.string.complete_hint_save_success, Toast.LENGTH_SHORT);
									// The local record, if any, is keyed by mobile and updated before
									// returning, so the store and the caller's label agree.
									if(userBean != null){
									    dao.updateByField("mobile=?", userBean.getMobile(), "userName", userName);//记录到本地.
									}
									// setResult hands this intent to the caller's
									// onActivityResult, which reads the "name" extra.
									intent = new Intent();
									intent.setClass(UpdateUserNameActivity.this, UpdateUserInfoActivity.class);
									intent.putExtra("name", userName);
									setResult(RESULT_OK, intent);
									finish();
								} else {
									// getString throws when "message" is absent, so such a failure
									// ends in the catch with no toast.
									String message = jsonObject.getString("message");
									CustomToast.showToast(UpdateUserNameActivity.this, message, Toast.LENGTH_SHORT);
								}
							}catch(JSONException e){
								// A parse failure is only logged; the user stays on this screen
								// with no message.
								e.printStackTrace();
							}
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure keeps the activity open so the user can retry the
						// save.
						lodingDialog.dismiss();
						CustomToast.showToast(UpdateUserNameActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);
					}
		});
	}
}
