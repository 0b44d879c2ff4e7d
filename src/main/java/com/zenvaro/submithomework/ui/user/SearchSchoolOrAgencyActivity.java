/*
 * Lets the user pick a school from the list that belongs to an area code passed in by the
 * launching screen, then returns the chosen name as the "place" result. On start it sends one GET
 * request for that area. Each name from the reply goes both into the list and into the
 * SchoolManager store, whose earlier contents are cleared first. Typing in the search field and
 * tapping the search icon filter only that local store through findList; neither starts a new
 * request. The loading box and its animation are shown only for the first (DEFAULT) load.
 * httpHandler is kept so onDestroy can cancel a request that is still running.
 */
package com.zenvaro.submithomework.ui.user;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvaro.submithomework.config.UrlConfig;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.adapter.UserSchoolListAdapter;
import com.zenvaro.submithomework.bean.SchoolBean;
import com.zenvaro.submithomework.manager.SchoolManager;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.view.XListView;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchSchoolOrAgencyActivity extends ActivitySupport implements
		View.OnClickListener,AdapterView.OnItemClickListener{
	@ViewInject(R.id.header_tv_title)
	private TextView header_tv_title;
	@ViewInject(R.id.header_tv_back)
	private TextView header_tv_back;
	@ViewInject(R.id.header_btn_ok)
	private Button header_btn_ok;
	@ViewInject(R.id.search_school_et_school)
	private EditText et_school;
	@ViewInject(R.id.search_school_lv_list)
	private XListView lv_schools;
	@ViewInject(R.id.loading)
	private View loadbox;
	@ViewInject(R.id.loadingImageView)
	private ImageView loadingImageView;
	@ViewInject(R.id.frame)
	private FrameLayout frame_box;
	private AnimationDrawable animationDrawable;
	/**
	 * Set only in onItemClick, from the tapped adapter item, and sent back under "place".
	 */
	private String currentSchool = null;
	private Intent intent = null;
	/**
	 * Area code from the "code" extra, appended as it is to UrlConfig.AREA_SCHOOL to build the
	 * request URL.
	 */
	private String code = null;
	private UserSchoolListAdapter adapter = null;
	private SchoolManager dao = null;
	/**
	 * Load modes passed through loadData to handlerSuccess. Only DEFAULT shows and later hides the
	 * loading box. LOADMORE suppresses the empty-result message.
	 */
	private static final int REFRESH = 1;
	private static final int LOADMORE = 2;
	private static final int DEFAULT = 3;
	private ImageView searchImg;
	private HttpHandler<String> httpHandler = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_search_school_activity);
		ViewUtils.inject(this);
		dao = SchoolManager.getInstance(getApplicationContext());
		adapter = new UserSchoolListAdapter(this);
		// getData must run before initView, because initView ends with loadData(DEFAULT), which
		// reads code.
		getData();
		initView();
	}
	private void getData() {
		intent = getIntent();
		code = intent.getStringExtra("code");
	}

	

	private void initView() {
		header_tv_back.setVisibility(View.VISIBLE);
		header_btn_ok.setVisibility(View.GONE);
		header_tv_title.setText(R.string.choice_school_title);
		header_tv_back.setOnClickListener(this);
		lv_schools.setOnItemClickListener(this);
		lv_schools.setSelector(R.drawable.item_pressed);
		et_school.addTextChangedListener(filterTextWatcher);
		searchImg = (ImageView) findViewById(R.id.search_img);
		searchImg.setOnClickListener(this);
		// The loading image's background must be an AnimationDrawable, or this cast throws a
		// ClassCastException.
		animationDrawable = (AnimationDrawable) loadingImageView.getBackground();
		// Both pull gestures start disabled. handlerSuccess turns load-more on only when a reply
		// holds more than 1000 schools.
		lv_schools.setPullLoadEnable(false);
        lv_schools.setPullRefreshEnable(false);
        lv_schools.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				loadData(REFRESH);
				
			}
			@Override
			public void onLoadMore() {
				loadData(LOADMORE);
			}
		});
        lv_schools.setAdapter(adapter);
        loadData(DEFAULT);
	}

	private void loadData(final int initType) {
		if(initType==DEFAULT){
			loadbox.setVisibility(View.VISIBLE);
			animationDrawable.start();
		}
		// When offline, no request is sent. The loader is hidden at once and error type 1 is
		// shown.
		if(!hasInternetConnected()){
			loadbox.setVisibility(View.GONE);
			animationDrawable.stop();
			errorShow(getResources().getString(R.string.server_net_error),1);
		}else{
			HttpUtils httpUtils = HttpUtils.getInstance();
			// 10000 ms timeout, set on the shared HttpUtils instance before each send.
			httpUtils.configTimeout(10000);
			httpHandler=httpUtils.send(HttpRequest.HttpMethod.GET, UrlConfig.AREA_SCHOOL+code, new RequestCallBack<String>() {
				@Override
				public void onStart() {
					
				}
				@Override
				public void onSuccess(ResponseInfo<String> responseInfo) {
					handlerSuccess(initType,responseInfo);
				}
				@Override
				public void onFailure(HttpException error, String msg) {
					// Network failures use error type 3, while reply-level problems in
					// handlerSuccess use type 2.
					handlerFail(getResources().getString(R.string.server_net_error),initType,3);
				}
			});
		}
	}

	/**
	 * Expects a JSON object with a boolean "success", a "data" array of schools and, on failure,
	 * an optional "message". A false validateToken result ends handling after the loader is hidden
	 * and before any parsing.
	 */
	private void handlerSuccess(int loadType,ResponseInfo<String> responseInfo) {
		if(loadType==DEFAULT){
			animationDrawable.stop();
			loadbox.setVisibility(View.GONE);
		}
		if(!validateToken(responseInfo.result)){//验证token
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(responseInfo.result);
			if(jsonObject.getBoolean("success")){
		    	List<SchoolBean> list = null;
		    	Gson gson = new Gson();
		    	TypeToken<List<SchoolBean>> type = new TypeToken<List<SchoolBean>>(){};
		    	String data = jsonObject.getString("data");
		    	list = gson.fromJson(data, type.getType());
		    	// For example, 1200 schools enable load-more and show the list, and 0 schools on
		    	// REFRESH clear the list and show the empty message. 0 schools on LOADMORE match
		    	// no branch, so the list stays as it was.
		    	if(list!=null&&list.size()>0){
		    		if (list.size()>1000) {
		    			lv_schools.setPullLoadEnable(true);
					}
		    		// getSchoolNameList also replaces the local search store, so later filtering
		    		// works on this reply only.
		    		adapter.refresh(getSchoolNameList(list));
		    	}else if(list!=null&&list.size()<=0&&loadType!=LOADMORE){
		    		adapter.refresh(getSchoolNameList(list));
		    		handlerFail(getResources().getString(R.string.search_empty), loadType,2);
		    		lv_schools.setPullLoadEnable(false);
		    	}else if(list==null){
		    		adapter.refresh(null);
		    		lv_schools.setPullLoadEnable(false);
		    		handlerFail("亲,加载出错了", loadType, 2);
		    	}
			}else {
				adapter.refresh(null);
				lv_schools.setPullLoadEnable(false);
				// A reply with success false and no "message" key falls back to a fixed message.
				try {
					String message = jsonObject.getString("message");
					handlerFail(message, loadType, 2);
				} catch (JSONException e) {
					handlerFail("亲,加载出错了", loadType, 2);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			handlerFail("数据解析错误", loadType, 2);
		}
	}

	/**
	 * Hides the loader and disables load-more, whatever the load mode, then shows the message as
	 * the given error type.
	 */
	public void handlerFail(String message,int inittype,int errortype) {
		animationDrawable.stop();
		loadbox.setVisibility(View.GONE);
		lv_schools.setPullLoadEnable(false);	
		errorShow(message, errortype);

	}
	/**
	 * The error view's click action retries after one second. It filters the local store with the
	 * current search text, and if nothing matches it shows the same error again, so the user can
	 * retry any number of times.
	 */
	private void errorShow(final String message,final int errortype){
		showSearchView(frame_box,message,errortype ,new SetText() {
			@Override
			public void onClick() {
				removeErrorView(frame_box);
				animationDrawable.start();
				loadbox.setVisibility(View.VISIBLE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						List<String> tempList = dao.findList(et_school.getText().toString());
						if(adapter!=null&&tempList.size()>0){
							animationDrawable.stop();
							loadbox.setVisibility(View.GONE);
							adapter.refresh(tempList);
						}else{
							animationDrawable.stop();
							loadbox.setVisibility(View.GONE);
							errorShow(message, errortype);
						}
					}
				}, 1000);
			}
		});
	}
	/**
	 * Android calls onTextChanged before afterTextChanged for each edit. A search with no match
	 * therefore first shows the error view and then refreshes the adapter with the empty list.
	 */
	private TextWatcher filterTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
			List<String> tempList = dao.findList(s.toString());
			if(adapter!=null){
				adapter.refresh(tempList);
			}
		}
		public void beforeTextChanged(CharSequence s, int start,
				int count, int after) {}
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			List<String> tempList = dao.findList(et_school.getText().toString());
			if(adapter!=null){
				if (tempList.size()==0) {
					handlerFail("艾玛呀，没有这个学校呀！",0, 2);
				}else {
					adapter.refresh(tempList);
				}
			}
		}
	};
	/**
	 * Clears the store first, then adds each name to both the store and the returned list in reply
	 * order. A null or empty input leaves the store empty and returns an empty list.
	 */
	private List<String> getSchoolNameList(List<SchoolBean> list) {
		dao.deleteAll();
		List<String> tempList = new ArrayList<String>();
		if(list!=null&&list.size()>0){
			int length = list.size();
			for (int i = 0; i < length; i++) {
				tempList.add(list.get(i).getName());
				dao.add(list.get(i).getName());
			}
			return tempList;
		}
		return tempList;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			finish();
			break;
		case R.id.search_img:
			removeErrorView(frame_box);
			animationDrawable.start();
			loadbox.setVisibility(View.VISIBLE);
			// Filtering waits one second on the main thread so the loading animation is visible
			// first.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					List<String> tempList = dao.findList(et_school.getText().toString());
					if(adapter!=null&&tempList.size()>0){
						animationDrawable.stop();
						loadbox.setVisibility(View.GONE);
						adapter.refresh(tempList);
					}else{
						animationDrawable.stop();
						loadbox.setVisibility(View.GONE);
						errorShow("艾玛呀，没有这个学校呀！",2);
					}
				}
			}, 1000);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		lv_schools.setFocusable(true);
		intent = new Intent();
		// Uses the item's toString, so the adapter's items must render as the school name.
		currentSchool = parent.getAdapter().getItem(position).toString();
		intent.putExtra("place", currentSchool);
	    setResult(RESULT_OK, intent);
		finish();
	}
	
	@Override
	public void onDestroy() {
		// Cancelling stops the callbacks from touching this activity's views after it is
		// destroyed.
		if(httpHandler!=null){
			httpHandler.cancel();
			httpHandler = null;
		}
		super.onDestroy();
	}
}
