/*
 * Turns the camera or gallery result into a JPEG in the external cache folder, named with the
 * current time in milliseconds. The camera result is compressed from the bitmap in the "data"
 * extra. A gallery pick is copied byte for byte from its content URI, then decoded through
 * FileUtil.decodeBitmap and written back over the same file. Every outcome closes the activity.
 */
package com.zenvaro.submithomework.view;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.util.FileUtil;

/**
 * 选择头像：拍照或从相册选取。以 RESULT_OK 返回压缩后的临时图片路径（key_upload_pic_path），调用方上传后删除。
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener {
	private static final int TAKE_PHOTO = 1;
	private static final int PICK_PHOTO = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_pic_layout);
		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.cancel_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			// Without an output URI, the camera app returns only a small Bitmap in the "data"
			// extra, which onActivityResult reads.
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
			break;
		case R.id.btn_pick_photo:
			Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			pick.setType("image/*");
			startActivityForResult(pick, PICK_PHOTO);
			break;
		default:
			finish();
			break;
		}
	}

	/** 点击弹出框以外的地方关闭 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or photo sets no result, so the caller gets RESULT_CANCELED and no file
		// is made.
		if (resultCode == RESULT_OK) {
			File out = new File(getExternalCacheDir(), "portrait_" + System.currentTimeMillis() + ".jpg");
			try {
				// 拍照返回缩略图；相册图片先复制下来，再缩小压缩
				if (requestCode == TAKE_PHOTO) {
					FileUtil.saveCompressBitmap((Bitmap) data.getParcelableExtra("data"), out.getPath(), 80, true);
				} else {
					copy(getContentResolver().openInputStream(data.getData()), out);
					byte[] bytes = FileUtil.decodeBitmap(out.getPath(), 80, 200, 200);
					OutputStream os = new FileOutputStream(out);
					os.write(bytes);
					os.close();
				}
				setResult(RESULT_OK, new Intent().putExtra(Constant.KEY_UPLOAD_PIC_PATH, out.getPath()));
			} catch (Exception e) {
				e.printStackTrace();
				FileUtil.deleteFile(out);
			}
		}
		finish();
	}

	private static void copy(InputStream in, File to) throws IOException {
		OutputStream out = new FileOutputStream(to);
		byte[] buffer = new byte[8192];
		int n;
		// read returns -1 at the end of the stream, which ends the loop; each chunk of up to 8192
		// bytes is written as it is read.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		out.close();
		in.close();
	}
}
