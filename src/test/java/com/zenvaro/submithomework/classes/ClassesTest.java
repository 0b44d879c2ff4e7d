/*
 * Covers the teacher's class screens against the stub server: creating a class with a grade picked
 * on a wheel, the roster of class 120034 with its header row, removing students by ticking or by
 * swiping, and a student's homework history. Each test logs in first, builds the screens it needs
 * with build(), and hands child results back by hand with receiveResult. The roster helpers read
 * rows straight from the adapter, so they do not depend on what the ListView has laid out.
 */
package com.zenvaro.submithomework.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.ClassBean;
import com.zenvaro.submithomework.bean.HomeWorkStatusBean;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.ui.classes.CreateClassActivity;
import com.zenvaro.submithomework.ui.classes.CreateClassFinishActivity;
import com.zenvaro.submithomework.ui.classes.DeleteStudentDialogActivity;
import com.zenvaro.submithomework.ui.classes.SelectGradeWheelActivity;
import com.zenvaro.submithomework.ui.classes.StudentInfoActivity;
import com.zenvaro.submithomework.ui.classes.StudentListActivity;
import com.zenvaro.submithomework.view.slidedelete.SwipeMenuListView;
import com.zenvaro.submithomework.view.wheelview.WheelView;

import stubserver.StubServer;

/** The class list, creating a class, the roster, removing students, a student's history. */
public class ClassesTest extends AppTest {

	@Before
	public void login() {
		// Every test needs a logged-in teacher, since the screens load their data from the server
		// under that session.
		loginAs("13800000001");
	}

	@Test
	public void aCreatedClassShowsInTheList() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView classes = (ListView) main.findViewById(R.id.classes_list);
		// The list is read through the adapter, so the two starting classes count even before rows
		// are drawn.
		waitFor(() -> classNames(classes).size() == 2);
		main.findViewById(R.id.add_class_btn).performClick();
		CreateClassActivity create = Robolectric.buildActivity(CreateClassActivity.class, nextStarted(main)).setup().get();
		((EditText) create.findViewById(R.id.class_create_name)).setText("初二(1)班");
		// Wheel index 1 gives the grade the server later records as gradeCode "c2".
		pickGrade(create, 1);
		// Opened again, the wheel stands on the grade already chosen.
		create.findViewById(R.id.grade).performClick();
		Intent again = nextStarted(create);
		assertEquals(1, ((WheelView) build(SelectGradeWheelActivity.class, again).findViewById(R.id.select_wheel_wv_show_place)).getCurrentItem());
		create.findViewById(R.id.header_btn_ok).performClick();
		Intent finished = nextStarted(create);
		// The finish screen's intent carries the class number the server assigned, which is the
		// key for looking up the class that was made.
		StubServer.Klass made = server.classes.get(finished.getStringExtra("classNum"));
		assertEquals(Arrays.asList("初二(1)班", "c2", "2"), Arrays.asList(made.className, made.gradeCode, made.subjectCode));
		Activity finish = build(CreateClassFinishActivity.class, finished);
		assertEquals("班级号：" + made.classNum, text(finish, R.id.hint_text));
		// The new class is added after the two existing ones, and the main list picks it up
		// without a manual refresh.
		waitFor(() -> classNames(classes).equals(Arrays.asList("初一(3)班", "初一(4)班", "初二(1)班")));
	}

	@Test
	public void anEmptyClassNameIsRefused() {
		CreateClassActivity create = Robolectric.buildActivity(CreateClassActivity.class).setup().get();
		pickGrade(create, 0);
		((EditText) create.findViewById(R.id.class_create_name)).setText("  ");
		create.findViewById(R.id.header_btn_ok).performClick();
		assertEquals("请输入班级名称", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(create).getNextStartedActivity());
		// The server still holds just the two starting classes, so nothing was created.
		assertEquals(2, server.classes.size());
	}

	/** A class made from the homework tab leads back to that tab. */
	@Test
	public void theFinishScreenOfTheHomeworkTabReturnsToIt() {
		Activity finish = build(CreateClassFinishActivity.class,
				new Intent().putExtra("classNum", "120034").putExtra("type", 1));
		finish.findViewById(R.id.ok_btn).performClick();
		Intent next = shadowOf(finish).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// getIntExtra defaults to 0 here, so a missing extra would fail this assert rather than
		// pass by accident.
		assertEquals(2, next.getIntExtra("FRAG_WHICH", 0));
	}

	@Test
	public void theRosterShowsTheSeededStudents() {
		StudentListActivity roster = openRoster();
		// Row 0 is the header. It shows the class name with its student count.
		assertEquals("初一(3)班(4人)", text(row(roster, 0), R.id.classes_stu_count));
		assertEquals(Arrays.asList("张三", "李四", "王五", "赵六"), studentNames(roster));
	}

	@Test
	public void removeOneStudent() {
		StudentListActivity roster = openRoster();
		// Puts the roster into edit mode, which shows the tick boxes.
		roster.findViewById(R.id.right_tv).performClick();
		// Row 2 is the second student, because row 0 is the header. That is why member 502 is the
		// one removed.
		row(roster, 2).findViewById(R.id.stu_select).performClick();
		roster.findViewById(R.id.right_img).performClick();
		Intent confirm = nextStarted(roster);
		Activity dialog = build(DeleteStudentDialogActivity.class, confirm);
		dialog.findViewById(R.id.ok_btn).performClick();
		// The dialog's result is handed to the roster by hand. Only then does the roster send the
		// removal to the server.
		shadowOf(roster).receiveResult(confirm, shadowOf(dialog).getResultCode(), null);
		waitFor(() -> studentNames(roster).size() == 3);
		assertEquals(Arrays.asList("张三", "王五", "赵六"), studentNames(roster));
		assertEquals(Arrays.asList("501", "503", "504"), server.classes.get("120034").members);
	}

	/** Ticks from an earlier edit do not count: one of four ticked after re-entering is not all. */
	@Test
	public void reenteringEditModeCountsAfresh() {
		StudentListActivity roster = openRoster();
		roster.findViewById(R.id.right_tv).performClick();
		// Ticks three of the four students in the first edit session.
		for (int i = 1; i <= 3; i++) {
			row(roster, i).findViewById(R.id.stu_select).performClick();
		}
		roster.findViewById(R.id.left).performClick();
		roster.findViewById(R.id.right_tv).performClick();
		row(roster, 1).findViewById(R.id.stu_select).performClick();
		// select_all lives in the header row. One tick in the new session must leave it clear.
		assertFalse(((CheckBox) row(roster, 0).findViewById(R.id.select_all)).isChecked());
	}

	/** The swipe delete is confirmed to a roster made anew (a turn of the screen) before its list is back. */
	@Test
	public void aSwipeDeleteConfirmedToANewRosterRemovesThatStudent() {
		ActivityController<StudentListActivity> controller = Robolectric.buildActivity(StudentListActivity.class,
				new Intent().putExtra("classNum", "120034").putExtra("className", "初一(3)班")).setup();
		waitFor(() -> studentNames(controller.get()).size() == 4);
		ReflectionHelpers.<SwipeMenuListView.OnMenuItemClickListener>getField(controller.get().findViewById(R.id.listview),
				"onMenuItemClickListener").onMenuItemClick(2, null, 0);
		Intent confirm = nextStarted(controller.get());
		// Recreating before the result arrives means the confirm reaches a roster whose list may
		// still be loading.
		shadowOf(controller.recreate().get()).receiveResult(confirm, Activity.RESULT_OK, null);
		waitFor(() -> server.classes.get("120034").members.size() == 3);
		assertEquals(Arrays.asList("501", "503", "504"), server.classes.get("120034").members);
	}

	@Test
	public void openAStudentsHistory() {
		StudentListActivity roster = openRoster();
		ListView students = (ListView) roster.findViewById(R.id.listview);
		// Position 1 and id 1 match the first student's row, and the view passed is that row.
		students.performItemClick(row(roster, 1), 1, 1);
		StudentInfoActivity info = build(StudentInfoActivity.class, nextStarted(roster));
		waitFor(() -> "张三".equals(text(info, R.id.stu_name)));
		assertEquals("初一(3)班", text(info, R.id.stu_grade));
		List<String> expected = new ArrayList<>();
		for (StubServer.Homework h : server.homework.values()) {
			// The expected titles are every homework sent to class 120034. The student's history
			// is checked against all of them.
			if (h.classNums.contains("120034")) {
				expected.add(h.workbook);
			}
		}
		List<String> shown = new ArrayList<>();
		ListView list = (ListView) info.findViewById(R.id.homework_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Non-homework entries in the adapter, if any, are skipped, so only homework titles
			// are compared.
			if (list.getAdapter().getItem(i) instanceof HomeWorkStatusBean) {
				shown.add(((HomeWorkStatusBean) list.getAdapter().getItem(i)).origin.workbook.title);
			}
		}
		// Both lists are sorted because the screen's order need not match the server's map order.
		expected.sort(null);
		shown.sort(null);
		assertEquals(expected, shown);
	}

	private void pickGrade(CreateClassActivity create, int index) {
		create.findViewById(R.id.grade).performClick();
		Intent toWheel = nextStarted(create);
		Activity wheel = build(SelectGradeWheelActivity.class, toWheel);
		((WheelView) wheel.findViewById(R.id.select_wheel_wv_show_place)).setCurrentItem(index);
		wheel.findViewById(R.id.select_wheel_tv_finish).performClick();
		// Hands the wheel's result and code back to the create screen. Without it, the chosen
		// grade never reaches the form.
		shadowOf(create).receiveResult(toWheel, shadowOf(wheel).getResultCode(), shadowOf(wheel).getResultIntent());
	}

	private StudentListActivity openRoster() {
		StudentListActivity roster = build(StudentListActivity.class,
				new Intent().putExtra("classNum", "120034").putExtra("className", "初一(3)班"));
		waitFor(() -> studentNames(roster).size() == 4);
		return roster;
	}

	private static <T extends Activity> T build(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static List<String> classNames(ListView list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof ClassBean) {
				names.add(((ClassBean) list.getAdapter().getItem(i)).className);
			}
		}
		return names;
	}

	/** The roster's rows below its header row, as they are drawn. */
	private static List<String> studentNames(StudentListActivity roster) {
		ListView list = (ListView) roster.findViewById(R.id.listview);
		List<String> names = new ArrayList<>();
		// Starts at 1 to skip the header row.
		for (int i = 1; i < list.getAdapter().getCount(); i++) {
			names.add(text(row(roster, i), R.id.stu_name));
		}
		return names;
	}

	private static View row(StudentListActivity roster, int position) {
		ListView list = (ListView) roster.findViewById(R.id.listview);
		// Builds a fresh row from the adapter with no view to recycle. Clicks on it act on the
		// adapter's state even when the list has not laid out that row.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(Object parent, int id) {
		// Takes either an activity or a view, so screens and rows share one lookup.
		View view = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
		return ((TextView) view).getText().toString();
	}
}
