/*
 * Confirmation dialog for deleting an old workbook: the right button sets RESULT_OK and the left
 * button sets nothing; both then finish.
 */
package com.zenvaro.submithomework.ui.homework;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;

/**
 * 删除历史练习册确认框，确定返回RESULT_OK
 */
public class DeleteOldExerciseActivity extends ActivitySupport implements OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_old_dialog);
		findViewById(R.id.left_btn).setOnClickListener(this);
		findViewById(R.id.right_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only right_btn confirms; left_btn leaves the default RESULT_CANCELED.
		if (v.getId() == R.id.right_btn) {
			setResult(RESULT_OK);
		}
		finish();
	}
}
