/*
 * Shows the four NOTIFY_TYPES_TITLE labels from AlertSettingActivity on a wheel and returns the
 * chosen position. Finish sends the wheel's current index as the "index" extra with RESULT_OK.
 * Cancel closes without setting a result, so the caller keeps its current setting.
 */
package com.zenvaro.submithomework.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.view.wheelview.OnWheelChangedListener;
import com.zenvaro.submithomework.view.wheelview.WheelView;
import com.zenvaro.submithomework.view.wheelview.activity.BaseActivity;
import com.zenvaro.submithomework.view.wheelview.adapters.ArrayWheelAdapter;

/**
 * 提醒通知类型选择界面
 */
public class ChoiceNotifyTypeActivity extends BaseActivity implements
		View.OnClickListener, OnWheelChangedListener {
	private TextView tv_cancel;
	private TextView tv_finish;
	private TextView tv_title;
	private WheelView wv_show_place;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setring_notify_select_wheel_activity);
		initView();
		// Labels come from AlertSettingActivity's array, so the returned index lines up with
		// NOTIFY_TYPES_CODE there.
		wv_show_place.setViewAdapter(new ArrayWheelAdapter<String>(this, AlertSettingActivity.NOTIFY_TYPES_TITLE));
		// Four visible rows show every option at once.
		wv_show_place.setVisibleItems(4);
	}
	private void initView() {
		tv_cancel=(TextView)findViewById(R.id.select_wheel_tv_cancel);
		tv_finish=(TextView)findViewById(R.id.select_wheel_tv_finish);
		tv_title=(TextView)findViewById(R.id.select_wheel_tv_show_title);
		wv_show_place=(WheelView)findViewById(R.id.select_wheel_wv_show_place);
		tv_title.setText(R.string.select_notify);
		tv_cancel.setOnClickListener(this);
		tv_finish.setOnClickListener(this);
		wv_show_place.addChangingListener(this);
	}
	/**
	 * The selection is read only when finish is pressed, so wheel movement needs no handling.
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
	}
	@Override
	public void onClick(View v) {
		Intent intent=new Intent();
		int currentItemIndex=wv_show_place.getCurrentItem();
		switch (v.getId()) {
		case R.id.select_wheel_tv_cancel:
			finish();
			break;
		case R.id.select_wheel_tv_finish://完成
			intent.putExtra("index", currentItemIndex);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
