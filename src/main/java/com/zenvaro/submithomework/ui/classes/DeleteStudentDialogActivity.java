/*
 * Confirmation dialog for deleting a student: OK returns RESULT_OK, while cancel finishes without
 * setting a result, so the caller receives the default RESULT_CANCELED.
 */
package com.zenvaro.submithomework.ui.classes;

import android.os.Bundle;
import android.view.View;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;

/**
 * 删除学生确认框：确定返回RESULT_OK，取消直接关闭
 */
public class DeleteStudentDialogActivity extends ActivitySupport {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete_student_dialog);
		findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				finish();
			}
		});
		findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
