/*
 * Fetches the students who have not submitted one homework for one class, then shows the two
 * counts and the list of names. onActivityCreated reads the class number and homework id from the
 * host activity and starts the first load. getData sends a GET request whose callback goes to
 * handlerSuccess, which parses the JSON, fills the headline texts and the adapter, and passes
 * empty or error results to handlerFail. The load type decides the feedback: the first load uses
 * the loading box and an exception view with retry, while refresh and load-more use toasts and the
 * list's pull indicators.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.HomeWorkHasNotSubmitAdapter;
import com.zenvaro.submithomework.bean.HomeWorkHasNotSubmitBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业信息界面——未提交学生
 * 
 */
@SuppressLint("ShowToast")
public class HasNotSubmitHomeWorkFrag extends BaseFragment {

	/**
	 * 这个tag用于log的输出使用
	 */
	private final static String TAG = "HasNotSubmitHomeWorkFrag";
	// 初始化加载的类型。刷新加载，分页加载，默认加载
	private final static int REFRESH = 1;
	private final static int LOADMORE = 2;
	private final static int DEFAULT = 3;
	/**
	 * 控件
	 */
	private View mainView;



	// 应提交多少人
	private TextView has_not_submit_homework_detail1;
	// 未提交多少人
	private TextView has_not_submit_homework_detail2;
	// 未提交名单列表
	private XListView has_not_submit_homework_list;
	
	// 未提交的
	private HomeWorkHasNotSubmitAdapter hasNotSubmitAdapter;
	
	// 框架的FrameLayout
	private FrameLayout frame_box;
	
	// 加载框
	private View loadbox;
	//图片加载中
	private ImageView loadingImageView;
	//加载动画
	private AnimationDrawable animationDrawable;
	//请求解析到的bean
	private HomeWorkHasNotSubmitBean mHasNotSubmitBean;
	//网络请求
	private HttpHandler<String> httpHandler;
	//班和作业id
	private String classNum;
	private String homeworkId;
	
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The cast requires the host to be HomeWorkClassInfoActivity. The ids must be read before
		// getData, because they go into the request query.
		HomeWorkClassInfoActivity activity=(HomeWorkClassInfoActivity)getActivity();
		classNum=activity.getClassNum();
		homeworkId=activity.getHomeworkId();
		// Views from onCreateView already exist at this point, so getData can use the loading box.
		getData(DEFAULT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.homework_has_not_submit_frag,
				container, false);
		initViews();
		hasNotSubmitAdapter = new HomeWorkHasNotSubmitAdapter(getActivity());
		has_not_submit_homework_list.setAdapter(hasNotSubmitAdapter);

		return mainView;
	}


	@Override
	public void onResume() {
		super.onResume();

	}

	private void initViews() {
		loadbox = mainView.findViewById(R.id.loading_box);
		loadingImageView = (ImageView) mainView
				.findViewById(R.id.loadingImageView);
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		has_not_submit_homework_detail1 = (TextView) mainView
				.findViewById(R.id.has_not_submit_homework_detail1);
		has_not_submit_homework_detail2 = (TextView) mainView
				.findViewById(R.id.has_not_submit_homework_detail2);
		frame_box = (FrameLayout) mainView.findViewById(R.id.frame_box);

		has_not_submit_homework_list = (XListView) mainView
				.findViewById(R.id.has_not_submit_homework_list);
		// 默认关闭加载更多和下拉刷新
		has_not_submit_homework_list.setPullLoadEnable(false);
		has_not_submit_homework_list.setPullRefreshEnable(false);
		// Both pull actions start disabled and are only switched on by a response, so these
		// callbacks run only after the first load has returned.
		has_not_submit_homework_list
				.setXListViewListener(new XListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getData(REFRESH);
					}

					@Override
					public void onLoadMore() {
						getData(LOADMORE);
					}
				});
	}

	// 停止加载界面
	private void stopLoad() {
		// Called on every outcome so the list's header and footer stop spinning; the refresh label
		// shows the current clock time.
		has_not_submit_homework_list.stopLoadMore();
		has_not_submit_homework_list.stopRefresh();
		has_not_submit_homework_list.setRefreshTime(DateUtil.date2Str(new Date(),
				"kk:mm:ss"));
	}

	
	// 网络请求
	private void getData(final int loadType) {
		// Offline nothing is sent: the pulls stop, and a first load shows the no-network view.
		if (!hasInternetConnected()) {
			if (loadType == DEFAULT) {
				handlerFail(null, loadType, 1);
			}
			stopLoad();
			return;
		}
		
		// Only the first load shows the animated loading box; refresh and load-more rely on the
		// list's own indicators.
		if (loadType == DEFAULT) {
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}
		RequestParams params = new RequestParams();

		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("homeworkId", homeworkId);
		params.addQueryStringParameter("classNum",classNum);
		params.addQueryStringParameter("status", "ready");
		HttpUtils http = HttpUtils.getInstance();

		// The handler is kept so that onDestroy can cancel the request. Each new call overwrites
		// the stored handler.
		httpHandler = http.send(
				HttpRequest.HttpMethod.GET,
				UrlConfig.HOMEWORK_THECLASSPROCESS,
				params, new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// getActivity() is null once the fragment is detached, and getString and
						// the view updates would then fail, so the response is dropped.
						if (getActivity() != null) {

							handlerSuccess(loadType, responseInfo);

							// 设置刷新可用的
							has_not_submit_homework_list
									.setPullRefreshEnable(true);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						if (getActivity() != null) {
							LogUtil.e("SERVER_NET_ERROR", msg, error);
							handlerFail(getString(R.string.server_net_error),
									loadType, 0);
						}
					}
				});

	}

	// 处理请求成功
	private void handlerSuccess(final int loadType,
			ResponseInfo<String> responseInfo) {

		// 服务器返回数据
		try {
			// 默认的处理加载动画
			if (loadType == DEFAULT) {
				animationDrawable.stop();
				loadbox.setVisibility(View.GONE);
			}
			// 进行返回值的校验
			if (!validateToken(responseInfo.result)) {
				return;
			}


			JSONObject obj = new JSONObject(responseInfo.result);
			boolean res = obj.getBoolean("success");
			if (res) {
				// 请求成功，解析data
				String jsonStr = obj.getString("data");
				Gson gson = new Gson();
				mHasNotSubmitBean = gson.fromJson(jsonStr,
						HomeWorkHasNotSubmitBean.class);
				
				
				// For example, studentTotal 40 gives 应提交40人，. The loop below finds 人 at index 5,
				// so the span colours indexes 3 to 4, which are the digits after the
				// three-character prefix.
				String firstTitle="应提交"+mHasNotSubmitBean.studentTotal+"人，";
				String secondTitle="未提交"+mHasNotSubmitBean.getReadyTotal()+"人";
				
				SpannableString firstText=new SpannableString(firstTitle);
				int firstEnd=0;
				
				for (int i = 0; i <firstText.length() ; i++) {
					String org="人";
					String sub=firstText.charAt(i)+"";
					if(org.equals(sub)){
						firstEnd=i;
						break;
					}
				}
				
				
				firstText.setSpan(new ForegroundColorSpan(getResources()
						.getColor(R.color.nav_bg)), 3, firstEnd,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				SpannableString secondText=new SpannableString(secondTitle);
				int secondEnd=0;
				
				for (int i = 0; i <secondText.length() ; i++) {
					String org="人";
					String sub=secondText.charAt(i)+"";
					if(org.equals(sub)){
						secondEnd=i;
						break;
					}
				}
				secondText.setSpan(new ForegroundColorSpan(getResources()
						.getColor(R.color.nav_bg)), 3, secondEnd,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				
				
				has_not_submit_homework_detail1
						.setText(firstText);

				has_not_submit_homework_detail2

						.setText(secondText);

				// 加载全部的列表
				List<HomeWorkHasNotSubmitBean.Student> students = mHasNotSubmitBean
						.getStudents();
				if (students != null && students.size() > 0) {
					// More than PAGESIZE students turns on load-more. The second argument to
					// refresh is true for every load type except LOADMORE.
					if(students.size()>PAGESIZE){
						has_not_submit_homework_list.setPullLoadEnable(true);
					}
					hasNotSubmitAdapter.refresh(students, loadType != LOADMORE);

				} else if (students == null || students.size() <= 0) {
					// An empty list on a load-more matches neither branch here, so only stopLoad
					// runs afterwards.
					if(students != null && students.size() <= 0 && loadType!=LOADMORE){
						hasNotSubmitAdapter.refresh(students,
								loadType != LOADMORE);
						// 1. 返回值正常，却没有数据：显示友好的提示语
						handlerFail("亲，列表空空如也哦!", loadType, 2);
						has_not_submit_homework_list.setPullLoadEnable(false);
					}else if(students==null){
						hasNotSubmitAdapter.refresh(null,loadType!=LOADMORE);
						// 2. 没有拿到学生列表
						has_not_submit_homework_list.setPullLoadEnable(false);
						handlerFail("亲,加载出错了", loadType, 2);
					}
					
				}

			} else {
				// The adapter receives null, and the server's message field is shown, or a generic
				// text when that field is missing.
				hasNotSubmitAdapter.refresh(null,loadType!=LOADMORE);
				// 3. 请求返回失败，显示服务器给出的提示
				has_not_submit_homework_list.setPullLoadEnable(false);
				try {
					String message = obj.getString("message");
					handlerFail(message, loadType, 2);
				} catch (JSONException e) {
					handlerFail("亲,加载出错了", loadType, 2);
				}

			}
		} catch (JSONException e) {
			handlerFail("数据解析错误", loadType, 2);
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			handlerFail("数据解析错误", loadType, 2);
			e.printStackTrace();
		}

		stopLoad();

	}

	public void handlerFail(String message, final int inittype,
			final int errortype) {

		// The loading box is hidden for every load type, even when it was never shown.
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);

		// A failed first load disables both pull actions and replaces the content with an
		// exception view. Its retry restarts the animation and repeats getData with the same type.
		// Every other type only shows a toast.
		if (inittype == DEFAULT) {
			has_not_submit_homework_list.setPullLoadEnable(false);
			has_not_submit_homework_list.setPullRefreshEnable(false);
			showExceptionView(frame_box, message, errortype,
					new ActivitySupport.SetText() {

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

		stopLoad();
	}

	
	@Override
	public void onStop() {

		super.onStop();
	}

	@Override
	public void onDestroy() {
		// 不使用将其取消
		if (httpHandler != null) {
			// Cancels the last request sent by getData, if there is one.
			httpHandler.cancel();
			httpHandler = null;
		}
		super.onDestroy();

	}

	
}
