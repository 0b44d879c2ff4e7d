/*
 * Text-note screen: it shows the answer picture from "pic_url" and pre-fills the editor with the
 * "comment" extra. Tapping comment_send_tv returns the trimmed text under "comment" with RESULT_OK
 * and finishes. File paths are decoded locally into mBitmap, which onDestroy recycles; URLs are
 * handed to bitmapUtils.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.xutils.BitmapUtils;

/**
 * 描    述：补充文字  
 */
public class AddWenziContentActivity extends ActivitySupport implements View.OnClickListener {
	private static final String PIC_URL = "pic_url";
	private static final String COMMENT = "comment";
	private ImageView answer_pic;
	private EditText comment_et;
	private TextView comment_send_tv;
	private String comment = "";
	private String imgPath = "";
	private BitmapUtils bitmapUtils;
	private Bitmap mBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_add_wenzi_content_activity);
		Intent intent = getIntent();
		if (intent != null) {
			comment = intent.getStringExtra(COMMENT);
			imgPath = intent.getStringExtra(PIC_URL);
		}
		bitmapUtils = BitmapHelp.getPhotoBitmap(this.getApplicationContext());
		initViews();
	}

	private void initViews() {

		answer_pic = (ImageView) findViewById(R.id.answer_pic);
		// Non-empty paths that do not start with http are decoded here and kept in mBitmap; all
		// others, including empty or null, go to bitmapUtils.
		if(!TextUtils.isEmpty(imgPath)&&!imgPath.startsWith("http")){
			mBitmap = BitmapFactory.decodeFile(imgPath);
			answer_pic.setImageBitmap(mBitmap);
		}else{
			bitmapUtils.display(answer_pic, imgPath);
		}
		comment_et = (EditText) findViewById(R.id.comment_et);
		comment_send_tv = (TextView) findViewById(R.id.comment_send_tv);
		comment_send_tv.setOnClickListener(this);
		comment_et.setText(comment);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_send_tv:
			// Trimming means whitespace-only input comes back as an empty string.
			comment = comment_et.getText().toString().trim();
			Intent intent = new Intent();
			intent.putExtra(COMMENT, comment);
			this.setResult(RESULT_OK, intent);
			finish();
			break;

		default:
			break;
		}
	}

	
	@Override
	public void onDestroy() {
		// Only a bitmap this activity decoded is recycled, and the isRecycled check prevents
		// recycling it twice.
		if(mBitmap !=null && !mBitmap.isRecycled()){
			mBitmap.recycle();
			mBitmap = null;
		}
		super.onDestroy();
	}
}
