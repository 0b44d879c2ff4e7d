/*
 * Drives the teacher's homework screens under Robolectric against a seeded stub server, checking
 * lists, class and student details, answer-key entry, correction by student and by question, and
 * behaviour when requests fail. Each test builds its screens directly with start or an
 * ActivityController, then follows the Intent a tap produced into the next screen, because the
 * test itself must launch whatever the previous screen started. Lists are read through items and
 * row, which rebind rows from the adapter, so polling with waitFor sees fresh data each time.
 * Tests change server.homework fields directly to set up or check the stored state.
 */
package com.zenvaro.submithomework.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.StudentBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.ui.homework.FinishCorrectHint;
import com.zenvaro.submithomework.ui.homework.HWCorrectQuestionDetailActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkClassInfoActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkCorrectAllActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkCorrectChoiceActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkCorrectListActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkDetailActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkStudentDetailActivity;
import com.zenvaro.submithomework.view.SelectCorrectStylePopupWindow;
import com.zenvaro.submithomework.view.wheelview.WheelView;

import stubserver.StubServer;

/** Seeded teacher 1: homework 101 (two classes, choice keys unset) and 102 are waiting, 103 is finished. */
public class HomeworkTest extends AppTest {

	/**
	 * setup() runs the activity through create, start, resume and visible, so its views exist and
	 * its first loads have begun before the caller looks.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * The content adapter without any header or footer views, so getCount is the number of data
	 * items only.
	 */
	private static ListAdapter items(ListView list) {
		ListAdapter a = list.getAdapter();
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** The row of item i as the list's adapter binds it. */
	private static View row(ListView list, int i) {
		// A null convertView makes the adapter inflate and bind a new row each call, so repeated
		// calls inside waitFor reflect the current data.
		return items(list).getView(i, null, list);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private HomeWorkDetailActivity detail(String homeworkId) {
		loginAs("13800000001");
		// type 0 and the homework id are the extras the detail screen reads; the helper returns
		// only after the class list has at least one row.
		Intent intent = new Intent(app, HomeWorkDetailActivity.class).putExtra("type", 0).putExtra("homework_id", homeworkId);
		HomeWorkDetailActivity detail = start(HomeWorkDetailActivity.class, intent);
		ListView classes = detail.findViewById(R.id.homework_class_list);
		waitFor(() -> classes.getAdapter().getCount() > 0);
		return detail;
	}

	/** Opens the detail, taps the class of 初一(3)班 and, for unfinished work, corrects by student. */
	private HomeWorkClassInfoActivity classInfo(String homeworkId) {
		HomeWorkDetailActivity detail = detail(homeworkId);
		ListView classes = detail.findViewById(R.id.homework_class_list);
		// If the work is unfinished, the tap starts the style popup and left_btn picks correcting
		// by student; for finished work the tap goes straight to the class screen. Either way the
		// final Intent is launched as the class screen.
		classes.performItemClick(null, 0, 0);
		Intent next = nextStarted(detail);
		if (next.getComponent().getClassName().equals(SelectCorrectStylePopupWindow.class.getName())) {
			SelectCorrectStylePopupWindow popup = start(SelectCorrectStylePopupWindow.class, next);
			popup.findViewById(R.id.left_btn).performClick();
			next = nextStarted(popup);
		}
		return start(HomeWorkClassInfoActivity.class, next);
	}

	private static ListView submitted(FragmentActivity info) {
		ListView list = info.findViewById(R.id.has_submit_homework_list);
		// Blocks until the submitted list has items, so callers can tap rows or read counts
		// without racing the load.
		waitFor(() -> items(list).getCount() > 0);
		return list;
	}

	@Test
	public void theListsShowWaitingAndFinishedWorkAndOpenADetail() {
		loginAs("13800000001");
		MainActivity main = start(MainActivity.class, new Intent(app, MainActivity.class));
		// "android:switcher:" + pager id + ":" + position is the tag FragmentPagerAdapter gives
		// its pages; page 0 of the main pager holds an inner pager whose pages 0 and 1 are the
		// waiting and finished lists.
		Fragment tab = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":0");
		ListView waiting = page(tab, 0), finished = page(tab, 1);
		// Seeded counts: two waiting homeworks (101, 102) and one finished (103).
		waitFor(() -> items(waiting).getCount() == 2 && items(finished).getCount() == 1);
		assertEquals("班级：初一(3)班,初一(4)班", text(row(waiting, 0), R.id.homework_in_class));
		assertEquals("已批改：2人", text(row(finished, 0), R.id.need_count));

		// Position 1 of the waiting list is expected to be homework 101, as the next assertion
		// checks.
		waiting.performItemClick(null, 1, 0);
		Intent open = nextStarted(main);
		assertEquals("101", open.getStringExtra("homework_id"));
		HomeWorkDetailActivity detail = start(HomeWorkDetailActivity.class, open);
		ListView classes = detail.findViewById(R.id.homework_class_list);
		waitFor(() -> classes.getAdapter().getCount() == 2);
		assertEquals("《数学同步练习》", text(detail.getWindow().getDecorView(), R.id.homework_title_tv));
		assertEquals("总人数：4   提交：2人   批改：0人", text(row(classes, 0), R.id.progress));
	}

	@Test
	public void aClassChangeReloadsTheListsWhichMayBeLeftMidReload() {
		loginAs("13800000001");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		Fragment tab = main.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":0");
		ListView waiting = page(tab, 0), finished = page(tab, 1);
		waitFor(() -> items(waiting).getCount() == 2 && items(finished).getCount() == 1);
		// Changing the stub's record and then broadcasting the class-update action should move 101
		// between lists, turning the counts from 2/1 into 1/2.
		server.homework.get("101").status = "finished";
		app.sendBroadcast(new Intent(Constant.ACTION_UPDATE_CLASS));
		waitFor(() -> items(waiting).getCount() == 1 && items(finished).getCount() == 2);
		// Passes if the screen is destroyed while both lists are reloading and the late failures
		// cause no crash.
		leaveMidReload(main, waiting, finished);
	}

	@Test
	public void theQuestionScreenMayBeLeftMidReload() {
		loginAs("13800000001");
		Intent intent = new Intent(app, HWCorrectQuestionDetailActivity.class).putExtra("homeworkId", "101").putExtra("classNum", "120034");
		ActivityController<HWCorrectQuestionDetailActivity> screen = Robolectric.buildActivity(HWCorrectQuestionDetailActivity.class, intent).setup();
		// The question screen's list uses the has_not_submit_homework_list id.
		ListView questions = screen.get().findViewById(R.id.has_not_submit_homework_list);
		waitFor(() -> items(questions).getCount() > 0);
		leaveMidReload(screen, questions);
	}

	/** Pulls each list down with the server out of reach and leaves the screen at once; the failures then arrive. */
	private static void leaveMidReload(ActivityController<?> screen, ListView... lists) {
		// Port 1 is used so the requests started by the pull-downs fail rather than reach the
		// stub.
		System.setProperty("https.proxyPort", "1");
		for (ListView list : lists) {
			long t = SystemClock.uptimeMillis();
			int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
			for (int i = 0; i < actions.length; i++) {
				// Coordinates traced: y is 10, 310, 610, 610 for i = 0..3, so the gesture presses
				// near the top, drags 600 pixels down in two moves and lifts there, with x fixed
				// at 50.
				list.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 50, Math.min(i, 2) * 300 + 10, 0));
			}
		}
		// Tearing the screen down right after the drags means the failures arrive after destroy;
		// the one-second wait gives them time to be delivered before the test ends.
		screen.pause().stop().destroy();
		long end = System.currentTimeMillis() + 1000;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void theClassAStudentAndTheQuestionsRetriedOfflineShowTheErrorAgain() {
		loginAs("13800000001");
		// Set before any screen starts, so every first load here fails and retryOffline starts
		// from the error views.
		System.setProperty("https.proxyPort", "1");
		Intent intent = new Intent(app, HomeWorkClassInfoActivity.class).putExtra("homeworkId", "101").putExtra("classNum", "120034");
		HomeWorkClassInfoActivity info = start(HomeWorkClassInfoActivity.class, intent);
		// setClass reuses the same intent, so the question screen gets the same homeworkId and
		// classNum extras as the class screen.
		HWCorrectQuestionDetailActivity questions = start(HWCorrectQuestionDetailActivity.class, intent.setClass(app, HWCorrectQuestionDetailActivity.class));
		// The student screen gets no student id, only the flag, so its load also ends in the error
		// view.
		intent = new Intent(app, HomeWorkStudentDetailActivity.class).putExtra(HomeWorkStudentDetailActivity.IS_CHOICE_CORRECTED, true);
		HomeWorkStudentDetailActivity student = start(HomeWorkStudentDetailActivity.class, intent);
		retryOffline(frame(info, 0), frame(info, 1), frame(questions, 0), student.findViewById(R.id.frame_box));
	}

	private static FrameLayout frame(FragmentActivity info, int i) {
		return info.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + i).getView().findViewById(R.id.frame_box);
	}

	private static ListView page(Fragment tab, int i) {
		// The child fragment manager is needed because the list pages live inside the tab
		// fragment's own pager.
		Fragment page = tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vPager + ":" + i);
		return page.getView().findViewById(R.id.wait_corrent_list);
	}

	@Test
	public void aDeadlineInThePastIsRefused() {
		HomeWorkDetailActivity detail = detail("101");
		String before = server.homework.get("101").latestSubmitTime;
		detail.findViewById(R.id.change_due_time).performClick();
		WheelView year = ShadowDialog.getLatestDialog().findViewById(R.id.year);
		// Stepping the year wheel back one item makes the chosen deadline earlier than now, as
		// long as the current date sits inside the default selection.
		year.setCurrentItem(year.getCurrentItem() - 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.select_wheel_tv_confirm).performClick();
		waitFor(() -> "最晚提交时间须晚于当前时间".equals(ShadowToast.getTextOfLatestToast()));
		// The refusal must leave both the stored time and the displayed due time as they were.
		assertEquals(before, server.homework.get("101").latestSubmitTime);
		assertEquals(before, text(detail.getWindow().getDecorView(), R.id.due_time));
	}

	@Test
	public void finishingDeliversTheHomework() {
		HomeWorkDetailActivity detail = detail("101");
		detail.findViewById(R.id.finish_btn).performClick();
		Intent confirm = nextStarted(detail);
		// The finish button does not end the work directly; it starts a confirmation screen whose
		// OK returns RESULT_OK.
		FinishCorrectHint hint = start(FinishCorrectHint.class, confirm);
		hint.findViewById(R.id.ok_btn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(hint).getResultCode());
		// Robolectric does not route results between activities, so the confirmation's result is
		// handed to the detail by hand; only then does it send the finish request.
		shadowOf(detail).receiveResult(confirm, Activity.RESULT_OK, null);
		waitFor(() -> "已结束作业详情".equals(text(detail.getWindow().getDecorView(), R.id.header_tv_title)));
		assertEquals("finished", server.homework.get("101").status);
		// Once finished, the detail switches its title and hides the finish button.
		assertEquals(View.GONE, detail.findViewById(R.id.finish_btn).getVisibility());
	}

	@Test
	public void theClassShowsWhoSubmittedAndWhoHasNot() {
		HomeWorkClassInfoActivity info = classInfo("101");
		assertEquals("120034", info.getClassNum());
		ListView submitted = submitted(info);
		assertEquals(2, items(submitted).getCount());
		assertEquals("已提交2人，", text(info.getWindow().getDecorView(), R.id.has_submit_homework_detail1));
		// The header's right button, the entry to correcting by question, is shown for unfinished
		// work; the last test checks it is hidden for finished work.
		assertEquals(View.VISIBLE, info.findViewById(R.id.header_tv_right).getVisibility());
		ListView missing = info.findViewById(R.id.has_not_submit_homework_list);
		waitFor(() -> items(missing).getCount() == 2);
		assertEquals("未提交2人", text(info.getWindow().getDecorView(), R.id.has_not_submit_homework_detail2));
		// Rows of the not-submitted list are in the order the server returns them; row 0 is
		// checked by name.
		assertEquals("王五", text(row(missing, 0), R.id.name));
	}

	@Test
	public void correctingTheChoicesRecomputesTheRightRates() {
		HomeWorkClassInfoActivity info = classInfo("101");
		ListView submitted = submitted(info);
		submitted.performItemClick(null, 1, 0);
		HomeWorkStudentDetailActivity student = start(HomeWorkStudentDetailActivity.class, nextStarted(info));
		// Because homework 101's choice keys are unset, opening a student's detail immediately
		// starts the choice screen, so nextStarted finds it without a tap.
		Intent choose = nextStarted(student);
		HomeWorkCorrectChoiceActivity choice = keyIn(choose, R.id.answer_a, R.id.answer_b, R.id.answer_c, R.id.answer_d);
		// The objective questions' keys are joined in list order, so tapping A, B, C, D on
		// questions 0 to 3 must store exactly "ABCD".
		assertEquals("ABCD", server.homework.get("101").questions.stream().filter(q -> q.kind.equals("objective"))
				.map(q -> q.rightAnswer).reduce("", String::concat));
		assertTrue(shadowOf(choice).getResultIntent().getBooleanExtra("correct_result", false));

		// Delivering the choice screen's result back to the student detail triggers the
		// recomputation; the student's own rate and the class list's row for that student both
		// update from the server.
		shadowOf(student).receiveResult(choose, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
		waitFor(() -> "100%".equals(text(student.getWindow().getDecorView(), R.id.right_rate)));
		waitFor(() -> "75%".equals(text(row(submitted, 1), R.id.correct_state)));
	}

	/** Opens the choice screen, taps keys[i] on question i and submits; returns once the screen finishes. */
	private static HomeWorkCorrectChoiceActivity keyIn(Intent choose, int... keys) {
		HomeWorkCorrectChoiceActivity choice = start(HomeWorkCorrectChoiceActivity.class, choose);
		ListView questions = choice.findViewById(R.id.correct_choice_answer_list);
		// The count must equal keys.length, so one key per question is tapped and none are left
		// unset.
		waitFor(() -> items(questions).getCount() == keys.length);
		for (int i = 0; i < keys.length; i++) {
			row(questions, i).findViewById(keys[i]).performClick();
		}
		submit(questions);
		waitFor(() -> choice.isFinishing());
		return choice;
	}

	/** The green footer under the questions, above the list's own load-more footer. */
	private static void submit(ListView questions) {
		// Uses the wrapped adapter on purpose, so footers count: count - 2 is the second-to-last
		// view; with four questions and two footers, count 6 gives position 4.
		questions.getAdapter().getView(questions.getAdapter().getCount() - 2, null, questions).performClick();
	}

	/** A letter added to a saved key (A to AB) survives the refusal's redraw. */
	@Test
	public void anUnansweredChoiceIsNotSent() {
		loginAs("13800000001");
		// Only question 0 gets a key; questions 1 to 3 stay unset, which is what makes the submit
		// be refused.
		server.homework.get("101").questions.get(0).rightAnswer = "A";
		Intent intent = new Intent(app, HomeWorkCorrectChoiceActivity.class).putExtra("homeworkId", "101");
		HomeWorkCorrectChoiceActivity choice = start(HomeWorkCorrectChoiceActivity.class, intent);
		ListView questions = choice.findViewById(R.id.correct_choice_answer_list);
		waitFor(() -> items(questions).getCount() == 4);
		row(questions, 0).findViewById(R.id.answer_b).performClick();
		submit(questions);
		waitFor(() -> "请您把选择题答案设置完整后再提交".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(choice.isFinishing());
		// The refused submit must not reach the server, so the stored key stays "A" rather than
		// the edited value.
		assertEquals("A", server.homework.get("101").questions.get(0).rightAnswer);
		// row() rebinds from adapter data, so B being selected proves the edit was kept in the
		// data, not only in the old view.
		assertTrue(row(questions, 0).findViewById(R.id.answer_b).isSelected());
	}

	@Test
	public void correctingByQuestionMarksEachStudentInTurn() {
		HomeWorkClassInfoActivity info = classInfo("101");
		submitted(info);
		info.findViewById(R.id.header_tv_right).performClick();
		HomeWorkCorrectListActivity list = start(HomeWorkCorrectListActivity.class, nextStarted(info));
		ListView questions = list.findViewById(R.id.correct_questions_list);
		// The by-question list has three rows for homework 101; row 0's label is checked as a
		// sample.
		waitFor(() -> items(questions).getCount() == 3);
		assertEquals(View.VISIBLE, list.findViewById(R.id.correct_choce_question).getVisibility());
		assertEquals("11页3.2题", text(row(questions, 0), R.id.question_item_name));

		questions.performItemClick(null, 1, 0);
		HomeWorkCorrectAllActivity all = start(HomeWorkCorrectAllActivity.class, nextStarted(list));
		waitFor(() -> text(all.getWindow().getDecorView(), R.id.student_name).endsWith("张三(1/2)"));
		// Marks the current student, then moves on; the dialog shown by turn_to_next is confirmed
		// with left_btn before the second student appears.
		all.findViewById(R.id.right).performClick();
		all.findViewById(R.id.turn_to_next).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.left_btn).performClick();
		waitFor(() -> text(all.getWindow().getDecorView(), R.id.student_name).endsWith("李四(2/2)"));
		StubServer.Homework h = server.homework.get("101");
		// Verifies the mark reached the server for student 501, read from the stub's record for
		// the question at index 4 of the homework.
		assertEquals(2, h.submissions.get("501").answers.get(h.questions.get(4).questionId).rightStatus);
		assertEquals(View.VISIBLE, all.findViewById(R.id.correct_complete_tv).getVisibility());
	}

	/** A retry tapped while still offline leaves the error view up to tap again. */
	@Test
	public void aRetryWhileOfflineKeepsTheErrorView() {
		loginAs("13800000001");
		ArrayList<StudentBean> students = new ArrayList<StudentBean>();
		// Homework 199 and student 599 are not among the seeded data, so these screens show their
		// error view rather than content.
		StudentBean nobody = new StudentBean();
		nobody.setId("599");
		students.add(nobody);
		Activity[] screens = {
				start(HomeWorkCorrectListActivity.class, new Intent(app, HomeWorkCorrectListActivity.class).putExtra("homeworkId", "199")),
				start(HomeWorkCorrectChoiceActivity.class, new Intent(app, HomeWorkCorrectChoiceActivity.class).putExtra("homeworkId", "199")),
				start(HomeWorkCorrectAllActivity.class, new Intent(app, HomeWorkCorrectAllActivity.class).putExtra("questionId", "0").putExtra("students", students))};
		// Each screen's frame_box is the container retryOffline works on.
		retryOffline(Arrays.stream(screens).map(a -> (FrameLayout) a.findViewById(R.id.frame_box)).toArray(FrameLayout[]::new));
	}

	@Test
	public void theStyleChoiceHandsTheClassToTheQuestionScreen() {
		HomeWorkDetailActivity detail = detail("101");
		ListView classes = detail.findViewById(R.id.homework_class_list);
		// Class row 1 is the second class, 120035, which the popup passes on along with its
		// student total.
		classes.performItemClick(null, 1, 0);
		SelectCorrectStylePopupWindow popup = start(SelectCorrectStylePopupWindow.class, nextStarted(detail));
		// right_btn picks correcting by question; the popup finishes itself once it has started
		// the next screen.
		popup.findViewById(R.id.right_btn).performClick();
		Intent next = nextStarted(popup);
		assertEquals(HWCorrectQuestionDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("120035", next.getStringExtra("classNum"));
		assertEquals(2, next.getIntExtra("studentTotal", 0));
		assertTrue(popup.isFinishing());
		HWCorrectQuestionDetailActivity byQuestion = start(HWCorrectQuestionDetailActivity.class, next);
		assertEquals("《数学同步练习》", text(byQuestion.getWindow().getDecorView(), R.id.workbook_name_tv));

		TextView label = byQuestion.findViewById(R.id.hw_choice_answer_set_tv);
		// The label first shows the text meaning the keys are not set yet, and changes after keys
		// come back through the result.
		waitFor(() -> "批改".equals(label.getText().toString()));
		byQuestion.findViewById(R.id.hw_correct_objective_rl).performClick();
		Intent choose = nextStarted(byQuestion);
		// The same letter for all four questions is enough; only completeness is required to
		// submit.
		HomeWorkCorrectChoiceActivity choice = keyIn(choose, R.id.answer_b, R.id.answer_b, R.id.answer_b, R.id.answer_b);
		shadowOf(byQuestion).receiveResult(choose, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
		assertEquals("修改", label.getText().toString());
	}

	@Test
	public void aStudentsDetailShowsTheirAnswers() {
		HomeWorkClassInfoActivity info = classInfo("102");
		ListView submitted = submitted(info);
		// Submitted list position 3 in homework 102 belongs to student 503, as the extra check
		// confirms.
		submitted.performItemClick(null, 3, 0);
		Intent open = nextStarted(info);
		assertEquals("503", open.getStringExtra("studentId"));
		HomeWorkStudentDetailActivity student = start(HomeWorkStudentDetailActivity.class, open);
		View root = student.getWindow().getDecorView();
		waitFor(() -> "王五".equals(text(root, R.id.name)));
		assertEquals("50%", text(root, R.id.right_rate));
		assertEquals("班级：初一(3)班", text(root, R.id.class_tv));
		// choice_answer_list is filled with one child view per choice answer, two here;
		// other_title is hidden for this student.
		assertEquals(2, ((android.view.ViewGroup) student.findViewById(R.id.choice_answer_list)).getChildCount());
		assertEquals(View.GONE, student.findViewById(R.id.other_title).getVisibility());
	}

	@Test
	public void finishedWorkOpensItsClassWithoutCorrecting() {
		HomeWorkClassInfoActivity info = classInfo("103");
		submitted(info);
		assertEquals(View.GONE, info.findViewById(R.id.header_tv_right).getVisibility());
		// For finished work the class screen hides the correcting entry and starts nothing on its
		// own.
		assertNull(shadowOf(info).getNextStartedActivity());
	}
}
