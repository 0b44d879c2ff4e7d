/*
 * Shows the class number of a newly created class and, as soon as it is created, broadcasts a
 * class-list update action. The OK button sends the user to MainActivity with FRAG_WHICH set to 2
 * when the incoming "type" is 1, or just closes this screen otherwise.
 */
package com.zenvaro.submithomework.ui.classes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.MainActivity;

/**
 * 
 * 创建一个班级完成界面
 * 
 */
public class CreateClassFinishActivity extends Activity {
	private TextView headerTitle, headerBack;
	private ImageButton okBtn;
	private TextView hintText;
	private int type;

	public interface IntentClassFrag {
		public void onIntent();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classes_create_finish);
		initView();
		// 发送broadcast 更新班级列表
		Intent updateIntent = new Intent();
		// The broadcast is sent each time onCreate runs, including when the activity is
		// re-created.
		updateIntent.setAction("com.zenvaro.submithomework.action_update_class");
		sendBroadcast(updateIntent);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private void initView() {
		headerTitle = (TextView) findViewById(R.id.header_tv_title);
		headerBack = (TextView) findViewById(R.id.header_tv_back);
		okBtn = (ImageButton) findViewById(R.id.ok_btn);
		hintText = (TextView) findViewById(R.id.hint_text);
		headerTitle.setText(R.string.classes_create_finish_title);
		// With the header back link hidden, the OK button is the only exit on the screen.
		headerBack.setVisibility(View.GONE);
		String classNum = getIntent().getStringExtra("classNum");
		type = getIntent().getIntExtra("type", 0);
		hintText.setText("班级号：" + classNum);
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A type of 1 opens MainActivity on fragment 2. Any other value, including the
				// default 0 when no extra was passed, only finishes and returns to whatever lies
				// below.
				if(type == 1){
					Intent intent = new Intent(CreateClassFinishActivity.this,
							MainActivity.class);
					intent.putExtra("FRAG_WHICH", 2);
					startActivity(intent);
					finish();
				}else{
					finish();
				}
			}
		});

	}

}
