/*
 * Walks the app screen by screen against a StubServer. Each round builds the activity named by the
 * latest started intent, pumps the main looper and takes the next intent the activity started. A
 * screen is printed when it starts another or after five quiet seconds, and the loop ends once no
 * intent arrives within that window.
 */
package com.zenvaro.submithomework;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import stubserver.StubServer;

/**
 * The start (README): plays the host. It starts the stub server, launches the app's launcher from
 * the manifest, starts each activity the app asks for, and prints what each screen shows.
 * Run with: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		StubServer server = StubServer.start(0).proxyThisJvm();
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The time until which the current screen is still watched for a next intent; it restarts
		// with every new activity.
		long quietUntil = 0;
		Activity activity = null;
		while (intent != null || System.currentTimeMillis() < quietUntil) {
			if (intent != null) {
				// An intent without a component falls back to a plain Activity, so the walk
				// doesn't fail on implicit intents.
				activity = Robolectric.buildActivity(intent.getComponent() == null ? Activity.class
						: Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				quietUntil = System.currentTimeMillis() + 5000;
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
			intent = shadowOf(activity).getNextStartedActivity();
			// Printed once, either as it hands over to the next screen or when the quiet time runs
			// out.
			if (intent != null || System.currentTimeMillis() >= quietUntil) {
				System.out.println("== " + activity.getClass().getSimpleName());
				print(activity.getWindow().getDecorView());
			}
		}
		server.stop();
	}

	private static void print(View view) {
		// A hidden view is skipped with its whole subtree, so only visible texts appear.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out of the printout.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
