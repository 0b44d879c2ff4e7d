/*
 * Shows one answer image in an ImageTouchView for handwritten correction and hands the result back
 * to the calling activity. The image URL comes from the imgUrl extra, and every tool button stays
 * disabled until loadImage's callback succeeds, which then switches on pen mode. Pen and eraser
 * modes live in the static flags PaintConstants.SELECTOR.COLORING and ERASE, which onClick
 * toggles, while undo, redo and rotate are passed to answerImg. On save or back, checkUpdate
 * writes the merged bitmap to a PNG when strokes exist; the caller then gets that path under the
 * uri extra, or a need_refresh result when nothing was drawn.
 */
package com.zenvaro.submithomework.ui.homework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.ActivitySupport;
import com.zenvaro.submithomework.util.BitmapHelp;
import com.zenvaro.submithomework.util.CustomToast;
import com.zenvaro.submithomework.util.PaintConstants;
import com.zenvaro.submithomework.view.ConfirmDialog;
import com.zenvaro.submithomework.view.ImageTouchView;
import com.zenvaro.submithomework.view.PopuJar;
import com.zenvaro.submithomework.xutils.BitmapUtils;
import com.zenvaro.submithomework.xutils.bitmap.BitmapDisplayConfig;
import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadCallBack;
import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadFrom;

public class SubjectiveCorrectDetailPenActivity extends ActivitySupport implements View.OnClickListener, View.OnLongClickListener
{
	private ImageView writeTv;
	PopuJar voicePop;
	PopuJar textPop;
	private ImageView eraseTv;
	private ImageView backTv;
	private ImageView advanceTv;
	private ImageView saveTv;
	private String imgUrl;
	protected Intent intent;
	private boolean mNeedRefresh;
	private ImageTouchView answerImg;
	private ImageView rotateTv;
	private LinearLayout handleLayout;
	protected BitmapUtils bitmapUtils;
	/**
	 * Path of the PNG last written by checkUpdate; backCorrect returns it as the uri extra.
	 */
	private String imagePath;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subjective_correct_detail_pen_activity);

		initViews();
		initDatas();
		resetViews();
	}

	private void initViews()
	{

		bitmapUtils = BitmapHelp.getPhotoBitmap(getApplicationContext());

		answerImg = (ImageTouchView) findViewById(R.id.answer_img);

		writeTv = (ImageView) findViewById(R.id.subjective_correct_write_tv);
		writeTv.setOnClickListener(this);
		eraseTv = (ImageView) findViewById(R.id.subjective_correct_erase_tv);
		eraseTv.setOnClickListener(this);
		backTv = (ImageView) findViewById(R.id.subjective_correct_back_tv);
		backTv.setOnClickListener(this);
		advanceTv = (ImageView) findViewById(R.id.subjective_correct_advance_tv);
		advanceTv.setOnClickListener(this);
		saveTv = (ImageView) findViewById(R.id.subjective_correct_save_tv);
		saveTv.setOnClickListener(this);
		rotateTv = (ImageView) findViewById(R.id.subjective_rotate_tv);
		rotateTv.setOnClickListener(this);

		// Every tool starts disabled. onLoadCompleted enables them once the image is shown, and a
		// failed load leaves them off.
		writeTv.setEnabled(false);

		eraseTv.setEnabled(false);
		backTv.setEnabled(false);
		advanceTv.setEnabled(false);
		rotateTv.setEnabled(false);
		saveTv.setEnabled(false);

		handleLayout = (LinearLayout) findViewById(R.id.handle_layout);

		answerImg.setDismiss(handleLayout);

	}

	private void initDatas()
	{
		// The mode flags are static, so pen mode is cleared here instead of carrying over from an
		// earlier use of this screen.
		PaintConstants.SELECTOR.COLORING = false;
		imgUrl = getIntent().getStringExtra("imgUrl");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.subjective_correct_write_tv:

			// Write toggles. A second tap turns pen mode off and disables rotate, while turning it
			// on also clears eraser mode so only one tool is active.
			if (PaintConstants.SELECTOR.COLORING == true)
			{
				setWriteColorNormal();
				PaintConstants.SELECTOR.COLORING = false;
				rotateTv.setEnabled(false);
			}
			else
			{

				setWriteColorSelect();
				setEraseColorNormal();
				PaintConstants.SELECTOR.COLORING = true;
				PaintConstants.SELECTOR.ERASE = false;
				backTv.setEnabled(true);
				advanceTv.setEnabled(true);
				// Rotate is enabled only while answerImg.mSaveBeans is empty, the same test the
				// rotate case uses before calling rotate.
				if (answerImg.mSaveBeans.size() == 0)
				{
					rotateTv.setEnabled(true);
				}
				else
				{
					rotateTv.setEnabled(false);
				}

			}
			break;

		case R.id.subjective_rotate_tv:

			if (answerImg.mSaveBeans.size() == 0)
			{
				answerImg.rotate();
			}
			else
			{
				CustomToast.showToast(this, "只有在未手写之前，才能旋转图片哦", Toast.LENGTH_SHORT);
			}
			break;
		case R.id.subjective_correct_erase_tv:

			// Mirrors the write case: eraser mode switches off on a second tap, and switching it
			// on clears pen mode and both selections.
			if (PaintConstants.SELECTOR.ERASE == true)
			{
				setEraseColorNormal();
				rotateTv.setEnabled(false);
				PaintConstants.SELECTOR.ERASE = false;

			}
			else

			{

				if (answerImg.mSaveBeans.size() == 0)
				{
					rotateTv.setEnabled(true);
				}
				else
				{
					rotateTv.setEnabled(false);
				}
				backTv.setEnabled(true);
				advanceTv.setEnabled(true);
				PaintConstants.SELECTOR.ERASE = true;
				PaintConstants.SELECTOR.COLORING = false;
				setWriteColorNormal();
				setEraseColorSelect();
			}

			break;

		case R.id.subjective_correct_back_tv:
			answerImg.undo();
			break;

		case R.id.subjective_correct_advance_tv:

			answerImg.recover();

			break;

		case R.id.subjective_correct_save_tv:

			// Save finishes straight away without the dialog that onBackPressed shows. With
			// strokes it returns the new PNG path; otherwise it returns the need_refresh result.
			if (checkUpdate())
			{
				backCorrect();
			}
			else
			{
				handlerFinish();
			}
			break;

		default:
			break;
		}

	}

	private void setWriteColorNormal()
	{
		writeTv.setSelected(false);
	}

	private void setEraseColorNormal()
	{
		eraseTv.setSelected(false);
	}

	private void setWriteColorSelect()
	{
		writeTv.setSelected(true);
	}

	private void setEraseColorSelect()
	{
		eraseTv.setSelected(true);
	}

	protected boolean checkUpdate()
	{

		// Returns true only when getSaveBeans has entries. As a side effect, each such call writes
		// another PNG named by the current millisecond time.
		boolean changed = false;

		if (answerImg.getSaveBeans() == null || answerImg.getSaveBeans().size() <= 0)
		{
			changed = false;
		}
		else
		{

			changed = true;
			String path = spUtil.getCanvasBitmapPath();

			// The folder from spUtil is concatenated directly with the file name, so it must
			// already end with a path separator.
			imagePath = path + String.valueOf(System.currentTimeMillis()) + ".png";

			com.zenvaro.submithomework.util.BitmapUtils.saveToSdCard(imagePath, answerImg.getMixedBitmap());

		}

		return changed;
	}

	@Override
	public boolean onLongClick(View v)
	{
		return false;
	}

	protected void resetViews()
	{

		setEraseColorNormal();
		answerImg.initList();

		// The URL is stored as answerImg's tag before the load starts, then loadImage fetches it.
		answerImg.setTag(imgUrl);

		loadImage(imgUrl);

	}

	

	private void loadImage(String url)
	{
		bitmapUtils.display(answerImg, url, new BitmapLoadCallBack<View>()
		{

			@Override
			public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from)
			{

				// After the bitmap is set, every tool is enabled and pen mode is selected, so
				// drawing can start without tapping write.
				answerImg.setImageBitmap(bitmap);
				writeTv.setEnabled(true);
				eraseTv.setEnabled(true);
				rotateTv.setEnabled(true);
				backTv.setEnabled(true);
				advanceTv.setEnabled(true);
				saveTv.setEnabled(true);
				PaintConstants.SELECTOR.COLORING = true;
				PaintConstants.SELECTOR.ERASE = false;
				setWriteColorSelect();
				setEraseColorNormal();
			}

			@Override
			public void onLoadFailed(View container, String uri, Drawable drawable)
			{
				// Only rotate is turned off here; the other tools were never enabled, so a failed
				// load leaves the screen view-only.
				rotateTv.setEnabled(false);
			}
		});

	}

	@Override
	public void forceCloseInput(EditText et)
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (et != null)
		{
			imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}

	private void handlerFinish()
	{
		// Returns RESULT_OK with need_refresh set from mNeedRefresh and no uri extra.
		Intent intent = new Intent();
		intent.putExtra("need_refresh", mNeedRefresh);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	protected void showUploadDialog()
	{
		// Reached from onBackPressed after checkUpdate has already written the PNG. Save returns
		// that path, and cancel returns the need_refresh result instead.
		ConfirmDialog dialog = ConfirmDialog.createDialog(this);
		dialog.setDialogMessage(getString(R.string.upload_update_data2));
		dialog.setOnButton1ClickListener("保存", null, new ConfirmDialog.OnButton1ClickListener()
		{
			@Override
			public void onClick(View view, DialogInterface dialog)
			{
				backCorrect();
				dialog.dismiss();
			}
		});
		dialog.setOnButton2ClickListener("取消", null, new ConfirmDialog.OnButton2ClickListener()
		{
			@Override
			public void onClick(View view, DialogInterface dialog)
			{
				dialog.dismiss();
				handlerFinish();
			}
		});
		dialog.show();
	}

	private void backCorrect()
	{
		Intent i = new Intent();
		Bundle bundle = new Bundle();
		// imagePath is the file written by the checkUpdate call that comes just before this one.
		bundle.putString("uri", imagePath);
		i.putExtras(bundle);
		setResult(Activity.RESULT_OK, i);
		finish();
	}

	@Override
	public void onBackPressed()
	{
		// Back runs checkUpdate first, so when strokes exist the PNG is already on disk before the
		// user chooses in the dialog.
		if (checkUpdate())
		{
			showUploadDialog();
		}
		else
		{
			handlerFinish();
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
