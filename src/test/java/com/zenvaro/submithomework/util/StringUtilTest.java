/*
 * Checks StringUtil's emoji detection and filtering, its empty and non-empty checks, escaping of
 * spaces in URLs, detection of Chinese characters and subject codes.
 */
package com.zenvaro.submithomework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

public class StringUtilTest {

	@Test
	public void emojiAreFoundAndFilteredButPlainTextIsNot() {
		assertTrue(StringUtil.containsEmoji("练习册😀"));
		assertTrue(StringUtil.containsEmoji("☀"));
		// Digits, ASCII punctuation, Chinese characters and spaces do not count as emoji.
		assertFalse(StringUtil.containsEmoji("p3-4:1,2(1-3);课外练习 abc"));
		// Both emoji are removed, including the skin-tone modifier after 👍.
		assertEquals("初一3班", StringUtil.filterEmoji("初一😀3班👍🏻"));
	}

	@Test
	public void blanksAndEmptyListsAreEmptyAndSpacesInUrlsAreEscaped() {
		assertTrue(StringUtil.isEmpty(null));
		// Whitespace-only text and an empty collection count as empty, and notEmpty is true for
		// any non-null object.
		assertTrue(StringUtil.isEmpty("  "));
		assertTrue(StringUtil.isEmpty(new ArrayList<String>()));
		assertTrue(StringUtil.notEmpty(" a "));
		assertTrue(StringUtil.notEmpty(new Object()));
		assertEquals("", StringUtil.doEmpty(null));
		// Each space in a URL becomes %20.
		assertEquals("http://h/files/a%20b.jpg", StringUtil.replaceSpace("http://h/files/a b.jpg"));
	}

	@Test
	public void chineseTextIsFoundInPasswordInput() {
		assertTrue(StringUtil.isCN("abc中"));
		assertFalse(StringUtil.isCN("abc_123!"));
	}

	@Test
	public void subjectCodeIsTheOneBasedIndexInOldSubjects() {
		// The subject code is the subject's one-based position in the old subject list, returned
		// as text.
		assertEquals("2", StringUtil.getSubCode("数学"));
		assertEquals("11", StringUtil.getSubCode("理科综合"));
	}
}
