/*
 * String helpers for emptiness checks, trimming, emoji filtering, a Chinese-character test,
 * subject codes and escaping spaces in URLs.
 */
package com.zenvaro.submithomework.util;

import java.util.Collection;
import java.util.regex.Pattern;

import com.zenvaro.submithomework.config.Constant;

/**
 * 字符串工具
 */
public class StringUtil {
	/**
	 * Matches one character in U+4E00..U+9FA5; find() needs only one such character anywhere in
	 * the string.
	 */
	private static final Pattern CN = Pattern.compile("[\u4e00-\u9fa5]");

	/** null、空白字符串、空集合为空 */
	public static boolean isEmpty(Object obj) {
		if (obj == null) {
			return true;
		}
		if (obj instanceof CharSequence) {
			// The string is trimmed first, so one made only of spaces or tabs counts as empty. Any
			// type other than CharSequence or Collection, such as an array or a Map, is never
			// empty.
			return obj.toString().trim().length() == 0;
		}
		if (obj instanceof Collection) {
			return ((Collection<?>) obj).isEmpty();
		}
		return false;
	}

	public static boolean notEmpty(Object obj) {
		return !isEmpty(obj);
	}

	/** null变为"" */
	public static String doEmpty(String str) {
		// Also trims, so "  a " comes back as "a".
		return str == null ? "" : str.trim();
	}

	/** 去掉表情字符 */
	public static String filterEmoji(String str) {
		StringBuilder sb = new StringBuilder();
		// Steps by code point rather than by char, so an emoji such as U+1F600, stored as two
		// chars, is tested and dropped as one unit.
		for (int i = 0; i < str.length(); i = str.offsetByCodePoints(i, 1)) {
			int cp = str.codePointAt(i);
			if (!isEmoji(cp)) {
				sb.appendCodePoint(cp);
			}
		}
		return sb.toString();
	}

	/** 是否含有表情字符 */
	public static boolean containsEmoji(String str) {
		return !filterEmoji(str).equals(str);
	}

	private static boolean isEmoji(int cp) {
		// Besides the symbol blocks, this also drops the zero-width joiner (U+200D), the combining
		// keycap (U+20E3) and variation selector 16 (U+FE0F), the characters that hold joined or
		// keycap sequences together.
		return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2300 && cp <= 0x23FF)
				|| (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
				|| cp == 0x200D || cp == 0x20E3 || cp == 0xFE0F;
	}

	/** 是否含有汉字 */
	public static boolean isCN(String str) {
		return CN.matcher(str).find();
	}

	/** 学科编码：学科在OLD_SUBJECTS中的序号（从1开始），未知学科返回"" */
	public static String getSubCode(String subjectName) {
		for (int i = 0; i < Constant.OLD_SUBJECTS.length; i++) {
			// The match is exact and case-sensitive; a name equal to the third entry gives "3".
			if (Constant.OLD_SUBJECTS[i].equals(subjectName)) {
				return String.valueOf(i + 1);
			}
		}
		return "";
	}

	/** 图片地址中的空格转为%20 */
	public static String replaceSpace(String url) {
		return url == null ? null : url.replace(" ", "%20");
	}

	/** 大写转小写 */
	public static String BigConvertSmall(String str) {
		return str == null ? null : str.toLowerCase();
	}
}
