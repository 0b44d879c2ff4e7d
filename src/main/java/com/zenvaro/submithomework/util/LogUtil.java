/*
 * Passes a tag and message straight to Android's Log at error or info level; String.valueOf turns
 * a null message into the text "null".
 */
package com.zenvaro.submithomework.util;

import android.util.Log;

/**
 * 日志，msg可为null
 */
public class LogUtil {

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
