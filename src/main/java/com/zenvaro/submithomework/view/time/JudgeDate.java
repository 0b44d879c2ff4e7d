package com.zenvaro.submithomework.view.time;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;

public class JudgeDate {

	/** True when the whole of s reads as a date in the given pattern. */
	public static boolean isDate(String s, String pattern) {
		if (s == null || s.length() == 0) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		format.setLenient(false);
		ParsePosition position = new ParsePosition(0);
		return format.parse(s, position) != null && position.getIndex() == s.length();
	}
}
