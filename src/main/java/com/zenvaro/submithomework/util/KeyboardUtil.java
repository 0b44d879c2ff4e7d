/*
 * Adds a custom page-and-question keyboard as a bottom-aligned KeyboardView in the activity's
 * content FrameLayout, hidden until showKeyboard. It switches between the numbers and symbols
 * layouts. Each key is applied to the EditText set by setEditText, at its selection start: delete,
 * cursor left or right, layout switch, done (which hides), or inserting the character for the key
 * code.
 */
package com.zenvaro.submithomework.util;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.inputmethodservice.KeyboardView.OnKeyboardActionListener;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zenvaro.submithomework.R;

/**
 * 页码题号键盘（数字、p - : , . ( ) ;），代替系统输入法，显示在当前界面底部
 */
public class KeyboardUtil {
	/**
	 * Key codes that the layout XML must assign to the cursor-left and cursor-right keys.
	 */
	private static final int KEYCODE_LEFT = 57419;
	private static final int KEYCODE_RIGHT = 57421;

	private KeyboardView keyboardView;
	private Keyboard numbers;
	private Keyboard symbols;
	/**
	 * Must be set before any key is pressed, because onKey reads it without a null check.
	 */
	private EditText ed;

	public KeyboardUtil(Activity act, Context ctx) {
		numbers = new Keyboard(ctx, R.xml.qwerty);
		symbols = new Keyboard(ctx, R.xml.symbols);
		keyboardView = new KeyboardView(ctx, null);
		keyboardView.setKeyboard(numbers);
		// Key previews are off, so no popup appears over the keys.
		keyboardView.setPreviewEnabled(false);
		keyboardView.setOnKeyboardActionListener(listener);
		keyboardView.setVisibility(View.GONE);
		// Casts the activity's content view, so the activity must already have called
		// setContentView.
		FrameLayout content = (FrameLayout) act.findViewById(android.R.id.content);
		// Added last, the keyboard sits on top of the activity's layout at the bottom, covering
		// whatever is below it instead of pushing it up.
		content.addView(keyboardView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	/** 按键输入到该输入框的光标处 */
	public void setEditText(EditText ed) {
		this.ed = ed;
	}

	/**
	 * Only changes visibility; hiding the system input method is left to the caller.
	 */
	public void showKeyboard() {
		keyboardView.setVisibility(View.VISIBLE);
	}

	public void hideKeyboard() {
		keyboardView.setVisibility(View.GONE);
	}

	private OnKeyboardActionListener listener = new OnKeyboardActionListener() {
		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
			Editable editable = ed.getText();
			// The selection start is read before every action; deletes and inserts happen there,
			// ignoring any selection end.
			int start = ed.getSelectionStart();
			if (primaryCode == Keyboard.KEYCODE_DONE) {
				hideKeyboard();
			} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
				if (start > 0) {
					// Deletes the one character before the cursor; at position 0 nothing happens.
					editable.delete(start - 1, start);
				}
			} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
				// Switches between the two layouts, with numbers as the starting layout.
				keyboardView.setKeyboard(keyboardView.getKeyboard() == numbers ? symbols : numbers);
			} else if (primaryCode == KEYCODE_LEFT) {
				if (start > 0) {
					// setSelection collapses any selection and moves the cursor one step, stopping
					// at each end of the text.
					ed.setSelection(start - 1);
				}
			} else if (primaryCode == KEYCODE_RIGHT) {
				if (start < ed.length()) {
					ed.setSelection(start + 1);
				}
			} else {
				// Every other key code is treated as a character; for example, a code of 112
				// inserts "p".
				editable.insert(start, Character.toString((char) primaryCode));
			}
		}

		@Override
		public void onPress(int primaryCode) {
		}

		@Override
		public void onRelease(int primaryCode) {
		}

		@Override
		public void onText(CharSequence text) {
		}

		@Override
		public void swipeLeft() {
		}

		@Override
		public void swipeRight() {
		}

		@Override
		public void swipeDown() {
		}

		@Override
		public void swipeUp() {
		}
	};
}
