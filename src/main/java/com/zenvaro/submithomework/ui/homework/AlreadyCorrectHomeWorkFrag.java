/*
 * Lists homework with status "finished", fetched 10 per page with the token from MainApplication.
 * loadData starts each request and tracks mCurrPage. The response passes validateToken and then
 * goes to handleSuccess, which parses it with Gson, fills HomeworkListAdapter and decides whether
 * load-more stays enabled; handleFail and errorShow handle errors and offer a retry view.
 * Pull-to-refresh, load-more, the retry view and two update broadcasts all re-enter loadData.
 * Tapping a row opens HomeWorkDetailActivity with the type and homework id, and onDestroy releases
 * the receiver and any pending request.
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

public class AlreadyCorrectHomeWorkFrag extends BaseFragment {

	private static final String TAG = "AlreadyCorrectHomeWorkFrag";
	
	@ViewInject(R.id.frame_box)
	private FrameLayout frame_box;

	@ViewInject(R.id.loading_box)
	private View loadbox;
	@ViewInject(R.id.loadingImageView)
	private ImageView loadingImageView;

	private AnimationDrawable animationDrawable;
	@ViewInject(R.id.main_layout)
	private LinearLayout mainLayout;
	private View mainView;
	HomeworkListAdapter homeListAdapter;

	private XListView wait_corrent_list;

	/**
	 * Registered once in initData and unregistered in onDestroy.
	 */
	private UpdateHomeWorkReceiver receiver;
	/**
	 * Handle of the latest request, kept so onDestroy can cancel it.
	 */
	private HttpHandler<String> httpHandler;
	private static final int PAGESIZE = 10;

	/**
	 * One-based page index; it is incremented before a load-more request and rolled back by
	 * handleFail if that request fails.
	 */
	private int mCurrPage = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.homework_tab_list, container, false);
		ViewUtils.inject(this, mainView);
		initViews();
		// 注册作业更新广播
		initData();
		return mainView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	/**
	 * 初始化列表并开始首次加载
	 */
	private void initViews() {
		// The loading animation is the ImageView's background drawable, started and stopped by
		// loadData, handleFail and the retry view.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

		wait_corrent_list = (XListView) mainView.findViewById(R.id.wait_corrent_list);
		homeListAdapter = new HomeworkListAdapter(getActivity(), HomeWorkFrag.TYPE_ALREADY_CORRECT);
		wait_corrent_list.setAdapter(homeListAdapter);
		wait_corrent_list.setXListViewListener(new XListView.IXListViewListener() {
			/**
			 * 下拉刷新
			 * 
			 * @Title: onRefresh
			 * @return void
			 * @throws
			 */
			@Override
			public void onRefresh() {
				loadData(1);
			}

			/**
			 * 上拉加载更多
			 * 
			 * @Title: onLoadMore
			 * @return void
			 * @throws
			 */
			@Override
			public void onLoadMore() {
				loadData(2);
			}
		});

		wait_corrent_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				HomeWorkBean.HomeWorkData data = (HomeWorkBean.HomeWorkData) parent.getAdapter().getItem(position);
				Intent intent = new Intent(mainView.getContext(), HomeWorkDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("type", HomeWorkFrag.TYPE_ALREADY_CORRECT);
				bundle.putString("homework_id", data.getHomeworkId());
				intent.putExtras(bundle);
				mainView.getContext().startActivity(intent);
			}
		});
		// Load-more stays off until handleSuccess receives a full page.
		wait_corrent_list.setPullLoadEnable(false);

		loadData(0);

	}
	private void initData(){
		// The null check keeps the receiver from being registered a second time when the view is
		// recreated while the fragment lives on.
		if (receiver == null) {
			receiver = new UpdateHomeWorkReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.zenvaro.submithomework.action_update_homework");
			filter.addAction("com.zenvaro.submithomework.action_update_class");
			getActivity().registerReceiver(receiver, filter);
		}
	}
	/**
	 * 停止刷新和加载更多，并更新刷新时间
	 */
	private void onStopLoad() {
		wait_corrent_list.stopLoadMore();
		wait_corrent_list.stopRefresh();
		wait_corrent_list.setRefreshTime(DateUtil.date2Str(new Date(), "kk:mm:ss"));
	}
	/**
	 * 加载已批改作业列表
	 * @Title: loadData 
	 * @param initType 0 首次加载，1 刷新，2 加载更多
	 * @return void 
	 * @throws
	 */
	public void loadData(final int initType) {
		// When offline, any running refresh indicators are stopped and the error view is shown
		// with errortype 1, whatever the initType.
		if (!hasInternetConnected()) {
			wait_corrent_list.stopRefresh();
			wait_corrent_list.stopLoadMore();
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
			mainLayout.setVisibility(View.GONE);
			errorShow(null, 1);
			return;
		}
		
		// initType 0 shows the loading box and restarts at page 1, 1 restarts at page 1 without
		// the loading box, and 2 moves to the next page; e.g. after pages 1 and 2, a load-more
		// asks for page 3.
		if(initType==0){
			loadbox.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.GONE);
			animationDrawable.start();
			mCurrPage = 1;
		}
		else if (initType == 1) 
			mCurrPage = 1;
		else if (initType == 2) 
			mCurrPage++;

		HttpUtils httpUtils = HttpUtils.getInstance();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("status", "finished");
		params.addQueryStringParameter("page", String.valueOf(mCurrPage));
		params.addQueryStringParameter("pageSize", PAGESIZE + "");


		httpHandler = httpUtils.send(HttpRequest.HttpMethod.GET, UrlConfig.HOMEWORK_LIST, params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				animationDrawable.stop();
				loadbox.setVisibility(View.GONE);
				mainLayout.setVisibility(View.VISIBLE);
				// handleSuccess runs only when validateToken accepts the response.
				if(validateToken(result)){
					handleSuccess(result, initType);
					// Pull-to-refresh is turned back on here because handleFail turns it off after
					// first-load and refresh failures.
					wait_corrent_list.setPullRefreshEnable(true);
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.e("SERVER_NET_ERROR", msg, error);
				// Network failures report errortype 0 with the server error text.
				handleFail(getString(R.string.server_net_error), initType, 0);
			}

		});
	}
	/**
	 * 处理请求成功返回的数据
	 * @Title: handleSuccess 
	 * @param result
	 * @param initType
	 * @return void 
	 * @throws
	 */
	public void handleSuccess(String result,int initType){
		try {
			JSONObject obj = new JSONObject(result);
			// When success is false, the else branch clears the list by passing null and reports
			// the server's message.
			boolean ret = obj.getBoolean("success");
			if (ret) {
				Gson gson = new Gson();
				TypeToken<HomeWorkBean> type = new TypeToken<HomeWorkBean>() {};
				HomeWorkBean homeWorkBean = gson.fromJson(result, type.getType());
				List<HomeWorkBean.HomeWorkData> lists = homeWorkBean.getData();
				if (lists != null && lists.size() > 0) {
				
					// The second argument is true for first load and refresh and false for
					// load-more. A full page of 10 keeps load-more on; e.g. 7 rows means the last
					// page was reached, so load-more turns off.
					homeListAdapter.refresh(lists, initType >= 2 ? false : true);
					if(lists.size()>=PAGESIZE){
						wait_corrent_list.setPullLoadEnable(true);
					}else{
						wait_corrent_list.setPullLoadEnable(false);
					}
					
				} else if (lists != null && lists.size() == 0 && initType < 2) {
					// An empty first load or refresh clears the list and shows the empty-list view
					// with errortype 2.
					homeListAdapter.refresh(lists, initType >= 2 ? false : true);
					wait_corrent_list.setPullLoadEnable(false);
					handleFail(getString(R.string.empty_list), initType, 2);
					
				}else if(lists != null && lists.size() == 0  && initType == 2){
					// An empty load-more leaves the current rows untouched and only tells the user
					// there is nothing more.
					CustomToast.showToast(getActivity(), "已没有更多内容", Toast.LENGTH_SHORT);
					wait_corrent_list.setPullLoadEnable(false);
					
				} 
				
			} else {
				String errorMsg = obj.getString("message");
				homeListAdapter.refresh(null, initType >= 2 ? false : true);
				wait_corrent_list.setPullLoadEnable(false);
				handleFail(errorMsg, initType, 0);
			}
		} catch (Exception e) {
			// Any JSON or parse error is reported as a load error; returning skips the onStopLoad
			// below, since handleFail already calls it.
			handleFail(getString(R.string.load_error), initType, 0);
			return;
		}
		onStopLoad();
	} 
	/**
	 * 处理加载失败
	 * @Title: handleFail 
	 * @param message
	 * @param inittype
	 * @param errortype
	 * @return void 
	 * @throws
	 */
	public void handleFail(String message,int inittype,int errortype){
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		// Rolls the page back so the next load-more asks for the same page again; e.g. a failed
		// page 3 leaves mCurrPage at 2.
		if(inittype==2){
			mCurrPage--;
		}
		// First-load and refresh failures replace the list with the error view and disable both
		// pulls; load-more failures only show a toast and keep the list.
		if(inittype==0||inittype==1){
			wait_corrent_list.setPullLoadEnable(false);
			wait_corrent_list.setPullRefreshEnable(false);
			errorShow(message, errortype);
		}else{
			showToast(message);
		}
		onStopLoad();
	}
	/**
	 * 显示错误页，点击后重新加载
	 * @Title: errorShow 
	 * @return void 
	 * @throws
	 */
	private void errorShow(String message,int errortype){
		// Tapping the error view removes it, shows the loading box and starts again from page 1.
		showExceptionView(frame_box, message, errortype, new ActivitySupport.SetText(){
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
		// The receiver was registered on the activity, so it can only be unregistered while the
		// fragment is still attached.
		if (receiver != null && getActivity() != null) {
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
	 * 收到作业或班级更新广播时重新加载列表
	 */
	class UpdateHomeWorkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Either broadcast clears any error view and reloads from page 1 as a first load.
			if(intent.getAction().equals("com.zenvaro.submithomework.action_update_homework")
					||intent.getAction().equals("com.zenvaro.submithomework.action_update_class")){
				removeErrorView(frame_box);
				loadData(0);

			}
		}

	}
}
