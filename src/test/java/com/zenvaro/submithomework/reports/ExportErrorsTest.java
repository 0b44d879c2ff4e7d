/*
 * Tests the screen that mails a teacher's wrong questions, filtered by class and date range, using
 * Robolectric and the stub server AppTest provides. open() logs in, reaches the export screen
 * through the homework tab's menu dialog and waits until both classes are listed. pick() sets one
 * of the two date wheels. Each test then chooses classes and presses send, and checks either the
 * stub server's outbox or the toast that was shown.
 */
package com.zenvaro.submithomework.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.ui.homework.ExportErrorsActivity;
import com.zenvaro.submithomework.view.wheelview.WheelView;

import stubserver.StubServer;

public class ExportErrorsTest extends AppTest {

	/** The homework tab's menu opens the export screen, which lists the teacher's classes. */
	private ExportErrorsActivity open() {
		loginAs("13800000001");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The tab fragment is found by the tag ViewPager's fragment adapter gives it, built from
		// the pager id and position 0, so moving the homework tab breaks this lookup.
		View menu = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":0").getView()
				.findViewById(R.id.right);
		assertTrue(menu.isShown());
		menu.performClick();
		// The menu opens a dialog whose do_btn starts the export screen. That screen is then
		// rebuilt from the intent the main activity started.
		ShadowDialog.getLatestDialog().findViewById(R.id.do_btn).performClick();
		ExportErrorsActivity export = Robolectric.buildActivity(ExportErrorsActivity.class, nextStarted(main)).setup().get();
		ListView classes = export.findViewById(R.id.classes_list);
		// Both class rows must exist before a test clicks one, or performItemClick would hit a
		// missing child.
		waitFor(() -> classes.getChildCount() == 2);
		return export;
	}

	/** Picks a date in the wheel dialog, the given number of years before today. */
	private static void pick(Activity activity, int field, int yearsBack) {
		activity.findViewById(field).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		WheelView year = dialog.findViewById(R.id.year);
		// The year wheel moves back by yearsBack items: 0 keeps today's year and 1 goes a year
		// earlier, so picking start 1 and end 0 gives a range one year long.
		year.setCurrentItem(year.getCurrentItem() - yearsBack);
		dialog.findViewById(R.id.select_wheel_tv_confirm).performClick();
	}

	@Test
	public void theChosenClassesWrongQuestionsAreMailed() {
		ExportErrorsActivity export = open();
		pick(export, R.id.start_date, 1);
		pick(export, R.id.end_date, 0);
		// Only the first class is chosen, so the mail must open with that class's name and must
		// not mention the second class.
		shadowOf((ListView) export.findViewById(R.id.classes_list)).performItemClick(0);
		export.findViewById(R.id.send_btn).performClick();
		// Sending finishes the activity, so waiting for isFinishing means the request is done
		// before the outbox is read.
		waitFor(export::isFinishing);

		StubServer.Mail mail = server.outbox.get(0);
		assertEquals("wang@example.com", mail.to);
		assertTrue(mail.body, mail.body.startsWith("初一(3)班\n《数学练习册》"));
		assertFalse(mail.body.contains("初一(4)班"));
	}

	@Test
	public void sendingNeedsBothDatesAndAClass() {
		ExportErrorsActivity export = open();
		// With no dates picked, send must stop at the date check before it looks at classes.
		export.findViewById(R.id.send_btn).performClick();
		assertEquals(export.getString(R.string.homework_no_select_date), ShadowToast.getTextOfLatestToast());

		pick(export, R.id.start_date, 0);
		pick(export, R.id.end_date, 0);
		ListView classes = export.findViewById(R.id.classes_list);
		// Clicking the same row twice selects it and then deselects it, so no class is chosen even
		// though both dates are set.
		shadowOf(classes).performItemClick(1);
		shadowOf(classes).performItemClick(1);
		export.findViewById(R.id.send_btn).performClick();
		assertEquals(export.getString(R.string.no_select_class), ShadowToast.getTextOfLatestToast());
		// Failed checks keep the screen open and send no mail.
		assertFalse(export.isFinishing());
		assertTrue(server.outbox.isEmpty());
	}
}
