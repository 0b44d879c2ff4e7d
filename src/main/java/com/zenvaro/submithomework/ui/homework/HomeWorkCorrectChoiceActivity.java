/*
 * Loads a homework's choice-question answers with a GET request and lists them in an XListView
 * with a submit footer. On submit, an AsyncTask collects every row's selection off the UI thread
 * and, only if all rows are answered, posts them with the token and homeworkId. A successful post
 * sends UPDATE_ACTION and closes the screen. The initType value 0, 1 or 2 (initial, refresh, load
 * more) flows from getData through handleSuccess or handleFail into onStopLoad, and decides
 * whether failures show a full-screen retry view or a toast. When the screen was opened with
 * IsFromSingle, closing it returns a "correct_result" flag to the caller.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.ChoiceCorrectAdapter;
import com.zenvaro.submithomework.bean.HomeWorkCorrectChoiceBean;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.DateUtil;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.view.XListView.IXListViewListener;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkCorrectChoiceActivity extends ActivitySupport implements OnClickListener{
    private TextView header_tv_title;
    private TextView header_tv_back;
    
	/**
	 * Container that handleFail fills with the exception view and that the retry click clears.
	 */
	private FrameLayout frame_box;
	private View loadbox;
	private ImageView loadingImageView;	
	private AnimationDrawable animationDrawable;
	
    private XListView correct_choice_answer_list;
    private ChoiceCorrectAdapter choiceListAdapter;
    
	private List<HomeWorkCorrectChoiceBean> choiceBeans;
	private String homeworkId;
	/**
	 * When true, handlerBack sets an activity result carrying "correct_result"; otherwise the
	 * screen just finishes.
	 */
	private boolean mIsFromSingle = false;
	
	private TextView bookNameTv;
	/**
	 * Positions with no selection, cleared and refilled on each submit and handed to the adapter.
	 */
	private ArrayList<Integer> emptyChoices;
	
	private LodingDialog lodingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_correct_choice_activity);
		Intent intent = getIntent();
		if(intent != null){
			homeworkId = intent.getStringExtra("homeworkId");
			mIsFromSingle = intent.getBooleanExtra("IsFromSingle", false);
		}

		lodingDialog = getProgressDialog();
		emptyChoices = new ArrayList<Integer>();
		initViews();
		getData(0);
	}

	private void initViews() {
		header_tv_title = (TextView) this.findViewById(R.id.header_tv_title);
		header_tv_title.setText("选择题批改");
		
		header_tv_back = (TextView) this.findViewById(R.id.header_tv_back);
        header_tv_back.setText("");
        header_tv_back.setOnClickListener(this);	
        
   		loadbox = this.findViewById(R.id.loading_box);
		frame_box = (FrameLayout) this.findViewById(R.id.frame_box);
		loadingImageView = (ImageView) this.findViewById(R.id.loadingImageView);
   		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();

   		bookNameTv = (TextView) this.findViewById(R.id.bookNameTv);

   		correct_choice_answer_list = (XListView) this.findViewById(R.id.correct_choice_answer_list);

   		View footer = LayoutInflater.from(this).inflate(R.layout.greenbutton_textview, null);
   		footer.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				correctChoice();
			}
		});
   		
   		TextView green_tv = (TextView) footer.findViewById(R.id.green_tv);
   		green_tv.setText("提交");
		
   		bookNameTv.setText("《" + HomeWorkDetailActivity.workBookName + "》");
		correct_choice_answer_list.addFooterView(footer);
		choiceListAdapter = new ChoiceCorrectAdapter(this);
		correct_choice_answer_list.setAdapter(choiceListAdapter);
		correct_choice_answer_list.setPullLoadEnable(false);
		correct_choice_answer_list.setPullRefreshEnable(false);
		// Both pull directions start disabled, so these callbacks fire only after handleSuccess
		// turns load-more on.
		correct_choice_answer_list.setXListViewListener(new IXListViewListener() {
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

	/**
	 * initType is 0 for the first load, 1 for refresh and 2 for load more. The request is the same
	 * in every case; initType only changes how the response is applied.
	 */
	private void getData(final int initType) {
		// Only the first load checks connectivity and shows the animated loading box; it returns
		// silently when offline.
		if(initType == 0){
			if(!hasInternetConnected()){
				return;
			}
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}
		
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		params.addQueryStringParameter("homeworkId", homeworkId);
		
		HttpUtils http = HttpUtils.getInstance();
		http.send(HttpRequest.HttpMethod.GET, UrlConfig.HOMEWORK_GET_OBJECTS, params,
		    new RequestCallBack<String>() {
		        @Override
		        public void onSuccess(ResponseInfo<String> responseInfo) {
		        	handleSuccess(responseInfo.result, initType);
		        }

		        @Override
		        public void onFailure(HttpException error, String msg) {
		        	LogUtil.e("SERVER_NET_ERROR", msg, error);
		        	handleFail(getString(R.string.server_net_error), initType, Constant.SER_ERR_CODE);
		        }
		});
	}
	
	/**
	 * Ends both pull states and stamps the refresh time; the "kk" pattern gives the hour in the
	 * range 1 to 24.
	 */
	private void onStopLoad() {
		correct_choice_answer_list.stopLoadMore();
		correct_choice_answer_list.stopRefresh();
		correct_choice_answer_list.setRefreshTime(DateUtil.date2Str(new Date(), "kk:mm:ss"));
	}
	
	public void handleSuccess(String json, int initType) {
		if(initType == 0){
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
		}
		
		try {
			// With an invalid token the method returns here, before onStopLoad runs.
			if(!validateToken(json)){
				return;
			}
			
			JSONObject obj = new JSONObject(json);
			boolean res = obj.getBoolean("success");
			if(res){ 
				String jsonStr = obj.getString("data");
				Gson gson = new Gson();
				choiceBeans = gson.fromJson(jsonStr, new TypeToken<List<HomeWorkCorrectChoiceBean>>(){}.getType());
				if(choiceBeans != null && choiceBeans.size() > 0){
					// Passes true for the initial load and refresh, and false for load more; the
					// adapter decides what that flag means.
					choiceListAdapter.refresh(choiceBeans, initType < 2);
					// Load-more is enabled only when a response holds at least 1000 items.
					if (choiceBeans.size() >= 1000) {
						correct_choice_answer_list.setPullLoadEnable(true);
					}
				}else if(choiceBeans != null && choiceBeans.size() == 0){
					// An empty load-more result is ignored. For the initial load or a refresh, the
					// list is cleared and the empty message is shown as a type-0 failure, which is
					// the full-screen view.
					if(initType < 2){
						choiceListAdapter.refresh(choiceBeans, initType < 2);
						correct_choice_answer_list.setPullLoadEnable(false);
						handleFail(getString(R.string.empty_list), 0, Constant.EMP_ERR_CODE);
					}
				}else if(choiceBeans == null){					
					// Reached when "data" parses to null, for example a JSON null.
					choiceListAdapter.refresh(null, initType < 2);
					correct_choice_answer_list.setPullLoadEnable(false);
					handleFail("亲,加载出错了", initType, Constant.EMP_ERR_CODE);
				}
				
			}else{// 返回false
				choiceListAdapter.refresh(null, initType < 2);
				correct_choice_answer_list.setPullLoadEnable(false);

				// Falls back to a generic text when the failure response has no "message".
				try {
					String message = obj.getString("message");
					handleFail(message, initType, Constant.EMP_ERR_CODE);
				} catch (JSONException e) {
					handleFail("亲,加载出错了", initType, Constant.EMP_ERR_CODE);
				}
			}
	        
		} catch (JSONException | JsonSyntaxException e) {
			// The early return skips the onStopLoad below, but handleFail already calls it.
			handleFail("数据解析错误", initType, Constant.EMP_ERR_CODE);
			return ;
		}
		
		onStopLoad();
	}

	/**
	 * For the initial load, pulls are disabled and a full-screen error view is shown whose retry
	 * repeats the same initType. Any other type only shows a toast. Both paths stop the list's
	 * loading state.
	 */
	public void handleFail(String message, final int inittype, int errortype) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		if(inittype == 0) {
			correct_choice_answer_list.setPullLoadEnable(false);
			correct_choice_answer_list.setPullRefreshEnable(false);
			showExceptionView(frame_box, message, errortype, new SetText() {
				@Override
				public void onClick() {	
					// When still offline, the retry click does nothing and the error view stays.
					if (!hasInternetConnected()) {
						return;
					}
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
	
	@SuppressLint("ResourceAsColor")
	private RequestParams getSelectChoices() {
		int count = choiceListAdapter.getCount();
		System.out.println(correct_choice_answer_list.getChildCount());
		
		if(count > 0) {
			RequestParams params = new RequestParams();
			emptyChoices.clear();
			for(int i = 0; i < count; i++) {
				String answer = choiceListAdapter.getSelcetion(i);
				if(TextUtils.isEmpty(answer)) {
					emptyChoices.add(i);
					continue;
				}
				
				HomeWorkCorrectChoiceBean bean = (HomeWorkCorrectChoiceBean) choiceListAdapter.getItem(i);
				params.addBodyParameter("id_" + bean.getQuestionId(), answer);
			}
			
			if(emptyChoices != null && emptyChoices.size() > 0) {
				// Gives the adapter the unanswered positions so the redraw below can use them.
				choiceListAdapter.emptyChoices = emptyChoices;
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						choiceListAdapter.notifyDataSetChanged();
						CustomToast.showToast(HomeWorkCorrectChoiceActivity.this, "请您把选择题答案设置完整后再提交", Toast.LENGTH_SHORT);
					}
				});
				return null;
			}
			return params;
		}
		return null;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.header_tv_back:
			handlerBack(false);
			break;
		}
	}
	
	private void correctChoice(){
		// Submission starts only when hasInternetConnected() is true.
		if(hasInternetConnected()){
			new CorrectChoiceTask().execute();
		}
	}
	
	/**
	 * Broadcast sent after a successful submit.
	 */
	private static final String UPDATE_ACTION = "com.update.action";
    class CorrectChoiceTask extends AsyncTask<Void, Void, RequestParams>{
		@Override
		protected void onPreExecute() {
			// The dialog cannot be cancelled while collecting and posting. Every outcome dismisses
			// it: null params, success or network failure.
			lodingDialog.show();
			lodingDialog.setCancelable(false);
			super.onPreExecute();
		}
		
		@Override
		protected RequestParams doInBackground(Void... params) {
			return 	getSelectChoices();
		}
		
		@Override
		protected void onPostExecute(RequestParams params) {
			super.onPostExecute(params);
			// Null means nothing to send, either an empty list or unanswered rows that were
			// already reported, so only the dialog is closed.
			if(params != null) {
				// The token and homeworkId are appended to the same body after the per-question
				// answers.
				params.addBodyParameter("token", MainApplication.token);
				params.addBodyParameter("homeworkId", homeworkId);
				
				HttpUtils http = HttpUtils.getInstance();
				http.send(HttpRequest.HttpMethod.POST, UrlConfig.HOMEWORK_OBJECT_CORRECT, params,
				    new RequestCallBack<String>() {
				        @Override
				        public void onStart() {
				        }
				        
				        @Override
				        public void onSuccess(ResponseInfo<String> responseInfo) {
				        	lodingDialog.dismiss();
				        	// The dialog is already dismissed, so an invalid token simply ends
				        	// handling here.
				        	if(!validateToken(responseInfo.result)){
								return;
							}
				        	
				        	try {
								JSONObject obj = new JSONObject(responseInfo.result);
								boolean res = obj.getBoolean("success");
								if(res) {
									CustomToast.showToast(HomeWorkCorrectChoiceActivity.this, "批改选择题成功", Toast.LENGTH_SHORT);
									sendBroadcast(new Intent(UPDATE_ACTION));
									// Reports success to a caller that opened this screen as a
									// single item.
									handlerBack(true);
									finish();
								}else{
									CustomToast.showToast(HomeWorkCorrectChoiceActivity.this, "批改选择题失败", Toast.LENGTH_SHORT);
								}
								
							} catch (JSONException e) {
								// Parse errors are only printed; the screen stays open with no
								// message.
								e.printStackTrace();
				        	} catch (JsonSyntaxException e) {
								e.printStackTrace();
				        	}
				        }

				        @Override
				        public void onFailure(HttpException error, String msg) {
				        	lodingDialog.dismiss();
				        	LogUtil.e("SERVER_NET_ERROR", msg, error);
				        	CustomToast.showToast(HomeWorkCorrectChoiceActivity.this, R.string.server_net_error, Toast.LENGTH_SHORT);
				        }
				});
			}else {
				lodingDialog.dismiss();
			}
			
		}
    }

	/**
	 * Always finishes. The result intent is set only when opened from single, with flag false on
	 * back and true after a successful submit.
	 */
	private void handlerBack(boolean flag) {
		if(mIsFromSingle) {
			Intent intent = new Intent();
			intent.putExtra("correct_result", flag);
			this.setResult(RESULT_OK, intent);
		}
		this.finish();
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handlerBack(false);
			return handled;
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}
}
