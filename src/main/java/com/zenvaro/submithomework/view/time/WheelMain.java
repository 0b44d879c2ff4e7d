package com.zenvaro.submithomework.view.time;

import android.view.View;

import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.view.wheelview.OnWheelChangedListener;
import com.zenvaro.submithomework.view.wheelview.WheelView;
import com.zenvaro.submithomework.view.wheelview.adapters.ArrayWheelAdapter;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Drives the year, month, day, hour and minute wheels of the timepicker layout. getTime() gives
 * "yyyy-MM-dd" for the date wheels, "HH:mm" for the time wheels, or both joined by a space.
 */
public class WheelMain {
	private static final int START_YEAR = 1990, END_YEAR = 2100;
	public int screenheight;
	private final boolean hasDate;
	private final boolean hasTime;
	private final WheelView wv_year, wv_month, wv_day, wv_hours, wv_mins;

	public WheelMain(View view) {
		this(view, false);
	}

	public WheelMain(View view, boolean hasSelectTime) {
		this(view, true, true, true, hasSelectTime, hasSelectTime);
	}

	public WheelMain(View view, boolean year, boolean month, boolean day, boolean hour, boolean minute) {
		hasDate = year || month || day;
		hasTime = hour || minute;
		wv_year = wheel(view, R.id.year, year);
		wv_month = wheel(view, R.id.month, month);
		wv_day = wheel(view, R.id.day, day);
		wv_hours = wheel(view, R.id.hour, hour);
		wv_mins = wheel(view, R.id.min, minute);
	}

	private static WheelView wheel(View view, int id, boolean shown) {
		WheelView wheel = (WheelView) view.findViewById(id);
		wheel.setVisibility(shown ? View.VISIBLE : View.GONE);
		return wheel;
	}

	private static String[] numbers(int from, int to, String format) {
		String[] items = new String[to - from + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = String.format(format, from + i);
		}
		return items;
	}

	public void initDateTimePicker(int year, int month, int day) {
		initDateTimePicker(year, month, day, 0, 0);
	}

	/** month is 0-based, as in Calendar.MONTH. */
	public void initDateTimePicker(int year, int month, int day, int hour, int minute) {
		WheelView[] wheels = { wv_year, wv_month, wv_day, wv_hours, wv_mins };
		for (WheelView wheel : wheels) {
			if (screenheight > 0) {
				wheel.setTextSize(screenheight / 100 * 3);
			}
		}
		wv_year.setViewAdapter(new ArrayWheelAdapter<String>(wv_year.getContext(), numbers(START_YEAR, END_YEAR, "%d")));
		wv_year.setCurrentItem(year - START_YEAR);
		wv_month.setViewAdapter(new ArrayWheelAdapter<String>(wv_month.getContext(), numbers(1, 12, "%02d")));
		wv_month.setCurrentItem(month);
		updateDays();
		wv_day.setCurrentItem(day - 1);
		wv_hours.setViewAdapter(new ArrayWheelAdapter<String>(wv_hours.getContext(), numbers(0, 23, "%02d")));
		wv_hours.setCurrentItem(hour);
		wv_mins.setViewAdapter(new ArrayWheelAdapter<String>(wv_mins.getContext(), numbers(0, 59, "%02d")));
		wv_mins.setCurrentItem(minute);
		OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int day = wv_day.getCurrentItem();
				updateDays();
				wv_day.setCurrentItem(day);
			}
		};
		wv_year.addChangingListener(monthChanged);
		wv_month.addChangingListener(monthChanged);
	}

	/** Gives the day wheel as many days as the chosen month has. */
	private void updateDays() {
		Calendar calendar = new GregorianCalendar(START_YEAR + wv_year.getCurrentItem(), wv_month.getCurrentItem(), 1);
		wv_day.setViewAdapter(new ArrayWheelAdapter<String>(wv_day.getContext(),
				numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), "%02d")));
	}

	public String getTime() {
		String date = String.format("%04d-%02d-%02d", START_YEAR + wv_year.getCurrentItem(),
				wv_month.getCurrentItem() + 1, wv_day.getCurrentItem() + 1);
		String time = String.format("%02d:%02d", wv_hours.getCurrentItem(), wv_mins.getCurrentItem());
		if (hasDate && hasTime) {
			return date + " " + time;
		}
		return hasDate ? date : time;
	}
}
