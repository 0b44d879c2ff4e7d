/*
 * Every click ends in finish(), so Back from the next screen does not come here, and the cancel
 * button only closes this screen.
 */
package com.zenvaro.submithomework.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.homework.HWCorrectQuestionDetailActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkClassInfoActivity;

/**
 * 选择批改方式：按学生批改带着全部extras进入班级学生页，按题目批改进入题目批改页
 */
public class SelectCorrectStylePopupWindow extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popuwin_class);
		findViewById(R.id.left_btn).setOnClickListener(this);
		findViewById(R.id.right_btn).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_btn:
			// The copied intent keeps all its extras; setClass changes only the target.
			startActivity(new Intent(getIntent()).setClass(this, HomeWorkClassInfoActivity.class));
			break;
		case R.id.right_btn:
			startActivity(new Intent(getIntent()).setClass(this, HWCorrectQuestionDetailActivity.class));
			break;
		}
		finish();
	}
}
