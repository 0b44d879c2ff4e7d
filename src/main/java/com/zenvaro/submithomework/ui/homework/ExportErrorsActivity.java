/*
 * Lets the user choose a start date, an end date and one or more classes, then posts them with the
 * login token to the server. initViews wires the header and the two date fields, each of which
 * opens a wheel date-picker dialog. It also wires the class list, where a row tap toggles that
 * row's checkbox and records the choice in the adapter, and the send button. Finally it calls
 * loadData, which fetches the class list that handleSuccess parses into the adapter. The shared
 * start flag records which date field opened the picker, and the picker's confirm handler reads it
 * to decide whether startDateString or endDateString is set. sendData is reached only after both
 * dates and at least one class are chosen; on a successful reply the activity finishes.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.SubmitHomeworkClassListAdapter;
import com.zenvaro.submithomework.bean.ClassBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.time.JudgeDate;
import com.zenvaro.submithomework.view.time.ScreenInfo;
import com.zenvaro.submithomework.view.time.WheelMain;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExportErrorsActivity extends ActivitySupport{

	private LodingDialog loadDialog = null;
	private TextView headerTitle;
	private ImageView headerButton;
	private TextView headerBack;
	private ImageButton sendBtn;
	private ListView classList;
	private TextView startDate;
	private TextView endDate;
	private String startDateString;
	private String endDateString;
	/**
	 * Set by the date field that was tapped: true for the start field, false for the end field;
	 * read only in the picker's confirm handler.
	 */
	private boolean start;
	/**
	 * Used only to turn the text already in a date field back into the picker's starting date.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private SubmitHomeworkClassListAdapter listAdapter;
	private WheelMain wheelMain;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.export_errors);
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// Closes the loading dialog if it is still open when the activity is destroyed, so it does
		// not outlive its window.
		if(loadDialog!=null) {
			loadDialog.cancel();
		}
		super.onDestroy();
	}

	private void initViews() {
		headerTitle = (TextView) findViewById(R.id.header_tv_title);
		headerBack = (TextView) findViewById(R.id.header_tv_back);
		sendBtn = (ImageButton) findViewById(R.id.send_btn);
		headerTitle.setText(R.string.homework_export_errors);
		startDate = (TextView) findViewById(R.id.start_date);
		endDate = (TextView) findViewById(R.id.end_date);
		
		headerBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		startDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				start = true;
				showSelectTimeDialog(startDate);
			}
		});
		
		endDate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				start = false;
				showSelectTimeDialog(endDate);
			}
		});
		
		loadDialog = LodingDialog.createDialog(this);
		// Cannot be cancelled by the user; it closes only when the request's onSuccess or
		// onFailure dismisses it.
		loadDialog.setCancelable(false);
		sendBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty class string is treated as no class selected. The dates are checked
				// first, so with neither dates nor classes chosen the user only sees the
				// missing-date message.
				String num = listAdapter.getClassNum();
				if(StringUtil.isEmpty(startDateString) || StringUtil.isEmpty(endDateString)) {
					CustomToast.showToast(ExportErrorsActivity.this, R.string.homework_no_select_date, Toast.LENGTH_SHORT);
				} else {
					if(num.length() > 0)
						sendData();
					else
						CustomToast.showToast(ExportErrorsActivity.this, R.string.no_select_class, Toast.LENGTH_SHORT);
				}
			}
		});

		classList = (ListView) findViewById(R.id.classes_list);
		listAdapter = new SubmitHomeworkClassListAdapter(this);
		classList.setAdapter(listAdapter);
		classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Relies on the adapter storing its ViewHolder as the row's tag; the toggled
				// checkbox state is saved under the row position in the adapter's selection map.
				SubmitHomeworkClassListAdapter.ViewHolder holder = (SubmitHomeworkClassListAdapter.ViewHolder) view.getTag();
				holder.select.toggle();
				listAdapter.getSelectedMap().put(position, holder.select.isChecked());
			}
		});
		loadData();
	}

	private void sendData() {
		HttpUtils httpUtils = HttpUtils.getInstance();
		// The timeout is set on the instance returned by getInstance before each request.
		httpUtils.configTimeout(10000);
		// Without a connection nothing is sent and no message is shown.
		if (hasInternetConnected()) {
			RequestParams params = new RequestParams();
			params.addBodyParameter("token", MainApplication.token);
			params.addBodyParameter("classNums", listAdapter.getClassNum());
			params.addBodyParameter("startDate", startDateString);
			params.addBodyParameter("endDate", endDateString);
			httpUtils.send(HttpRequest.HttpMethod.POST, UrlConfig.SEND_WRONG_LIST, params,
					new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					loadDialog.dismiss();
					try {
						// The reply must be a JSON object with a boolean "success" and, when that
						// is false, a "message" string that is shown as is. A reply that cannot be
						// parsed is only logged, and the activity stays open.
						JSONObject obj = new JSONObject(responseInfo.result);
						boolean ret = obj.getBoolean("success");
						if(ret) {
							CustomToast.showToast(ExportErrorsActivity.this, R.string.export_errors_success, Toast.LENGTH_SHORT);
							finish();
						} else {
							String errorMsg = obj.getString("message");
							CustomToast.showToast(ExportErrorsActivity.this, errorMsg, Toast.LENGTH_SHORT);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					loadDialog.dismiss();
					LogUtil.e("SERVER_NET_ERROR", msg, error);
					CustomToast.showToast(ExportErrorsActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);
				}

				@Override
				public void onStart() {
					// Shows the loading dialog while the POST runs; both outcome handlers dismiss
					// it.
					loadDialog.show();
				}
			});
		}
	}
	
	@SuppressLint("NewApi")
	private void showSelectTimeDialog(final TextView tView) {
		// The dialog is shown first, then its window content is replaced with the picker layout,
		// so the picker and both buttons are looked up through that window.
		final AlertDialog dialog = new AlertDialog.Builder(this, R.style.Bottom)
				.create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.user_select_time_dialog);
		View timepickerview = window.findViewById(R.id.timePicker1);
		wheelMain = new WheelMain(timepickerview);
		ScreenInfo screenInfo = new ScreenInfo(this);
		wheelMain.screenheight = screenInfo.getHeight();
		// If the field already holds a yyyy-MM-dd date, the picker opens on it; otherwise the
		// Calendar keeps the current date. The month taken below is Calendar's zero-based value,
		// so January is passed as 0.
		String time = tView.getText().toString();
		Calendar calendar = Calendar.getInstance();
		if (JudgeDate.isDate(time, "yyyy-MM-dd")) {
			try {
				calendar.setTime(dateFormat.parse(time));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		wheelMain.initDateTimePicker(year, month, day);
		TextView tv_cancle = (TextView) window
				.findViewById(R.id.select_wheel_tv_cancel);
		tv_cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView tv_confirm = (TextView) window
				.findViewById(R.id.select_wheel_tv_confirm);
		tv_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The same picker text goes into the field and into the stored date string; the
				// field text is reused as the picker start only if it matches yyyy-MM-dd.
				tView.setText(wheelMain.getTime());
				if (start) {
					startDateString = wheelMain.getTime();
				} else {
					endDateString = wheelMain.getTime();
				}
			}
		});
	}

	/**
	 * Fetches the class list with the token as a query parameter; without a connection the list
	 * stays empty and no message is shown.
	 */
	private void loadData() {
		HttpUtils httpUtils = HttpUtils.getInstance();
		httpUtils.configTimeout(10000);
		if (hasInternetConnected()) {
			RequestParams params = new RequestParams();
			params.addQueryStringParameter("token", MainApplication.token);
			httpUtils.send(HttpRequest.HttpMethod.GET, UrlConfig.CLASS_LIST, params,
					new RequestCallBack<String>() {
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					handleSuccess(responseInfo.result);
				}

				@Override
				public void onFailure(HttpException error, String msg) {
					LogUtil.e("SERVER_NET_ERROR", msg, error);
					CustomToast.showToast(ExportErrorsActivity.this,
							R.string.server_net_error, Toast.LENGTH_SHORT);
				}

				@Override
				public void onStart() {
				}
			});
		}
	}

	/**
	 * The class array is taken from the "data" field. A non-empty list is shown; an empty list is
	 * shown with a no-class toast. A null result, as Gson returns for a JSON null, clears the
	 * adapter and shows a load-error toast. A missing "data" key or invalid JSON also ends in the
	 * load-error toast.
	 */
	public void handleSuccess(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			String jsonStr = obj.getString("data");
			Gson gson = new Gson();
			List<ClassBean> list = gson.fromJson(jsonStr,
					new TypeToken<List<ClassBean>>() {
					}.getType());
			if (list != null && list.size() > 0) {
				listAdapter.refresh(list, true);
			} else if (list != null && list.size() == 0) {
				listAdapter.refresh(list, true);
				CustomToast.showToast(this, R.string.no_class, Toast.LENGTH_SHORT);
			} else if (list == null) {
				listAdapter.refresh(null, true);
				CustomToast.showToast(this, R.string.load_error, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			CustomToast.showToast(this, R.string.load_error, Toast.LENGTH_SHORT);
			e.printStackTrace();
		}

	}

}
