/*
 * Tests WheelMain over inflated timepicker layouts. The constructor chosen decides which wheels
 * getTime reads and therefore the format it returns: a date, a date with time, or hours and
 * minutes only. A second test checks that changing the month limits the day wheel to that month's
 * length.
 */
package com.zenvaro.submithomework.view.time;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.view.wheelview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelMainTest {

	private View picker() {
		return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.timepicker, null);
	}

	@Test
	public void getTimeFollowsTheConstructor() {
		WheelMain date = new WheelMain(picker());
		// Months are zero-based here: 0 gives "01" and 1 gives "02".
		date.initDateTimePicker(2024, 0, 5);
		assertEquals("2024-01-05", date.getTime());

		WheelMain dateTime = new WheelMain(picker(), true);
		// 2024 is a leap year, so February 29 is kept.
		dateTime.initDateTimePicker(2024, 1, 29, 8, 5);
		assertEquals("2024-02-29 08:05", dateTime.getTime());

		WheelMain time = new WheelMain(picker(), false, false, false, true, true);
		// With only hour and minute enabled, the zero date arguments do not appear in getTime's
		// "18:30".
		time.initDateTimePicker(0, 0, 0, 18, 30);
		assertEquals("18:30", time.getTime());
	}

	@Test
	public void dayWheelShrinksToTheChosenMonth() {
		View picker = picker();
		WheelMain date = new WheelMain(picker);
		date.initDateTimePicker(2023, 0, 31);
		((WheelView) picker.findViewById(R.id.month)).setCurrentItem(1);
		assertEquals("2023-02-28", date.getTime());
	}
}
