package com.zenvaro.submithomework;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The packaged resources answer to the ids that R.java pins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

	@Test
	public void welcomeLayoutInflatesAndShowsTheAppName() {
		Application app = RuntimeEnvironment.getApplication();
		String name = app.getString(R.string.app_name);
		View root = LayoutInflater.from(app).inflate(R.layout.welcome, null);
		TextView title = (TextView) ((ViewGroup) root).getChildAt(0);
		assertEquals(name, title.getText().toString());
	}
}
