/*
 * Shows a wheel of the Constant.GRADES labels and returns the chosen position to the caller. The
 * caller may pass the currently chosen label under "grade"; findCurrentIndex turns it back into a
 * position so the wheel opens there. Finish returns RESULT_OK with the position, and Cancel closes
 * without a result.
 */
package com.zenvaro.submithomework.ui.classes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.view.wheelview.OnWheelChangedListener;
import com.zenvaro.submithomework.view.wheelview.WheelView;
import com.zenvaro.submithomework.view.wheelview.activity.BaseActivity;
import com.zenvaro.submithomework.view.wheelview.adapters.ArrayWheelAdapter;

public class SelectGradeWheelActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {
	private TextView tv_cancel, tv_finish, tv_title;

	private Intent intent = null;
	private String current = null;
	// 显示区域轮滚
	private WheelView wv_show_place;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_regist_select_wheel_activity);
		initView();

		intent = getIntent();
		// This is a label string, not an index, so it has to be matched against GRADES before the
		// wheel can use it.
		current = intent.getStringExtra("grade");
		wv_show_place.setViewAdapter(new ArrayWheelAdapter<String>(
				SelectGradeWheelActivity.this, Constant.GRADES));
		// 设置默认值显示个数
		wv_show_place.setVisibleItems(5);
		// With no label passed, the wheel is left at its default item.
		if (current != null) {
			wv_show_place.setCurrentItem(findCurrentIndex(current));
		}
	}

	private void initView() {
		tv_cancel = (TextView) findViewById(R.id.select_wheel_tv_cancel);
		tv_finish = (TextView) findViewById(R.id.select_wheel_tv_finish);
		tv_title = (TextView) findViewById(R.id.select_wheel_tv_show_title);
		wv_show_place = (WheelView) findViewById(R.id.select_wheel_wv_show_place);

		tv_title.setText(R.string.select_grade);
		tv_cancel.setOnClickListener(this);
		tv_finish.setOnClickListener(this);

		wv_show_place.addChangingListener(this);
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

	}

	// 返回选中的年级序号给前一个界面
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// The position is read before the switch, but it is only used by the finish branch.
		int currentItemIndex = wv_show_place.getCurrentItem();
		switch (v.getId()) {
		case R.id.select_wheel_tv_cancel:
			// No setResult here, so the caller gets no RESULT_OK and keeps its previous choice.
			finish();
			break;
		case R.id.select_wheel_tv_finish:
			// Returns the position, not the label, so the caller must read the same GRADES array
			// to display it.
			intent.putExtra("grade", currentItemIndex);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
	
	private int findCurrentIndex(String grade){
		for (int i = 0; i < Constant.GRADES.length; i++) {
			if(grade.equals(Constant.GRADES[i])){
				return i;
			}
		}
		// An unknown label falls back to position 0, so the wheel opens on the first grade and
		// does not fail.
		return 0;
	}

}
