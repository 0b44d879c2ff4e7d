/*
 * Shows the paged list of homework the server returns for status "ready" and keeps it current.
 * initViews wires the XListView to loadData with a mode code: 0 is a first load with the spinner,
 * 1 is pull-to-refresh and 2 loads the next page. loadData's callback hands the response body to
 * handleSuccess or handleFail. Both methods share mCurrPage, the adapter, the loading box and the
 * list's pull flags, and both end by stopping the pull indicators. A receiver registered in
 * initData reloads from page one on homework or class update broadcasts; onDestroy unregisters it
 * and cancels the pending request.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.HomeworkListAdapter;
import com.zenvaro.submithomework.bean.HomeWorkBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class WaitCorrectHomeWorkFrag extends BaseFragment {
	/**
	 * Sent as the page size, and also the threshold for enabling load-more: a page of 10 items
	 * suggests more may follow, while 7 items means the end was reached.
	 */
	private static final int PAGESIZE = 10;
	private static final String TAG = WaitCorrectHomeWorkFrag.class.getSimpleName();
	private View mainView;
	/**
	 * Page index, starting at 1. Modes 0 and 1 reset it to 1 and mode 2 advances it. handleFail
	 * rolls it back after a failed mode-2 request, so the next load-more asks for the same page
	 * again.
	 */
	private int mCurrPage = 1;
	private XListView wait_corrent_list;
	HomeworkListAdapter homeListAdapter;
	@ViewInject(R.id.loadingImageView)
	private ImageView loadingImageView;
	@ViewInject(R.id.loading_box)
	private View loadbox;
	@ViewInject(R.id.main_layout)
	private LinearLayout mainLayout;
	private AnimationDrawable animationDrawable;
	@ViewInject(R.id.frame_box)
	private FrameLayout frame_box;
	private UpdateHomeWorkReceiver receiver;
	/**
	 * Latest request, overwritten on every loadData call, kept so onDestroy can cancel it.
	 */
	private HttpHandler<String> httpHandler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.homework_tab_list, container, false);
		// Must run before initViews, which reads loadingImageView and the other injected fields.
		ViewUtils.inject(this, mainView); // 注入view和事件
		initViews();
		initData();
		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initViews() {
		// The cast requires the loading image's background to be an AnimationDrawable.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		wait_corrent_list = (XListView) mainView.findViewById(R.id.wait_corrent_list);
		homeListAdapter = new HomeworkListAdapter(getActivity(), HomeWorkFrag.TYPE_WAIT_CORRECT);
		wait_corrent_list.setAdapter(homeListAdapter);
		wait_corrent_list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				loadData(1);
			}

			@Override
			public void onLoadMore() {
				loadData(2);
			}

		});
		wait_corrent_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked row's homework id and the wait-correct type are passed to the detail
				// screen in the intent extras.
				HomeWorkBean.HomeWorkData data = (HomeWorkBean.HomeWorkData) parent.getAdapter().getItem(position);
				Intent intent = new Intent(mainView.getContext(), HomeWorkDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", HomeWorkFrag.TYPE_WAIT_CORRECT);
				bundle.putString("homework_id", data.getHomeworkId());
				intent.putExtras(bundle);
				mainView.getContext().startActivity(intent);
			}

		});
		// Load-more stays off until handleSuccess sees a full page.
		wait_corrent_list.setPullLoadEnable(false);
		// The first load starts here, before initData registers the receiver.
		loadData(0);
	}

	private void initData() {

		// The null check keeps a repeated onCreateView from registering a second receiver while
		// one is still held.
		if (receiver == null) {
			receiver = new UpdateHomeWorkReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.zenvaro.submithomework.action_update_homework");
			filter.addAction("com.zenvaro.submithomework.action_update_class");
			getActivity().registerReceiver(receiver, filter);
		}
	}

	private void onStopLoad() {
		wait_corrent_list.stopLoadMore();
		wait_corrent_list.stopRefresh();
		wait_corrent_list.setRefreshTime(DateUtil.date2Str(new Date(), "kk:mm:ss"));
	}

	public void loadData(int initType) {
		// Offline, no request is sent and mCurrPage is left unchanged. Both pulls stop, the
		// spinner and list are hidden, and errorShow is given type 1 with no message.
		if (!hasInternetConnected()) {

			wait_corrent_list.stopLoadMore();
			wait_corrent_list.stopRefresh();
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
			mainLayout.setVisibility(View.GONE);
			errorShow(null, 1);
			return;
		}
		if (initType == 0) {
			mainLayout.setVisibility(View.GONE);
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
			mCurrPage = 1;
		} else if (initType == 1) {
			mCurrPage = 1;
		} else if (initType == 2) {
			mCurrPage++;
		}
		HttpUtils httpUtils = HttpUtils.getInstance();
		// The 10-second timeout is set again on the shared instance on every call.
		httpUtils.configTimeout(10000);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("status", "ready");
		params.addQueryStringParameter("page", mCurrPage + "");
		params.addQueryStringParameter("pageSize", PAGESIZE + "");
		httpHandler = httpUtils.send(HttpRequest.HttpMethod.GET, UrlConfig.HOMEWORK_LIST, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// Every successful response hides the spinner and shows the list before parsing.
				// The body is handled, and pull-refresh re-enabled, only when validateToken
				// returns true.
				animationDrawable.stop();
				loadbox.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);
				if (validateToken(result)) {
					handleSuccess(result, initType);
					wait_corrent_list.setPullRefreshEnable(true);
				}

			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.e("SERVER_NET_ERROR", msg, error);
				handleFail(getString(R.string.server_net_error), initType, 0);
			}
		});
	}

	/**
	 * Checks the "success" flag with JSONObject, then parses the whole body with Gson. A non-empty
	 * list replaces the adapter contents for modes 0 and 1 and appends for mode 2. An empty list
	 * on mode 0 or 1 clears the adapter and shows the empty-list view with error type 2. An empty
	 * list on mode 2 only shows a toast, and the advanced page is kept. A null list matches no
	 * branch.
	 */
	public void handleSuccess(String json, int initType) {
		Gson gson = new Gson();
		TypeToken<HomeWorkBean> type = new TypeToken<HomeWorkBean>() {
		};
		try {
			JSONObject obj = new JSONObject(json);
			boolean ret = obj.getBoolean("success");
			if (ret) {
				HomeWorkBean homeWorkBean = gson.fromJson(json, type.getType());
				List<HomeWorkBean.HomeWorkData> lists = homeWorkBean.getData();
				if (null != lists && lists.size() > 0) {
					homeListAdapter.refresh(lists, initType >= 2 ? false : true);
					if (lists.size() >= PAGESIZE) {
						wait_corrent_list.setPullLoadEnable(true);
					} else {
						wait_corrent_list.setPullLoadEnable(false);
					}
				} else if (null != lists && lists.size() == 0 && initType < 2) {
					homeListAdapter.refresh(lists, initType >= 2 ? false : true);
					wait_corrent_list.setPullLoadEnable(false);
					handleFail(getString(R.string.empty_list), initType, 2);
				} else if (null != lists && lists.size() == 0 && initType == 2) {
					CustomToast.showToast(getActivity(), "已没有更多内容", Toast.LENGTH_SHORT);
					wait_corrent_list.setPullLoadEnable(false);
				}
			} else {
				String errorMsg = obj.getString("message");
				// A server-side failure clears the list on modes 0 and 1; on mode 2 it only
				// appends nothing.
				homeListAdapter.refresh(null, initType >= 2 ? false : true);
				wait_corrent_list.setPullLoadEnable(false);
				handleFail(errorMsg, initType, 0);
			}
		} catch (Exception e) {
			handleFail(getString(R.string.load_error), initType, 0);
			// Returning here skips the trailing onStopLoad, because handleFail has already called
			// it.
			return;
		}
		onStopLoad();
	}

	/**
	 * Modes 0 and 1 disable both pulls and swap the content for the error view, passing errortype
	 * through unchanged. Mode 2 keeps the list, shows a toast and rolls the page back.
	 */
	public void handleFail(String message, int inittype, int errortype) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		if (inittype == 2) {
			mCurrPage--;
		}
		if (inittype == 0 || inittype == 1) {
			wait_corrent_list.setPullLoadEnable(false);
			wait_corrent_list.setPullRefreshEnable(false);
			errorShow(message, errortype);
		} else {
			showToast(message);
		}
		onStopLoad();
	}

	private void errorShow(String message, int errortype) {
		// The retry click removes the error view, restarts the spinner and reloads from page one
		// with mode 0.
		showExceptionView(frame_box, message, errortype, new ActivitySupport.SetText() {

			@Override
			public void onClick() {
				removeErrorView(frame_box);
				animationDrawable.start();
				loadbox.setVisibility(View.VISIBLE);
				loadData(0);
			}
		});
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	@Override
	public void onDestroy() {
		// The receiver is unregistered before super.onDestroy and then nulled, so this runs at
		// most once per registration.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
			receiver = null;
		}
		if (httpHandler != null) {
			httpHandler.cancel();
			httpHandler = null;
		}
		super.onDestroy();
	}

	/**
	 * 收到作业或班级更新广播时重新加载待批改作业
	 */
	class UpdateHomeWorkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter already limits the receiver to these two actions. Either one clears any
			// error view and reloads page one with the spinner.
			if (intent.getAction().equals("com.zenvaro.submithomework.action_update_homework") || intent.getAction().equals("com.zenvaro.submithomework.action_update_class")) {
				removeErrorView(frame_box);
				loadData(0);
			}
		}
	}
}
