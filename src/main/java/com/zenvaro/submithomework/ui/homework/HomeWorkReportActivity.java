/*
 * Shows the statistics report for one homework, whose id comes from the launching intent, and lets
 * the user email it or open SetExcellentJobActivity. getData fetches the report in one of three
 * modes (first load, refresh, load more). It hands the JSON to handleSuccess, which fills the
 * adapter or falls into handleFail. handleFail shows a full-page error view with retry for mode 0
 * and a toast otherwise. Both paths end in onStopLoad, which stops the list's pull indicators.
 * sendToMaibox posts a request and reports the outcome with a toast.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.HomeWorkReportAdapter;
import com.zenvaro.submithomework.bean.HomeWorkReportBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkReportActivity extends ActivitySupport implements View.OnClickListener {
	private TextView header_tv_title, header_tv_back, share_good_job, send_to_mailbox;
	private FrameLayout frame_box;
	private View loadbox;
	private ImageView loadingImageView;
	private AnimationDrawable animationDrawable;
	private XListView report_list;
	private HomeWorkReportAdapter reportAdapter;
	private LodingDialog lodingDialog;
	/**
	 * Read from the "homework_id" extra; sent with both requests and passed on to
	 * SetExcellentJobActivity.
	 */
	private String homeworkId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_report_activity);
		lodingDialog = getProgressDialog();
		homeworkId = getIntent().getStringExtra("homework_id");
		initViews();
		getData(0);
	}

	private void initViews() {
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("作业统计报告");
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_back.setOnClickListener(this);
		loadbox = findViewById(R.id.loading_box);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		// The image's background must be an AnimationDrawable; it spins while the first load or a
		// retry is running.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		frame_box = (FrameLayout) findViewById(R.id.frame_box);

		send_to_mailbox = (TextView) findViewById(R.id.send_to_mailbox);
		send_to_mailbox.setOnClickListener(this);
		share_good_job = (TextView) findViewById(R.id.share_good_job);
		share_good_job.setOnClickListener(this);

		report_list = (XListView) findViewById(R.id.report_list);
		reportAdapter = new HomeWorkReportAdapter(this);
		report_list.setAdapter(reportAdapter);
		// Both pull gestures stay off until a response succeeds. onSuccess then enables refresh,
		// and handleSuccess enables load more only for large results.
		report_list.setPullLoadEnable(false);
		report_list.setPullRefreshEnable(false);
		report_list.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				getData(1);

			}

			@Override
			public void onLoadMore() {
				getData(2);

			}
		});
	}

	// initType: 0 = first load, 1 = refresh, 2 = load more
	private void getData(final int initType) {
		// Only the first load checks connectivity and shows the loading box; refresh and load more
		// rely on the list's own indicators.
		if (initType == 0) {
			if (!hasInternetConnected()) {
				// When offline, no request is sent and the error view appears with errortype 1.
				handleFail(null, initType, 1);
				return;
			}
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("homeworkId", homeworkId);
		HttpUtils http = HttpUtils.getInstance();
		http.send(HttpRequest.HttpMethod.GET, UrlConfig.HOMEWORK_REPORT,
				params, new RequestCallBack<String>() {
					@Override
					public void onStart() {

					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						handleSuccess(initType, responseInfo.result);
						// Runs after handleSuccess, so pull-to-refresh ends up enabled on any HTTP
						// success, even when handleSuccess disabled it through handleFail.
						report_list.setPullRefreshEnable(true);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtil.e("SERVER_NET_ERROR", msg, error);
						// initType is passed through, so a failed refresh or load more gives a
						// toast, while a failed first load gives the error view.
						handleFail(getString(R.string.server_net_error), initType, 0);
					}
				});

	}

	/**
	 * Stops both indicators whichever one started, and records the current time as the last
	 * refresh time.
	 */
	private void onStopLoad() {
		report_list.stopLoadMore();
		report_list.stopRefresh();
		report_list.setRefreshTime(DateUtil.date2Str(new Date(), "kk:mm:ss"));
	}

	public void handleSuccess(int initType, String json) {
		// Never changed, so the adapter's second argument is true for modes 0 and 1 and false for
		// mode 2 (initType 2 gives false).
		boolean canRefresh = true;
		if (initType == 0) {
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
		}
		try {
			JSONObject obj = new JSONObject(json);
			// Expects an object with a boolean "success" and a "data" value holding a list of
			// report beans.
			boolean res = obj.getBoolean("success");
			if (res) {
				Gson gson = new Gson();
				String jsonStr = obj.getString("data");
				Type type = new TypeToken<List<HomeWorkReportBean>>() {
				}.getType();
				List<HomeWorkReportBean> beans = gson.fromJson(jsonStr, type);
				if (beans != null && beans.size() > 0) {
					reportAdapter.refresh(beans, initType >= 2 ? false : canRefresh);
					// A result of 1000 or more items turns on load more; a smaller result leaves
					// that setting as it was.
					if (beans.size() >= 1000) {
						report_list.setPullLoadEnable(true);
					}
				} else if (beans != null && beans.size() == 0) {
					// An empty list in load-more mode changes nothing. In modes 0 and 1 it clears
					// the adapter and calls handleFail with inittype 0, so even a refresh shows
					// the full-page view (errortype 2).
					if (initType < 2) {
						reportAdapter.refresh(beans, initType >= 2 ? false : canRefresh);
						report_list.setPullLoadEnable(false);
						handleFail(getString(R.string.empty_list), 0, 2);
					}
				} else if (beans == null) {
					// A null list also clears the adapter and shows the full-page error view
					// whatever the mode.
					reportAdapter.refresh(null, initType >= 2 ? false : canRefresh);
					report_list.setPullLoadEnable(false);
					handleFail("亲,加载出错了", 0, 0);
				}

			} else {
				reportAdapter.refresh(null, initType >= 2 ? false : canRefresh);
				report_list.setPullLoadEnable(false);
				// Unlike the empty and null cases, this passes the real initType, so a refresh or
				// load more only shows a toast.
				handleFail("亲,加载出错了", initType, 2);
			}
		} catch (Exception e) {
			// Any parse or key error shows the full-page view. The early return skips onStopLoad
			// here, but handleFail calls it itself.
			handleFail("数据解析错误", 0, 2);
			return;
		}
		onStopLoad();
	}

	public void handleFail(String message, final int inittype, int errortype) {
		// The loading box is always hidden, even in modes where it was never shown.
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		// In mode 0 the error view carries a retry action. It removes the view, shows the loading
		// box and calls getData again in the same mode, which rechecks connectivity.
		if (inittype == 0) {
			report_list.setPullLoadEnable(false);
			report_list.setPullRefreshEnable(false);
			showExceptionView(frame_box, message, errortype, new ActivitySupport.SetText() {
				@Override
				public void onClick() {
					removeErrorView(frame_box);
					animationDrawable.start();
					loadbox.setVisibility(View.VISIBLE);
					getData(inittype);
				}
			});
		} else {
			showToast(message);
		}
		onStopLoad();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			finish();
			break;
		case R.id.send_to_mailbox:
			sendToMaibox();
			break;
		case R.id.share_good_job:
			Intent intent = new Intent(this, SetExcellentJobActivity.class);
			intent.putExtra("homework_id", homeworkId);
			startActivity(intent);

			break;
		default:
			break;
		}
	}

	private void sendToMaibox() {
		// When offline nothing happens and no message is shown.
		if (hasInternetConnected()) {
			RequestParams params = new RequestParams();
			// Sent as body parameters for the POST, unlike the query parameters in getData.
			params.addBodyParameter("token", MainApplication.token);
			params.addBodyParameter("homeworkId", homeworkId);
			HttpUtils http = HttpUtils.getInstance();
			http.send(HttpRequest.HttpMethod.POST, UrlConfig.HOMEWORK_SEND_REPORT,
					params, new RequestCallBack<String>() {
						@Override
						public void onStart() {
							lodingDialog.show();
						}

						@Override
						public void onSuccess(ResponseInfo<String> responseInfo) {

							try {
								boolean res = new JSONObject(responseInfo.result).getBoolean("success");
								if (res) {
									CustomToast.showToast(HomeWorkReportActivity.this, "发送成功!", Toast.LENGTH_SHORT);
								} else {
									CustomToast.showToast(HomeWorkReportActivity.this, "发送失败!", Toast.LENGTH_SHORT);
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
							// Placed after the try/catch so the dialog closes even when parsing
							// fails; in that case no toast is shown.
							lodingDialog.dismiss();
						}

						@Override
						public void onFailure(HttpException error, String msg) {
							LogUtil.e("SERVER_NET_ERROR", msg, error);
							CustomToast.showToast(HomeWorkReportActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);
							lodingDialog.dismiss();
						}
					});
		}
	}
}
