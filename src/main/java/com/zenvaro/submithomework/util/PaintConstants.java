/*
 * Static pen and eraser flags that ImageTouchView reads on every touch; with both false, touches
 * draw nothing.
 */
package com.zenvaro.submithomework.util;

/**
 * 批改画笔状态
 */
public class PaintConstants {

	public static class SELECTOR {
		/** 画笔 */
		public static boolean COLORING;
		/** 橡皮擦 */
		public static boolean ERASE;
	}
}
