/*
 * Converts dp to px by multiplying by the screen density and rounding half up; 10 dp at density
 * 1.5 gives 15.5, truncated to 15.
 */
package com.zenvaro.submithomework.util;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtil {

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
