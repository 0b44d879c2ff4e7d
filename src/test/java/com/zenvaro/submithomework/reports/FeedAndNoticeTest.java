/*
 * Tests the feed tab, the reminder notifications and the push alias across login, logout and an
 * expired session. The feed test marks stub answers as recommended, reads the first page through
 * the adapter the XListView wraps, then uses the load-more footer both for a failing page and for
 * a retry. The reminder test fires the scheduled alarms by hand and checks which tab each
 * notification opens. The push tests read the alias and stopped state straight from JPushInterface
 * after each step.
 */
package com.zenvaro.submithomework.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.ui.TokenInvalidateActivity;
import com.zenvaro.submithomework.ui.user.LoginActivity;
import com.zenvaro.submithomework.view.XListView;

import stubserver.StubServer;

public class FeedAndNoticeTest extends AppTest {

	@Test
	public void theFeedPagesThroughTheRecommendedWork() {
		// Because n++ runs before the comparison, exactly twelve answers are marked, labelled 推荐1
		// to 推荐12, and the loop breaks on the thirteenth pass.
		int n = 0;
		for (StubServer.Answer a : server.answers.values()) {
			if (n++ == 12) {
				break;
			}
			// Each marked answer gets a fresh Rec owned by teacher id "1" and is added to the
			// server's recommended list in order.
			a.rec = new StubServer.Rec();
			a.rec.teacherId = "1";
			a.rec.recommendText = "推荐" + n;
			server.recommended.add(a);
		}
		loginAs("13800000001");
		// FRAG_WHICH 3 opens the main screen on its feed tab.
		Intent intent = new Intent(app, MainActivity.class).putExtra("FRAG_WHICH", 3);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		XListView feed = main.findViewById(R.id.interaction_xlist);
		// The XListView wraps the row adapter in a HeaderViewListAdapter for its header and
		// footer, so rows are counted on the wrapped adapter.
		ListAdapter rows = ((HeaderViewListAdapter) feed.getAdapter()).getWrappedAdapter();
		// The first page holds ten of the twelve answers, and its first row is the last one added,
		// 推荐12.
		waitFor(() -> rows.getCount() == 10);
		TextView newest = rows.getView(0, null, feed).findViewById(R.id.item_content);
		assertTrue(newest.getText().toString().endsWith(" ： 推荐12"));

		// A page that cannot be read is asked for again by the next load more.
		server.recommended.get(0).rec.praises.add(Map.of("userName", List.of()));
		// The last position of the wrapping adapter is the load-more footer, so clicking it asks
		// for the next page.
		View more = feed.getAdapter().getView(feed.getAdapter().getCount() - 1, null, feed);
		more.performClick();
		waitFor(() -> app.getString(R.string.load_error).equals(ShadowToast.getTextOfLatestToast()));
		// Once the bad praise entry is removed, the same footer click fetches the two remaining
		// rows, taking the count from 10 to 12.
		server.recommended.get(0).rec.praises.clear();
		more.performClick();
		waitFor(() -> rows.getCount() == 12);
	}

	@Test
	public void offlineTheFeedShowsTheNoNetworkViewAndStopsLoadingMore() {
		loginAs("13800000001");
		offline();
		Intent intent = new Intent(app, MainActivity.class).putExtra("FRAG_WHICH", 3);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// With no network the frame holds a third child, which the test takes to be the no-network
		// view.
		assertEquals(3, ((FrameLayout) main.findViewById(R.id.frame)).getChildCount());
		XListView feed = main.findViewById(R.id.interaction_xlist);
		View more = feed.getAdapter().getView(feed.getAdapter().getCount() - 1, null, feed);
		more.performClick();
		// After the footer is clicked offline its progress bar stays gone, so no load has started.
		assertEquals(View.GONE, more.findViewById(R.id.xlistview_footer_progressbar).getVisibility());
	}

	@Test
	public void theRemindersPostNotificationsThatOpenTheirTab() {
		loginAs("13800000001");
		Robolectric.buildActivity(MainActivity.class).setup();
		ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
		// Starting the main screen while logged in schedules two reminder alarms, and the test
		// fires both by hand.
		waitFor(() -> alarms.getScheduledAlarms().size() == 2);
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			alarms.fireAlarm(alarm);
		}
		// Idling the main looper lets the alarm handlers run and post their notifications before
		// they are read.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager notices = app.getSystemService(NotificationManager.class);
		// Notification 2012 carries the give-homework text and opens the main screen on tab 2.
		// Notification 2013 opens it on tab 0.
		Notification give = shadowOf(notices).getNotification(2012);
		assertEquals(app.getString(R.string.go_to_give_homework), shadowOf(give).getContentText());
		Intent open = shadowOf(give.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(2, open.getIntExtra("FRAG_WHICH", -1));
		Notification correct = shadowOf(notices).getNotification(2013);
		assertEquals(0, shadowOf(correct.contentIntent).getSavedIntent().getIntExtra("FRAG_WHICH", -1));
	}

	@Test
	public void loggingInSetsThePushAliasAndLoggingOutStopsPush() {
		// The alias is set to "0" first, so reading "1" afterwards proves that logging in changed
		// it.
		JPushInterface.setAlias(app, "0", null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_et_telephone)).setText("13800000001");
		((EditText) login.findViewById(R.id.login_et_pwd)).setText("abc123");
		login.findViewById(R.id.login_ib_submit).performClick();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextStarted(login)).setup();
		assertEquals("1", JPushInterface.getAlias());
		assertFalse(JPushInterface.isPushStopped(app));

		// Tab 4 holds the exit row, and clicking it finishes the main screen.
		main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":4").getView()
				.findViewById(R.id.user_center_lr_exit).performClick();
		assertTrue(main.get().isFinishing());
		// Push is checked as stopped only after the controller has taken the activity through
		// pause, stop and destroy.
		main.pause().stop().destroy();
		assertTrue(JPushInterface.isPushStopped(app));
	}

	@Test
	public void anExpiredSessionDropsTheAliasAndStopsPush() {
		loginAs("13800000001");
		// Clearing the stub server's tokens makes the stored session invalid before the main
		// screen starts.
		server.tokens.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(TokenInvalidateActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		// The alias returns to "0" and push is stopped, the same state as before the test logged
		// in.
		assertEquals("0", JPushInterface.getAlias());
		assertTrue(JPushInterface.isPushStopped(app));
	}
}
