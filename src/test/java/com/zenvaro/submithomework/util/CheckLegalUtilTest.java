/*
 * Checks the phone and e-mail validators against valid and invalid samples.
 */
package com.zenvaro.submithomework.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckLegalUtilTest {

	@Test
	public void phoneIsElevenDigitsStartingWithOne() {
		assertTrue(CheckLegalUtil.checkTelephone("13800138000"));
		// Ten digits, a leading 2 and a trailing letter each break the rule of eleven digits
		// starting with 1.
		assertFalse(CheckLegalUtil.checkTelephone("1380013800"));
		assertFalse(CheckLegalUtil.checkTelephone("23800138000"));
		assertFalse(CheckLegalUtil.checkTelephone("1380013800a"));
	}

	@Test
	public void emailNeedsNameAtDomainDotSuffix() {
		// Dots, a plus sign and a hyphen are accepted. A missing suffix, an empty name or a space
		// is rejected.
		assertTrue(CheckLegalUtil.checkEmail("li.ming+hw@school-1.edu.cn"));
		assertFalse(CheckLegalUtil.checkEmail("liming@school"));
		assertFalse(CheckLegalUtil.checkEmail("@school.cn"));
		assertFalse(CheckLegalUtil.checkEmail("li ming@school.cn"));
	}
}
