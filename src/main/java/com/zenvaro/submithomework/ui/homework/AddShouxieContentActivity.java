/*
 * Shows a homework picture as a background, lets the user draw on a HandWrite layer over it, and
 * saves the two merged as one JPEG whose path becomes the activity result. onCreate reads the
 * picture extra and the bitmap cache path, initViews wires the buttons, and initCanvasDraw loads
 * the picture. A local path is decoded directly; anything else goes through bitmapUtils, which
 * prefers the downloaded disk-cache file. initCavasBackground then builds downBitmap and adds a
 * HandWrite sized to it. The pen buttons switch the stroke width, the back button undoes, and the
 * complete button runs SaveImageTask off the main thread. downBitmap and handWrite are shared by
 * the UI and that task and are released in onDestroy.
 */
package com.zenvaro.submithomework.ui.homework;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.FileUtil;
import com.zenvaro.submithomework.view.LodingDialog;
import com.zenvaro.submithomework.view.time.ScreenInfo;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.bitmap.BitmapDisplayConfig;
import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadCallBack;
import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadFrom;
import com.zenvaro.submithomework.xutils.cache.FileNameGenerator;
import com.zenvaro.submithomework.xutils.cache.MD5FileNameGenerator;
import com.scaleview.ScaleCalculator;

import java.io.File;

public class AddShouxieContentActivity extends ActivitySupport implements View.OnClickListener{
	/**
	 * Suffix of the expected disk-cache file for a downloaded picture, giving names such as
	 * cacheImgPath + hash + ".0".
	 */
	private final int DISK_CACHE_INDEX = 0;
	private LinearLayout shouxie_back, shouxie_thin_pen, shouxie_wide_pen, shouxie_complete;
	private LodingDialog loadingDialog;
	private ImageView answer_pic;
	private FrameLayout answer_pic_fl;
	private HandWrite handWrite;
	private String cacheImgPath;
	private String reviewPicUrl;
	
	private BitmapUtils bitmapUtils;
	/**
	 * Mutable RGB_565 copy that is both displayed and used as the base of the saved image; owned
	 * here and recycled in onDestroy.
	 */
	private Bitmap downBitmap;
	
	private static final float THIN_PEN_WIDTH = 3.0f;
    private static final float WIDE_PEN_WIDTH = 9.0f;
	/**
	 * PIC_URL is read from the incoming intent, and SHOUXIE carries the saved path back in the
	 * result.
	 */
	private static final String PIC_URL = "pic_url", SHOUXIE = "shouxie";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_add_shouxie_content_activity);
		loadingDialog = getProgressDialog();
		loadingDialog.setCancelable(false);
		if (getIntent() != null) {
			reviewPicUrl = getIntent().getStringExtra(PIC_URL);
		}
		cacheImgPath = spUtil.getBitmapCachePath();
		bitmapUtils = BitmapHelp.getPhotoBitmap(getApplicationContext());
		initViews();
		initCanvasDraw();
	}

	private void initViews() {
		shouxie_back = (LinearLayout) findViewById(R.id.shouxie_back);
		answer_pic = (ImageView) findViewById(R.id.answer_pic);
		shouxie_thin_pen = (LinearLayout) findViewById(R.id.shouxie_thin_pen);
		shouxie_wide_pen = (LinearLayout) findViewById(R.id.shouxie_wide_pen);
		shouxie_thin_pen.setOnClickListener(this);
		shouxie_thin_pen.setSelected(true);
		shouxie_wide_pen.setOnClickListener(this);
		shouxie_complete = (LinearLayout) findViewById(R.id.shouxie_complete);
		shouxie_complete.setOnClickListener(this);
		answer_pic_fl = (FrameLayout) findViewById(R.id.answer_pic_fl);
		shouxie_back.setOnClickListener(this);
	}

	private void initCanvasDraw() {
		loadingDialog.show();
		// A non-empty value that does not start with "http" is a local path decoded synchronously,
		// so the dialog can be dismissed at once; an empty value or a URL is loaded asynchronously
		// and the callback dismisses it.
		if (!TextUtils.isEmpty(reviewPicUrl) && !reviewPicUrl.startsWith("http")) {
			initCavasBackground(reviewPicUrl, null);
			loadingDialog.dismiss();
		} else {
			bitmapUtils.display(answer_pic, reviewPicUrl, new BitmapLoadCallBack<View>() {
				@Override
				public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
					// Rebuilds the cache file name from the MD5 of the URL; if that file exists it
					// is decoded from disk so the sampling and rotation in initCavasBackground
					// apply, otherwise the delivered bitmap is copied.
					FileNameGenerator generator = new MD5FileNameGenerator();
					String imgName = generator.generate(reviewPicUrl);
					imgName = cacheImgPath + imgName + "." + DISK_CACHE_INDEX;
					File file = new File(imgName);
					if (file != null && file.exists() && file.isFile()) {
						initCavasBackground(imgName, null);
					} else {
						initCavasBackground(null, bitmap);
					}
					loadingDialog.dismiss();
				}

				@Override
				public void onLoadFailed(View container, String uri, Drawable drawable) {
					loadingDialog.dismiss();
					handlerError();
				}
			});
		}
	}
	
	private void initCavasBackground(String reviewPicUrl, Bitmap bitmap) {
		try {
			// The scaled 100dp is taken off the screen height; for example a 1080x1920 screen with
			// bottomHeight 300 gives a 1080x1620 target area.
			int pixel = (int) getResources().getDimension(R.dimen.dimen_100dp);
			int bottomHeight = ScaleCalculator
					.getInstance(this)
					.scaleHeight(pixel);
			ScreenInfo screenInfo = new ScreenInfo(this);
			int width = screenInfo.getWidthPixels();
			int height = screenInfo.getHeightPixels() - bottomHeight;
			if (!TextUtils.isEmpty(reviewPicUrl) && !reviewPicUrl.startsWith("http://")) {
				// Null or empty bytes count as a load failure.
				byte[] bytes = FileUtil.decodeBitmap(reviewPicUrl, 50, width, height);
				if (bytes != null && bytes.length > 0) {
					Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					// Only the mutable copy is kept; the decoded bitmap is recycled and must not
					// be used after the next line.
					Bitmap mutableCopy = decoded.copy(Bitmap.Config.RGB_565, true);
					releaseBitmap(decoded);
					downBitmap = FileUtil.rotateBitmapIfNeeded(new File(reviewPicUrl), mutableCopy);
				} else {
					handlerError();
					return;
				}
			} else if (bitmap != null) {
				// Copied rather than kept, so recycling downBitmap in onDestroy never touches the
				// loader's own bitmap.
				downBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
			} else {
				handlerError();
				return;
			}
			// Wrap-content with adjusted bounds lets the view take the bitmap's size; HandWrite
			// receives both that size and the target area.
			ViewGroup.LayoutParams params = answer_pic.getLayoutParams();
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			answer_pic.setLayoutParams(params);
			answer_pic.setAdjustViewBounds(true);
			answer_pic.setImageBitmap(downBitmap);
			handWrite = new HandWrite(this,  null, downBitmap.getWidth(), downBitmap.getHeight(), width, height);
			answer_pic_fl.addView(handWrite);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			bitmapUtils.clearMemoryCache();
			System.gc();
			handlerError();
		}
	}

	/**
	 * Finishes the activity, so callers return right after calling it.
	 */
	private void handlerError() {
		CustomToast.showToast(AddShouxieContentActivity.this, "图片加载失败", Toast.LENGTH_SHORT);
		finish();
	}

	@Override
	public void onClick(View v) {
		// resetViews clears both pen selections before one is set, so exactly one pen looks
		// selected; thin is selected at start.
		switch (v.getId()) {
		case R.id.shouxie_back:
			handWrite.undo();
			break;
		case R.id.shouxie_thin_pen:
			resetViews();
			handWrite.setStyle(THIN_PEN_WIDTH);
			shouxie_thin_pen.setSelected(true);
			break;
		case R.id.shouxie_wide_pen:
			resetViews();
			handWrite.setStyle(WIDE_PEN_WIDTH);
			shouxie_wide_pen.setSelected(true);
			break;
		case R.id.shouxie_complete:
			new SaveImageTask().execute();
			break;
		default:
			break;
		}
	}
	
	private void resetViews() {
		shouxie_thin_pen.setSelected(false);
		shouxie_wide_pen.setSelected(false);
	}
	
	private void setResultBack(String path) {
		Intent intent = new Intent();
		intent.putExtra(SHOUXIE, path);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * The dialog is nulled first because onPostExecute treats a null dialog as a destroyed screen.
	 */
	@Override
	public void onDestroy() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		releaseBitmap(downBitmap);
		if (handWrite != null) {
			handWrite.releaseBitmap();
			handWrite = null;
		}
		super.onDestroy();
	}
	
	private void releaseBitmap(Bitmap bm) {
		if (bm != null && !bm.isRecycled()) {
			bm.recycle();
		}
	}
	
	/**
	 * Writes every save to the same reviewImage.jpg under cacheImgPath and returns its path, or
	 * null if an exception or out-of-memory error occurs.
	 */
	class SaveImageTask extends AsyncTask<Void, Void, String> {
		
		@Override
		protected void onPreExecute() {
			loadingDialog.show();
			super.onPreExecute();
		}
		
		@Override
		protected String doInBackground(Void... params) {
			try {
				String filePath = cacheImgPath + "reviewImage.jpg";
				Bitmap handWriteBitmap = handWrite.getBitmap();
				// Merges downBitmap with the drawing and saves it at quality 100; whatever
				// saveCompressBitmap returns becomes the result path.
				return FileUtil.saveCompressBitmap(FileUtil.mixtureBitmap(downBitmap, handWriteBitmap), filePath, 100, true);
			} catch (Exception e) {
				e.printStackTrace();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				bitmapUtils.clearMemoryCache();
				System.gc();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// onDestroy has already run: the drawing is gone with the screen.
			if (loadingDialog == null) {
				return;
			}
			loadingDialog.dismiss();
			// An empty or null result leaves the screen open so the user can try again.
			if (!TextUtils.isEmpty(result)) {
				CustomToast.showToast(AddShouxieContentActivity.this, "保存成功", Toast.LENGTH_SHORT);
				setResultBack(result);
			} else {
				CustomToast.showToast(AddShouxieContentActivity.this, "保存失败", Toast.LENGTH_SHORT);
			}
		}
	}
}
