/*
 * Builds a two-button dialog from one of two layouts and connects each button to a caller's
 * listener, which receives the clicked view and the dialog. The layout is set in the constructor,
 * so the setters can find their views as soon as createDialog or createSetGoodHw returns. Both
 * layouts must contain left_btn and right_btn. setDialogMessage also needs tv_message in the
 * layout in use.
 */
package com.zenvaro.submithomework.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenvaro.submithomework.R;

/**
 * A message with two buttons, button 1 on the left. A click calls the button's listener, which
 * dismisses the dialog itself when it is done.
 */
public class ConfirmDialog extends Dialog {

	public interface OnButton1ClickListener {
		void onClick(View view, DialogInterface dialog);
	}

	public interface OnButton2ClickListener {
		void onClick(View view, DialogInterface dialog);
	}

	/**
	 * Private, so only the factory methods create the dialog, each with a fixed layout and the
	 * DialogStyle theme.
	 */
	private ConfirmDialog(Context context, int layout) {
		super(context, R.style.DialogStyle);
		setContentView(layout);
	}

	public static ConfirmDialog createDialog(Context context) {
		return new ConfirmDialog(context, R.layout.dialog_confirm);
	}

	/** The dialog for the reason a homework is recommended, with its box and 140-character counter. */
	public static ConfirmDialog createSetGoodHw(Context context) {
		return new ConfirmDialog(context, R.layout.dialog_set_good_hw);
	}

	public void setDialogMessage(String message) {
		((TextView) findViewById(R.id.tv_message)).setText(message);
	}

	/**
	 * Each call replaces the button's earlier click handler and its text; the listener is read
	 * when the button is clicked.
	 */
	public void setOnButton1ClickListener(String text, Drawable background, final OnButton1ClickListener listener) {
		setButton(R.id.left_btn, text, background).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v, ConfirmDialog.this);
			}
		});
	}

	public void setOnButton2ClickListener(String text, Drawable background, final OnButton2ClickListener listener) {
		setButton(R.id.right_btn, text, background).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v, ConfirmDialog.this);
			}
		});
	}

	/**
	 * A null background leaves whatever background the layout gave the button.
	 */
	private Button setButton(int id, String text, Drawable background) {
		Button button = (Button) findViewById(id);
		button.setText(text);
		if (background != null) {
			button.setBackgroundDrawable(background);
		}
		return button;
	}
}
