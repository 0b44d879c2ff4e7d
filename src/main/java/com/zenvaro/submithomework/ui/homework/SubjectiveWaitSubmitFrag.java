/*
 * Lists the subjective questions fetched with status "submitted", which the class comment marks as
 * not yet corrected. Entries whose remaining count is zero or less are dropped. The same reply
 * also updates the host HWCorrectQuestionDetailActivity's objective-correction controls. The host
 * must exist first, because onActivityCreated copies its classNum and homeworkId and
 * handlerSuccess writes to its rl_objective and tv_change_choice_state. Each load runs getData,
 * then an HTTP GET, then handlerSuccess or handleFail, and both end in stopLoad. Rows open
 * SubjectiveCorrectDetailActivity for a result, and a RESULT_OK reply carrying need_refresh starts
 * a REFRESH load.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.HomeWorkCorrectListAdapter;
import com.zenvaro.submithomework.bean.HomeWorkCorrectListBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 未批改
 * 
 */
@SuppressWarnings("deprecation")
@SuppressLint("ShowToast")
public class SubjectiveWaitSubmitFrag extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private View mainView;
	private LinearLayout headerLayout;
	// -----------------------------------加载处理--------------------------
	private View loadbox;
	private AnimationDrawable animationDrawable;
	private ImageView loadingImageView;
	private FrameLayout frame_box;
	// ----------------------------------控件操作-------------------------
	private TextView tv_detail;
	private XListView wait_correct_questions_list;
	private HomeWorkCorrectListAdapter correctListAdapter;
	// 默认初始化状态
	private static final int DEFAULT = 3;
	// 刷新操作
	private static final int REFRESH = 1;
	// 加载更多
	private static final int LOADMORE = 2;
	// 打开批改详情页的请求码，返回后按需刷新
	protected static final int CORRECT_ALL = 2;
	/**
	 * Replaced by each successful reply with the parsed list after the remaining-count filter.
	 */
	private List<HomeWorkCorrectListBean> correctListBeans;
	private String homeworkId;
	private String classNum;
	private HWCorrectQuestionDetailActivity activity;

	public static final String IS_CHOICE_CORRECTED = "is_choice_corrected";
	/**
	 * Set only in handlerSuccess, from the objectiveStatus of the last successful reply.
	 */
	private Integer objectiveStatus;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		activity = (HWCorrectQuestionDetailActivity) getActivity();
		classNum = activity.classNum;
		homeworkId = activity.homeworkId;
		// This runs after onCreateView, so every view that getData and its callbacks use already
		// exists.
		getData(DEFAULT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater
				.inflate(R.layout.homework_has_not_submit_frag, container, false);
		initViews();
		correctListAdapter = new HomeWorkCorrectListAdapter(getActivity());
		wait_correct_questions_list.setAdapter(correctListAdapter);
		return mainView;
	}

	private void initViews() {
		// 头部控件的操作
		headerLayout = (LinearLayout) mainView.findViewById(R.id.header_layout);
		headerLayout.setVisibility(View.GONE);
		loadbox = mainView.findViewById(R.id.loading_box);
		loadingImageView = (ImageView) mainView
				.findViewById(R.id.loadingImageView);
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		frame_box = (FrameLayout) mainView.findViewById(R.id.frame_box);
		tv_detail = (TextView) mainView
				.findViewById(R.id.has_not_submit_homework_detail1);
		tv_detail.setVisibility(View.GONE);
		wait_correct_questions_list = (XListView) mainView
				.findViewById(R.id.has_not_submit_homework_list);
		wait_correct_questions_list.setPullLoadEnable(false);
		// Both gestures start off. Pull-to-refresh is enabled after a reply reaches onSuccess, and
		// load-more when a filtered page holds at least PAGESIZE rows.
		wait_correct_questions_list.setPullRefreshEnable(false);
		wait_correct_questions_list.setOnItemClickListener(this);
		wait_correct_questions_list.setXListViewListener(new XListView.IXListViewListener() {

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

	/**
	 * 加载数据
	 */
	public void getData(final int inittype) {
		// No connection shows error type 1 with no message, and the retry calls getData again with
		// the same inittype.
		if (!hasInternetConnected()) {
			handleFail(null, inittype, 1);
			return;
		}
		// -------------------------显示正在加载提示
		if (inittype == DEFAULT) {
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}
		// -----------------------------------开始加载数据
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("homeworkId", homeworkId);
		params.addQueryStringParameter("classNum", classNum);
		params.addQueryStringParameter("status",
				"submitted");
		HttpUtils http = HttpUtils.getInstance();
		http.send(HttpRequest.HttpMethod.GET,
				UrlConfig.CORRECT_PROCESS, params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						handlerSuccess(inittype, responseInfo.result);
						// This runs after handlerSuccess, so pull-to-refresh is on again even if
						// handlerSuccess ended in handleFail.
						wait_correct_questions_list.setPullRefreshEnable(true);
					}

					@SuppressWarnings("static-access")
					@Override
					public void onFailure(HttpException error, String msg) {
						// getString throws IllegalStateException when the fragment is not
						// attached, so a failure that arrives after detach is ignored here.
						if (getActivity() == null) {
							return;
						}
						LogUtil.e("SERVER_NET_ERROR", msg, error);
						handleFail(getString(R.string.server_net_error),
								inittype, 0);

					}
				});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// RESULT_OK is the static Activity constant, read through the activity instance.
		if (resultCode == getActivity().RESULT_OK) {

			switch (requestCode) {
			case CORRECT_ALL:
				// need_refresh defaults to false, so a result without it triggers no reload.
				boolean need_refresh = data.getBooleanExtra("need_refresh",
						false);
				if (need_refresh) {
					getData(REFRESH);
				}
				break;
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void handlerSuccess(int inittype, String json) {
		try {
			if (inittype == DEFAULT) {
				animationDrawable.stop();
				loadbox.setVisibility(View.GONE);
			}
			if (!validateToken(json))
				return;
			JSONObject obj = new JSONObject(json);
			boolean res = obj.getBoolean("success");
			if (res) {
				// getInt throws JSONException when objectiveStatus is missing, so such a reply
				// shows the parse error even if data is present.
				objectiveStatus = obj.getInt("objectiveStatus");
				// A status that matches none of the three constants leaves the host's controls
				// unchanged.
				switch (objectiveStatus) {
				case Constant.OBJECTIVESTATUS_INEXISTENCE:
					// 隐藏客观题批改按钮
					activity.rl_objective.setVisibility(View.GONE);
					break;
				case Constant.OBJECTIVESTATUS_UNCORRECT:
					// "批改"设置按钮显示文字
					activity.tv_change_choice_state.setText("批改");
					break;
				case Constant.OBJECTIVESTATUS_CORRECT:
					// 已修改设置按钮显示文字
					activity.tv_change_choice_state.setText("修改");
					break;
				}
				String jsonStr = obj.getString("data");
				Gson gson = new Gson();
				correctListBeans = gson.fromJson(
						jsonStr,
						new TypeToken<List<HomeWorkCorrectListBean>>() {
						}.getType());
				int size = correctListBeans == null ? 0 : correctListBeans.size();
				HomeWorkCorrectListBean bean;
				int remainCount;
				if (correctListBeans != null && size > 0) {
					// Setting i to -1 makes the loop rescan from index 0 after each removal. For
					// remaining counts [0, 4, 0], the first pass removes the first 0 to give [4,
					// 0], and the rescan removes the remaining 0 to leave [4].
					for (int i = 0; i < size; i++) {
						bean = correctListBeans.get(i);
						remainCount = bean.getRemainCount();
						if (remainCount <= 0) {
							correctListBeans.remove(bean);
							// 移除后从第一项重新检查
							i = -1;
							size = correctListBeans.size();
						}
					}
				}
				if (correctListBeans != null && correctListBeans.size() > 0) {
					// Because DEFAULT is 3, this flag is true only for REFRESH.
					correctListAdapter.refresh(correctListBeans,
							inittype < LOADMORE);
					// A page of at least PAGESIZE rows enables load-more. Nothing in this method
					// turns it off for a shorter non-empty page.
					if (correctListBeans.size() >= PAGESIZE) {// 加载条数限制,提供显示是否能够显示加载更多选项;
						wait_correct_questions_list.setPullLoadEnable(true);
					}
				} else if (correctListBeans != null
						&& correctListBeans.size() == 0 && inittype != LOADMORE) {
					correctListAdapter.refresh(correctListBeans,
							inittype < LOADMORE);
					wait_correct_questions_list.setPullLoadEnable(false);
					handleFail("亲,列表空空如也哦", inittype, 2);
				} else {
					correctListAdapter.refresh(null, inittype < LOADMORE);
					wait_correct_questions_list.setPullLoadEnable(false);
					handleFail("亲,加载出错了", inittype, LOADMORE);
				}
			} else {
				// A false success clears the list and shows the server's message, or a fallback
				// text when the reply has none.
				correctListAdapter.refresh(null, inittype < LOADMORE);
				wait_correct_questions_list.setPullLoadEnable(false);
				try {
					String message = obj.getString("message");
					handleFail(message, inittype, LOADMORE);
				} catch (JSONException e) {
					handleFail("亲,加载出错了", inittype, LOADMORE);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			handleFail("数据解析错误", inittype, LOADMORE);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			handleFail("数据解析错误", inittype, LOADMORE);
		}
		// Every path reaches here except the early return on a rejected token.
		stopLoad();
	}

	/**
	 * Unlike the refresh-only retry in other places, this retry repeats inittype, so a failed
	 * refresh is retried as a refresh. The loading box is shown for every retry, whatever the
	 * type.
	 */
	public void handleFail(String message, final int inittype, int errortype) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		wait_correct_questions_list.setPullLoadEnable(false);
		wait_correct_questions_list.setPullRefreshEnable(false);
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
		stopLoad();
	}

	private void stopLoad() {
		wait_correct_questions_list.stopLoadMore();
		wait_correct_questions_list.stopRefresh();
		wait_correct_questions_list.setRefreshTime(DateUtil.date2Str(
				new Date(), "kk:mm:ss"));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		HomeWorkCorrectListBean data = (HomeWorkCorrectListBean) parent
				.getAdapter().getItem(position);
		// A null item opens nothing.
		if (data != null) {
			Intent intent = new Intent(getActivity(), SubjectiveCorrectDetailActivity.class);
			if (data != null) {
				intent.putExtra("remainCount", data.getRemainCount());
				intent.putExtra("questionId", data.getQuestionId());
				intent.putExtra("page", data.getPage());
				intent.putExtra("problem", data.getProblem());
				intent.putExtra("classNum", classNum);
				intent.putExtra("students", data.getStudents());
				intent.putExtra("type", 0);
			}
			// Request code CORRECT_ALL sends the detail page's result back to onActivityResult in
			// this class.
			startActivityForResult(intent, CORRECT_ALL);
		}
	}

}
