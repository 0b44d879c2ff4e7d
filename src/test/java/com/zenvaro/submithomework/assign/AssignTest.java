/*
 * Drives the teacher's assign flow through Robolectric against the stub server: the classes tab,
 * the workbook screen, title search, ISBN scan and history, the deadline screen, drafts, and
 * failed or offline loads. Helpers nest in order. tab() builds MainActivity and stores it in main,
 * which create() and the error-view tests read afterwards. create() ticks class rows and yields
 * CreateHomeWorkActivity. fill() and answer() work the child screens and hand their results back
 * by hand, because Robolectric does not deliver results on its own. Asserts check what reached
 * server.homework and server.workbooks, or the toasts and views the screens leave behind.
 */
package com.zenvaro.submithomework.assign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.manager.DraftManager;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.ui.classes.StudentListActivity;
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
import com.zenvaro.submithomework.view.slidedelete.SwipeMenuListView;

import stubserver.StubServer;

public class AssignTest extends AppTest {
	/**
	 * Set on every call to tab(). It holds the activity whose started intents create() and the
	 * retry test read, so each of those must follow a call to tab().
	 */
	private MainActivity main;

	/** Shows the main screen's tab (0 homework, 2 assign) and returns its fragment. */
	private Fragment tab(int index) {
		Intent intent = new Intent(app, MainActivity.class).putExtra("FRAG_WHICH", index);
		main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
		// finds the page for index without touching the adapter. It returns null if the pager has
		// not created that page.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + index);
	}

	/** Logs in and shows the assign tab with the teacher's classes. */
	private View assignTab() {
		loginAs("13800000001");
		View tab = tab(2).getView();
		ListView classes = tab.findViewById(R.id.classes_list);
		// The list loads asynchronously. Waiting for three drawn rows makes sure rows 1 and 2,
		// which the tests tick, exist before anyone clicks them.
		waitFor(() -> classes.getChildCount() >= 3);
		return tab;
	}

	/** Ticks the given rows (1 = first class) of the assign tab and goes on to the workbook screen. */
	private CreateHomeWorkActivity create(View tab, int... rows) {
		for (int row : rows) {
			// A shadow item click goes through the ListView's item-click listener the way a tap
			// would. It takes list positions, so a header row, if there is one, counts as 0.
			shadowOf((ListView) tab.findViewById(R.id.classes_list)).performItemClick(row);
		}
		tab.findViewById(R.id.create_btn).performClick();
		// The create button only starts an intent. Building that intent into a real activity is
		// what gives the caller a screen to drive.
		return Robolectric.buildActivity(CreateHomeWorkActivity.class, nextStarted(main)).setup().get();
	}

	/** The content view of the expanded workbook at the given list position. */
	private static View workbook(CreateHomeWorkActivity create, int position) {
		ListView list = create.findViewById(R.id.create_homework_listview);
		// Forces the adapter's rows into child views. After the adapter changes, getChildAt would
		// otherwise still see the old rows or none.
		shadowOf(list).populateItems();
		return list.getChildAt(position).findViewById(R.id.create_homework_list_item_content);
	}

	/** Starts the screen the click opens for a result, works it, and hands its result back. */
	private static <T extends Activity> T answer(Activity from, View click, Class<T> type, Consumer<T> work) {
		click.performClick();
		Intent intent = nextStarted(from);
		T to = Robolectric.buildActivity(type, intent).setup().get();
		work.accept(to);
		// A screen sets its result before it finishes. Waiting here makes sure getResultIntent
		// below reads the final value and not null.
		waitFor(to::isFinishing);
		// Without this hand-back the caller's onActivityResult never runs, and a title chosen in
		// the child screen would never show on the calling screen.
		shadowOf(from).receiveResult(intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		return to;
	}

	/** Types a title in the search screen and takes it, then fills one objective row. */
	private static void fill(CreateHomeWorkActivity create, int position, String title, String topic) {
		answer(create, workbook(create, position).findViewById(R.id.book_name_et), SearchBookActivity.class, s -> {
			((EditText) s.findViewById(R.id.search_book_et)).setText(title);
			s.findViewById(R.id.header_tv_right).performClick();
		});
		// The list is fetched again because handing the result back can rebuild the rows, which
		// would leave earlier views stale.
		View content = workbook(create, position);
		type(content.findViewById(R.id.page_et), "10");
		type(content.findViewById(R.id.number_et), topic);
		// Moves focus off the number field the way a user leaving it would, so any handling tied
		// to that field losing focus runs before saving.
		content.findViewById(R.id.other_homework_tv).requestFocus();
	}

	private static void type(EditText edit, String text) {
		// Focus comes before the text so the field behaves as it would while being typed into, not
		// just as a value being set.
		edit.requestFocus();
		edit.setText(text);
	}

	/** The save button takes touches, not clicks, and drops a second one within 800 ms. */
	private static void next(CreateHomeWorkActivity create) {
		// Setting the last click time to 0 makes every call look long after the previous one. Two
		// next() calls in one test then both get through the 800 ms guard.
		ReflectionHelpers.setStaticField(ClickUtil.class, "lastClickTime", 0L);
		// The arguments are downTime 0, eventTime 0, ACTION_DOWN, x 0, y 0 and metaState 0. A
		// single down event is enough for the button's touch handling.
		create.findViewById(R.id.save_btn).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}

	/** Sets tomorrow as the deadline and the first student as the uploader, and sends. */
	private static void send(SubmitSetTimeActivity time) {
		time.findViewById(R.id.set_time).performClick();
		// Confirming the wheel dialog without turning it takes whatever it shows first as the
		// deadline.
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
		CreateHomeWorkActivity create = create(assignTab(), 1, 2);
		// "1-4,7" names questions 1, 2, 3, 4 and 7, which is why five questions are expected on
		// the first homework sent.
		fill(create, 0, "数学同步练习", "1-4,7");
		create.findViewById(R.id.add_homework_btn).performClick();
		ListView list = create.findViewById(R.id.create_homework_listview);
		shadowOf(list).populateItems();
		// A workbook added with the add button starts collapsed. Clicking its title opens it so
		// fill() can find its fields at position 1.
		list.getChildAt(1).findViewById(R.id.create_homework_list_item_title).performClick();
		fill(create, 1, "语文练习册", "2");
		next(create);
		SubmitSetTimeActivity time = Robolectric.buildActivity(SubmitSetTimeActivity.class, nextStarted(create)).setup().get();
		// Counting first lets the assert skip every homework that existed before this send. That
		// relies on server.homework keeping insertion order.
		int before = server.homework.size();
		send(time);
		waitFor(time::isFinishing);

		List<StubServer.Homework> sent = server.homework.values().stream().skip(before).collect(Collectors.toList());
		assertEquals(2, sent.size());
		assertEquals("数学同步练习", sent.get(0).workbook);
		assertEquals(5, sent.get(0).questions.size());
		assertEquals("语文练习册", sent.get(1).workbook);
		// Both ticked classes get the second workbook, so its class list holds both class numbers.
		assertEquals(List.of("120034", "120035"), sent.get(1).classNums);
	}

	private static View row(CreateHomeWorkActivity create, int list, int index) {
		return ((ViewGroup) workbook(create, 0).findViewById(list)).getChildAt(index);
	}

	/** Empty first rows are dropped and the rows after them still checked, an open range too. */
	@Test
	public void rowsAfterAnEmptyFirstRowAreChecked() {
		CreateHomeWorkActivity create = create(assignTab(), 1);
		fill(create, 0, "数学同步练习", "");
		// Blanks the page that fill() typed, leaving the first objective row fully empty. Such a
		// row is dropped rather than refused.
		type(row(create, R.id.objective_layout, 0).findViewById(R.id.page_et), "");
		for (int list : new int[] {R.id.objective_layout, R.id.subjective_layout}) {
			row(create, list, 0).findViewById(R.id.add_img).performClick();
			type(row(create, list, 1).findViewById(R.id.page_et), "10");
			// "5-" is an open range. Saving must still refuse it even though it sits below an
			// empty first row.
			type(row(create, list, 1).findViewById(R.id.number_et), "5-");
			workbook(create, 0).findViewById(R.id.other_homework_tv).requestFocus();
			next(create);
			// No started activity means the save was refused and the flow stayed on this screen.
			assertNull(shadowOf(create).getNextStartedActivity());
			// The row is made valid before the loop moves on to the subjective list. Otherwise the
			// objective error would hide whether the subjective row is checked.
			type(row(create, list, 1).findViewById(R.id.number_et), "1-3");
		}
	}

	@Test
	public void aClassAndADeadlineAreNeeded() {
		View tab = assignTab();
		// No class is ticked yet, so this click must stop at a toast instead of opening the
		// workbook screen.
		tab.findViewById(R.id.create_btn).performClick();
		assertEquals(main.getString(R.string.no_select_class), ShadowToast.getTextOfLatestToast());
		CreateHomeWorkActivity create = create(tab, 1);
		// "1:3" uses a separator the objective format does not accept. That leads to the format
		// toast below.
		fill(create, 0, "数学同步练习", "1:3");
		next(create);
		assertEquals("选择题格式不正确!", ShadowToast.getTextOfLatestToast());
		EditText number = workbook(create, 0).findViewById(R.id.number_et);
		number.setText("");
		// Touching the number field opens the app's own key pad rather than the system keyboard.
		// The pad is added to the content view as its second child.
		number.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		KeyboardView pad = (KeyboardView) ((ViewGroup) create.findViewById(android.R.id.content)).getChildAt(1);
		for (String label : new String[] {"3", ".", "2"}) {
			Keyboard.Key key = pad.getKeyboard().getKeys().stream().filter(k -> label.equals(k.label)).findFirst().get();
			// Keys are pressed through the pad's listener using each key's first code, looked up
			// by label. This avoids working out touch coordinates on the pad.
			ReflectionHelpers.<KeyboardView.OnKeyboardActionListener>callInstanceMethod(pad, "getOnKeyboardActionListener").onKey(key.codes[0], null);
		}
		// The keys 3, . and 2 arrive in order, so the field reads 3.2.
		assertEquals("3.2", number.getText().toString());
		next(create);
		SubmitSetTimeActivity time = Robolectric.buildActivity(SubmitSetTimeActivity.class, nextStarted(create)).setup().get();
		time.findViewById(R.id.confirm_tv).performClick();
		assertEquals(time.getString(R.string.no_select_time), ShadowToast.getTextOfLatestToast());
		// Still 3, the same count the draft test skips past, so nothing was sent without a
		// deadline.
		assertEquals(3, server.homework.size());
	}

	private static String title(CreateHomeWorkActivity create) {
		return ((TextView) workbook(create, 0).findViewById(R.id.book_name_et)).getText().toString();
	}

	@Test
	public void aTitleIsFoundBySearch() {
		CreateHomeWorkActivity create = create(assignTab(), 1);
		answer(create, workbook(create, 0).findViewById(R.id.book_name_et), SearchBookActivity.class, s -> {
			((EditText) s.findViewById(R.id.search_book_et)).setText("同步");
			s.findViewById(R.id.search_img).performClick();
			ListView books = s.findViewById(R.id.list);
			// Two books match the search. Clicking position 1 takes the first result row.
			waitFor(() -> books.getChildCount() == 2);
			shadowOf(books).performItemClick(1);
		});
		assertEquals("语文同步练习 七年级上册", title(create));
	}

	/** A camera preview frame (NV21) showing the EAN-13 barcode of the ISBN. */
	private static byte[] frame(String isbn, int width, int height) {
		BitMatrix bars = new EAN13Writer().encode(isbn, BarcodeFormat.EAN_13, width, height);
		// NV21 holds a full-size luma plane followed by half as many bytes of interleaved chroma.
		// At 640x480 that is 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[width * height * 3 / 2];
		// 128 is neutral chroma, which leaves the picture grey. Only the luma loop below draws the
		// bars.
		Arrays.fill(frame, (byte) 128);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Bars become black luma (0) and gaps white luma (255), giving the decoder full
				// contrast.
				frame[y * width + x] = (byte) (bars.get(x, y) ? 0 : 255);
			}
		}
		return frame;
	}

	@Test
	public void aTitleIsFoundByScanningTheIsbn() {
		CreateHomeWorkActivity create = create(assignTab(), 1);
		answer(create, workbook(create, 0).findViewById(R.id.scan_img), CaptureActivity.class, c -> {
			// Reporting a 640x480 surface change is what lets the capture screen set up its
			// camera. Until then the camera field below may be unset.
			shadowOf((SurfaceView) c.findViewById(R.id.viewfinder_view)).getFakeSurfaceHolder().emitSurfaceChanged(0, 640, 480);
			Camera camera = ReflectionHelpers.getField(c, "camera");
			Camera.Size size = camera.getParameters().getPreviewSize();
			// The frame is built at the camera's own preview size so the decoder reads the buffer
			// with the dimensions it expects.
			shadowOf(camera).invokePreviewCallback(frame("9787107000010", size.width, size.height));
		});
		waitFor(() -> title(create).equals("数学同步练习 七年级上册"));
	}

	@Test
	public void aTitleIsPickedFromTheHistoryAndAnotherDeleted() {
		CreateHomeWorkActivity create = create(assignTab(), 1);
		answer(create, workbook(create, 0).findViewById(R.id.history_tv), OldExerciseBooksActivity.class, old -> {
			ListView list = old.findViewById(R.id.listview);
			waitFor(() -> list.getChildCount() == 3);
			old.findViewById(R.id.right_tv).performClick();
			shadowOf(list).populateItems();
			// The list shows three rows but the count text says two workbooks. So only two of the
			// rows are workbooks, and list position 2 is the second one.
			assertEquals("共2本练习册", ((TextView) old.findViewById(R.id.old_exercise_count)).getText().toString());
			list.getChildAt(2).findViewById(R.id.old_hw__select).performClick();
			answer(old, old.findViewById(R.id.right_tv), DeleteOldExerciseActivity.class, d -> d.findViewById(R.id.right_btn).performClick());
			// Both conditions are needed. The server must have dropped the workbook, and the list
			// must have reloaded to match, before the item click below picks from it.
			waitFor(() -> server.workbooks.size() == 1 && list.getAdapter().getCount() == 2);
			shadowOf(list).performItemClick(1);
		});
		assertEquals("数学同步练习", title(create));
		assertEquals("数学同步练习", server.workbooks.get(0).name);
	}

	/** The swipe delete is confirmed to a history made anew (a turn of the screen) before its list is back. */
	@Test
	public void aSwipeDeleteConfirmedToANewHistoryRemovesThatWorkbook() {
		loginAs("13800000001");
		ActivityController<OldExerciseBooksActivity> old = Robolectric.buildActivity(OldExerciseBooksActivity.class).setup();
		ListView list = old.get().findViewById(R.id.listview);
		waitFor(() -> list.getChildCount() == 3);
		String kept = server.workbooks.get(0).workbookId;
		// Calls the swipe menu listener directly with position 2, a null menu and menu index 0.
		// This is the same delete a swipe would offer.
		ReflectionHelpers.<SwipeMenuListView.OnMenuItemClickListener>getField(list, "onMenuItemClickListener").onMenuItemClick(2, null, 0);
		Intent confirm = nextStarted(old.get());
		// The result lands on a rebuilt activity whose list may not have loaded yet. The delete
		// must still reach the server and spare workbook 0.
		shadowOf(old.recreate().get()).receiveResult(confirm, Activity.RESULT_OK, null);
		waitFor(() -> server.workbooks.size() == 1);
		assertEquals(kept, server.workbooks.get(0).workbookId);
	}

	/** Ticks from an earlier edit do not count: one of two ticked after re-entering is not all. */
	@Test
	public void reenteringTheHistoryEditModeCountsAfresh() {
		loginAs("13800000001");
		OldExerciseBooksActivity old = Robolectric.buildActivity(OldExerciseBooksActivity.class).setup().get();
		ListView list = old.findViewById(R.id.listview);
		waitFor(() -> list.getChildCount() == 3);
		old.findViewById(R.id.right_tv).performClick();
		shadowOf(list).populateItems();
		list.getChildAt(1).findViewById(R.id.old_hw__select).performClick();
		old.findViewById(R.id.left).performClick();
		old.findViewById(R.id.right_tv).performClick();
		shadowOf(list).populateItems();
		// Only the second row is ticked in the new edit session. Ticks carried over from the first
		// session would make select-all true.
		list.getChildAt(2).findViewById(R.id.old_hw__select).performClick();
		shadowOf(list).populateItems();
		assertFalse(((CheckBox) old.findViewById(R.id.select_all)).isChecked());
	}

	@Test
	public void aDraftIsSavedReopenedAndSent() {
		CreateHomeWorkActivity create = create(assignTab(), 1);
		fill(create, 0, "数学同步练习", "1-4");
		next(create);
		SubmitSetTimeActivity time = Robolectric.buildActivity(SubmitSetTimeActivity.class, nextStarted(create)).setup().get();
		time.onBackPressed();
		// The save button in the leave dialog keeps a draft instead of discarding the homework.
		ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
		assertTrue(time.isFinishing());

		Fragment homework = tab(0);
		homework.getView().findViewById(R.id.draft_correct_homework_tv).performClick();
		// The drafts list sits inside a pager nested in the homework tab. That is why the lookup
		// goes through the child fragment manager with page index 2.
		ListView drafts = homework.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":2")
				.getView().findViewById(R.id.wait_corrent_list);
		shadowOf(drafts).populateItems();
		shadowOf(drafts).performItemClick(1);
		Activity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class, nextStarted(main)).setup().get();
		SubmitHomeWorkEditActivity edit = Robolectric.buildActivity(SubmitHomeWorkEditActivity.class, nextStarted(detail)).setup().get();
		assertEquals("数学同步练习", ((TextView) edit.findViewById(R.id.title)).getText().toString());
		// The draft keeps page 10 and questions 1-4 as fill() entered them, shown as page and
		// range.
		assertEquals("p10:1-4", ((TextView) edit.findViewById(R.id.select_question)).getText().toString());

		edit.findViewById(R.id.save_btn).performClick();
		SubmitHomeWorkListActivity list = Robolectric.buildActivity(SubmitHomeWorkListActivity.class, nextStarted(edit)).setup().get();
		list.findViewById(R.id.header_btn_ok).performClick();
		time = Robolectric.buildActivity(SubmitSetTimeActivity.class, nextStarted(list)).setup().get();
		send(time);
		waitFor(time::isFinishing);
		// Three homework exist before this send, as aClassAndADeadlineAreNeeded also expects, so
		// the first one after them is the draft just sent.
		StubServer.Homework sent = server.homework.values().stream().skip(3).findFirst().get();
		assertEquals("数学同步练习", sent.workbook);
		assertEquals(4, sent.questions.size());
		assertEquals(List.of("120034"), sent.classNums);
		// Sending a draft removes it from the local draft store.
		assertTrue(DraftManager.getInstance(app).query().isEmpty());
	}

	/** The assign tab after its first load found the server out of reach, with the error view up. */
	private View failedAssignTab() {
		loginAs("13800000001");
		// Points HTTPS through a proxy on port 1 so the tab's first load fails. The error view is
		// then added to the frame as its third child.
		System.setProperty("https.proxyPort", "1");
		View tab = tab(2).getView();
		waitFor(() -> ((FrameLayout) tab.findViewById(R.id.frame)).getChildCount() == 3);
		return tab;
	}

	@Test
	public void aFailedClassListOffersARetry() {
		View tab = failedAssignTab();
		FrameLayout frame = tab.findViewById(R.id.frame);
		// Restores the route to the stub server before the retry, so the retry itself can succeed.
		server.proxyThisJvm();
		frame.getChildAt(2).performClick();
		ListView classes = tab.findViewById(R.id.classes_list);
		waitFor(() -> classes.getChildCount() >= 3);
		// A successful retry fills the list in place and does not start another screen.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	private static void pull(View list) {
		for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
			// Dispatches down at y 10, a move to y 400 and an up there, all at x 50. That is a
			// 390-pixel drag down, enough to pull the list header open.
			list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 50, e[1], 0));
		}
	}

	/** A pull that fails or finds no network, and a retry without network, stop their spinners. */
	@Test
	public void aFailedOrOfflineLoadStopsSpinning() {
		View tab = failedAssignTab();
		FrameLayout frame = tab.findViewById(R.id.frame);
		TextView hint = tab.findViewById(R.id.xlistview_header_hint_textview);
		String idle = hint.getText().toString();
		pull(tab.findViewById(R.id.classes_list));
		// After the failed pull the header hint returns to its idle text, so the spinner has
		// stopped.
		waitFor(() -> idle.equals(hint.getText().toString()));
		offline();
		pull(tab.findViewById(R.id.classes_list));
		// Offline, the pull is ended at once, so no wait is needed before checking the hint.
		assertEquals(idle, hint.getText().toString());
		frame.getChildAt(2).performClick();
		assertEquals(View.GONE, tab.findViewById(R.id.loading).getVisibility());
		// The error view, the frame's third child, is still there, and the retry left no loading
		// view showing.
		assertEquals(3, frame.getChildCount());
	}

	@Test
	public void theRosterUpdatesAClassTotalOnTheAssignTab() {
		View tab = assignTab();
		// Only the server's roster grows. The assign tab learns the new total when the roster
		// screen loads it, not from a reload of its own.
		server.classes.get("120035").members.add("501");
		Robolectric.buildActivity(StudentListActivity.class, new Intent(app, StudentListActivity.class).putExtra("classNum", "120035")).setup();
		ListView classes = tab.findViewById(R.id.classes_list);
		waitFor(() -> ((TextView) classes.getChildAt(2).findViewById(R.id.class_name)).getText().toString().endsWith("（3人）"));
	}
}
