/*
 * Drops repeated clicks with one timestamp shared by the whole app.
 */
package com.zenvaro.submithomework.util;

/**
 * 防止重复点击
 */
public class ClickUtil {
	private static final long INTERVAL = 800;
	private static long lastClickTime;

	/** 距上次有效点击不到INTERVAL毫秒时返回true */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		// Rejected clicks do not move lastClickTime. Clicks at 1000, 1500 and 1850 ms return
		// false, true and false, because 850 ≥ 800.
		if (time - lastClickTime < INTERVAL) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
