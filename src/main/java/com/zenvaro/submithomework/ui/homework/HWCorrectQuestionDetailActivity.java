/*
 * Screen for correcting one homework: a header, a row that opens correction of the choice
 * questions, and a two-page ViewPager of subjective-question fragments. onCreate builds the views,
 * reads homeworkId and classNum from the intent, then creates both fragments fresh or takes them
 * back from the saved state that onSaveInstanceState wrote under their class names. Tapping a tab
 * title or swiping selects a page; onPageSelected then resets both titles and underlines,
 * highlights the chosen one and asks that fragment to load. The choice row starts
 * HomeWorkCorrectChoiceActivity with request code 1, and a positive result changes the state label
 * from "批改" to "修改".
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;

import java.util.ArrayList;

public class HWCorrectQuestionDetailActivity extends ActivitySupport implements View.OnClickListener {
	/**
	 * Read from the launching intent and passed on to the choice-correction screen.
	 */
	public String homeworkId;
	public String classNum;
	private TextView header_tv_title;
	private TextView header_tv_back;
	private TextView has_not_submit_homework_tv;// 未提交作业tv
	private TextView has_submit_homework_tv;// 已经提交作业tv
	private View has_submit_bottom_line;
	private View has_not_submit_bottom_line;
	public LinearLayout rl_subjective;// 主观题rl
	public RelativeLayout rl_objective;
	public TextView tv_show_choice_state;
	public TextView tv_change_choice_state;
	private ViewPager viewPager;
	private Intent intent;
	private TextView workBookName;
	private ArrayList<Fragment> fragmentList;
	private SubjectiveWaitSubmitFrag waitSubmitFrag;
	private SubjectiveHasSubmitFrag hasSubmitFrag;
	private int currentIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hw_correct_question_activity);
		// initViews must come first, because initDatas writes into the workBookName view.
		initViews();
		initDatas();
		// After recreation the FragmentManager has already restored both fragments, so the saved
		// references are fetched instead of creating new instances. This keeps the fields pointing
		// at the fragments the pager actually shows, which onPageSelected relies on.
		if (savedInstanceState == null) {
			waitSubmitFrag = (SubjectiveWaitSubmitFrag) SubjectiveWaitSubmitFrag.instantiate(HWCorrectQuestionDetailActivity.this,
					SubjectiveWaitSubmitFrag.class.getName());
			hasSubmitFrag = (SubjectiveHasSubmitFrag) SubjectiveHasSubmitFrag.instantiate(HWCorrectQuestionDetailActivity.this,
					SubjectiveHasSubmitFrag.class.getName());
		} else {
			waitSubmitFrag = (SubjectiveWaitSubmitFrag) getSupportFragmentManager().getFragment(savedInstanceState,
					SubjectiveWaitSubmitFrag.class.getName());
			hasSubmitFrag = (SubjectiveHasSubmitFrag) getSupportFragmentManager().getFragment(savedInstanceState,
					SubjectiveHasSubmitFrag.class.getName());
		}
		// List order fixes the page index: 0 is the waiting page and 1 the submitted page,
		// matching MyOnClickListener(0/1) and the switch in onPageSelected.
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(waitSubmitFrag);
		fragmentList.add(hasSubmitFrag);
		viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Keeps both fragments attached to the manager, which putFragment in onSaveInstanceState
		// needs.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// putFragment only accepts fragments currently added to this manager; the pager adapter
		// adds both of them.
		getSupportFragmentManager().putFragment(outState, SubjectiveWaitSubmitFrag.class.getName(), waitSubmitFrag);
		getSupportFragmentManager().putFragment(outState, SubjectiveHasSubmitFrag.class.getName(), hasSubmitFrag);
	}

	/**
	 * 初始化数据
	 */
	private void initDatas() {
		intent = getIntent();
		if (intent != null) {
			homeworkId = intent.getStringExtra("homeworkId");
			classNum = intent.getStringExtra("classNum");
			// The workbook name comes from a static field of HomeWorkDetailActivity, not from this
			// intent.
			workBookName.setText("《" + HomeWorkDetailActivity.workBookName + "》");
		}
	}

	/**
	 * 初始化Views
	 */
	private void initViews() {
		header_tv_title = (TextView) findViewById(R.id.header_tv_title);
		header_tv_title.setText("开始批改");
		header_tv_back = (TextView) findViewById(R.id.header_tv_back);
		header_tv_back.setOnClickListener(this);
		rl_objective = (RelativeLayout) findViewById(R.id.hw_correct_objective_rl);
		rl_objective.setOnClickListener(this);
		rl_subjective = (LinearLayout) findViewById(R.id.hw_correct_subjective_rl);
		tv_show_choice_state = (TextView) findViewById(R.id.hw_choice_answer_tv);
		tv_change_choice_state = (TextView) findViewById(R.id.hw_choice_answer_set_tv);
		viewPager = (ViewPager) findViewById(R.id.vPager);
		has_not_submit_homework_tv = (TextView) findViewById(R.id.wait_correct_homework_tv);
		has_not_submit_homework_tv.setOnClickListener(new MyOnClickListener(0));
		has_submit_homework_tv = (TextView) findViewById(R.id.already_correct_homework_tv);
		has_submit_homework_tv.setOnClickListener(new MyOnClickListener(1));
		has_submit_bottom_line = findViewById(R.id.already_correct_bottom_line);
		has_not_submit_bottom_line = findViewById(R.id.wait_correct_bottom_line);
		has_not_submit_homework_tv.setSelected(true);
		workBookName = (TextView) findViewById(R.id.workbook_name_tv);
	}

	@Override
	public void onClick(View v) {
		// A new intent is built on each click; the back header just finishes.
		intent = new Intent();
		switch (v.getId()) {
		case R.id.header_tv_back:
			
			finish();
			break;
		case R.id.hw_correct_objective_rl:// 批改选择题
			intent.setClass(HWCorrectQuestionDetailActivity.this,
					HomeWorkCorrectChoiceActivity.class);
			intent.putExtra("homeworkId", homeworkId);
			intent.putExtra("IsFromSingle", true);
			// Request code 1 is the one matched in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				boolean isChange = data.getBooleanExtra("correct_result",
						false);
				String state = tv_change_choice_state.getText().toString();
				// A true "correct_result" changes the label only when it still reads "批改"; a false
				// or missing extra leaves it unchanged, and nothing changes it back.
				if (isChange && state.equals("批改"))// 只有原来为批改才可以改变单选批改状态
					tv_change_choice_state.setText("修改");
				break;

			default:
				break;
			}
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Both titles and both underlines are cleared before the chosen one is highlighted, so
			// exactly one tab looks selected; the page's fragment reloads each time it is
			// selected.
			currentIndex = position;
			resetBottomColor();
			resetBottomLine();
			switch (position) {
			case 0:
				waitSubmitFrag.getData(1);
				has_not_submit_bottom_line.setVisibility(View.VISIBLE);
				has_not_submit_homework_tv.setSelected(true);
				break;
			case 1:
				hasSubmitFrag.getData(1);
				has_submit_bottom_line.setVisibility(View.VISIBLE);
				has_submit_homework_tv.setSelected(true);
				break;
			default:
				break;
			}
		}
	}

	private void resetBottomLine() {
		has_submit_bottom_line.setVisibility(View.INVISIBLE);
		has_not_submit_bottom_line.setVisibility(View.INVISIBLE);

	}

	/**
	 * 设置底部tv的选中状态
	 */
	private void resetBottomColor() {
		has_submit_homework_tv.setSelected(false);
		has_not_submit_homework_tv.setSelected(false);
	}

	public class MyViewPagerAdapter extends FragmentPagerAdapter {

		public MyViewPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the instances built in onCreate instead of new ones; FragmentPagerAdapter
			// calls this only for a position that has no fragment yet.
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}
	}

	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		@Override
		public void onClick(View v) {
			// Jumps without animation; onPageSelected still runs and updates the highlighting and
			// data.
			viewPager.setCurrentItem(index, false);
		}
	}
}
