/*
 * Wheel picker over Constant.SUBJECTS. On finish it returns the selected position as an int extra
 * "subject" with RESULT_OK, not the subject's text. Cancel finishes without setting a result.
 */
package com.zenvaro.submithomework.ui.user;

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

public class SelectSubjectWheelActivity extends BaseActivity implements View.OnClickListener ,OnWheelChangedListener{
	private TextView tv_cancel;
	private TextView tv_finish;
	private TextView tv_title;
	private WheelView wv_show_place;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_regist_select_wheel_activity);
		initView();
		// The wheel shows five rows at a time over the fixed subject list.
		wv_show_place.setViewAdapter(new ArrayWheelAdapter<String>(this, Constant.SUBJECTS));
		wv_show_place.setVisibleItems(5);
	}
	private void initView() {
		tv_cancel = (TextView) findViewById(R.id.select_wheel_tv_cancel);
		tv_finish = (TextView) findViewById(R.id.select_wheel_tv_finish);
		tv_title = (TextView) findViewById(R.id.select_wheel_tv_show_title);
		wv_show_place = (WheelView) findViewById(R.id.select_wheel_wv_show_place);
		tv_title.setText(R.string.select_subject);
		tv_cancel.setOnClickListener(this);
		tv_finish.setOnClickListener(this);
		wv_show_place.addChangingListener(this);
	}
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		int currentItemIndex = wv_show_place.getCurrentItem();
		switch (v.getId()) {
		case R.id.select_wheel_tv_cancel:
			finish();
			break;
		case R.id.select_wheel_tv_finish:
			// The caller must map this position back through Constant.SUBJECTS to get the subject
			// name.
			intent.putExtra("subject", currentItemIndex);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
