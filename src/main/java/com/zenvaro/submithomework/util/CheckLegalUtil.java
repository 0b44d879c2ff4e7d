/*
 * Checks the format of phone numbers and email addresses with regular expressions. Null input
 * fails.
 */
package com.zenvaro.submithomework.util;

/**
 * 手机号、邮箱格式校验
 */
public class CheckLegalUtil {

	/** 11位手机号，以1开头 */
	public static boolean checkTelephone(String telephone) {
		return telephone != null && telephone.matches("1\\d{10}");
	}

	public static boolean checkEmail(String email) {
		return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
	}
}
