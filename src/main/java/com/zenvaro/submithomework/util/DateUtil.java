/*
 * Converts between dates and strings with SimpleDateFormat patterns. A new formatter is made on
 * every call, so the methods can be called from several threads.
 */
package com.zenvaro.submithomework.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期与字符串转换
 */
public class DateUtil {

	public static String date2Str(Date date, String pattern) {
		// The device's default locale is used for formatting.
		return new SimpleDateFormat(pattern).format(date);
	}

	/** 解析失败返回当前时间 */
	public static Calendar str2Calendar(String str, String pattern) {
		Calendar calendar = Calendar.getInstance();
		try {
			calendar.setTime(new SimpleDateFormat(pattern).parse(str));
		} catch (ParseException e) {
		}
		return calendar;
	}
}
