package com.zenvaro.submithomework.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.SubmitHomeWorkBean;
import com.zenvaro.submithomework.manager.DraftManager;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.ui.homework.CaptureActivity;
import com.zenvaro.submithomework.ui.homework.DeleteOldExerciseActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkDetailActivity;
import com.zenvaro.submithomework.ui.homework.OldExerciseBooksActivity;
import com.zenvaro.submithomework.ui.submit.CreateHomeWorkActivity;
import com.zenvaro.submithomework.ui.submit.SearchBookActivity;
import com.zenvaro.submithomework.ui.submit.SelectStudentActivity;
import com.zenvaro.submithomework.ui.submit.SubmitHomeWorkEditActivity;
import com.zenvaro.submithomework.ui.submit.SubmitHomeWorkListActivity;
import com.zenvaro.submithomework.ui.submit.SubmitSetTimeActivity;
import com.zenvaro.submithomework.util.ClickUtil;

import stubserver.StubServer;

public class AssignTest extends AppTest {
	private MainActivity main;

	/** Logs in and shows the main screen's tab (0 homework, 2 assign); returns that tab's view. */
	private View tab(int index) {
		loginAs("13800000001");
		Intent intent = new Intent(app, MainActivity.class).putExtra("FRAG_WHICH", index);
		main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + index).getView();
	}

	/** Ticks the given rows (1 = first class) of the assign tab and goes on to the workbook screen. */
	private CreateHomeWorkActivity create(int... rows) {
		View tab = tab(2);
		ListView classes = tab.findViewById(R.id.classes_list);
		waitFor(() -> classes.getChildCount() >= 3);
		for (int row : rows) {
			shadowOf(classes).performItemClick(row);
		}
		tab.findViewById(R.id.create_btn).performClick();
		return Robolectric.buildActivity(CreateHomeWorkActivity.class, nextStarted(main)).setup().get();
	}

	/** The content view of the expanded workbook at the given list position. */
	private static View workbook(CreateHomeWorkActivity create, int position) {
		ListView list = create.findViewById(R.id.create_homework_listview);
		shadowOf(list).populateItems();
		return list.getChildAt(position).findViewById(R.id.create_homework_list_item_content);
	}

	/** Starts the screen the click opens for a result, works it, and hands its result back. */
	private static <T extends Activity> T answer(Activity from, View click, Class<T> type, Consumer<T> work) {
		click.performClick();
		Intent intent = nextStarted(from);
		T to = Robolectric.buildActivity(type, intent).setup().get();
		work.accept(to);
		waitFor(to::isFinishing);
		shadowOf(from).receiveResult(intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		return to;
	}

	/** Types a title in the search screen and takes it, then fills one objective row. */
	private static void fill(CreateHomeWorkActivity create, int position, String title, String topic) {
		answer(create, workbook(create, position).findViewById(R.id.book_name_et), SearchBookActivity.class, s -> {
			((EditText) s.findViewById(R.id.search_book_et)).setText(title);
			s.findViewById(R.id.header_tv_right).performClick();
		});
		View content = workbook(create, position);
		type(content.findViewById(R.id.page_et), "10");
		type(content.findViewById(R.id.number_et), topic);
		content.findViewById(R.id.other_homework_tv).requestFocus();
	}

	private static void type(EditText edit, String text) {
		edit.requestFocus();
		edit.setText(text);
	}

	/** The save button takes touches, not clicks, and drops a second one within 800 ms. */
	private static void next(CreateHomeWorkActivity create) {
		ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
		create.findViewById(R.id.save_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** Sets tomorrow as the deadline and the first student as the uploader, and sends. */
	private static void send(SubmitSetTimeActivity time) {
		time.findViewById(R.id.set_time).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.select_wheel_tv_confirm).performClick();
		answer(time, time.findViewById(R.id.set_uploadPic_student), SelectStudentActivity.class, s -> {
			ListView students = s.findViewById(R.id.stu_list);
			waitFor(() -> students.getChildCount() > 0);
			students.getChildAt(0).findViewById(R.id.list_item_rl).performClick();
		});
		time.findViewById(R.id.confirm_tv).performClick();
	}

	@Test
	public void twoWorkbooksGoToTwoClasses() {
		CreateHomeWorkActivity create = create(1, 2);
		fill(create, 0, "数学同步练习", "1-4,7");
		create.findViewById(R.id.add_homework_btn).performClick();
		ListView list = create.findViewById(R.id.create_homework_listview);
		shadowOf(list).populateItems();
		list.getChildAt(1).findViewById(R.id.create_homework_list_item_title).performClick();
		fill(create, 1, "语文练习册", "2");
		next(create);
		SubmitSetTimeActivity time = Robolectric.buildActivity(SubmitSetTimeActivity.class, nextStarted(create)).setup().get();
		int before = server.homework.size();
		send(time);
		waitFor(time::isFinishing);

		List<StubServer.Homework> sent = server.homework.values().stream().skip(before).collect(Collectors.toList());
		assertEquals(2, sent.size());
		assertEquals("数学同步练习", sent.get(0).workbook);
		assertEquals(5, sent.get(0).questions.size());
		assertEquals("语文练习册", sent.get(1).workbook);
		assertEquals(List.of("120034", "120035"), sent.get(1).classNums);
	}
}
