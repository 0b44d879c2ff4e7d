/*
 * Shows the signed-in user's profile page: the current user's name and head portrait from the
 * local UserManager store, plus rows that open profile editing, feedback, about and system
 * settings screens. onCreateView inflates and injects the views, onActivityCreated wires the click
 * handlers and obtains the manager, and onResume rereads the current user each time the page
 * becomes visible. Logging out posts the token to the logout URL, clears the current-user flag
 * locally, cancels an alarm through the application object and replaces the host activity with the
 * login screen.
 */
package com.zenvaro.submithomework.ui.user;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

/**
 * 我的
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyCenterFrag extends BaseFragment implements OnClickListener{
	protected static final String TAG = "MyCenterFrag";
	private View v;
	@ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
	@ViewInject(R.id.header_btn_ok)
	private Button header_bt_register;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.user_center_iv_icon)
	private ImageView iv_icon;
	@ViewInject(R.id.user_center_tv_name)
	private TextView tv_name;
	@ViewInject(R.id.user_center_lr_icon)
	private LinearLayout lr_icon;
	@ViewInject(R.id.user_center_lr_system)
	private LinearLayout lr_system_set;
	@ViewInject(R.id.user_center_lr_about)
	private LinearLayout lr_about;
	@ViewInject(R.id.user_center_lr_exit)
	private LinearLayout exit;
	@ViewInject(R.id.user_center_lr_fb)
	private LinearLayout feedBackLayout;
	
	/**
	 * Set in onActivityCreated; onResume and the exit branch of onClick use it, so they depend on
	 * that call having run first.
	 */
	private UserManager dao = null;
	
	
	/**
	 * Reloaded on every onResume. It is null when no stored user is flagged current; then the
	 * header is left untouched and logout falls back to MainApplication.token.
	 */
	private UserBean userBean = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent so the layout is not attached here; the returned view is
		// what the fragment manager adds to the container.
		v = inflater.inflate(R.layout.user_center_information, null);
		ViewUtils.inject(this, v);
		return v;
	}

	private void initView(){
		// The shared header layout has back and action buttons that this page does not use, so
		// both are hidden.
		header_tv_back.setVisibility(View.GONE);
		header_bt_register.setVisibility(View.GONE);
		header_tv_title.setText(R.string.user_center_title);
		lr_icon.setOnClickListener(this);
		exit.setOnClickListener(this);
		feedBackLayout.setOnClickListener(this);
		lr_about.setOnClickListener(this);
		lr_system_set.setOnClickListener(this);
		
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		ViewUtils.inject(v);
		initView();
		dao = UserManager.getInstance(getActivity().getApplicationContext());
	}
	@Override
	public void onResume() {
		super.onResume();
		// Queried on each resume rather than once, so user data changed while this page was paused
		// shows up when it returns.
		userBean = dao.queryByisCurrent();
		getHeadNameEmail();
	}
	
	
	/**
	 * The reply is not examined because both callbacks are empty, so the local logout in onClick
	 * goes ahead whether or not this request succeeds.
	 */
	private void submitExit() {
		RequestParams params = new RequestParams();
		// The token stored with the current user is preferred; the application-wide token is the
		// fallback.
		if(userBean != null)
			params.addBodyParameter("token", userBean.getToken());
		else
			params.addBodyParameter("token", MainApplication.token);
		
		HttpUtils.getInstance().send(HttpRequest.HttpMethod.POST, 
				UrlConfig.APP_LOGOUT, 
				params, 
				new RequestCallBack<String>() {
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
					}
					
					@Override
					public void onFailure(HttpException error,String msg) {
					}
				});
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from SetSystemActivity arrive here under the Constant.EMAIL request code.
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){
			case Constant.EMAIL:
				data.getStringExtra("email");
				break;
			}
		}
		
	}

	private void getHeadNameEmail(){
		if(userBean != null){
			String headPath = userBean.getPortrait();
			// The portrait is fetched only when a path exists and a network connection is
			// available; otherwise the ImageView keeps its layout image.
			if(!TextUtils.isEmpty(headPath) && hasInternetConnected()){
				BitmapUtils bitmapHelpUtils = BitmapHelp.getHeadPortrait(getActivity().getApplicationContext());
				bitmapHelpUtils.display(iv_icon, headPath);
				
			}
			// The name is set even when no portrait was loaded.
			tv_name.setText(userBean.getUserName());
		}
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
			case R.id.user_center_lr_icon://修改头像
				intent.setClass(getActivity(), UpdateUserInfoActivity.class);
				startActivity(intent);
				break;
			case R.id.user_center_lr_fb://意见反馈
				intent.setClass(getActivity(), FeedBackActivity.class);
				startActivity(intent);
				break;
			case R.id.user_center_lr_about://关于
				intent.setClass(getActivity(), AboutActivity.class);
				startActivity(intent);
				break;
			case R.id.user_center_lr_system://系统设置
				intent.setClass(getActivity(), SetSystemActivity.class);
				// Started for a result with Constant.EMAIL, the code that onActivityResult checks.
				startActivityForResult(intent, Constant.EMAIL);
				break;
			case R.id.user_center_lr_exit://退出当前登录
				// Order matters: the logout request reads userBean's token before
				// alterAllNotCurrent clears every current flag, after which the store has no
				// current user.
				submitExit();
				dao.alterAllNotCurrent();
				if(getActivity() != null)
					mainApplication.cannelAlerm(getActivity());
				intent.setClass(getActivity(), LoginActivity.class);
				startActivity(intent);
				getActivity().finish();
				break;
		}
	}
	
}
