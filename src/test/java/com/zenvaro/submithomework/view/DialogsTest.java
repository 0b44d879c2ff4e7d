/*
 * Tests the popup menu and the confirm dialog against a plain Robolectric activity. The PopuJar
 * test adds two items, shows them at an anchor, clicks the second item and checks the listener
 * receives its position and action id and the window closes. The ConfirmDialog test checks that
 * each button runs only its own listener and that the dialog stays open unless that listener
 * dismisses it.
 */
package com.zenvaro.submithomework.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenvaro.submithomework.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogsTest {
	/**
	 * JUnit creates a new test instance for each test, so every test gets its own set-up activity.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void popuJarItemClickReportsItsPositionAndActionId() {
		// Items keep the order they were added in, so position 1 is 删除 with action id 2.
		PopuJar pop = new PopuJar(activity, 0);
		pop.addPopuItem(new PopuItem(1, "复制"));
		pop.addPopuItem(new PopuItem(2, "删除"));
		final List<Integer> reported = new ArrayList<Integer>();
		pop.setOnPopuItemClickListener(new PopuJar.OnPopuItemClickListener() {
			@Override
			public void onItemClick(PopuJar source, int pos, int actionId) {
				reported.add(pos);
				reported.add(actionId);
			}
		});
		View anchor = new View(activity);
		activity.setContentView(anchor);
		// Idling the main looper attaches and lays out the anchor before the popup is shown over
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		pop.show(anchor);

		// The popup is read back through the application's shadow as the latest PopupWindow shown.
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ViewGroup tracks = (ViewGroup) window.getContentView().findViewById(R.id.tracks);
		assertEquals("删除", ((TextView) tracks.getChildAt(1)).getText().toString());
		tracks.getChildAt(1).performClick();
		// The listener receives position 1 and then action id 2, and the click also dismisses the
		// window.
		assertEquals(Arrays.asList(1, 2), reported);
		assertFalse(window.isShowing());
	}

	@Test
	public void confirmDialogButtonsCallTheirListenersAndLeaveDismissingToThem() {
		ConfirmDialog dialog = ConfirmDialog.createDialog(activity);
		dialog.setDialogMessage("退出此次编辑？");
		final List<String> clicks = new ArrayList<String>();
		dialog.setOnButton1ClickListener("确定", null, new ConfirmDialog.OnButton1ClickListener() {
			@Override
			public void onClick(View view, DialogInterface d) {
				clicks.add("确定");
			}
		});
		dialog.setOnButton2ClickListener("取消", null, new ConfirmDialog.OnButton2ClickListener() {
			@Override
			public void onClick(View view, DialogInterface d) {
				clicks.add("取消");
				d.dismiss();
			}
		});
		dialog.show();
		assertEquals("退出此次编辑？", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());

		// left_btn carries the text given for button 1.
		Button left = (Button) dialog.findViewById(R.id.left_btn);
		assertEquals("确定", left.getText().toString());
		left.performClick();
		// Button 1's listener does not dismiss, so the dialog stays open. Button 2's listener
		// dismisses it itself, so closing depends on the listener.
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.right_btn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(Arrays.asList("确定", "取消"), clicks);

		// The recommend dialog's reason box can be looked up before it is shown.
		assertNotNull(ConfirmDialog.createSetGoodHw(activity).findViewById(R.id.et_good_topush));
	}
}
