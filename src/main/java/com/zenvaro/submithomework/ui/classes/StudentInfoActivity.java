/*
 * Shows one student's name, class and avatar above a paged list of homework statuses loaded from
 * the student-detail URL. loadData serves three kinds of load through one request: the first load
 * with a spinner, pull-to-refresh, and load-more. It keeps mCurrPage in step, and handleSuccess or
 * handleFail then update the list, the pull settings and the error view. A load that ends in an
 * error sets mCurrPage back, while a first load that fails replaces the list with a retry view
 * that calls loadData again.
 */
package com.zenvaro.submithomework.ui.classes;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.ClassesHomeworkStatusListAdapter;
import com.zenvaro.submithomework.bean.HomeWorkStatusBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class StudentInfoActivity extends ActivitySupport {

	private TextView headerTitle, headerBack,classNameTv;
	private Button headerButton;
	private ClassesHomeworkStatusListAdapter listAdapter;
	private List<HomeWorkStatusBean> list;
	private String name;// 获取的学生名字
	private TextView stuName;
	private String classNum;
	private String studentId;
	private String className;
	// 图片加载
	private BitmapUtils headBitmapUtils;
	private String headIconURL;
	private FrameLayout frame_box;
	private ImageView headIcon;

	private ImageView loadingImageView;
	private AnimationDrawable animationDrawable;
	private View loadbox;
	private XListView listView;

	/**
	 * A full page of PAGE_SIZE items means another page may exist, so load-more is enabled.
	 * mCurrPage is 1-based and is changed only by loadData and handleFail.
	 */
	final int PAGE_SIZE = 10;
	private int mCurrPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classes_student_info);
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initView() {

		// Read here rather than in initData because loadData, which initData starts, needs
		// studentId and classNum.
		studentId = getIntent().getStringExtra("studentId");
		className=getIntent().getStringExtra("className");
		
		headerTitle = (TextView) findViewById(R.id.header_tv_title);
		headerBack = (TextView) findViewById(R.id.header_tv_back);
		headerButton = (Button) findViewById(R.id.header_btn_ok);
		headIcon = (ImageView) findViewById(R.id.stu_icon);
		headerButton.setVisibility(View.GONE);
		classNameTv=(TextView) findViewById(R.id.stu_grade);
		 
		headerBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		stuName = (TextView) findViewById(R.id.stu_name);

		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();

		loadbox = findViewById(R.id.loading_box);
		frame_box = (FrameLayout) findViewById(R.id.frame);
		listView = (XListView) findViewById(R.id.homework_list);

		// 设置XListView的属性
		listView.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				// Refresh and load-more skip the connection check that the first load makes.
				loadData(1);
			}

			@Override
			public void onLoadMore() {
				loadData(2);
			}
		});

	}

	private void initData() {

		classNum = getIntent().getStringExtra("classNum");
		name = getIntent().getStringExtra("name");
		headIconURL = getIntent().getStringExtra("url");
		headBitmapUtils = BitmapHelp.getHeadPortrait(getApplicationContext());
		listAdapter = new ClassesHomeworkStatusListAdapter(this);
		listView.setAdapter(listAdapter);
		// 设置该XListView无上拉
		listView.setPullLoadEnable(false);

		headerTitle.setText("学生管理详情");
		classNameTv.setText(className);
		if (headIconURL != null) {
			headBitmapUtils.display(headIcon, headIconURL);
		}
		// The first load, with spinner and page reset.
		loadData(0);
	}

	/**
	 * Called after every load, success or failure, so the header and footer stop spinning and the
	 * refresh time is stamped.
	 */
	private void onStopLoad() {
		listView.stopLoadMore();
		listView.stopRefresh();
		listView.setRefreshTime(DateUtil.date2Str(new Date(), "kk:mm:ss"));
	}

	/**
	 * 
	 * @param initType
	 *            0(正常初始化)1(下拉刷新2(上拉加载)
	 */
	private void loadData(final int initType) {

		if (initType == 0) {
			// Without a connection the first load stops here, leaving no spinner and no error
			// view.
			if (!hasInternetConnected()) {
				return;
			}
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
			mCurrPage = 1;
		} else if (initType == 1) {
			mCurrPage = 1;
		} else if (initType == 2) {
			// Load-more advances the page before sending: after a first page of 10, the request
			// asks for page 2. If the load fails, handleFail steps the page back so the next try
			// asks for page 2 again.
			mCurrPage = mCurrPage + 1;
		}
		HttpUtils httpUtils = HttpUtils.getInstance();
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("studentId", studentId);
		params.addQueryStringParameter("classNum", classNum);
		params.addQueryStringParameter("page", mCurrPage + "");
		params.addQueryStringParameter("pageSize", PAGE_SIZE + "");
		httpUtils.send(HttpRequest.HttpMethod.GET,
				UrlConfig.STUDENT_DETAIL, params,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						// A response rejected by validateToken is dropped: no list update and no
						// stop of the pull indicators here.
						if (validateToken(result)) {
							handleSuccess(result, initType);
							// This runs after handleSuccess, so pull-to-refresh is enabled again
							// even when handleSuccess showed an error view, which turns it off.
							listView.setPullRefreshEnable(true);
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtil.e("SERVER_NET_ERROR", msg, error);
						handleFail(getString(R.string.server_net_error),
								initType, 0);
					}
				});
	}

	private void handleSuccess(String json, final int initType) {
		if (initType == 0) {
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
		}
		Gson gson = new Gson();
		Type type = new TypeToken<List<HomeWorkStatusBean>>() {
		}.getType();
		try {
			JSONObject obj = new JSONObject(json);
			boolean ret = obj.getBoolean("success");
			if (ret) {
				JSONObject data = obj.getJSONObject("data");
				// The student name is set before the list is parsed, so it shows even if the list
				// part fails to parse.
				stuName.setText(data.getString("userName"));

				// Gson builds the list from the "homeworkList" array, and the TypeToken keeps the
				// element type. A parse error falls into the catch below.
				list = gson.fromJson(data.getJSONArray("homeworkList")
						.toString(), type);

				if (list != null && list.size() > 0) {
					// The flag is true for the first load and refresh, and false for load-more.
					listAdapter.refresh(list, initType >= 2 ? false
							: true);
					// For example, 10 items with PAGE_SIZE 10 enable load-more, while 7 items
					// disable it, since no further page is expected.
					if (list.size() >= PAGE_SIZE) {
						listView.setPullLoadEnable(true);
					} else {
						listView.setPullLoadEnable(false);
					}
				} else if (list != null && list.size() == 0
						&& initType < 2) {// 初始化数据加载到0条数据
					// An empty first page or refresh still reaches the adapter, so earlier items
					// are not left on screen behind the empty view.
					listAdapter.refresh(list,
							initType >= 2 ? false
									: true);
					listView.setPullLoadEnable(false);
					// Passing 0 as the load kind always shows the full-screen empty view with a
					// retry, and leaves mCurrPage unchanged.
					handleFail(getString(R.string.empty_list),
							0, 2);
				} else if (list != null && list.size() < PAGE_SIZE
						&& initType == 2) {// 上拉刷新加载到不足一页数据
					// A load-more that comes back empty lands here, because the earlier branches
					// need a non-empty list or a non-load-more call. Load-more is turned off
					// without showing a message.
					listView.setPullLoadEnable(false);
				}
				onStopLoad();

			} else {
				String errorMsg = obj.getString("message");
				// On a server-side "success" of false the list is emptied, and the message goes
				// into the error view.
				listAdapter.refresh(null,
						initType < 2);
				listView.setPullLoadEnable(false);
				// Because 0 is passed here too, the error view is shown for any kind of load, and
				// the page counter is not rolled back.
				handleFail(errorMsg, 0, 2);
			}
		} catch (Exception e) {
			// Any parse or field error, from JSON or Gson, becomes the generic load-error view.
			handleFail(getString(R.string.load_error), 0,
					2);
		}
	}

	private void handleFail(String message, final int inittype, int errortype) {
		// The spinner and loading box are cleared for every failure, since it is not known which
		// kind of load started them.
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		onStopLoad();
		// Only a failed load-more rolls the page back, undoing the increment made in loadData.
		if (inittype == 2) {
			mCurrPage--;
		}

		// A first-load failure disables both pull gestures, so the retry view is the only way to
		// load again.
		if (inittype == 0) {
			listView.setPullLoadEnable(false);
			listView.setPullRefreshEnable(false);
			showExceptionView(frame_box, message, errortype, new ActivitySupport.SetText() {
				@Override
				public void onClick() { // 重试
					removeErrorView(frame_box);
					animationDrawable.start();
					loadbox.setVisibility(View.VISIBLE);
					// The retry repeats the same kind of load; with inittype 0 it resets to page 1
					// and checks the connection again.
					loadData(inittype);
				}
			});
		} else {
			showToast(message);
		}
	}

}
