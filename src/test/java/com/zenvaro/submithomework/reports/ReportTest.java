/*
 * Tests the homework report, reached from a homework's detail screen: its rows, mailing it and
 * handing its homework on to the excellent-work pick. report() logs in, opens the detail with type
 * 1 and a homework id, presses the header button and builds the report from the intent the detail
 * started. The excellent-pick test then chains into the pick screen and on to the main screen,
 * checking the stub server's recommended list. The last two tests open screens directly by
 * homework_id, to check row recycling and the error shown when a retry happens offline.
 */
package com.zenvaro.submithomework.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkDetailActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkReportActivity;
import com.zenvaro.submithomework.ui.homework.SetExcellentJobActivity;
import com.zenvaro.submithomework.view.XListView;

import stubserver.StubServer;

public class ReportTest extends AppTest {

	private HomeWorkReportActivity report(String homeworkId) {
		loginAs("13800000001");
		// type 1 together with homework_id opens one homework's detail, and header_btn_ok must be
		// visible before its click leads to the report.
		Intent detail = new Intent(app, HomeWorkDetailActivity.class).putExtra("type", 1).putExtra("homework_id", homeworkId);
		HomeWorkDetailActivity activity = Robolectric.buildActivity(HomeWorkDetailActivity.class, detail).setup().get();
		View report = activity.findViewById(R.id.header_btn_ok);
		assertTrue(report.isShown());
		report.performClick();
		return Robolectric.buildActivity(HomeWorkReportActivity.class, nextStarted(activity)).setup().get();
	}

	@Test
	public void theDetailOpensItsReportWhichIsMailed() {
		HomeWorkReportActivity report = report("103");
		XListView list = report.findViewById(R.id.report_list);
		// Homework 103 yields three report rows, and row 1 is the second class.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("初一(4)班", ((TextView) row.findViewById(R.id.class_name)).getText().toString());
		LinearLayout lines = row.findViewById(R.id.detail_percent_list);
		// Child 1 of the row's line list is its second accuracy line: page 20, question 2, 50
		// percent correct.
		assertEquals("20页2题 正确率:50%", ((TextView) lines.getChildAt(1).findViewById(R.id.item_tv)).getText().toString());

		report.findViewById(R.id.send_to_mailbox).performClick();
		waitFor(() -> server.outbox.size() == 1);
		// The mail subject joins a fixed prefix to the homework's name.
		assertEquals("作业分析 数学同步练习", server.outbox.get(0).subject);
	}

	@Test
	public void theReportHandsItsHomeworkToTheExcellentPick() {
		// The first answer of submission 506 in homework 103 is marked good, so the pick screen
		// has exactly one page to show.
		StubServer.Answer good = server.homework.get("103").submissions.get("506").answers.values().iterator().next();
		good.isGood = true;
		HomeWorkReportActivity report = report("103");
		report.findViewById(R.id.share_good_job).performClick();
		SetExcellentJobActivity pick = Robolectric.buildActivity(SetExcellentJobActivity.class, nextStarted(report)).setup().get();
		ViewPager pages = pick.findViewById(R.id.vPager);
		// The pager's adapter is null until the pick screen's data arrives, so the count is read
		// only once the adapter exists.
		waitFor(() -> pages.getAdapter() != null);
		assertEquals(1, pages.getAdapter().getCount());

		// Confirming with an empty reason is refused with a toast. Only after a reason is typed
		// does the same button go through.
		pick.findViewById(R.id.header_tv_right).performClick();
		assertEquals(pick.getString(R.string.comment_empty), ShadowToast.getTextOfLatestToast());
		((EditText) pick.findViewById(R.id.reason_et)).setText("书写工整");
		pick.findViewById(R.id.header_tv_right).performClick();
		Intent main = nextStarted(pick);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The accepted pick returns to the main screen's tab 3, the feed tab, and puts the answer
		// into the server's recommended list with the typed reason as its text.
		assertEquals(3, main.getIntExtra("FRAG_WHICH", 0));
		assertEquals("书写工整", good.rec.recommendText);
		assertTrue(server.recommended.contains(good));
	}

	@Test
	public void aRecycledRowShowsItsOwnClass() {
		loginAs("13800000001");
		Intent intent = new Intent(app, HomeWorkReportActivity.class).putExtra("homework_id", "101");
		// Opened directly by homework_id, homework 101 yields four rows.
		XListView list = Robolectric.buildActivity(HomeWorkReportActivity.class, intent).setup().get().findViewById(R.id.report_list);
		waitFor(() -> list.getAdapter().getCount() == 4);
		// Row 1's view is passed back as the convert view for row 2, so the adapter must overwrite
		// the class name rather than keep row 1's.
		View row = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
		assertEquals("初一(4)班", ((TextView) row.findViewById(R.id.class_name)).getText().toString());
	}

	@Test
	public void theReportAndTheExcellentPickRetriedOfflineShowTheErrorAgain() {
		loginAs("13800000001");
		// With https.proxyPort set to 1 both screens are expected to fail to load, and
		// retryOffline receives each screen's frame_box.
		System.setProperty("https.proxyPort", "1");
		Intent report = new Intent(app, HomeWorkReportActivity.class).putExtra("homework_id", "103");
		Intent pick = new Intent(app, SetExcellentJobActivity.class).putExtra("homework_id", "103");
		retryOffline(Robolectric.buildActivity(HomeWorkReportActivity.class, report).setup().get().findViewById(R.id.frame_box),
				Robolectric.buildActivity(SetExcellentJobActivity.class, pick).setup().get().findViewById(R.id.frame_box));
	}
}
