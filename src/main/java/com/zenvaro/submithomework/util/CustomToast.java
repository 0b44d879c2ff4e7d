/*
 * Shows a Toast from any thread. On the main thread it shows the Toast at once; from any other
 * thread it posts the Toast to the main looper. The resource overload resolves the string first.
 */
package com.zenvaro.submithomework.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示，可在任意线程调用，text可为null
 */
public class CustomToast {

	public static void showToast(Context context, String msg, final int duration) {
		// The application context outlives the caller, which matters when the Toast is posted to
		// run later.
		final Context app = context.getApplicationContext();
		final String text = msg == null ? "" : msg;
		// A Toast must be created on a looper thread, so a call from a background thread is moved
		// to the main thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(app, text, duration).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(app, text, duration).show();
				}
			});
		}
	}

	public static void showToast(Context context, int resId, int duration) {
		showToast(context, context.getString(resId), duration);
	}
}
