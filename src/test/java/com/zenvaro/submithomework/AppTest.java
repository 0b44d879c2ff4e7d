/*
 * Base class for the screen tests. Before each test it starts a StubServer on a free port and
 * routes this JVM's traffic to it. After each test it stops the server and clears the manager
 * singletons and the token. Helpers log a seeded teacher in, cut the network and pump the main
 * looper while worker threads answer, so each test drives the real screens against seeded data.
 */
package com.zenvaro.submithomework;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.DraftManager;
import com.zenvaro.submithomework.manager.NoticeManager;
import com.zenvaro.submithomework.manager.SchoolManager;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.util.DES;

import stubserver.StubServer;

/**
 * Base of the job tests: a fresh stub server with its seed for every test, reached through the
 * proxy settings, and the real application from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubServer server;
	protected MainApplication app;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, so test runs don't collide.
		server = StubServer.start(0).proxyThisJvm();
		// The Robolectric application is built from the manifest, so it is the app's own
		// MainApplication.
		app = (MainApplication) RuntimeEnvironment.getApplication();
	}

	/** The managers are singletons over one database: the next test's application gets new ones. */
	@After
	public void stopServer() throws Exception {
		server.stop();
		// A static field, so it would otherwise carry one test's login into the next.
		MainApplication.token = null;
		for (Class<?> c : new Class<?>[] {UserManager.class, DraftManager.class, SchoolManager.class, NoticeManager.class}) {
			for (Field f : c.getDeclaredFields()) {
				// Final statics can't be reset this way and are skipped; every other static field
				// of these managers is set to null, whatever it holds.
				if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	/** Stores a seeded teacher as the current user with a token the server knows, as login does. */
	protected UserBean loginAs(String mobile) {
		StubServer.Teacher t = server.byMobile(mobile);
		// The token is made from the user id, e.g. user id 7 gives "token7", and registered on the
		// server so authenticated calls are accepted.
		String token = "token" + t.userId;
		server.tokens.put(token, t.userId);
		// The class total stored with the user is counted from the server's classes whose teacher
		// is this one.
		long classes = server.classes.values().stream().filter(c -> c.teacherId.equals(t.userId)).count();
		UserManager users = UserManager.getInstance(app);
		// The password is kept DES-encrypted under the app key. Subject codes start at 1, so code
		// 1 reads OLD_SUBJECTS[0].
		users.add(t.userId, DES.getInstance(Constant.DES_KEY).encrypt(t.password, Constant.DES_KEY), t.mobile, 1,
				t.userName, t.portrait, 0, Constant.OLD_SUBJECTS[t.subjectCode - 1], System.currentTimeMillis() + "",
				t.province, t.city, t.district, t.school, t.email, token, (int) classes);
		MainApplication.token = token;
		// Read back from storage, so the app holds the record as the manager saved it.
		app.setUser(users.queryByisCurrent());
		return app.getUserBean();
	}

	/** Takes the device off the network. */
	protected void offline() {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Runs the main looper until the condition holds, while HTTP answers arrive. */
	protected static void waitFor(BooleanSupplier condition) {
		// A ten-second deadline; a condition that never holds fails the test with an
		// AssertionError rather than hanging.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Runs what is queued on the main looper, including callbacks HttpHandler posted from
			// worker threads, before checking the condition.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				// The short sleep gives worker threads time to finish requests between rounds.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits for the error view that a failed load lays over each frame (which holds its content and
	 * the loading box), goes offline and taps each: the error view comes back and the spinner is hidden.
	 */
	protected void retryOffline(FrameLayout... frames) {
		waitFor(() -> Arrays.stream(frames).allMatch(f -> f.getChildCount() == 3));
		// Going offline only after the first failure means that load really reached the server and
		// failed there.
		offline();
		for (FrameLayout frame : frames) {
			// Index 2 is the error view, added last on top of the content and the loading box.
			frame.getChildAt(2).performClick();
			assertEquals(3, frame.getChildCount());
			assertEquals(View.GONE, frame.findViewById(R.id.loading_box).getVisibility());
		}
	}

	/** Waits until the activity starts another one, and returns its intent. */
	protected static Intent nextStarted(Activity activity) {
		Intent[] next = new Intent[1];
		// A one-element array, since a lambda can't assign a local; getNextStartedActivity()
		// consumes the intent it returns.
		waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}
}
