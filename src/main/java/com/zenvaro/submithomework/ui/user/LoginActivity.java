/*
 * Runs the login screen: it loads up to five saved accounts from the local user store, fills in
 * the first one, and sets up the phone and password fields. A login starts from the submit button
 * or from Enter in the password field. It posts the phone and the URL-encoded password, merges the
 * returned user into the local store, marks that user as current and opens the main screen. The
 * dropdown arrow shows the saved accounts in a popup under the phone field, and picking one fills
 * both fields. The fields pw, userList, dao and des are shared by these paths.
 */
package com.zenvaro.submithomework.ui.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.LoginListAdapter;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.DES;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆
 */
@SuppressLint("ShowToast")
public class LoginActivity extends ActivitySupport implements OnFocusChangeListener, OnClickListener, OnItemClickListener { 
	protected static final String TAG = "LoginActivity";
	/**
	 * Created on the first dropdown and then reused, so its width is the phone field's width at
	 * that moment.
	 */
	private PopupWindow pw = null;
	private UserManager dao = null;
	private DES des = null;
	private Intent intent = null;
	/**
	 * Holds at most five saved accounts, and the dropdown adapter gets this same list. When the
	 * store returns an empty list it stays null, but then the arrow, which is the only way to open
	 * the list, is hidden.
	 */
	private List<UserBean> userList = null;
	private LodingDialog lodingDialog = null;
	/**
	 * Kept so onDestroy can cancel a login request that is still running.
	 */
	private HttpHandler<String> httpHander = null;
	/**
	 * Inflated once and shared by every popup shown from the dropdown.
	 */
	private View loginwindow;
	private View telephoneUnderline = null;
	private View pwdUnderline = null;
	@ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.register_tv_forget)
	private TextView register_tv_forget;
	@ViewInject(R.id.login_ib_submit)
	private ImageButton login_ib_submit;
	@ViewInject(R.id.login_tv_forget_pwd)
	private TextView login_tv_forget;
	@ViewInject(R.id.login_ib_telephone_list)
	private ImageView ib_down;
	@ViewInject(R.id.login_et_telephone)
	private EditText et_telephone;
	@ViewInject(R.id.login_et_telphone_underline)
	private View et_telphone_underline;
	@ViewInject(R.id.login_et_pwd)
	private EditText et_pwd;
	@ViewInject(R.id.login_et_pw_underline)
	private View et_pw_underline;

	// 手机号变化时清空密码
	private TextWatcher filterTextWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			et_pwd.setText("");
		}

		public void afterTextChanged(Editable s) {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_login);
		// Binds the @ViewInject fields to views in the layout that was just set, so it has to come
		// after setContentView.
		ViewUtils.inject(LoginActivity.this);
		// initdata fills both fields before initViews attaches the watcher that clears the
		// password. In the reverse order the password filled from storage would be wiped at once.
		initdata();
		initViews();
	}

	/**
	 * 初始化数据
	 */
	private void initdata() {
		dao = UserManager.getInstance(getApplicationContext());
		try {
			des = DES.getInstance(Constant.DES_KEY);
		} catch (Exception e) {//加密格式如果出现错误抛出异常
			e.printStackTrace();
		}
		// When the store holds more than five accounts, only the first five in findAll's order are
		// offered, and the first one is filled into the fields.
		List<UserBean> list = dao.findAll();
		if (list != null) {
			if (list.size() == 0) {
				ib_down.setVisibility(View.INVISIBLE);
			} else {
				if (list.size()>5) {
					// subList returns a view of list for indexes 0 to 4, not a separate copy.
					userList=list.subList(0, 5);
				}else {
					userList=list;
				}
				et_telephone.setText(userList.get(0).getMobile());
				String authcodepsw = des.authcode(userList.get(0).getPassword(), "ENCODE", Constant.DES_KEY);
				et_pwd.setText(authcodepsw);
				// A caller can pass clear_psw=true to keep the phone filled but leave the password
				// blank.
				if (getIntent().getBooleanExtra("clear_psw", false)) {// 自动登录失败，不再填入保存的密码
					et_pwd.setText("");
				}
			}
		} else {
			userList = new ArrayList<UserBean>();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		if (loginwindow == null) {
			loginwindow = this.getLayoutInflater().inflate(
					R.layout.login_select_listview, null);
		}
		et_telephone.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					telephoneUnderline = findViewById(R.id.login_et_telphone_underline);
					telephoneUnderline
					.setBackgroundResource(R.drawable.loginhover_03);
				} else {
					telephoneUnderline = findViewById(R.id.login_et_telphone_underline);
					telephoneUnderline
							.setBackgroundResource(R.drawable.loginnormal_03);
				}
				
			}		
		});
		// Passwords are capped at 20 characters. The second filter rejects an insertion that is
		// exactly one space, or that StringUtil.isCN flags, by returning an empty replacement, so
		// the field keeps its old text.
		et_pwd.setFilters(new InputFilter[] {
				new InputFilter.LengthFilter(20), new InputFilter() {
		
					public CharSequence filter(CharSequence source, int start, int end,
							Spanned dest, int dstart, int dend) {//CharSequence source用户输入的字符，start开始字符位置，end结束字符位置，dstart光标开始位置，dend光标结束位置
						if(source.toString().equals(" ")){
							CustomToast.showToast(LoginActivity.this,"密码不能含有空格",Toast.LENGTH_SHORT);
							et_pwd.setSelection(dstart);
							source = "";
						}else if(StringUtil.isCN(source.toString())){
							et_pwd.setSelection(dstart);
							CustomToast.showToast(LoginActivity.this,"密码不能含有中文",Toast.LENGTH_SHORT);
							source = "";
						}
						 return source; 
					}
				} });
		// Swaps the underline drawable to the highlighted image while the phone field has focus
		// and back to the normal one when it loses focus.
		et_telephone.setOnFocusChangeListener(new OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {//判断edittext是否获取到焦点
				if (hasFocus) {
					et_telphone_underline
							.setBackgroundResource(R.drawable.loginhover_03);
				} else {
					et_telphone_underline
							.setBackgroundResource(R.drawable.loginnormal_03);
				}
			}
		});
		et_telephone.addTextChangedListener(filterTextWatcher);//手机号改变时清空密码
		et_pwd.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					pwdUnderline = findViewById(R.id.login_et_pw_underline);
					pwdUnderline
							.setBackgroundResource(R.drawable.loginhover_03);
				} else {
					pwdUnderline = findViewById(R.id.login_et_pw_underline);
					pwdUnderline
							.setBackgroundResource(R.drawable.loginnormal_03);
				}
			}
		});

		et_pwd.setOnFocusChangeListener(new OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					et_pw_underline
							.setBackgroundResource(R.drawable.loginhover_03);
				} else {
					et_pw_underline
							.setBackgroundResource(R.drawable.loginnormal_03);
				}
			}
		});
		
		// Enter only counts on key-down, so one press does not submit twice. When a field is empty
		// the handler returns false, leaving the key unconsumed.
		et_pwd.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				if (KeyEvent.KEYCODE_ENTER == keyCode  && event.getAction() == KeyEvent.ACTION_DOWN) {
					String telephone = et_telephone.getText().toString();
					String pwd = et_pwd.getText().toString();
					if (TextUtils.isEmpty(telephone) || TextUtils.isEmpty(pwd)) {
						if (TextUtils.isEmpty(telephone)) {
							et_telephone.requestFocus();
							CustomToast.showToast(LoginActivity.this, getResources().getString(R.string.login_input_count1), Toast.LENGTH_SHORT);
							return handled;
						} else if (TextUtils.isEmpty(pwd)) {
							et_pwd.requestFocus();
							CustomToast.showToast(LoginActivity.this, getResources().getString(R.string.login_input_psw1), Toast.LENGTH_SHORT);
							return handled;
						}
					}
					
					// handled is true even without a network connection, so Enter is consumed
					// whether or not a request was sent.
					if (hasInternetConnected()) {
						submitLogin(telephone, pwd);
					}
					handled = true;
				}
				return handled;
			}
		});
		
		// 按下时屏蔽密码框的长按操作
		et_pwd.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View view, MotionEvent motionEvent) {
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {//按下
					et_pwd.setOnLongClickListener(new View.OnLongClickListener() {
						public boolean onLongClick(View view) {
							return true;
						}
					});
					et_pwd.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
						 	return;
						}
					});
				} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
				}
				// Returning false lets the EditText still handle the touch itself, so focus and
				// cursor placement work as usual.
				return false;
			}
		});

		header_tv_back.setVisibility(View.GONE);
		header_tv_title.setText(R.string.app_name);
		register_tv_forget.setVisibility(View.VISIBLE);
		login_tv_forget.setOnClickListener(this);
		login_ib_submit.setOnClickListener(this);
		register_tv_forget.setOnClickListener(this);
		ib_down.setOnClickListener(this);
		lodingDialog = LodingDialog.createDialog(this);
		lodingDialog.setCancelable(false);//防止用户取消
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.register_tv_forget://申请账号
			intent = new Intent(this, ChoiceSchoolOrAgencyActivity.class);
			if (intent != null) {
				startActivity(intent);
			}
			break;
		case R.id.login_tv_forget_pwd:// 找回密码
			intent = new Intent(this, GetBackPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.login_ib_submit:// 提交登陆
			String telephone = et_telephone.getText().toString();// 手机
			String pwd = et_pwd.getText().toString();// 密码
			boolean hasContent = checkInputContent(telephone, pwd);// 验证账号与密码不能为空
			if (hasContent && hasInternetConnected()) {// 判断是否连接到网络，并有数据内容
				submitLogin(telephone, pwd);//提交到服务器，登录成功后进入主页面
			}
			break;
		case R.id.login_ib_telephone_list: // 下拉显示登录过的账号
			showSelectNumberDialog();
			forceCloseInput(et_telephone);//关闭输入框的输入法
			break;
		default:
			break;
		}
	}

	/**
	 * Reads and trims the EditText contents itself rather than using the arguments, so a field
	 * holding only spaces counts as empty and triggers the toast.
	 */
	private boolean checkInputContent(String telephone, String pwd) {
		boolean valid = false;
		if (!TextUtils.isEmpty(et_telephone.getText().toString().trim())
				&& !TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
			valid = true;
		} else {
			CustomToast.showToast(this, R.string.login_hint_empty, Toast.LENGTH_SHORT);
		}
		return valid;
	}

	/**
	 * 显示之前登录过的账号（最多五个）
	 */
	@SuppressLint("NewApi")
	private void showSelectNumberDialog() {
		ListView listView = (ListView) loginwindow.findViewById(R.id.list);//展示登录的用户名的下拉列表listview控件
		ListView mListView = initListView(listView);
		if (mListView != null) {
			// A colour of 0 is fully transparent, so tapped rows show no selector highlight.
			mListView.setSelector(new ColorDrawable(0));
			mListView.setDivider(null);
			// Anchored to the phone field's bottom-left corner with no offset, so the list opens
			// directly under the input.
			pw.showAsDropDown(et_telephone, 0, 0);
		}
	}

	/**
	 * The adapter is built again on every call, so rows always match the current userList and the
	 * current field contents.
	 */
	private ListView initListView(ListView lv) {
		lv.setBackgroundResource(R.drawable.gray_square_bottom_corner_bg);
		lv.setOnItemClickListener(this);
		if (pw == null) {
			pw = new PopupWindow(loginwindow, et_telephone.getWidth(),
					LayoutParams.WRAP_CONTENT);
			// 设置允许在外点击消失
			pw.setOutsideTouchable(true);
			// 点击Popwindow是还可以点击窗口之外使窗口消失
			pw.setBackgroundDrawable(new BitmapDrawable());
			// 设置可获得焦点
			pw.setFocusable(true);
		}
		LoginListAdapter adapter = new LoginListAdapter(userList, this, pw, dao,
				et_telephone, et_pwd);
		lv.setAdapter(adapter);
		return lv;
	}

	/**
	 * 提交登陆的方法，并将服务器返回的json数据转换成本地的UserBean
	 * @param telephone  输入的手机号
	 * @param pwd 输入的密码
	 */
	private void submitLogin(final String telephone, final String pwd) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", telephone);//addBodyParameter用来提交参数 （POST）
		try {
			// Only the password is URL-encoded. For example "a&b" is sent as "a%26b", while the
			// phone goes in as typed.
			params.addBodyParameter("password", URLEncoder.encode(pwd, "UTF-8"));//使用URL中的指定编码对字符串 进行编码
			httpHander = HttpUtils
					.getInstance()
					.send(HttpRequest.HttpMethod.POST,
							"https://homework.example/api/logon", params,
							new RequestCallBack<String>() {

								@Override
								public void onStart() {
									lodingDialog.show();
								}

								public void onSuccess(ResponseInfo<String> objectResponseInfo) {//返回响应信息结果
									lodingDialog.dismiss();
									// When validateToken rejects the body, nothing else in this
									// callback runs, and no toast or navigation happens here.
									boolean validate = validateToken(objectResponseInfo.result);//判断用户身份和其唯一标识
									if (validate) {
										try {
											JSONObject jsonObject = new JSONObject(
													objectResponseInfo.result);
											boolean flag = jsonObject
													.getBoolean("success");//判断返回的JSON对象是否成功
											if (flag) {

												// The token is stored before any database write,
												// because both the update and the insert paths below
												// copy MainApplication.token into the saved row.
												MainApplication.token = jsonObject
														.getString("token");
												String data = jsonObject
														.getString("data");
												Gson gson = new Gson();
												UserBean userBean = gson.fromJson(
														data,
														new TypeToken<UserBean>() {
														}.getType());//反序列化

												// The saved row is matched by the mobile returned
												// from the server, not by the number typed in.
												UserBean localUser = dao
														.query(userBean
																.getMobile());
												if (userBean != null
														&& localUser != null) {
													updateLocalUser(pwd,
															userBean, localUser);
													dao.updateMycenter(localUser);
													// logintime is saved as a millisecond timestamp
													// converted to a string.
													dao.updateByField("mobile=?",localUser.getMobile(),
															"logintime",System.currentTimeMillis()+ "");
												} else if (localUser == null) {
													String password = des.encrypt(
															pwd, Constant.DES_KEY);//先进行加密，然后存储在数据库中
													// The subject code is 1-based when it is at least 1.
													// For example, code 3 reads OLD_SUBJECTS[2].
													if (userBean.getSubjectCode()>=1) {
														userBean.setSubject(
														Constant.OLD_SUBJECTS[userBean.getSubjectCode()-1]);//得到用户的学科
													}else {
														userBean.setSubject(
														Constant.OLD_SUBJECTS[userBean.getSubjectCode()]);//得到用户的学科
												}
													// Any existing row with the same userId is deleted
													// first, so a user who logs in with a new mobile
													// ends up with a single row.
													if (dao.queryUser(userBean
															.getUserId()) != null) {
														dao.deleteUser(userBean
																.getUserId());
													}
													dao.add(userBean.getUserId(),
															password,
															userBean.getMobile(),
															1,
															userBean.getUserName(),
															userBean.getPortrait(),
															0,
															userBean.getSubject(),
															System.currentTimeMillis()
																	+ "",
															userBean.getProvince(),
															userBean.getCity(),
															userBean.getDistrict(),
															userBean.getSchool(),
															userBean.getEmail(),
															MainApplication.token,
															0);
												}
												// Every row is cleared first and then only this
												// mobile is set as current, so queryByisCurrent
												// finds exactly this user.
												dao.alterAllNotCurrent();//登录以后设为当前用户
												dao.alterCurrentUser(userBean
														.getMobile());
												mainApplication.userBean = dao
														.queryByisCurrent();
												intent = new Intent(
														LoginActivity.this,
														MainActivity.class);
												intent.putExtra("login", true);
												startActivity(intent);

											} else {
												CustomToast.showToast(
														LoginActivity.this,
														jsonObject
																.getString("message"),
														Toast.LENGTH_SHORT);
											}
										} catch (JSONException e) {
											// The same toast covers a malformed body and a missing
											// success, token, data or message key.
											e.printStackTrace();
											CustomToast.showToast(
													LoginActivity.this,
													"服务器异常", Toast.LENGTH_SHORT);
										}

									}
								}

								@Override
								public void onFailure(HttpException error,//在失败的情况下，用于提示网络错误的toast
										String msg) {
									lodingDialog.dismiss();
									CustomToast.showToast(LoginActivity.this,
											R.string.server_net_error, Toast.LENGTH_SHORT);
								}
							});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Changes localUser in place and saves nothing itself. The caller writes it back with
	 * updateMycenter right afterwards.
	 */
	private void updateLocalUser(String pwd, UserBean userBean,
			UserBean localUser) {
		// The password is encrypted again from what was typed, so a password changed on the server
		// replaces the stored copy.
		String enpsw = des.encrypt(pwd, Constant.DES_KEY);
		localUser.setToken(MainApplication.token);
		localUser.setPassword(enpsw);
		localUser.setUserId(userBean.getUserId());
		if (userBean.getSubjectCode()>=1) {
			localUser.setSubject(
			Constant.OLD_SUBJECTS[userBean.getSubjectCode()-1]);
		}else {
			localUser.setSubject(
					Constant.OLD_SUBJECTS[userBean.getSubjectCode()]);
		}
		localUser.setUserName(userBean.getUserName());//用服务器返回的信息更新本地用户
		localUser.setPortrait(userBean.getPortrait());
		localUser.setProvince(userBean.getProvince());
		localUser.setCity(userBean.getCity());
		localUser.setDistrict(userBean.getDistrict());
		localUser.setSchool(userBean.getSchool());
		localUser.setEmail(userBean.getEmail());
		localUser.setIsMobileVerified(userBean.getIsMobileVerified());
		localUser.setCreatedTime(userBean.getCreatedTime());
	}

	/**
	 * The hint is saved in the view's tag when the field gains focus and put back when it loses
	 * focus. This depends on the view gaining focus before it loses it, because before that the
	 * tag holds no hint.
	 */
	public void onFocusChange(View v, boolean hasFocus) {
		EditText textView = (EditText) v;
		if (hasFocus) {
			String hint = textView.getHint().toString();//暂存提示文字
			textView.setTag(hint);
			textView.setHint("");
			InputMethodManager mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//显示软键盘
			// SHOW_FORCED keeps the soft keyboard open until it is closed explicitly.
			mImm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
		} else {
			String hint = textView.getTag().toString();
			textView.setHint(hint);
		}
		
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (lodingDialog != null) {
			lodingDialog.cancel();
		}
		// The request is cancelled and the reference dropped, so a second call to onDestroy does
		// nothing further.
		if (httpHander != null) {
			httpHander.cancel();
			httpHander = null;
		}
	}

	@Override
	public void onBackPressed() {
		exitDialog();
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,//当前的view，当前的Id
			long id) {
		// position indexes userList, the same list the adapter shows, so row n maps to account n.
		String telephone = userList.get(position).getMobile();//从当前列表中获取到当前这条数据中的手机号
		et_telephone.setText(telephone);
		// The phone is set first, which makes the watcher clear the password field. If no password
		// is stored, the field stays empty.
		String psw = userList.get(position).getPassword();
		if (!TextUtils.isEmpty(psw)) {
			//当用户选中某一个用户名的时候，取出数据库中存储的密码填入密码框
			String authcodepsw = des.authcode(psw, "ENCODE", Constant.DES_KEY);
			et_pwd.setText(authcodepsw);
		}
		pw.dismiss();
	}

	/**
	 * 提示退出
	 */
	private void exitDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// setContentView is called after show() so the custom layout replaces the content the
		// dialog window sets up when shown.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.exit_app_dialog);
		Button btnOk = (Button) window.findViewById(R.id.exit_btn);
		btnOk.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
				// Finishes this screen, calls mainApplication.exit, and then ends the whole
				// process.
				LoginActivity.this.finish();
				mainApplication.exit();
				android.os.Process.killProcess(android.os.Process.myPid()); 
	            System.exit(1); 
			}
		});
		Button btnCancel = (Button) window.findViewById(R.id.cancel_btn);
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}
}
