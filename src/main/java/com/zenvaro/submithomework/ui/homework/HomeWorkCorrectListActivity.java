/*
 * Shows which questions of one homework still need grading for a class. The list comes from a GET
 * to UrlConfig.CORRECT_PROCESS, sent with the token and the homeworkId and classNum taken from the
 * launching intent. getData sends the request; handlerSuccess parses the reply, drops questions
 * with nothing left to grade and hands the rest to the adapter; handleFail reports errors. An
 * initType value travels through all three: 0 is the first load with a full-screen spinner, 1 is
 * pull-to-refresh and 2 is load-more. It decides whether the spinner runs, how errors appear and
 * what flag the adapter gets. Tapping a question opens HomeWorkCorrectAllActivity for a result,
 * and a returned need_refresh flag reloads the list.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * 批改类表
 * 
 */
public class HomeWorkCorrectListActivity extends ActivitySupport implements
		View.OnClickListener {
	/**
	 * Request code for HomeWorkCorrectAllActivity; onActivityResult matches it to decide whether
	 * to reload.
	 */
	protected static final int CORRECT_ALL = 2;
	private TextView header_tv_back, header_tv_title;
	private XListView correct_questions_list;
	private RelativeLayout correct_choce_question;
	private HomeWorkCorrectListAdapter correctListAdapter;
	private View loadbox;
	private AnimationDrawable animationDrawable;
	private ImageView loadingImageView;
	private FrameLayout frame_box;
	/**
	 * homeworkId and classNum stay null if the intent lacks them, and they are still sent with
	 * every request.
	 */
	private String homeworkId;
	private String classNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_correct_list_activity);
		Intent intent = getIntent();
		if (intent != null) {
			homeworkId = intent.getStringExtra("homeworkId");
			classNum = intent.getStringExtra("classNum");
		}
		initViews();
		// initViews must run first, because getData uses loadbox and animationDrawable straight
		// away.
		getData(0);
	}

	private void getData(final int initType) {
		if (initType == 0) {
			// Only the first load checks connectivity; when offline it returns before the spinner
			// shows, and nothing is sent.
			if (hasInternetConnected() == false) {
				return;
			}
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("homeworkId", homeworkId);
        params.addQueryStringParameter("classNum", classNum);
		HttpUtils http = HttpUtils.getInstance();
		http.send(HttpRequest.HttpMethod.GET,
				UrlConfig.CORRECT_PROCESS, params,
				new RequestCallBack<String>() {

					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						handlerSuccess(initType, responseInfo.result);
						// This runs after handlerSuccess, so pull-to-refresh ends up enabled even
						// when handlerSuccess reported an error through handleFail.
						correct_questions_list.setPullRefreshEnable(true);
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						LogUtil.e("SERVER_NET_ERROR", msg, error);
						handleFail(getString(R.string.server_net_error),
								initType, Constant.SER_ERR_CODE);
					}
				});
	}

	/**
	 * On a first load (inittype 0) the list area is replaced by an exception view whose click
	 * retries; refresh and load-more errors only show a toast. Either way stopLoad closes the pull
	 * indicators.
	 */
	public void handleFail(String message, final int inittype, int errortype) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		if (inittype == 0) {
			correct_questions_list.setPullLoadEnable(false);
			correct_questions_list.setPullRefreshEnable(false);
			showExceptionView(frame_box, message, errortype, new SetText() {

				@Override
				public void onClick() {
					// If still offline, the tap does nothing and the error view stays.
					if (!hasInternetConnected()) {
						return;
					}
					removeErrorView(frame_box);
					animationDrawable.start();
					loadbox.setVisibility(View.VISIBLE);
					// Retries with the same inittype, which is always 0 in this branch.
					getData(inittype);
				}
			});
		} else {
			showToast(message);
		}
		stopLoad();
	}

	private void handlerSuccess(int initType, String json) {
		try {
			if (initType == 0) {
				animationDrawable.stop();
				loadbox.setVisibility(View.GONE);
			}
			// A failed token check returns at once, so stopLoad at the end of this method is not
			// reached.
			if (!validateToken(json)) {
				return;
			}
			JSONObject obj = new JSONObject(json);
			boolean res = obj.getBoolean("success");
			if (res) {
				int objectiveStatus = obj.getInt("objectiveStatus");
				// Any status other than OBJECTIVESTATUS_INEXISTENCE reveals the choice-question
				// entry; nothing here hides it again.
				if (objectiveStatus != Constant.OBJECTIVESTATUS_INEXISTENCE) {
					correct_choce_question.setVisibility(View.VISIBLE);
				}
				String jsonStr = obj.getString("data");
				Gson gson = new Gson();
				List<HomeWorkCorrectListBean> correctListBeans = gson.fromJson(
						jsonStr,
						new TypeToken<List<HomeWorkCorrectListBean>>() {
						}.getType());
				int size = correctListBeans != null ? correctListBeans.size() : 0;
                // Removes every bean whose remainCount is 0 or less, restarting from index 0 after
                // each removal. For example, remainCounts [3,0,0,5] lose index 1 twice and become
                // [3,5].
                if(correctListBeans != null && size > 0){
                    for(int i = 0; i < size; i ++){
                        HomeWorkCorrectListBean bean = correctListBeans.get(i);
                        int remainCount = bean.getRemainCount();
                        if(remainCount <= 0){
                            correctListBeans.remove(bean);
                            size = correctListBeans.size();
                            // restart the scan from the first item
                            i = -1;
                            continue;
                        }
                    }
                }
				if (correctListBeans != null && correctListBeans.size() > 0) {
					// The second argument is true for the first load and refresh, and false for
					// load-more.
					correctListAdapter.refresh(correctListBeans,
							initType < 2);
					// Load-more turns on only when 1000 or more questions remain after filtering.
					if (correctListBeans.size() >= 1000) {
						correct_questions_list.setPullLoadEnable(true);
					}
				} else if (correctListBeans != null
						&& correctListBeans.size() == 0
						&& (initType < 2)) {
					correctListAdapter.refresh(correctListBeans,
							initType < 2);
					correct_questions_list.setPullLoadEnable(false);
					// An empty list is reported as empty only when no objective questions exist;
					// otherwise it stays blank with the choice-question entry as the work left.
					if (objectiveStatus == Constant.OBJECTIVESTATUS_INEXISTENCE) {
						handleFail(getString(R.string.empty_list), initType,
								Constant.EMP_ERR_CODE);
					}
				} else {
					// Reached when the data parsed to null, or when a load-more returned an empty
					// list.
					correctListAdapter.refresh(null, initType < 2);
					correct_questions_list.setPullLoadEnable(false);
					handleFail("亲,加载出错了", initType, Constant.EMP_ERR_CODE);
				}
			} else {
				correctListAdapter.refresh(null, initType < 2);
				correct_questions_list.setPullLoadEnable(false);
				// Uses the server's message when the reply has one, else a generic load error.
				try {
					String message = obj.getString("message");
					handleFail(message, initType, Constant.EMP_ERR_CODE);
				} catch (JSONException e) {
					handleFail("亲,加载出错了", initType, Constant.EMP_ERR_CODE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handleFail("数据解析错误", initType, Constant.EMP_ERR_CODE);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			handleFail("数据解析错误", initType, Constant.EMP_ERR_CODE);
		}
		stopLoad();
	}

	private void stopLoad() {
		correct_questions_list.stopLoadMore();
		correct_questions_list.stopRefresh();
		correct_questions_list.setRefreshTime(DateUtil.date2Str(new Date(),
				"kk:mm:ss"));
	}

	private void initViews() {
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("批改作业");
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_back.setOnClickListener(this);
		loadbox = findViewById(R.id.loading_box);
		loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
		// The loading ImageView's background must be an AnimationDrawable, or this cast fails.
		animationDrawable = (AnimationDrawable) loadingImageView
				.getBackground();
		frame_box = (FrameLayout) findViewById(R.id.frame_box);
		correct_choce_question = (RelativeLayout) findViewById(R.id.correct_choce_question);
		correct_choce_question.setOnClickListener(this);
		correct_questions_list = (XListView) findViewById(R.id.correct_questions_list);
		correctListAdapter = new HomeWorkCorrectListAdapter(this);
		correct_questions_list.setAdapter(correctListAdapter);
		// Both pull gestures stay off until a successful response turns refresh on.
		correct_questions_list.setPullLoadEnable(false);
		correct_questions_list.setPullRefreshEnable(false);
		correct_questions_list
				.setXListViewListener(new XListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getData(1);
					}

					@Override
					public void onLoadMore() {
						getData(2);
					}
				});
		correct_questions_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The item is read through parent.getAdapter() at the clicked position,
						// not from correctListAdapter directly.
						HomeWorkCorrectListBean data = (HomeWorkCorrectListBean) (parent
								.getAdapter()).getItem(position);
						if (data != null) {
							Intent intent = new Intent(
									HomeWorkCorrectListActivity.this,
									HomeWorkCorrectAllActivity.class);
							if (data != null) {
								int remainCount = data.getRemainCount();
								intent.putExtra("remainCount", remainCount);
								intent.putExtra("questionId",
										data.getQuestionId());
								intent.putExtra("page", data.getPage());
								intent.putExtra("problem", data.getProblem());
                                // classNum comes from this activity, not from the bean, so every
                                // question carries the same class.
                                intent.putExtra("classNum", classNum);
                                intent.putExtra("students", data.getStudents());
							}
							startActivityForResult(intent, CORRECT_ALL);
						}
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case CORRECT_ALL:
				// Reloads only when the grading screen returned RESULT_OK with need_refresh true.
				// The reload uses initType 0, so the full spinner shows again.
				boolean need_refresh = data.getBooleanExtra("need_refresh",
						false);
				if (need_refresh == true) {
					getData(0);
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			finish();
			break;
		case R.id.correct_choce_question:
			Intent intent = new Intent(this, HomeWorkCorrectChoiceActivity.class);
			intent.putExtra("homeworkId", homeworkId);
			// Only homeworkId is passed, with IsFromSingle set to false.
			intent.putExtra("IsFromSingle", false);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
