/*
 * Checks DateUtil's formatting and parsing for picker times, and TimestampUtil's trimming of
 * server times and their conversion to seconds since the epoch.
 */
package com.zenvaro.submithomework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/** DateUtil and TimestampUtil conversions. */
public class DateUtilTest {

	@Test
	public void dateUtilFormatsAndParsesPickerTimes() {
		// GregorianCalendar months start at 0, so month 4 is May. The kk pattern prints hour 13 as
		// "13".
		assertEquals("13:04:05", DateUtil.date2Str(new GregorianCalendar(2024, 4, 1, 13, 4, 5).getTime(), "kk:mm:ss"));
		// A pattern with only hours and minutes still yields a Calendar with those two fields set.
		Calendar time = DateUtil.str2Calendar("08:05", "HH:mm");
		assertEquals(8, time.get(Calendar.HOUR_OF_DAY));
		assertEquals(5, time.get(Calendar.MINUTE));
		Calendar dateTime = DateUtil.str2Calendar("2024-05-01 21:30", "yyyy-MM-dd HH:mm");
		assertEquals(21, dateTime.get(Calendar.HOUR_OF_DAY));
		assertEquals(30, dateTime.get(Calendar.MINUTE));
	}

	@Test
	public void serverTimesDropSecondsAndBecomeSecondsSinceEpoch() {
		// formatDateToHHMM drops the seconds from a full server time and returns text that is not
		// a date, such as 明天, unchanged.
		assertEquals("2024-05-01 08:30", TimestampUtil.formatDateToHHMM("2024-05-01 08:30:45"));
		assertEquals("明天", TimestampUtil.formatDateToHHMM("明天"));
		int later = Integer.parseInt(TimestampUtil.getTime("2024-05-01 08:01:00"));
		int earlier = Integer.parseInt(TimestampUtil.getTime("2024-05-01 08:00:00"));
		// getTime returns seconds as text, so two times one minute apart differ by 60.
		assertEquals(60, later - earlier);
		long now = Integer.parseInt(TimestampUtil.getTime(TimestampUtil.getCurrentDateTime()));
		// The current time, converted to seconds, must be within 2 seconds of the system clock.
		assertTrue(Math.abs(System.currentTimeMillis() / 1000 - now) <= 2);
	}
}
