/*
 * Runs the app's main screen: a pager of five fragments (home homework, classes, submit,
 * interaction, personal center) with a bottom bar of five tabs. onCreate clears other activities,
 * starts push, creates or restores the fragments, chooses the first page, and then fetches
 * reminder settings from the server into spUtil. Page changes write the static currentIndex and
 * update which tab looks selected, and tab clicks move the pager. onResumeFragments and
 * onNewIntent re-apply currentIndex. Pressing back twice within two seconds calls
 * mainApplication.exit().
 */
package com.zenvaro.submithomework.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.manager.NoticeManager;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.classes.ClassesFrag;
import com.zenvaro.submithomework.ui.classes.CreateClassFinishActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkFrag;
import com.zenvaro.submithomework.ui.interaction.InteractionFrag;
import com.zenvaro.submithomework.ui.submit.SubmitHomeWorkFrag;
import com.zenvaro.submithomework.ui.user.MyCenterFrag;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.LogUtil;
import com.zenvaro.submithomework.view.CustomViewPager;
import com.zenvaro.submithomework.xutils.HttpUtils;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ActivitySupport{
	private CustomViewPager mPager;

    /**
     * Serves fragments by index straight from fragmentList, so page numbers follow the order of
     * the adds in onCreate, and the list must be filled before setAdapter.
     */
    public class MyViewPagerAdapter extends FragmentPagerAdapter {
        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return null;
		}
    }

    private ArrayList<Fragment> fragmentList;
    private LinearLayout messagex;
	private LinearLayout ask;
	private LinearLayout find;
	private LinearLayout mine;
	private LinearLayout i_answer;
	
	private ImageView iv_i_answer;
	private ImageView iv_ask;
	private ImageView iv_message;
	private ImageView iv_find;
	private ImageView iv_mine;
	private TextView tv_i_answer;
	private TextView tv_ask;
	private TextView tv_message;
	private TextView tv_mine;
    
    /**
     * Static, so the last page survives a new instance of this activity. onPageSelected writes it,
     * and onCreate, onResumeFragments and onNewIntent read it back into the pager.
     */
    private static int currentIndex = 0;
    private HomeWorkFrag homeWorkFrag;//首页作业
    private ClassesFrag classesFrag;//我的班级
    public CreateClassFinishActivity.IntentClassFrag intentClassFrag;
    /**
     * Jumps without animation to index 2, which is SubmitHomeWorkFrag in fragmentList order.
     */
    CreateClassFinishActivity.IntentClassFrag inClassFrag = new CreateClassFinishActivity.IntentClassFrag(){
        @Override
        public void onIntent() {
            mPager.setCurrentItem(2,false);
        }
    };
    private InteractionFrag interactionFrag;//作业互动
    private MyCenterFrag myCenterFrag;//个人中心
    private SubmitHomeWorkFrag submitHomeWorkFrag;


	/**
	 * Static double-back flag: set by the first back press and cleared by a timer task 2000 ms
	 * later.
	 */
	private static Boolean isQuit = false;
	private Timer timer = new Timer();
	private UserBean userBean;
	private UserManager dao;
	public static boolean active = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		((MainApplication) getApplication()).clearActivities();
		super.onCreate(savedInstanceState);
		initJpush();
		setContentView(R.layout.main);
		MainActivity.active = true;
		initView();
		dao = UserManager.getInstance(getApplicationContext());
		// May be null when no user is current; the page choice below checks for that.
		userBean = dao.queryByisCurrent();
		// Must run after initView, because it sets listeners and selection on the views that
		// initView looks up.
		InitTextView();
		mPager = (CustomViewPager) findViewById(R.id.vPager);

		fragmentList = new ArrayList<Fragment>();

		// A fresh start creates all five fragments. On recreation, it takes back the instances the
		// fragment manager stored in onSaveInstanceState, so the class-name keys here and there
		// must match.
		if(savedInstanceState == null) {
			homeWorkFrag = (HomeWorkFrag) HomeWorkFrag.instantiate(this, HomeWorkFrag.class.getName());
			classesFrag = (ClassesFrag) ClassesFrag.instantiate(this, ClassesFrag.class.getName());
			myCenterFrag = (MyCenterFrag) MyCenterFrag.instantiate(this, MyCenterFrag.class.getName());
			interactionFrag = (InteractionFrag) InteractionFrag.instantiate(this, InteractionFrag.class.getName());
			submitHomeWorkFrag = (SubmitHomeWorkFrag) SubmitHomeWorkFrag.instantiate(this,SubmitHomeWorkFrag.class.getName());
		}else {
			classesFrag = (ClassesFrag) getSupportFragmentManager().getFragment(savedInstanceState, ClassesFrag.class.getName());
			myCenterFrag = (MyCenterFrag) getSupportFragmentManager().getFragment(savedInstanceState, MyCenterFrag.class.getName());
			interactionFrag = (InteractionFrag) getSupportFragmentManager().getFragment(savedInstanceState, InteractionFrag.class.getName());
			submitHomeWorkFrag = (SubmitHomeWorkFrag) getSupportFragmentManager().getFragment(savedInstanceState, SubmitHomeWorkFrag.class.getName());
			homeWorkFrag = (HomeWorkFrag) getSupportFragmentManager().getFragment(savedInstanceState, HomeWorkFrag.class.getName());
		}

		// This order fixes the page indices 0 to 4 that onPageSelected, MyOnClickListener,
		// inClassFrag and the FRAG_WHICH extra all rely on.
		fragmentList.add(homeWorkFrag);
		fragmentList.add(classesFrag);
		fragmentList.add(submitHomeWorkFrag);
		fragmentList.add(interactionFrag);
		fragmentList.add(myCenterFrag);

		mPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With five pages, a limit of 5 keeps every fragment alive once created, so switching tabs
        // never rebuilds one.
        mPager.setOffscreenPageLimit(5);

        // A user with no classes opens on page 1 (classes) unless the intent names a page;
        // everyone else defaults to page 0. Example: classTotal 0 and no extra gives currentIndex
        // 1; classTotal 3 and FRAG_WHICH 4 gives 4.
        if(userBean != null && userBean.getClassTotal() == 0) {
        	currentIndex = getIntent().getIntExtra("FRAG_WHICH", 1);
        }else {
        	currentIndex = getIntent().getIntExtra("FRAG_WHICH", 0);
        }
        // InitTextView has already marked tab 0 as selected, so the bar is right even when the
        // pager stays on page 0.
        mPager.setCurrentItem(currentIndex);
		mPager.setTouchIntercept(false);

		getNotifyData();
	}

	/**
	 * Sets up the push SDK and resumes it. The alias is the current user's id, and tags are left
	 * null. Any exception in the alias step is swallowed, so onCreate goes on without it.
	 */
	private void initJpush() {
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
		JPushInterface.resumePush(this);
		try {
			if (MainApplication.getInstance().getUserBean() != null) {
				JPushInterface.setAliasAndTags(this, MainApplication.getInstance().getUserBean().getUserId(), null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Looks up the pager and the five tab containers, plus their icons and labels. The third tab
	 * has an icon but no label.
	 */
	private void initView() {
		mPager = (CustomViewPager) findViewById(R.id.vPager);
		
		i_answer = (LinearLayout) findViewById(R.id.i_answer);
		ask = (LinearLayout) findViewById(R.id.ask);
		messagex = (LinearLayout) findViewById(R.id.messagex);
		mine = (LinearLayout) findViewById(R.id.mine);
		find = (LinearLayout) findViewById(R.id.find);
		
		iv_i_answer = (ImageView) findViewById(R.id.iv_i_answer);
		iv_ask = (ImageView) findViewById(R.id.iv_ask);
		iv_message = (ImageView) findViewById(R.id.iv_message);
		iv_find = (ImageView) findViewById(R.id.iv_find);
		iv_mine = (ImageView) findViewById(R.id.iv_mine);
		tv_i_answer = (TextView) findViewById(R.id.tv_i_answer);
		tv_ask = (TextView) findViewById(R.id.tv_ask);
		tv_message = (TextView) findViewById(R.id.tv_message);
		tv_mine = (TextView) findViewById(R.id.tv_mine);
	}
		
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * Stores each fragment under its class name; onCreate reads the same keys back. An exception
     * ends the remaining puts silently.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try{
	        getSupportFragmentManager().putFragment(outState, HomeWorkFrag.class.getName(), homeWorkFrag);
	        getSupportFragmentManager().putFragment(outState, ClassesFrag.class.getName(), classesFrag);
	        getSupportFragmentManager().putFragment(outState, InteractionFrag.class.getName(), interactionFrag);
	        getSupportFragmentManager().putFragment(outState, MyCenterFrag.class.getName(), myCenterFrag);
			getSupportFragmentManager().putFragment(outState, SubmitHomeWorkFrag.class.getName(), submitHomeWorkFrag);
        }catch(Exception e){}
    }

    @Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Re-applies currentIndex before the fragments resume, so a page chosen by onNewIntent or kept
	 * in the static field is the one shown.
	 */
	@Override
	protected void onResumeFragments() {
		mPager.setCurrentItem(currentIndex);
		super.onResumeFragments();
	}

    /**
     * Reads FRAG_WHICH from the new intent with a default of 0, unlike onCreate, which defaults to
     * 1 for users with no classes.
     */
    @Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(getIntent() != null) {
			currentIndex = intent.getIntExtra("FRAG_WHICH", 0);
		}
		mPager.setCurrentItem(currentIndex);
	}
    
    /**
     * Keeps currentIndex and the bottom bar in step with the shown page. It clears every tab
     * first, then selects the one for the position. Page 2 selects only its icon, since that tab
     * has no label.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
    	
    	@Override
		public void onPageSelected(int position) {
			currentIndex = position;
			resetBottomColor();
			switch (position) {
			case 0:
				iv_i_answer.setSelected(true);
				tv_i_answer.setSelected(true);
				break;
			case 1:
				iv_ask.setSelected(true);
				tv_ask.setSelected(true);
				break;
			case 2:
				iv_find.setSelected(true);
				break;
			case 3:
				iv_message.setSelected(true);
				tv_message.setSelected(true);
				break;
			case 4:
				iv_mine.setSelected(true);
				tv_mine.setSelected(true);
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}

	/**
	 * Moves the pager to a fixed page without animation. onPageSelected then updates the bar and
	 * currentIndex.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;
		public MyOnClickListener(int i) {
			index = i;
		}
		@Override
		public void onClick(View v) {
			mPager.setCurrentItem(index, false);
		}
	}
	
	/**
	 * Clears notifications and stops push before the activity is torn down. active goes false only
	 * after super.onDestroy.
	 */
	@Override
	public void onDestroy() {
    	NoticeManager.getInstance(this).clearAllNotifation();
		JPushInterface.stopPush(this);
		super.onDestroy();
		MainActivity.active = false;
	}
	/**
	 * The mapping of tabs to pages does not follow the view names: messagex goes to page 3 and
	 * find goes to page 2. Tab 0 is preselected to match the starting page.
	 */
	private void InitTextView() {
		i_answer.setOnClickListener(new MyOnClickListener(0));
		messagex.setOnClickListener(new MyOnClickListener(3));
		ask.setOnClickListener(new MyOnClickListener(1));
		find.setOnClickListener(new MyOnClickListener(2));
		mine.setOnClickListener(new MyOnClickListener(4));
		iv_i_answer.setSelected(true);
		tv_i_answer.setSelected(true);
	}
	
	private void resetBottomColor() {
		iv_i_answer.setSelected(false);
		iv_message.setSelected(false);
		iv_ask.setSelected(false);
		iv_find.setSelected(false);
		iv_mine.setSelected(false);
		tv_i_answer.setSelected(false);
		tv_message.setSelected(false);
		tv_ask.setSelected(false);
		tv_mine.setSelected(false);
	}

	/**
	 * The first back press shows a toast, sets isQuit and schedules its reset after 2000 ms; a
	 * second press while it is still set exits. Example: presses at 0 s and 1.5 s exit, but a
	 * press at 2.5 s starts over. Returns false for every key.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(!isQuit){
				isQuit = true;
				CustomToast.showToast(getBaseContext(), "再次点击确定退出软件", Toast.LENGTH_SHORT);
				TimerTask task = new TimerTask(){
					@Override
					public void run() {
						isQuit = false;
					}
				};
				timer.schedule(task, 2000);
			}else{
				mainApplication.exit();
			}
		}
		return false;
	}


	/**
	 * Sends a GET request with the session token. When the response has success true, the "data"
	 * field is read as a string and parsed again, so it works whether data is a nested object or
	 * JSON text. Malformed JSON is ignored, and network failures are only logged.
	 */
	private void getNotifyData(){

		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", MainApplication.token);
		HttpUtils http = HttpUtils.getInstance();
		http.send(HttpRequest.HttpMethod.GET, "https://homework.example/api/user/remind", params, new RequestCallBack<String>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				try {
					JSONObject objects = new JSONObject(responseInfo.result);
					if (objects.getBoolean("success")) {
						JSONObject jsonObject = new JSONObject(objects.getString("data"));
						String giveTime = jsonObject.getString("decorateTime");
						String correctTime = jsonObject.getString("correctTime");
						int submitNum = jsonObject.getInt("submittedNum");
						// The three values are saved before initNotifyAlerm is called with this
						// activity.
						spUtil.setCerrectTime(correctTime);
						spUtil.setGiveWorkTime(giveTime);
						spUtil.setWorkCountRemind(submitNum);
						MainApplication.getInstance().initNotifyAlerm(MainActivity.this);
					}
				} catch (JSONException e) {
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				LogUtil.e("SERVER_NET_ERROR", msg, error);
			}
		});
	}

}
