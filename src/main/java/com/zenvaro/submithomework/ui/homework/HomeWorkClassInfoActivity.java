/*
 * Shows one class's students for a homework in two swipeable tabs, submitted and not submitted,
 * each backed by its own fragment. onCreate reads the class name, correction flag, class number,
 * homework id, student total and time from the launching intent. It then builds or restores the
 * two fragments and hands them to a ViewPager adapter. Clicking a tab label moves the pager, and
 * the page listener then updates the underline and selected label. A receiver is registered in
 * onCreate and unregistered in onDestroy; while registered, it refreshes the submitted list on an
 * update broadcast.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.DensityUtil;

import java.util.ArrayList;

public class HomeWorkClassInfoActivity extends ActivitySupport implements
		View.OnClickListener {

	private TextView header_tv_back, has_submit_homework_tv,
			has_not_submit_homework_tv, header_tv_title;
	/**
	 * Selected page index; starting at 0 means the submitted tab shows first, matching the
	 * setSelected(true) done in initViews.
	 */
	private int currentIndex = 0;
	private ViewPager mPager;
	private ArrayList<Fragment> fragmentList;// tab数组

	private View has_submit_bottom_line, has_not_submit_bottom_line; // 底部分割线

	/**
	 * Broadcast action this screen listens for; onReceive compares it case-insensitively before
	 * refreshing.
	 */
	private static final String UPDATE_ACTION = "com.update.action";
	private HasNotSubmitHomeWorkFrag hasNotSubmitHomeWorkFrag;
	private HasSubmitHomeWorkFrag hasSubmitHomeWorkFrag;

	private UpdateReceiver mReceiver;
	private String className = "";

	private static final String CLASS_NAME = "class_name";
	private static final String ISFORMCORRECTREADY = "isFormCorrectReady";

	private boolean isFormCorrectReady = false;

	private String classNum;

	private String homeworkId;

	/**
	 * These are static, so every instance shares them and each onCreate overwrites them with the
	 * newest intent's values; absent extras give 0 and null.
	 */
	public static int studentTotal;
	public static String time;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_class_info_activity);

		if (getIntent() != null) {
			className = getIntent().getStringExtra(CLASS_NAME);
			// An absent flag defaults to false, which treats the homework as not yet corrected.
			isFormCorrectReady = getIntent().getBooleanExtra(ISFORMCORRECTREADY, false);
			classNum = getIntent().getStringExtra("classNum");
			homeworkId = getIntent().getStringExtra("homeworkId");
			studentTotal = getIntent().getIntExtra("studentTotal", 0);
			time = getIntent().getStringExtra("time");

		}

		registReceiver();
		// Must run before the pager setup below, because initViews is where mPager is assigned.
		initViews();

		// After re-creation, the fragment manager returns the instances stored under class-name
		// keys in onSaveInstanceState, so the adapter reuses them instead of making duplicates.
		if (null == savedInstanceState) {
			// 创建fragment
			hasSubmitHomeWorkFrag = (HasSubmitHomeWorkFrag) HasSubmitHomeWorkFrag
					.instantiate(this, HasSubmitHomeWorkFrag.class.getName());
			hasNotSubmitHomeWorkFrag = (HasNotSubmitHomeWorkFrag) HasNotSubmitHomeWorkFrag
					.instantiate(this, HasNotSubmitHomeWorkFrag.class.getName());
		} else {
			// 重用已有的fragment,而不是重新创建新的
			hasSubmitHomeWorkFrag = (HasSubmitHomeWorkFrag) getSupportFragmentManager()
					.getFragment(savedInstanceState,
							HasSubmitHomeWorkFrag.class.getName());
			hasNotSubmitHomeWorkFrag = (HasNotSubmitHomeWorkFrag) getSupportFragmentManager()
					.getFragment(savedInstanceState,
							HasNotSubmitHomeWorkFrag.class.getName());
		}

		// List order fixes the page indexes: 0 is submitted and 1 is not submitted, matching the
		// MyOnClickListener indexes and the switch in onPageSelected.
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(hasSubmitHomeWorkFrag);
		fragmentList.add(hasNotSubmitHomeWorkFrag);

		// 如果已经被批改过了就没有点击事件
		if (isFormCorrectReady) {
			hasSubmitHomeWorkFrag.setItemClickable(false);
		} else {
			hasSubmitHomeWorkFrag.setItemClickable(true);
		}

		// 设置适配器，添加Page改变事件监听
		mPager.setAdapter(new MyViewPagerAdapter(
				getSupportFragmentManager()));
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// With only two pages, a limit of 2 keeps both fragments alive while swiping.
		mPager.setOffscreenPageLimit(2);
		mPager.setCurrentItem(currentIndex);
	}
	
	
	public String getHomeworkId() {
		return homeworkId;
	}


	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}


	private void initViews() {
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_back.setOnClickListener(this);
		
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		// With className "3班", the title reads "3班学生".
		header_tv_title.setText(className + "学生");
		findViewById(R.id.header_tv_right).setOnClickListener(this);

		has_submit_homework_tv = (TextView) findViewById(R.id.has_submit_homework_tv);
		// Starts selected because the pager opens on index 0.
		has_submit_homework_tv.setSelected(true);
		has_not_submit_homework_tv = (TextView) findViewById(R.id.has_not_submit_homework_tv);

		has_submit_homework_tv.setOnClickListener(new MyOnClickListener(0));
		has_not_submit_homework_tv.setOnClickListener(new MyOnClickListener(1));

		has_submit_bottom_line = findViewById(R.id.has_submit_bottom_line);
		has_not_submit_bottom_line = findViewById(R.id.has_not_submit_bottom_line);

		mPager = (ViewPager) findViewById(R.id.vPager);
	}

	/**
	 * Only runs when the homework has not been corrected yet. It shows the batch-correct button and
	 * centers the title, keeping 90dp clear on each side.
	 */
	public void showCorrectAll(){if(!isFormCorrectReady){
		findViewById(R.id.header_tv_right).setVisibility(View.VISIBLE);
		// These fresh params replace any rules the title had in the layout, so only centering and
		// the two margins apply.
		RelativeLayout.LayoutParams rLpm = new RelativeLayout.LayoutParams(
											 RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLpm.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rLpm.leftMargin = DensityUtil.dip2px(this, 90f);
        rLpm.rightMargin = DensityUtil.dip2px(this, 90f);
        

		header_tv_title.setLayoutParams(rLpm);
		
		
	}}
	
	

	/**
	 * 重置底部分割线状态
	 */
	private void resetBottomLine() {
		// Called together with resetBottomColor before one tab is marked, so only one underline is
		// ever visible.
		has_submit_bottom_line.setVisibility(View.INVISIBLE);
		has_not_submit_bottom_line.setVisibility(View.INVISIBLE);
	}

	/**
	 * 重置底部字体颜色
	 */
	private void resetBottomColor() {
		has_submit_homework_tv.setSelected(false);
		has_not_submit_homework_tv.setSelected(false);
	}

	/**
	 * Clicks only move the pager; styling changes come from onPageSelected, which fires as a
	 * result.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageSelected(int position) {
			// Example: tapping the not-submitted label gives position 1, both tabs are cleared,
			// then only the not-submitted underline and label are set.
			currentIndex = position;
			resetBottomColor();
			resetBottomLine();

			switch (position) {
			case 0:
				has_submit_bottom_line.setVisibility(View.VISIBLE);
				has_submit_homework_tv.setSelected(true);
				break;

			case 1:
				has_not_submit_bottom_line.setVisibility(View.VISIBLE);
				has_not_submit_homework_tv.setSelected(true);
				break;

			// Unreached with the two fragments in fragmentList.
			default:
				break;
			}

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		public void onPageScrollStateChanged(int state) {

		}
	}

	/**
	 * 定义适配器
	 */
	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Hands back the prebuilt instances; FragmentPagerAdapter calls this only when no
			// fragment for that page is already in the manager.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// No pager titles; the two TextViews above act as the tab labels.
			return null;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_tv_back:
			finish();
			break;
		case R.id.header_tv_right:
			Intent intent = new Intent(this,
					HomeWorkCorrectListActivity.class);
			// The correct-list screen gets the same homework and class this screen was opened
			// with.
			intent.putExtra("homeworkId", homeworkId);
			intent.putExtra("classNum", classNum);
			
			this.startActivity(intent);
			break;
		}

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// putFragment throws if a fragment isn't currently in the manager; the exception is
		// swallowed so state saving still completes.
		try {
			getSupportFragmentManager().putFragment(outState,
					HasSubmitHomeWorkFrag.class.getName(),
					hasSubmitHomeWorkFrag);
			getSupportFragmentManager().putFragment(outState,
					HasNotSubmitHomeWorkFrag.class.getName(),
					hasNotSubmitHomeWorkFrag);
		} catch (Exception e) {

		}
	}

	/**
	 * 接受刷新broadcast
	 */
	class UpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (UPDATE_ACTION.equalsIgnoreCase(action)) {
				// Only the submitted list is refreshed; the not-submitted fragment is left as is.
				hasSubmitHomeWorkFrag.refreshData();
			}
		}

	}

	@Override
	public void onDestroy() {
		// Unregisters before the superclass teardown, balancing the registration made in onCreate.
		unregistReceiver();
		super.onDestroy();
	}

	public String getClassNum() {
		return classNum;
	}

	public void setClassNum(String classNum) {
		this.classNum = classNum;
	}

	/**
	 * 注册receiver
	 */
	private void registReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(UPDATE_ACTION);
		mReceiver = new UpdateReceiver();
		registerReceiver(mReceiver, filter);
	}

	/**
	 * 注销receiver
	 */
	private void unregistReceiver() {
		// Nulling the field after unregistering makes any repeated call a no-op.
		if (mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

}
