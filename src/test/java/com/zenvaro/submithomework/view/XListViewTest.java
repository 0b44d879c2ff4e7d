/*
 * Tests XListView's header and footer and its two listener callbacks. The list gets a two-row
 * adapter and load-more turned on, and is laid out by idling the main looper. A drag on the list
 * must call onRefresh, and a click on the footer must call onLoadMore.
 */
package com.zenvaro.submithomework.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XListViewTest {

	@Test
	public void pullDownRefreshesFooterLoadsMoreAndRowsSitBehindOneHeader() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		XListView list = new XListView(activity, null);
		final List<String> calls = new ArrayList<String>();
		list.setXListViewListener(new XListView.IXListViewListener() {
			@Override
			public void onRefresh() {
				calls.add("refresh");
			}

			@Override
			public void onLoadMore() {
				calls.add("more");
			}
		});
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		list.setPullLoadEnable(true);
		activity.setContentView(list);
		// Idling lays the list out, so the touch events and adapter positions act on real views.
		shadowOf(Looper.getMainLooper()).idle();

		// The list adds one header, so the wrapping adapter puts row "a" at position 1.
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals("a", list.getAdapter().getItem(1));

		long t = SystemClock.uptimeMillis();
		// A drag from y 10 to y 400 followed by a release pulls the header far enough to call
		// onRefresh once.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
		assertEquals(Arrays.asList("refresh"), calls);

		// The footer follows the header and the two rows.
		list.getAdapter().getView(3, null, list).performClick();
		assertEquals(Arrays.asList("refresh", "more"), calls);
	}
}
