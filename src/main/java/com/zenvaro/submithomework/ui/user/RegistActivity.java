/*
 * Registers a new teacher account by phone: the user requests an SMS verification code, then
 * submits phone, a 6-character code and a password together with province, city, area, school and
 * subject taken from the launching intent. getVerifyCode calls the code endpoint and, on success,
 * starts a one-second Timer whose task counts 60 seconds down on the button before enabling it
 * again. submitRegister posts the form; on success it stores the returned token in
 * MainApplication.token, saves the user locally with a DES-encrypted password, makes that user the
 * only current one and opens CompleteUserInfoActivity. Each reply passes validateToken first and
 * is then read as JSON with a boolean success plus either data and token or a message.
 */
package com.zenvaro.submithomework.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CheckLegalUtil;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.DES;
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
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *注册账号
 */
public class RegistActivity extends ActivitySupport implements OnClickListener{
	
	@ViewInject(R.id.register_ib_submit)
	private TextView register_ib_submit;
	@ViewInject(R.id.header_tv_back)//返回上一页
	private TextView header_tv_back;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.register_et_telephone)
	private EditText register_et_telephone;
	@ViewInject(R.id.register_et_pwd)
	private EditText register_et_pwd;
	@ViewInject(R.id.register_et_auth_code)
	private EditText register_et_auth_code;
	@ViewInject(R.id.register_to_get_code)//获取验证码
	private Button register_button_to_get_code;
	
	/**
	 * Timer and task are created together when a code is sent and cleared together when the
	 * countdown ends or the activity is destroyed.
	 */
	private MyTimerTask myTimerTask = null;
	private Timer timer;
	/**
	 * Time the code was sent, in whole seconds since the epoch; the countdown measures 60 seconds
	 * from it.
	 */
	private long starttime;
	private LodingDialog lodingDialog = null;
	
	private String province = null;
	private String city = null;
	private String area = null;
	private String school = null;
	/**
	 * Zero-based index into Constant.SUBJECTS; the server receives this value plus one.
	 */
	private int subjectCode;
	private String subject = null;
	
	/**
	 * Stays null if DES.getInstance throws, because getData only prints the exception.
	 */
	private DES des = null;
	
	private UserManager dao = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_regist);
		ViewUtils.inject(this);
		
	
		initView();
		
		getData();
	}
	
	private void getData() {
		Intent intent = getIntent();
		if(intent != null){
			province = intent.getStringExtra("province");
			city = intent.getStringExtra("city");
			area = intent.getStringExtra("area");
			school = intent.getStringExtra("school");
			subjectCode = intent.getIntExtra("subjectCode", 0);	
			// The subject name is looked up from the index; a missing extra gives index 0, the
			// first entry.
			subject = Constant.SUBJECTS[subjectCode];
		}
		dao = UserManager.getInstance(getApplicationContext());
		try {
			des = DES.getInstance(Constant.DES_KEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**初始化视图*/
	private void initView() {
		header_tv_back.setVisibility(View.VISIBLE);
		header_tv_title.setText(R.string.register_title);
		
		register_button_to_get_code.setOnClickListener(this);
		register_ib_submit.setOnClickListener(this);
		header_tv_back.setOnClickListener(this);
		
		// Password input is capped at 20 characters, and the second filter drops inserted text it
		// rejects by returning an empty string, with a toast explaining why.
		register_et_pwd.setFilters(new InputFilter[]{
				new InputFilter.LengthFilter(20),
				new InputFilter(){
					@Override
					public CharSequence filter(CharSequence source, int start,
							int end, Spanned dest, int dstart, int dend) {
						// A single inserted space is rejected; setSelection(dstart) keeps the
						// cursor where the dropped text would have gone.
						if(source.toString().equals(" ")){
							CustomToast.showToast(RegistActivity.this,"密码不能含有空格" , Toast.LENGTH_SHORT);
							 register_et_pwd.setSelection(dstart);
							 return "";
						}
						// Text that StringUtil.isCN reports as Chinese is rejected the same way.
						if(StringUtil.isCN(source.toString())){
							register_et_pwd.setSelection(dstart);
							CustomToast.showToast(RegistActivity.this,"密码不能含有中文",Toast.LENGTH_SHORT);
							return "";
						}
						return source;
					}
				}
		});
	}

	
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
			case R.id.header_tv_back://回到上一页
				this.finish();
				break;
			case R.id.register_to_get_code://获取验证码
				String telephone  =register_et_telephone.getText().toString().trim();//获取手机号码	
				
				// The number is checked locally first, so an invalid one never reaches the
				// network.
				if(!CheckLegalUtil.checkTelephone(telephone)){
					CustomToast.showToast(RegistActivity.this,R.string.hint_input_true_telephone, Toast.LENGTH_SHORT);
					return;
				}
				// When offline, no request is made.
				if (hasInternetConnected()) {//查看网络连接
					getVerifyCode(telephone);//获取验证码接口
				}


				break;
			case R.id.register_ib_submit://提交注册
				String tel_phone = register_et_telephone.getText().toString().trim();//电话
				String verifyCode = register_et_auth_code.getText().toString().trim();//验证码
				String pwd = register_et_pwd.getText().toString().trim();//密码
				// checkEmpty has already shown a toast for the first blank field when it returns
				// true, so nothing else is done here.
				if(!checkEmpty(tel_phone,verifyCode,pwd)){
					// A code such as "12345" is rejected locally with a toast before any request
					// is sent.
					if(verifyCode.length()!=6){
						CustomToast.showToast(RegistActivity.this,R.string.register_hint_verify_ilegal,Toast.LENGTH_SHORT);
						return;	
					}
					if (hasInternetConnected()) {//查看网络连接
						submitRegister(tel_phone,verifyCode,pwd);//提交注册
					}
	
				}
				break;
			default:
				break;
		}
	}


	
	/**提交注册信息前的检查
	 * @return 存在空项时返回true
	 */
	private boolean checkEmpty(String telephone,String verifyCode,String pwd){
		// Fields are checked in the order telephone, code, password, and only the first empty one
		// is reported.
		boolean isEmpty = false;	
		if(TextUtils.isEmpty(telephone)){//手机号码不能为空
			isEmpty = true;
			CustomToast.showToast(this,R.string.register_hint_empty_telephone, Toast.LENGTH_SHORT);
		}else if(TextUtils.isEmpty(verifyCode)){//手机验证码不能为空
			isEmpty = true;
			CustomToast.showToast(this,R.string.register_hint_empty_verity,Toast.LENGTH_SHORT);
		}else if(TextUtils.isEmpty(pwd)){//密码不能为空
			isEmpty = true;
			CustomToast.showToast(this,R.string.register_hint_empty_pwd, Toast.LENGTH_SHORT);
		}
		return isEmpty;
	}
	
	/**注册用户
	 * @param telephone  电话号码		
	 * @param verifyCode 短信验证码
	 * @param pwd        密码
	 */
	private void submitRegister(final String telephone,String verifyCode,final String pwd){
		
		RequestParams params = new RequestParams();
		
		params.addBodyParameter("verifyCode",verifyCode);
		try {
			// URL-encoded as UTF-8 before sending, so for example "a&b" is sent as "a%26b".
			params.addBodyParameter("password", URLEncoder.encode(pwd, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Registration always sends identity "teacher", the same value getVerifyCode uses.
		params.addBodyParameter("identity","teacher");//身份
		params.addBodyParameter("mobile", telephone);
		params.addBodyParameter("province",province);
		params.addBodyParameter("city", city);
		params.addBodyParameter("district", area);
		params.addBodyParameter("school", school);
		// Sent one-based, so index 2 goes out as "3".
		params.addBodyParameter("subjectCode", "" + (subjectCode+1));
		
		 // Created before the send so onStart can show it and onSuccess or onFailure can dismiss
		 // the same instance.
		 lodingDialog = LodingDialog.createDialog(RegistActivity.this);
		
		HttpUtils.getInstance().send(HttpRequest.HttpMethod.POST, 
				UrlConfig.REGISTER, 
				params, 
				new RequestCallBack<String>() {
					
					@Override
					public void onStart() {//访问网络开始。。
						lodingDialog.show();
						
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						lodingDialog.dismiss();
						// When validateToken returns false, the reply is not parsed further.
						if(!validateToken(responseInfo.result))
							return;
						try {
							JSONObject jsonObject = new JSONObject(responseInfo.result);
							boolean success = jsonObject.getBoolean("success");
							if(success){//注册成功，跳转完善资料页面
								String token = jsonObject.getString("token");
								MainApplication.token = token;
								String json = jsonObject.getString("data");
								TypeToken<UserBean> type = new TypeToken<UserBean>(){};
								Gson gson = new Gson();
								UserBean httpUserBean = gson.fromJson(json, type.getType());
								
								// The plain typed password is encrypted for local storage, not the
								// URL-encoded form sent to the server.
								String enpsw = des.encrypt(pwd, Constant.DES_KEY);
								// Any stored record with the same mobile or the same user id is
								// deleted first, so add leaves one entry for this account.
								if(dao.query(httpUserBean.getMobile()) != null)
									dao.delete(httpUserBean.getMobile());
								if(dao.queryUser(httpUserBean.getUserId()) != null)
									dao.deleteUser(httpUserBean.getUserId());
								// The registration time is stored as millisecond text; location
								// and subject come from the intent, and the token comes from the
								// reply.
								dao.add(httpUserBean.getUserId(), enpsw, httpUserBean.getMobile(), 
										1, null, null, 
										1, subject, System.currentTimeMillis()+"", province, 
										city, area, school, null, token, 0);
								// Every current flag is cleared before this user's is set, so
								// exactly one stored user is current; mainApplication.userBean is
								// then reloaded from the store.
								dao.alterAllNotCurrent();
								dao.alterCurrentUser(httpUserBean.getMobile());
								mainApplication.userBean = dao.queryByisCurrent();
								CustomToast.showToast(RegistActivity.this, R.string.register_success, Toast.LENGTH_SHORT);
								Intent intent = new Intent();
								intent.setClass(RegistActivity.this, CompleteUserInfoActivity.class);
								startActivity(intent);
							}else{								
								// When success is false, the server's message is shown as it is.
								String error = jsonObject.getString("message");
								CustomToast.showToast(RegistActivity.this, error, Toast.LENGTH_SHORT);
							}
							
						} catch (JSONException e) {
							e.printStackTrace();
							CustomToast.showToast(RegistActivity.this, "解析异常", Toast.LENGTH_SHORT);
						} 
						
						
					}
					@Override
					public void onFailure(HttpException error, String msg) {
						lodingDialog.dismiss();
						CustomToast.showToast(RegistActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);
					}
		});
	}
	
	/**获取验证码*/
	private void getVerifyCode(String telephone){
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("mobile", telephone);
		params.addQueryStringParameter("exist", "0");
		// Same identity value as registration.
		params.addQueryStringParameter("identity", "teacher");
		HttpUtils.getInstance().send(HttpRequest.HttpMethod.GET,
				UrlConfig.GET_VERIFY_CODE, 
				params, 
				new RequestCallBack<String>() {
					
					@Override
					public void onStart() {
						// Here the dialog is created in onStart, replacing whatever instance
						// lodingDialog held before.
						lodingDialog = LodingDialog.createDialog(RegistActivity.this);
						lodingDialog.show();
						
					}
					
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						lodingDialog.dismiss();
						if(!validateToken(responseInfo.result))
							return;
						try {
							JSONObject result = new JSONObject(responseInfo.result);
							boolean success = result.getBoolean("success");
							if(!success){//获取验证码失败
								String msg = result.getString("message");
								CustomToast.showToast(RegistActivity.this, msg, Toast.LENGTH_SHORT);
							}else{//获取验证码信息成功
								// Countdown start in seconds. With a delay of 0 and a period of
								// 1000 ms, the button updates at once and then every second.
								starttime = System.currentTimeMillis()/1000; 
								timer = new Timer();
								myTimerTask = new MyTimerTask();
								timer.schedule(myTimerTask, 0, 1000);  
							}
						} catch (JSONException e) {
							e.printStackTrace();
							CustomToast.showToast(mainApplication, "解析错误",Toast.LENGTH_SHORT);
						}
						
					}
					
					@Override
					public void onFailure(HttpException error, String msg) {
						lodingDialog.dismiss();
						CustomToast.showToast(RegistActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);
					}
		});
		
	}
	/**
	 * Runs on the Timer's background thread, so view changes are posted through runOnUiThread.
	 */
	class MyTimerTask extends TimerTask{

		@Override
		public void run() {
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// Remaining seconds: for example, starttime 1000 and a current time of 1015
					// gives 1000 + 60 - 1015 = 45, shown between the before and after strings; at
					// 0 or below the countdown ends.
					long havetime = starttime + 60 - (System.currentTimeMillis()/1000);
					if(havetime > 0){
						
						register_button_to_get_code.setTextColor(getResources().getColor(R.color.text_gray));
						register_button_to_get_code.setText(getResources().getString(R.string.register_again_authcode_before) + 
								havetime + getResources().getString(R.string.register_again_authcode_after));
						// The button is made non-clickable while counting down, so no second code
						// can be requested.
						register_button_to_get_code.setClickable(false);
					}else{
						// The countdown ends by cancelling and nulling both timer and task, so
						// onDestroy skips them and a later code request creates fresh ones.
						if(timer != null)
							timer.cancel();
						if(myTimerTask != null)
							myTimerTask.cancel();
						timer = null;
						myTimerTask = null;
						register_button_to_get_code.setTextColor(getResources().getColor(android.R.color.black));
						register_button_to_get_code.setClickable(true);
						register_button_to_get_code.setText(R.string.register_get_authcode);
					}
				}
			});
			
		}
		
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no UI updates are posted after destruction, and cancels the
		// dialog so it does not outlive the window.
		if(timer != null)timer.cancel();
		if(myTimerTask != null)myTimerTask.cancel();
		if(lodingDialog != null)
			lodingDialog.cancel();
	}
	
}
