/*
 * Lets the user edit three reminder settings: the homework-assignment time, the correction time,
 * and how many submissions trigger a reminder. It keeps these settings in step between
 * SharePreferenceUtil and the server. onCreate fills the views from the cached preferences, then
 * getNotifyData fetches the server copy and, on success, overwrites both the views and the cache.
 * Times are picked in a bottom dialog wheel, while the count comes back from
 * ChoiceNotifyTypeActivity as an index into the parallel NOTIFY_TYPES arrays. onPause compares
 * what is shown with the cache and, only when something differs, saves it, rebuilds the alarms and
 * POSTs it to the server.
 */
package com.zenvaro.submithomework.ui.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.SharePreferenceUtil;
import com.zenvaro.submithomework.view.time.JudgeDate;
import com.zenvaro.submithomework.view.time.ScreenInfo;
import com.zenvaro.submithomework.view.time.WheelMain;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒设置
 */
public class AlertSettingActivity extends ActivitySupport implements View.OnClickListener {
	@ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
	@ViewInject(R.id.header_btn_ok)
	private Button header_btn_ok;
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.alert_rl_assgin)
	private RelativeLayout rl_to_assgin;
	@ViewInject(R.id.alert_tv_assgin)
	private TextView tv_show_assgin;
	@ViewInject(R.id.alert_rl_check)
	private RelativeLayout rl_to_check;
	@ViewInject(R.id.alert_tv_check)
	private TextView tv_show_check;
	@ViewInject(R.id.alert_rl_notify)
	private RelativeLayout alert_rl_notify;
	@ViewInject(R.id.alert_tv_notify)
	private TextView alert_tv_notify;
	/** 提交数提醒 */
	private int submitNum;
	/**
	 * Rebuilt each time a time dialog opens; the confirm listener reads the time from whichever
	 * instance is current.
	 */
	private WheelMain wheelMain;
	private SharePreferenceUtil sp;
	static final int DATETIMESELECTOR_ASSGIN_ID = 1;//发布作业时间选择框
	static final int DATETIMESELECTOR_CHECK_ID = 2;//批改作业时间选择框

	//提交数提醒类型
	public static final String[] NOTIFY_TYPES_TITLE = { "5份提醒一次", "10份提醒一次",
			"20份提醒一次", "不提醒" };
	/**
	 * Parallel to NOTIFY_TYPES_TITLE: the picker returns one index that selects the stored count
	 * here and the label there, e.g. index 1 gives 10 and "10份提醒一次".
	 */
	public static final int[] NOTIFY_TYPES_CODE = { 5, 10, 20, 0 };
	//类型文字对照表
	public static SparseArray<String> notifyTypeMap = new SparseArray<String>();
	static {
		// Maps a stored count back to its label for display; a count other than 5, 10, 20 or 0 has
		// no entry, so get returns null.
		notifyTypeMap.put(5, "5份提醒一次");
		notifyTypeMap.put(10, "10份提醒一次");
		notifyTypeMap.put(20, "20份提醒一次");
		notifyTypeMap.put(0, "不提醒");
	}
	/**
	 * Request code for ChoiceNotifyTypeActivity, matched again in onActivityResult.
	 */
	public static final int NOTIFY = 2014;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before initView, which reads the cached settings through it.
		sp = new SharePreferenceUtil(this);
		// requestWindowFeature has to run before setContentView, or the framework rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_setting_alert_setting_activity);
		// Fills the @ViewInject fields; initView would meet null views if this came later.
		ViewUtils.inject(this);
		initView();
		// Cached values are on screen first, and a successful server response then replaces them.
		getNotifyData();
	}
	private void initView() {
		header_btn_ok.setVisibility(View.GONE);
		header_tv_title.setText(R.string.user_center_alert);
		header_tv_back.setOnClickListener(this);
		rl_to_assgin.setOnClickListener(this);
		rl_to_check.setOnClickListener(this);
		alert_rl_notify.setOnClickListener(this);
		tv_show_assgin.setText(sp.getGiveWorkTime());
		tv_show_check.setText(sp.getCerrectTime());
		// submitNum starts at the cached count, so onPause sees no change until the user picks a
		// new one.
		submitNum=sp.getWorkCountRemind();
		alert_tv_notify.setText(notifyTypeMap.get(sp.getWorkCountRemind()));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			finish();
			break;
		case R.id.alert_rl_assgin:
			showSelectTimeDialog(tv_show_assgin);
			break;
		case R.id.alert_rl_check:
			showSelectTimeDialog(tv_show_check);
			break;
		case R.id.alert_rl_notify:
			Intent intent=new Intent(this, ChoiceNotifyTypeActivity.class);
			startActivityForResult(intent,NOTIFY);
			break;
		default:
			break;
		}
	}
	/**
	 * 弹出选择时间的对话框
	 * @param tView
	 */
	@SuppressLint("NewApi")
	private void showSelectTimeDialog(final TextView tView) {
		// A new dialog for each click; it is shown before its window content is replaced with the
		// wheel layout.
		final AlertDialog dialog=new AlertDialog.Builder(this,R.style.Bottom).create();
		dialog.show();
		Window window =dialog.getWindow();
		window.setContentView(R.layout.user_select_time_dialog);

		final View timepickerview=window.findViewById(R.id.timePicker1);
		wheelMain = new WheelMain(timepickerview,false,false,false,true,true);
		ScreenInfo screenInfo=new ScreenInfo(AlertSettingActivity.this);
		wheelMain.screenheight = screenInfo.getHeight();
		Calendar calendar = Calendar.getInstance();
		String time=tView.getText().toString();
		// The current text seeds the wheel if it parses as a full date-time or as a bare time;
		// otherwise the current clock time stays. Only hour and minute are taken from the result.
		if(JudgeDate.isDate(time, "yyyy-MM-dd HH:mm")){
			calendar=DateUtil.str2Calendar(time, "yyyy-MM-dd HH:mm");
		}
		if(JudgeDate.isDate(time,"HH:mm")){
			calendar=DateUtil.str2Calendar(time, "HH:mm");
		}
		int year = 0;
		int month =0;
		int day = 0;
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);
		wheelMain.initDateTimePicker(year, month , day, hour, minute);
		TextView tv_cancle=(TextView)window.findViewById(R.id.select_wheel_tv_cancel);
		tv_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tv_confirm=(TextView)window.findViewById(R.id.select_wheel_tv_confirm);
		tv_confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Only the row's TextView changes here; nothing is stored until onPause.
				tView.setText(wheelMain.getTime());
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as the picker closing through cancel without setResult, leaves
		// the setting untouched.
		if(resultCode==RESULT_OK){//成功
			// The index selects an entry in both NOTIFY_TYPES arrays; a missing extra falls back
			// to 3, which is count 0 with the label "不提醒".
			int index=data.getIntExtra("index", 3);//所选的item
			switch (requestCode) {
			case NOTIFY:
				submitNum=NOTIFY_TYPES_CODE[index];
				alert_tv_notify.setText(NOTIFY_TYPES_TITLE[index]);
				break;
			default:
				break;
			}
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		// onPause also runs when back calls finish, so this is the single place the settings are
		// saved.
		String giveTime=tv_show_assgin.getText().toString();
		String correctTime=tv_show_check.getText().toString();
		// All three values are compared with the cache; matching them all means no save, no alarm
		// rebuild and no request.
		if(giveTime.equals(sp.getGiveWorkTime()) &&correctTime.equals(sp.getCerrectTime()) && submitNum==sp.getWorkCountRemind()){
			//没发生变化，不处理
		}else{
			//保存到sharepreference
			sp.setGiveWorkTime(giveTime);
			sp.setCerrectTime(correctTime);
			sp.setWorkCountRemind(submitNum);
			//重新分配闹铃
			MainApplication.getInstance().initNotifyAlerm(this);
			//更新到云端
			HttpUtils http=HttpUtils.getInstance();
			RequestParams params=new RequestParams();
			params.addBodyParameter("token", MainApplication.token);
			params.addBodyParameter("decorateTime", giveTime);
			params.addBodyParameter("correctTime", correctTime);
			// The count is sent as text, e.g. 10 becomes "10".
			params.addBodyParameter("submittedNum", new StringBuilder().append(submitNum).toString());
			// A successful response is ignored, and a failure is only logged; the local save above
			// stays either way.
			http.send(HttpRequest.HttpMethod.POST, "https://homework.example/api/user/remind", params,new RequestCallBack<String>() {
						@Override
						public void onStart() {
						}
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {
						}
						@Override
						public void onFailure(HttpException error, String msg) {
							LogUtil.e("SERVER_NET_ERROR", msg, error);
						}
					});
		}
	}
	/**
	 * 从云端获取提醒数据
	 */
	private void getNotifyData() {
		RequestParams params = new RequestParams();
		// The session token travels in the query string for this GET.
		params.addQueryStringParameter("token", MainApplication.token);
		HttpUtils http = HttpUtils.getInstance();
		http.send(HttpRequest.HttpMethod.GET, "https://homework.example/api/user/remind", params,new RequestCallBack<String>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						try {
							JSONObject result=new JSONObject(responseInfo.result);
							if(result.getBoolean("success")){
								// data arrives as a JSON string inside the response, so it is
								// parsed a second time.
								JSONObject data=new JSONObject(result.getString("data"));
								String giveTime=data.getString("decorateTime");
								String correctTime=data.getString("correctTime");
								// submitNum is replaced too, so a later onPause compares against
								// the server's count.
								submitNum=data.getInt("submittedNum");
								alert_tv_notify.setText(notifyTypeMap.get(submitNum));
								tv_show_assgin.setText(giveTime);
								tv_show_check.setText(correctTime);
								//保存到缓存
								sp.setCerrectTime(correctTime);
								sp.setGiveWorkTime(giveTime);
								sp.setWorkCountRemind(submitNum);
							}
						} catch (JSONException e) {
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtil.e("SERVER_NET_ERROR", msg, error);
					}
				});
	}
}
