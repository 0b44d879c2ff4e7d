/*
 * Shows the current user's stored profile and lets the user change the portrait and the name. On
 * creation it injects the views and hides the arrows on the province, city, district and school
 * rows. It then fills the labels from the record that UserManager marks as current. A tap on the
 * portrait opens a picture picker, and the returned path is posted as a multipart upload; on
 * success the returned portrait address is shown and written to the local record keyed by mobile.
 * A tap on the name opens UpdateUserNameActivity, and the name it returns updates the label. The
 * upload handler and loading dialog are shared fields that back and destroy use to stop a running
 * upload.
 */
package com.zenvaro.submithomework.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.SelectPicPopupWindow;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本信息。
 * 
 */
public class UpdateUserInfoActivity extends ActivitySupport implements OnClickListener {
    private final static String TAG = UpdateUserInfoActivity.class.getSimpleName();
	@ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
	@ViewInject(R.id.header_btn_ok)
	private Button header_btn_ok;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.update_user_info_lr_icon)
	private LinearLayout lr_icon;
	@ViewInject(R.id.update_user_info_rl_name)
	private RelativeLayout rl_name;
	@ViewInject(R.id.update_user_info_iv_icon)
	private ImageView iv_icon;
	@ViewInject(R.id.update_user_info_tv_name)
	private TextView tv_name;
	@ViewInject(R.id.update_user_info_tv_mobile)
	private TextView tv_mobile;
	@ViewInject(R.id.update_user_info_tv_subject)
	private TextView tv_subject;
	@ViewInject(R.id.rl_province)
	private RelativeLayout rl_province;
	@ViewInject(R.id.tv_province)
	private TextView tv_province;
    @ViewInject(R.id.rl_city)
    private RelativeLayout rl_city;
	@ViewInject(R.id.tv_city)
	private TextView tv_city;
    @ViewInject(R.id.rl_area)
    private RelativeLayout rl_area;
	@ViewInject(R.id.tv_area)
	private TextView tv_area;
	@ViewInject(R.id.rl_school)
	private RelativeLayout rl_school;
	@ViewInject(R.id.tv_school)
	private TextView tv_school;
	private Intent intent = null;
	private UserManager dao = null;
	private UserBean userBean = null;
	private String imagePath = null;
	private HttpHandler<String> headHttpHandler;// 用于上传头像.
	/**
	 * Created anew for each upload and null until the first one, so onBackPressed and onDestroy
	 * test it for null before use.
	 */
	private LodingDialog lodingDialog = null;
	/**
	 * Arrow icons of the province, city, district and school rows; initView hides them, and none
	 * of these rows gets a click listener.
	 */
	private ImageView provinceImg, cityImg, areaImg, schoolImg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_conter_update_user_information_activity);
		ViewUtils.inject(this);
		initView();
		getData();
	}

	/**
	 * Reads the current user once. If there is none, userBean stays null and every label keeps its
	 * layout text.
	 */
	private void getData() {
		dao = UserManager.getInstance(getApplicationContext());
		userBean = dao.queryByisCurrent();
		if (userBean != null) {
		    String headPath = userBean.getPortrait();
		    // The portrait is fetched only when a path is stored and the device is online;
		    // otherwise the image view keeps its layout image.
		    if(!TextUtils.isEmpty(headPath) && hasInternetConnected()){
		        BitmapUtils utils = BitmapHelp.getHeadPortrait(getApplicationContext());
		        utils.display(iv_icon, headPath);
		    }
			tv_name.setText(userBean.getUserName());
			tv_subject.setText(userBean.getSubject());
			tv_province.setTextColor(getResources().getColor(R.color.step_undone));
			tv_province.setText(userBean.getProvince());
			tv_city.setTextColor(getResources().getColor(R.color.step_undone));
			tv_city.setText(userBean.getCity());
			tv_area.setTextColor(getResources().getColor(R.color.step_undone));
			tv_area.setText(userBean.getDistrict());
			tv_school.setTextColor(getResources().getColor(R.color.step_undone));
			tv_school.setText(userBean.getSchool());
			tv_subject.setTextColor(getResources().getColor(R.color.step_undone));
			tv_subject.setText(userBean.getSubject());
			tv_mobile.setTextColor(getResources().getColor(R.color.step_undone));
			tv_mobile.setText(userBean.getMobile());
		}
	}

	@Override
	public void onClick(View v) {
		// A fresh Intent is made on each tap, and the icon and name cases replace it with an
		// explicit one.
		intent = new Intent();
		switch (v.getId()) {
		case R.id.header_tv_back:
			finish();
			break;
		case R.id.update_user_info_lr_icon:
			// Without a connection the picker is not opened and the tap does nothing.
			if (hasInternetConnected()) {
				intent = new Intent(UpdateUserInfoActivity.this, SelectPicPopupWindow.class);//头像.
				startActivityForResult(intent, Constant.SELECT_PIC);
			}
			break;
		case R.id.update_user_info_rl_name://姓名
		    intent = new Intent(this, UpdateUserNameActivity.class);
		    intent.putExtra("name", tv_name.getText().toString().trim());
			startActivityForResult(intent, Constant.NAME);//修改姓名.
			break;
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled returns are ignored, and data is read only under RESULT_OK.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case Constant.SELECT_PIC://修改头像
				// The picker hands back a local file path. If the device is offline at this point,
				// the path is still kept in imagePath but nothing is uploaded.
				imagePath = data.getStringExtra("key_upload_pic_path");
				if (hasInternetConnected()) {
					uploadHeadFile(imagePath);
				}
				break;
			case Constant.NAME://修改姓名
				String resultString = data.getStringExtra("name");
				// Only the label changes here, because UpdateUserNameActivity has already written
				// the new name to the local store before returning.
				tv_name.setText(resultString);
				break;
			}
		}
	}

	private void initView() {
		header_tv_back.setVisibility(View.VISIBLE);
		header_btn_ok.setVisibility(View.GONE);
		header_tv_title.setText(R.string.change_user_info_title);
		header_tv_back.setOnClickListener(this);
		lr_icon.setOnClickListener(this);
		rl_name.setOnClickListener(this);
		
		// These arrows are not annotated for injection, so they are looked up by id after
		// setContentView.
		provinceImg = (ImageView) findViewById(R.id.right1);
		cityImg = (ImageView) findViewById(R.id.right6);
		areaImg = (ImageView) findViewById(R.id.right3);
		schoolImg = (ImageView) findViewById(R.id.right4);
		
		provinceImg.setVisibility(View.INVISIBLE);
		cityImg.setVisibility(View.INVISIBLE);
		areaImg.setVisibility(View.INVISIBLE);
		schoolImg.setVisibility(View.INVISIBLE);
	}

	/**
	 * 返回时，如头像正在上传，则取消上传。
	 */
	@Override
	public void onBackPressed() {
		// The upload is cancelled only while the loading dialog is visible, which is the span from
		// onStart to either callback; in every case the activity then closes as usual.
		if (headHttpHandler != null) {// 用于上传头像.
			if (lodingDialog != null && lodingDialog.isShowing()) {
				CustomToast.showToast(UpdateUserInfoActivity.this, "上传头像已取消", Toast.LENGTH_SHORT);
				headHttpHandler.cancel();
				headHttpHandler = null;
			}
		}
		super.onBackPressed();
	}

	/**
	 * 上传 用户 头像。
	 */
	private void uploadHeadFile(String path) {
		// A missing or zero-length file gets a hint toast and nothing is sent.
		File file = new File(path);
		if (file.exists() && file.length() > 0) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", MainApplication.token);
			params.addBodyParameter("portrait", file);
			HttpUtils httpUtils = HttpUtils.getInstance();
			// Sets a timeout of 10000 ms, which is 10 seconds, on the instance that getInstance
			// returns, before the request is sent.
			httpUtils.configTimeout(10000);//添加超时时间
			// A new dialog is made for each upload; onStart shows it and both callbacks dismiss
			// it.
			lodingDialog = LodingDialog.createDialog(UpdateUserInfoActivity.this);
			// The returned handler is kept so that back and destroy can cancel the request.
			headHttpHandler = httpUtils.send(HttpRequest.HttpMethod.POST, UrlConfig.UPLOAD_PORTRAIT, params,
					new RequestCallBack<String>() {
						@Override
						public void onStart() {
							lodingDialog.show();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
							lodingDialog.dismiss();
                            // Everything below, including deleting the temporary file, runs only
                            // when validateToken accepts the response.
                            if (validateToken(responseInfo.result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                                    // getBoolean throws JSONException when "success" is missing or
                                    // not a boolean, which leads to the parse-failure toast.
                                    boolean success = jsonObject.getBoolean("success");
                                    if(success){
                                        CustomToast.showToast(UpdateUserInfoActivity.this, R.string.complete_hint_save_success, Toast.LENGTH_SHORT);
                                        JSONObject data = jsonObject.getJSONObject("data");
                                        // getJSONObject throws when "data" is absent. When data
                                        // lacks a portrait, the saved toast still shows but the
                                        // image and the local record stay unchanged.
                                        if(data.has("portrait")){
                                            String httpPath = data.getString("portrait");
                                            BitmapUtils utils = BitmapHelp.getHeadPortrait(getApplicationContext());
                                            utils.display(iv_icon, httpPath);
                                            // The current record is matched by its mobile number,
                                            // and its portrait column is set to the server
                                            // address.
                                            dao.updateByField("mobile=?", userBean.getMobile(), "portrait", httpPath);//记录到本地.
                                        }
                                    }else{
                                        if(jsonObject.has("message")){
                                            String message = jsonObject.getString("message");
                                            CustomToast.showToast(UpdateUserInfoActivity.this, message, Toast.LENGTH_SHORT);
                                        }else{
                                            CustomToast.showToast(UpdateUserInfoActivity.this, "未知错误", Toast.LENGTH_SHORT);
                                        }
                                    }
                                } catch (JSONException e) {
                                    CustomToast.showToast(UpdateUserInfoActivity.this, "头像上传失败,服务器返回数据异常", Toast.LENGTH_SHORT);
                                }
                                // Runs after a success, a server-reported error or a parse failure
                                // alike, because it sits outside the try.
                                deleteTempFile(imagePath);//删除临时文件
                            }
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							lodingDialog.dismiss();
							CustomToast.showToast(UpdateUserInfoActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);
							// On a network failure the temporary file is removed too, so a retry
							// needs a new pick.
							deleteTempFile(imagePath);
						}
					});
		} else {
			CustomToast.showToast(UpdateUserInfoActivity.this, R.string.complete_hint_file, Toast.LENGTH_SHORT);
		}
	}
	

	/**
	 * 取消lodingDialog； 取消头像上传请求；
	 * 
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (lodingDialog != null) {
			lodingDialog.cancel();
			lodingDialog = null;
		}
		if (headHttpHandler != null) {// 用于上传头像.
			headHttpHandler.cancel();
			headHttpHandler = null;
		}
	}

}
