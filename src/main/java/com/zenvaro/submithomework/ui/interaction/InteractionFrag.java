/*
 * Shows a paged list of interaction messages with pull-to-refresh and load-more. initViews wires
 * the XListView to loadData with mode codes: 0 is a first load with the spinner, 1 is a refresh
 * and 2 loads the next page. loadData's callback passes the response body to handleSuccess or
 * handleFail, which share mCurrPage, the adapter and the loading box, and which finish by stopping
 * the list's pull indicators. showExceptionView is overridden to choose between a generic error
 * view, a no-network view and an empty view that carries a message. onDestroy drops pending
 * handler messages and cancels the in-flight request.
 */
package com.zenvaro.submithomework.ui.interaction;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.InteractionAdapter;
import com.zenvaro.submithomework.bean.InterActionBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.util.StringUtil;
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

public class InteractionFrag extends BaseFragment {
	@ViewInject(R.id.loadingImageView)
	private ImageView loadingImageView;
	@ViewInject(R.id.loading_box)
	private View loadbox;
	@ViewInject(R.id.frame)
	private FrameLayout frame_box;
	@ViewInject(R.id.interaction_xlist)
	private XListView interaction_xlist;
	private View mainView;
	@ViewInject(R.id.title)
	private TextView header_tv_title;
	private HttpHandler<String> interactionHandler;
	private InteractionAdapter mAdapter;
	/**
	 * Message codes handled by mHandler; both only stop the pull indicators.
	 */
	private static final int LOAD_DATA_COMPLETE = 0;
	private static final int REFRESH_DATA_COMPLETE = 1;
	private static final int PAGESIZE = 10;
	private AnimationDrawable animationDrawable;
	/**
	 * Page index, reset to 1 by modes 0 and 1, advanced by mode 2 and rolled back by handleFail
	 * when a mode-2 request fails.
	 */
	private int mCurrPage = 1;
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOAD_DATA_COMPLETE:
				onStopLoad();
				break;
			case REFRESH_DATA_COMPLETE:
				onStopLoad();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		if (mHandler != null) {
			// Passing null removes every pending message and callback; the handler is then nulled.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if (interactionHandler != null) {
			interactionHandler.cancel();
			interactionHandler = null;
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.interaction, null);
		ViewUtils.inject(this, mainView); // 注入view和事件
		// The adapter is created before initViews starts the first load and is attached to the
		// list in initCommentList.
		mAdapter = new InteractionAdapter(getActivity());
		initViews();
		initCommentList();
		return mainView;
	}

	private void initCommentList() {
		interaction_xlist.setAdapter(mAdapter);
	}

	private void initViews() {
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		header_tv_title.setText(R.string.interaction);
		// Load-more starts enabled here; handleSuccess turns it off after an empty or short page
		// or a failure.
		interaction_xlist.setPullLoadEnable(true);
		interaction_xlist.setPullRefreshEnable(true);
		interaction_xlist.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				loadData(1);
			}

			@Override
			public void onLoadMore() {
				loadData(2);
			}

		});
		loadData(0);
	}

	// 停止刷新
	private void onStopLoad() {
		interaction_xlist.stopLoadMore();
		interaction_xlist.stopRefresh();
		interaction_xlist.setRefreshTime(DateUtil.date2Str(new Date(), "kk:mm:ss"));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void loadData(int initType) {
		// Offline nothing is sent: the pulls stop, and a first load shows the no-network view.
		if (!hasInternetConnected()) {
			if (initType == 0) {
				handleFail(null, initType, 1);
			}
			onStopLoad();
			return;
		}
		// The spinner is shown only for a first load; refresh and load-more rely on the list's own
		// indicators.
		if (initType == 0) {
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
			mCurrPage = 1;
		} else if (initType == 1) {
			mCurrPage = 1;
		} else if (initType == 2) {
			mCurrPage++;
		}
		HttpUtils httpUtils = HttpUtils.getInstance();
		httpUtils.configTimeout(10000);
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("page", mCurrPage + "");
		params.addQueryStringParameter("pageSize", PAGESIZE + "");

		interactionHandler = httpUtils.send(HttpRequest.HttpMethod.GET, UrlConfig.INTERACTION_LIST, params, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				// The body is handled only when validateToken returns true; otherwise the spinner
				// is left as it is.
				if (validateToken(result)) {
					handleSuccess(result, initType);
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
	 * Only mode 0 shows the exception view, whose retry repeats loadData with the captured mode.
	 * Other modes get a toast, and mode 2 also rolls the page back.
	 */
	public void handleFail(String message, int inittype, int errortype) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		if (inittype == 2) {
			mCurrPage--;
		}
		if (inittype == 0) {
			showExceptionView(frame_box, message, errortype, new ActivitySupport.SetText() {

				@Override
				public void onClick() {
					removeErrorView(frame_box);
					animationDrawable.start();
					loadbox.setVisibility(View.VISIBLE);
					loadData(inittype);
				}
			});
		} else {
			showToast(message);
		}
		onStopLoad();
	}

	@Override
	public void showExceptionView(FrameLayout frame, String refreshMsg, int type, ActivitySupport.SetText settext) {
		try {
			if (errorView != null) {
				frame.removeView(errorView);
				errorView = null;
			}

			if (type == 0) {
				errorView = View.inflate(getActivity(), R.layout.view_amicable, null);
			} else {
				if (type == 1) {
					errorView = View.inflate(getActivity(), R.layout.view_amicable_empty, null);
					((ImageView) errorView.findViewById(R.id.error_msg)).setImageResource(R.drawable.check_connection);
				} else {
					errorView = View.inflate(getActivity(), R.layout.view_amicable_empty, null);
					TextView refreshMsgV = (TextView) errorView.findViewById(R.id.refresh_tv);
					if (StringUtil.notEmpty(refreshMsg)) {
						refreshMsgV.setText(refreshMsg);
					}
					((ImageView) errorView.findViewById(R.id.error_msg)).setImageResource(R.drawable.amicable_view_null);
				}
			}
			errorView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (settext != null)
						settext.onClick();
				}
			});
			frame.addView(errorView);
		} catch (Exception e) {
		}
	}

	public void handleSuccess(String json, int initType) {
		// The spinner runs only for mode 0, so only that mode needs it stopped here.
		if (initType == 0) {
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
		}
		Gson gson = new Gson();
		TypeToken<InterActionBean> type = new TypeToken<InterActionBean>() {
		};
		try {
			JSONObject obj = new JSONObject(json);
			boolean ret = obj.getBoolean("success");
			if (ret) {
				InterActionBean interActionBean = gson.fromJson(json, type.getType());
				List<InterActionBean.InterActionData> lists = interActionBean.getData();
				if (null != lists && lists.size() > 0) {
					// The adapter replaces its contents for modes 0 and 1 and appends for mode 2.
					// A page of 10 items keeps load-more on; 7 items turns it off.
					mAdapter.refresh(lists, initType >= 2 ? false : true);
					if (lists.size() >= PAGESIZE) {
						interaction_xlist.setPullLoadEnable(true);
					} else {
						interaction_xlist.setPullLoadEnable(false);
					}
				} else if (null != lists && lists.size() == 0 && initType < 2) {
					mAdapter.refresh(lists, initType >= 2 ? false : true);
					interaction_xlist.setPullLoadEnable(false);
					// Passing mode 0 makes an empty first load or refresh show the empty view,
					// with a retry that runs loadData(0), instead of a toast.
					handleFail("您还没有互动消息,点击刷新", 0, 2);
				} else if (null != lists && lists.size() == 0 && initType == 2) {
					// An empty next page leaves mCurrPage advanced and only reports that nothing
					// more is available.
					showToast(getString(R.string.load_empty));
					interaction_xlist.setPullLoadEnable(false);
				}
			} else {
				String errorMsg = obj.getString("message");
				mAdapter.refresh(null, initType >= 2 ? false : true);
				interaction_xlist.setPullLoadEnable(false);
				// Refresh is mapped to mode 0 so its failure shows the error view. Mode 2 stays 2,
				// so the page rolls back and a toast is shown.
				handleFail(errorMsg, initType == 2 ? 2 : 0, 2);
			}
		} catch (Exception e) {
			handleFail(getString(R.string.load_error), initType == 2 ? 2 : 0, 2);
			// The return skips the trailing onStopLoad, because handleFail has already called it.
			return;
		}
		onStopLoad();
	}
}
