/*
 * Converts between the server's "yyyy-MM-dd HH:mm:ss" text, a minutes-only display form and Unix
 * seconds, all in the device's default time zone. Each call builds its own SimpleDateFormat, so no
 * formatter is shared between threads.
 */
package com.zenvaro.submithomework.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 服务器时间（yyyy-MM-dd HH:mm:ss）的转换
 */
public class TimestampUtil {
	private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** 去掉秒，无法解析时原样返回 */
	public static String formatDateToHHMM(String time) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new SimpleDateFormat(SERVER_PATTERN).parse(time));
		} catch (Exception e) {
			return time;
		}
	}

	public static String getCurrentDateTime() {
		return new SimpleDateFormat(SERVER_PATTERN).format(new Date());
	}

	/** 时间戳（秒），无法解析时为"0" */
	public static String getTime(String dateTime) {
		try {
			// Dividing milliseconds by 1000 drops any fraction of a second. Text that does not
			// parse, including null, gives "0".
			return String.valueOf(new SimpleDateFormat(SERVER_PATTERN).parse(dateTime).getTime() / 1000);
		} catch (Exception e) {
			return "0";
		}
	}
}
