/*
 * Creates a loading dialog that a touch outside does not close. It starts the spinner's frame
 * animation once the window has focus, because an AnimationDrawable started before its window is
 * attached may not run.
 */
package com.zenvaro.submithomework.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.zenvaro.submithomework.R;

/**
 * Modal loading dialog with a frame-animated spinner.
 */
public class LodingDialog extends Dialog {

	private LodingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LodingDialog createDialog(Context context) {
		LodingDialog dialog = new LodingDialog(context, R.style.LodingDialog);
		dialog.setContentView(R.layout.dialog_loding);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The image in dialog_loding must hold an AnimationDrawable, or this cast fails.
		ImageView image = (ImageView) findViewById(R.id.loadingImageView);
		((AnimationDrawable) image.getDrawable()).start();
	}
}
