/*
 * Tests the path from the welcome screen through the version check and login into the main screen,
 * plus the session task and what happens when a token expires. start() builds WelcomeActivity and
 * returns the intent it started next. login() fills in the login form and submits it. Each test
 * sets up stub-server state first, such as the version code, the stored teacher or the token
 * table, and then checks where the app goes.
 */
package com.zenvaro.submithomework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.widget.EditText;

import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.MainApplication;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.VersonBean;
import com.zenvaro.submithomework.task.SessionOutLoginTask;
import com.zenvaro.submithomework.ui.user.LoginActivity;
import com.zenvaro.submithomework.view.CustomViewPager;

public class StartAndLoginTest extends AppTest {

	private Intent start() {
		return nextStarted(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
	}

	@Test
	public void startWithNoStoredTeacherReachesLogin() {
		assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void startWithStoredTeacherLogsInByItself() {
		loginAs("13800000001");
		Intent next = start();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The automatic login obtains a new token, different from "token1", which the stub server
		// maps to teacher "1".
		assertNotEquals("token1", MainApplication.token);
		assertEquals("1", server.tokens.get(MainApplication.token));
	}

	@Test
	public void anUpgradeNumberedZeroStillReachesLogin() {
		// Version code 0 is not newer, so start still ends at login. Version code 2 is newer and
		// opens the update screen, which receives the version bean as its "bean" extra.
		server.version.versionCode = 0;
		assertEquals(LoginActivity.class.getName(), start().getComponent().getClassName());
	}

	@Test
	public void newerVersionOpensVersionUpdate() {
		server.version.versionCode = 2;
		Intent next = start();
		assertEquals(VersionUpdateActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(2, ((VersonBean) next.getSerializableExtra("bean")).versionCode);
	}

	private LoginActivity login(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_et_telephone)).setText(mobile);
		((EditText) login.findViewById(R.id.login_et_pwd)).setText(password);
		login.findViewById(R.id.login_ib_submit).performClick();
		return login;
	}

	@Test
	public void loginOpensTheClassesTabForATeacherWithoutClasses() {
		Intent next = nextStarted(login("13800000002", "abc123"));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		// Teacher "2" has no classes, so the main screen opens on pager item 1, the classes tab.
		assertEquals(1, ((CustomViewPager) main.findViewById(R.id.vPager)).getCurrentItem());
		assertEquals("2", app.getUserBean().getUserId());
	}

	@Test
	public void loginTravelsOverHttpsAlone() {
		// With http.proxyPort set to 1, plain HTTP is expected to fail, so reaching the main
		// screen shows that login uses HTTPS only.
		System.setProperty("http.proxyPort", "1");
		assertEquals(MainActivity.class.getName(), nextStarted(login("13800000002", "abc123")).getComponent().getClassName());
	}

	@Test
	public void wrongPasswordStaysOnLoginWithTheServersMessage() {
		LoginActivity login = login("13800000001", "wrong");
		// The toast shows the server's own error text, and no activity is started.
		waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void sessionTaskReportsAStoredTeacherAsLoggedIn() {
		loginAs("13800000001");
		// A one-element array holds the result because the anonymous listener can only capture
		// effectively final locals.
		String[] told = new String[1];
		// The task runs for the teacher stored by loginAs and is expected to call loginSuccess,
		// not loginFaill.
		new SessionOutLoginTask(Robolectric.buildActivity(LoginActivity.class).setup().get(), 0, true,
				new SessionOutLoginTask.SessionTimeOutLinster() {
					public void loginSuccess() {
						told[0] = "success";
					}

					public void loginFaill() {
						told[0] = "fail";
					}
				}).execute();
		waitFor(() -> told[0] != null);
		assertEquals("success", told[0]);
	}

	@Test
	public void anExpiredTokenOpensTokenInvalidate() {
		loginAs("13800000001");
		server.tokens.clear();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Intent next;
		// Other activities may be started before the token check, so the loop walks through the
		// started intents until TokenInvalidateActivity appears.
		do {
			next = nextStarted(main);
		} while (!TokenInvalidateActivity.class.getName().equals(next.getComponent().getClassName()));
	}
}
