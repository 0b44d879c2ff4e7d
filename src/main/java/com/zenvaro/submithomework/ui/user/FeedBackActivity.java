/*
 * Shows the user's past feedback in a list and lets them post a new message of at most 50
 * characters. onCreate wires the views, attaches the adapter and creates the shared list, then
 * getData fetches earlier entries for the session token and appends them to that list. A submit
 * click stores the trimmed text in message, and sendData posts it together with a Gson-encoded
 * device summary. When the reply reports success, a local entry is added to the same list and
 * handed back to the adapter. Both requests are asynchronous, and onDestroy cancels the pending
 * post and the loading dialog.
 */
package com.zenvaro.submithomework.ui.user;

import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.FeedBackAdapter;
import com.zenvaro.submithomework.bean.FeedBackBean;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends ActivitySupport implements
		View.OnClickListener {

	private FeedBackAdapter adapter;
	/**
	 * Shared by getData and sendData. Entries are only ever appended, and the whole list is passed
	 * to adapter after each change.
	 */
	private List<FeedBackBean> list;
	private UserManager dao = null;// 数据库操作类
	private FeedBackBean bean = null;
	private LodingDialog lodingDialog = null;
	/**
	 * Set once in initData. curDate holds the time the screen opened, and sendData formats it as
	 * the time of every entry added locally.
	 */
	private SimpleDateFormat formatter; // 日期定义
	private Date curDate;
	View listViewHeader;
	private TextView header_tv_back, header_tv_title, btn_submit;// button

	// 布局容器
	private ListView feedUpListView;// 点评列表
	private EditText commentTv;// 发表内容
	/**
	 * Set by onClick just before sendData, and read again by the success callback when the reply
	 * arrives.
	 */
	private String message;// 提交的消息
	/**
	 * Handle of the pending post, kept so onDestroy can cancel it.
	 */
	private HttpHandler<String> httpHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_feedback);
		// initView must run before initData, because initData attaches the adapter to the
		// feedUpListView found there. getData then fills list.
		initView();
		initData();
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			hideKeyBoard();
			finish();
			break;
		case R.id.feed_up_ib_submit:
			// The text is trimmed, so input made only of whitespace counts as empty and is
			// rejected.
			message = commentTv.getText().toString().trim();
			if (TextUtils.isEmpty(message)) {
				CustomToast.showToast(FeedBackActivity.this, "请填写具体的内容.", Toast.LENGTH_SHORT);
				return;
			} else {
				// With no connection nothing is sent and the typed text is kept.
				if (hasInternetConnected()) {
					sendData();
					// The field is cleared as soon as the request is queued. message already holds
					// the text for the callback.
					commentTv.setText("");
				}
			}
			break;
		}
	}

	/**
	 * Enforces the 50-character cap. When the text seen in beforeTextChanged is longer than 50,
	 * the character before the cursor is removed and the cursor is put back.
	 */
	TextWatcher textWatcher = new TextWatcher() {

		private CharSequence beforeText;// 监听前的文本
		private int editStart;
		private int editEnd;

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			beforeText = s;
		}

		@Override
		public void afterTextChanged(Editable s) {
			editStart = commentTv.getSelectionStart();
			editEnd = commentTv.getSelectionEnd();
			if (beforeText.length() > 50) {
				CustomToast.showToast(FeedBackActivity.this, "你输入的字数已经超过了限制！", Toast.LENGTH_SHORT);
				// With no selection this removes exactly the one character just before the cursor.
				s.delete(editStart - 1, editEnd);
				int tempSelection = editStart;
				// setText replaces the content and resets the cursor, so the saved start is
				// restored right after.
				commentTv.setText(s);
				commentTv.setSelection(tempSelection);
			}
		}
	};

	public void initView() {
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_back.setOnClickListener(this);

		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("意见反馈");

		btn_submit = (TextView)findViewById(R.id.feed_up_ib_submit);
		btn_submit.setOnClickListener(this);

		commentTv = (EditText) findViewById(R.id.comment_et);
		commentTv.addTextChangedListener(textWatcher);
		// The setFilters call below replaces this whole array, so this length filter does not stay
		// in effect. The cap then comes only from textWatcher.
		commentTv.setFilters(new InputFilter[] {new InputFilter.LengthFilter(51)
		});// 输入长度限制

		feedUpListView = (ListView) findViewById(R.id.feed_up_listview);
		listViewHeader = LayoutInflater.from(this).inflate(
				R.layout.back_head, null);
		feedUpListView.addHeaderView(listViewHeader);
		// 去掉输入内容中的空格
		commentTv.setFilters(new InputFilter[] { new InputFilter() {
			public CharSequence filter(CharSequence src, int start, int end,
					Spanned dst, int dstart, int dend) {
				if (src.length() < 1)
					return null;
				char chars[] = src.toString().toCharArray();
				// res has the source's full length, so the slots left over after skipped spaces
				// stay as the zero character.
				char[] res = new char[chars.length];
				int k = 0;
				for (int i = 0; i < chars.length; i++) {
					if ((chars[i] == ' '))
						continue;
					else
						res[k++] = chars[i];
				}
				// trim drops those trailing zero characters because they sort below a space.
				// Example: "a b" gives a, b, zero, which becomes "ab".
				return String.valueOf(res).trim();
			}
		} });
	}

	public void initData() {
		dao = UserManager.getInstance(this);
		adapter = new FeedBackAdapter(this);
		feedUpListView.setAdapter(adapter);
		// Date and time are separated by four spaces.
		formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm");
		curDate = new Date(System.currentTimeMillis());// 获取当前时间
		list = new ArrayList<FeedBackBean>();
	}

	private void getData() {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);

		HttpUtils
				.getInstance()
				.send(HttpRequest.HttpMethod.GET,
						"https://homework.example/api/feedback/lists", params,
						new RequestCallBack<String>() {

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								// The reply is parsed only when validateToken accepts it.
								// Otherwise the list stays as it was.
								if (validateToken(responseInfo.result)) {
									try {
										JSONObject jsonObject = new JSONObject(
												responseInfo.result);
										// Only a true success flag fills the list. A missing key
										// throws and lands in the catch.
										if (jsonObject.getBoolean("success")) {
											JSONArray jsonArray = jsonObject
													.getJSONArray("data");
											/* 将JSONObject转换成实体对象 */
											for (int i = 0; i < jsonArray
													.length(); i++) {
												FeedBackBean bean = new FeedBackBean();
												JSONObject json = jsonArray
														.getJSONObject(i);
												// Every item must carry all four keys. A missing one
												// throws JSONException, which leaves the earlier
												// items in list but skips setDatas.
												bean.createdTime = json
														.getString("createdTime");
												bean.message = json
														.getString("message");
												bean.reply = json
														.getString("reply");
												bean.replyTime = json
														.getString("replyTime");
												list.add(bean);
											}
											// Called once after the loop, with the whole list.
											adapter.setDatas(list);
										}

									} catch (JSONException e) {
										e.printStackTrace();
									}

								}
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								LogUtil.i("yxj", msg);
							}
						});
	}

	/**
	 * 意见反馈数据提交
	 */
	public void sendData() {

		bean = new FeedBackBean();
		// The phone number comes from the user that UserManager marks as current.
		bean.mobile = dao.queryByisCurrent().getMobile();// 手机号
		bean.versionName = getApkVersion();// 版本号
		bean.model = Build.MODEL; // 手机型号
		bean.osVersion = Build.VERSION.RELEASE;// 版本
		RequestParams params = new RequestParams();
		params.addBodyParameter("token", MainApplication.token);
		// The device details travel as a single JSON string built by toJson.
		params.addBodyParameter("systemInfo", toJson(bean));
		params.addBodyParameter("message", message);

		// A new dialog is made for each submission. onStart shows it and both outcomes dismiss it.
		lodingDialog = LodingDialog.createDialog(FeedBackActivity.this);
		httpHandler = HttpUtils
				.getInstance()
				.send(HttpRequest.HttpMethod.POST,
						"https://homework.example/api/feedback/add", params,
						new RequestCallBack<String>() {

							@Override
							public void onStart() {
								lodingDialog.show();
							}

							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo) {
								lodingDialog.dismiss();
								if (validateToken(responseInfo.result)) {
									try {
										JSONObject jsonObject = new JSONObject(
												responseInfo.result);
										if (jsonObject.getBoolean("success")) {
											// A local entry is appended instead of fetching the
											// list again. It carries only message and createdTime,
											// with no reply.
											FeedBackBean curBean = new FeedBackBean();
											curBean.message = message;
											curBean.createdTime = formatter
													.format(curDate);
											list.add(curBean);
											adapter.setDatas(list);
											hideKeyBoard();
										} else {
											CustomToast.showToast(
													FeedBackActivity.this,
													"提交失败,请重新提交", Toast.LENGTH_SHORT);
										}
									} catch (JSONException e) {
										e.printStackTrace();
										CustomToast.showToast(
												FeedBackActivity.this, "解析异常",Toast.LENGTH_SHORT);
									}
								}
							}

							@Override
							public void onFailure(HttpException error,
									String msg) {
								lodingDialog.dismiss();
								CustomToast.showToast(FeedBackActivity.this,
										"", Toast.LENGTH_SHORT);
							}
						});

	}

	/**
	 * 用Gson对象帮忙转化生成JSON数据
	 */
	private String toJson(Object obj) {
		Gson gson = new Gson();
		return gson.toJson(obj);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (httpHandler != null) {
			// Stops the pending post so its callbacks no longer reach the dialog or list once the
			// activity is gone.
			httpHandler.cancel();
			httpHandler = null;
		}
		if (lodingDialog != null) {
			lodingDialog.cancel();
			lodingDialog = null;
		}
	}
}
