/*
 * ClickUtil.isFastClick keeps the time of the last accepted call in static state. The first call
 * returns false, calls made right after it return true, and after a 900 ms pause it returns false
 * again, so the window the test expects is shorter than 900 ms.
 */
package com.zenvaro.submithomework.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ClickUtilTest {

	@Test
	public void onlyTheFirstCallOfATapPassesUntilTheWindowEnds() throws InterruptedException {
		assertFalse(ClickUtil.isFastClick());
		assertTrue(ClickUtil.isFastClick());
		assertTrue(ClickUtil.isFastClick());
		Thread.sleep(900);
		assertFalse(ClickUtil.isFastClick());
	}
}
