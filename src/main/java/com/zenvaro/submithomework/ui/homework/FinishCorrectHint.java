/*
 * Confirmation dialog for finishing the grading: ok_btn sets RESULT_OK before finishing and
 * cancel_btn just finishes. It extends Activity directly, so it has none of ActivitySupport's
 * helpers.
 */
package com.zenvaro.submithomework.ui.homework;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenvaro.submithomework.R;

/**
 * 确认完成批改：确定返回RESULT_OK，取消直接关闭
 */
public class FinishCorrectHint extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finish_correct_hint);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
		findViewById(R.id.ok_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other view finishes with the default RESULT_CANCELED.
		if (v.getId() == R.id.ok_btn) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
