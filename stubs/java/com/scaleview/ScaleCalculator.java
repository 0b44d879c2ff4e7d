package com.scaleview;

import android.content.Context;

/**
 * Stand-in for the scaleview library (com.scaleview, not served by any registry). It scales a
 * pixel size laid out for the 480x800 design screen to the height of this screen.
 */
public class ScaleCalculator {
	private static final float DESIGN_HEIGHT = 800f;
	private final Context context;

	private ScaleCalculator(Context context) {
		this.context = context;
	}

	public static ScaleCalculator getInstance(Context context) {
		return new ScaleCalculator(context);
	}

	public int scaleHeight(int pixel) {
		return Math.round(pixel * context.getResources().getDisplayMetrics().heightPixels / DESIGN_HEIGHT);
	}
}
