/*
 * Shows a confirm and a cancel button. Confirm sets result code 1 with one extra taken from the
 * starting intent. Cancel finishes without setting a result, so the caller sees RESULT_CANCELED.
 */
package com.zenvaro.submithomework.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.config.Constant;

/**
 * 删除作业图片的确认框：确定时以结果码1返回，并带回启动时的 key_photo_index
 */
public class DeleteErrorHomeworkPop extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_error_homework_dialog);
		findViewById(R.id.confirm_tv).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm_tv) {
			Intent data = new Intent();
			data.putExtra(Constant.KEY_PHOTO_INDEX, getIntent().getBooleanExtra(Constant.KEY_PHOTO_INDEX, false));
			// The caller must check for 1 here, which is not RESULT_OK (-1).
			setResult(1, data);
		}
		finish();
	}
}
