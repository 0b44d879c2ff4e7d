/*
 * Gives ListView an AT_MOST height limit too large to reach, so the list measures to the sum of
 * its rows.
 */
package com.zenvaro.submithomework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that shows all its rows, for use inside a ScrollView. It adds no header or footer.
 */
public class HeadListView extends ListView {

	public HeadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size clear of the top two bits, where a MeasureSpec stores its
		// mode.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
