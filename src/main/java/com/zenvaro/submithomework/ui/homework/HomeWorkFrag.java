/*
 * Hosts three homework lists (waiting for correction, corrected, drafts) in a ViewPager and keeps
 * a row of header tabs in step with it. Tapping a tab jumps the pager to that page. Turning a page
 * runs onPageSelected, which moves the tab highlight and underline. The first two child fragments
 * are kept across recreation through the child FragmentManager. The menu button in the header
 * opens a bottom dialog whose action starts ExportErrorsActivity.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.BaseFragment;
import com.zenvaro.submithomework.xutils.ViewUtils;
import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class HomeWorkFrag extends BaseFragment {
	private static final String TAG = "HomeWorkFrag";
	/** 待批改*/
	public static final int TYPE_WAIT_CORRECT = 0;
	/** 已批改*/
	public static final int TYPE_ALREADY_CORRECT = 1;
	/**  草稿*/
	public static final int TYPE_DRAFT_CORRECT = 2;
	/**
	 * Filled by ViewUtils.inject in onCreateView from mainView, so they are null before that call.
	 */
	@ViewInject(R.id.left)
	private TextView headerBack;
	@ViewInject(R.id.title)
	private TextView headerTitle;
	@ViewInject(R.id.right)
	private ImageView headerButton;
	@ViewInject(R.id.wait_correct_homework_tv)
	private TextView wait_correct_homework_tv;
	@ViewInject(R.id.already_correct_homework_tv)
	private TextView already_correct_homework_tv;
	@ViewInject(R.id.draft_correct_homework_tv)
	private TextView draft_correct_homework_tv;
	@ViewInject(R.id.vPager)
	private ViewPager mPager;
	@ViewInject(R.id.wait_correct_bottom_line)
	private View wait_correct_bottom_line;
	@ViewInject(R.id.already_correct_bottom_line)
	private View already_correct_bottom_line;
	@ViewInject(R.id.draft_correct_bottom_line)
	private View draft_correct_bottom_line;
	
	/**
	 * Either created fresh or read back from the child FragmentManager's saved state, so the pager
	 * and the manager use the same instances after recreation.
	 */
	private WaitCorrectHomeWorkFrag waitCorrectHomeWorkFrag;
	private AlreadyCorrectHomeWorkFrag alreadyCorrectHomeWorkFrag;
	private ArrayList<Fragment> fragmentList;
	
	/**
	 * Updated by onPageSelected and applied by initViews when the view is built; 0 is the waiting
	 * tab.
	 */
	private int currentIndex = 0;
	
	private View mainView;
	private ImageButton doBtn,cancelBtn;
	private Dialog menu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView=inflater.inflate(R.layout.homework_list, container, false);
		ViewUtils.inject(this, mainView);
		// The bundle keys are the class names, matching those written in onSaveInstanceState.
		if(savedInstanceState==null){
			waitCorrectHomeWorkFrag=(WaitCorrectHomeWorkFrag)Fragment.instantiate(getActivity(), WaitCorrectHomeWorkFrag.class.getName());
			alreadyCorrectHomeWorkFrag=(AlreadyCorrectHomeWorkFrag)Fragment.instantiate(getActivity(), AlreadyCorrectHomeWorkFrag.class.getName());
		}else {
			waitCorrectHomeWorkFrag=(WaitCorrectHomeWorkFrag)getChildFragmentManager().getFragment(savedInstanceState, WaitCorrectHomeWorkFrag.class.getName());
			alreadyCorrectHomeWorkFrag=(AlreadyCorrectHomeWorkFrag)getChildFragmentManager().getFragment(savedInstanceState, AlreadyCorrectHomeWorkFrag.class.getName());
		}
		// Must follow inject and the fragment setup, because initViews uses the injected views and
		// both fragments.
		initViews();
		return mainView;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		try{
			// Keys must stay identical to those read in onCreateView, or restoring yields null
			// fragments.
			getChildFragmentManager().putFragment(outState, WaitCorrectHomeWorkFrag.class.getName(), waitCorrectHomeWorkFrag);
			getChildFragmentManager().putFragment(outState, AlreadyCorrectHomeWorkFrag.class.getName(), alreadyCorrectHomeWorkFrag);
		}catch (Exception e) {
			
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	private void initViews() {
		headerTitle.setText(R.string.homework);
		headerBack.setVisibility(View.GONE);
		headerButton.setImageResource(R.drawable.menu_btn);
		headerButton.setClickable(true);
		// Highlights the first tab up front; after this, onPageSelected does all highlighting.
		wait_correct_homework_tv.setSelected(true);
		headerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// menu is assigned by initDialog at the end of initViews, before any click can
				// arrive.
				menu.show();
			}
		});
		
		this.fragmentList = new ArrayList<Fragment>();
		
		wait_correct_homework_tv.setOnClickListener(new MyOnClickListener(TYPE_WAIT_CORRECT));
		already_correct_homework_tv.setOnClickListener(new MyOnClickListener(TYPE_ALREADY_CORRECT));
		draft_correct_homework_tv.setOnClickListener(new MyOnClickListener(TYPE_DRAFT_CORRECT));
		
		// The add order fixes positions 0, 1 and 2, matching the TYPE_ constants.
		this.fragmentList.add(waitCorrectHomeWorkFrag);
		this.fragmentList.add(alreadyCorrectHomeWorkFrag);
		this.fragmentList.add(new DraftHomeWorkFrag());
		
		mPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager()));
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// With three pages and a limit of 2, every other page stays within range of any current
		// page (from page 0, pages 1 and 2 are both within 2). So no page is torn down while
		// switching.
		mPager.setOffscreenPageLimit(2);
		mPager.setCurrentItem(currentIndex);
		initDialog();
	}
	private void initDialog(){
		menu = new Dialog(getActivity(), R.style.DialogStyle);
		menu.setContentView(R.layout.bottom_menu_dialog);
		// Anchors the dialog to the bottom of the screen, with its width taken from getPhoneWith.
		menu.getWindow().getAttributes().gravity = Gravity.BOTTOM;
		menu.getWindow().getAttributes().width=getPhoneWith();
		doBtn=(ImageButton)menu.findViewById(R.id.do_btn);
		cancelBtn=(ImageButton)menu.findViewById(R.id.cancel_btn);
		doBtn.setImageResource(R.drawable.export_error_btn);
		doBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is closed before the new activity starts, so it is not left showing
				// behind it.
				menu.dismiss();
				Intent intent = new Intent(mainApplication, ExportErrorsActivity.class);
				startActivity(intent);
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				menu.dismiss();
			}
		});
	}
	/**
	 * Always called together with resetBottomLine by onPageSelected, before exactly one tab is
	 * re-highlighted.
	 */
	private void resetBottomColor(){
		wait_correct_homework_tv.setSelected(false);
		already_correct_homework_tv.setSelected(false);
		draft_correct_homework_tv.setSelected(false);
	}
	private void resetBottomLine(){
		already_correct_bottom_line.setVisibility(View.INVISIBLE);
		wait_correct_bottom_line.setVisibility(View.INVISIBLE);
		draft_correct_bottom_line.setVisibility(View.INVISIBLE);
	}
	
	/**头标点击监听 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;
		public MyOnClickListener(int index) {
			this.index = index;
		}
		@Override
		public void onClick(View v) {
			// Passing false skips the scroll animation; onPageSelected still fires and updates the
			// tabs.
			mPager.setCurrentItem(index,false); //跳翻页视图
		}
	};
	
	/** 页卡切换监听*/
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// All tabs are cleared first and then one is highlighted; a position outside 0–2
			// leaves none highlighted.
			currentIndex = position;
			resetBottomColor();
			resetBottomLine();
			switch (position) {
			case TYPE_WAIT_CORRECT:
				wait_correct_bottom_line.setVisibility(View.VISIBLE);
				wait_correct_homework_tv.setSelected(true);
				break;
			case TYPE_ALREADY_CORRECT:
				already_correct_bottom_line.setVisibility(View.VISIBLE);
				already_correct_homework_tv.setSelected(true);
				break;
			case TYPE_DRAFT_CORRECT:
				draft_correct_bottom_line.setVisibility(View.VISIBLE);
				draft_correct_homework_tv.setSelected(true);
				break;
			}
		}
		@Override
		public void onPageScrollStateChanged(int state) {}
	}
	/** 填充ViewPager的数据适配器*/
	public class MyViewPagerAdapter extends FragmentPagerAdapter{
		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int index) {
			// Returns the prebuilt instances instead of creating new ones; FragmentPagerAdapter
			// asks for an item only when the manager holds no fragment for that position.
			return fragmentList.get(index);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
		@Override
		public CharSequence getPageTitle(int index) {
			return null;
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
	public void onDestroy() {
		// menu stays null if onCreateView never ran.
		if(menu!=null){
			menu.cancel();
		}
		
		super.onDestroy();
	}
}
