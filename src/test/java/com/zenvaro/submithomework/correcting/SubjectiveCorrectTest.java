/*
 * Exercises marking a subjective answer and the screens around it against the stub server: marks,
 * text, voice and pen notes, likes and recommendations, stored notes, answer photos, and offline
 * or early-closed screens. The setup finds the first subjective question of homework 102 and keeps
 * a live reference to student 502's answer on the server. Every upload therefore shows up directly
 * in the asserts. Screens are opened from intents built by intent(). Touch, recording time and
 * looper idling are driven by the helpers, and each test waits for the answer image to load before
 * it acts.
 */
package com.zenvaro.submithomework.correcting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.StudentBean;
import com.zenvaro.submithomework.ui.ImageDetailActivity;
import com.zenvaro.submithomework.ui.TokenInvalidateActivity;
import com.zenvaro.submithomework.ui.homework.AddShouxieContentActivity;
import com.zenvaro.submithomework.ui.homework.AddVoiceContentActivity;
import com.zenvaro.submithomework.ui.homework.HWCorrectQuestionDetailActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkAnswerPhotoActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkCorrectAllActivity;
import com.zenvaro.submithomework.ui.homework.HomeWorkStudentDetailActivity;
import com.zenvaro.submithomework.ui.homework.SubjectiveCorrectDetailActivity;
import com.zenvaro.submithomework.ui.homework.SubjectiveCorrectDetailPenActivity;

import stubserver.StubServer;

/** Correcting one subjective answer: homework 102, whose answer by student 502 is not marked yet. */
public class SubjectiveCorrectTest extends AppTest {
	private String questionId;
	/**
	 * The server's own object, not a copy. The screen's uploads change it, and tests can also seed
	 * notes into it before opening a screen.
	 */
	private StubServer.Answer answer;

	@Before
	public void seeded() {
		loginAs("13800000001");
		StubServer.Homework h = server.homework.get("102");
		questionId = h.questions.stream().filter(q -> q.kind.equals("subjective")).findFirst().get().questionId;
		answer = h.submissions.get("502").answers.get(questionId);
		// The host decodes no audio: a file lasts as long as the 22.05 kHz 16-bit PCM it holds.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			for (File f : new File(app.getExternalFilesDir(null), "radio_temp").listFiles())
				if (DataSource.toDataSource(f.getPath()).equals(source))
					return new ShadowMediaPlayer.MediaInfo((int) (f.length() * 1000 / 44100), 0);
			// A source not found in the recording folder gets no media info.
			return null;
		});
	}

	/** The screen as the list of questions opens it for 李四 (502), then the given students, once the answer is shown. */
	private Activity open(String... next) {
		Activity a = Robolectric.buildActivity(SubjectiveCorrectDetailActivity.class, intent(next)).setup().get();
		// The answer image is tagged once it has loaded. Acting before that would touch a screen
		// with no answer shown.
		waitFor(() -> a.findViewById(R.id.answer_img).getTag() != null);
		return a;
	}

	private Intent intent(String... next) {
		ArrayList<StudentBean> students = new ArrayList<StudentBean>();
		for (String id : Stream.concat(Stream.of("502"), Stream.of(next)).toList()) {
			StudentBean student = new StudentBean();
			student.setId(id);
			// Only 502 gets a real name. Other students use their id as name, which is why a later
			// title starts with "503-".
			student.setName(id.equals("502") ? "李四" : id);
			students.add(student);
		}
		return new Intent(app, SubjectiveCorrectDetailActivity.class).putExtra("type", 0)
				.putExtra("questionId", questionId).putExtra("page", "6").putExtra("problem", "1").putExtra("students", students);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Runs work the click posted to the main looper, so its effects can be asserted right
		// after.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void touch(Activity a, View on, int action) {
		int[] at = new int[2];
		on.getLocationInWindow(at);
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
				at[0] + on.getWidth() / 2f, at[1] + on.getHeight() / 2f, 0);
		a.dispatchTouchEvent(e);
	}

	/** Holds the voice button still: the screen times a press by the wall clock, the recorder by the looper's. */
	private static void record(Activity a, long ms) {
		record(a, a.findViewById(R.id.voice_tv), ms);
	}

	private static void record(Activity a, View voice, long ms) {
		touch(a, voice, MotionEvent.ACTION_DOWN);
		// Advances the looper clock for the recorder's timers. The sleep below advances the real
		// clock the screen uses to time the press. Both must pass, or one side would see a short
		// press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		touch(a, voice, MotionEvent.ACTION_UP);
		// Lets the release's posted work finish, such as adding the note row.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The question list still opens the answer after the device turns. */
	@Test
	public void markHalfRightWithATextNote() {
		Intent intent = new Intent(app, HWCorrectQuestionDetailActivity.class).putExtra("homeworkId", "102")
				.putExtra("classNum", "120034");
		ActivityController<HWCorrectQuestionDetailActivity> turned = Robolectric.buildActivity(HWCorrectQuestionDetailActivity.class, intent).setup();
		// The test uses the list rebuilt by the turn, not the first one.
		turned.recreate();
		Activity list = turned.get();
		list.findViewById(R.id.already_correct_homework_tv).performClick();
		// Switches to the corrected tab and back, so the waiting list is loaded through a tab
		// change after the turn.
		list.findViewById(R.id.wait_correct_homework_tv).performClick();
		ListView questions = (ListView) list.findViewById(R.id.has_not_submit_homework_list);
		waitFor(() -> questions.getAdapter().getCount() > questions.getHeaderViewsCount() + questions.getFooterViewsCount());
		// The first position after the header rows is the first real question row.
		questions.performItemClick(null, questions.getHeaderViewsCount(), 0);
		Intent detail = nextStarted(list);
		Activity a = Robolectric.buildActivity(SubjectiveCorrectDetailActivity.class, detail).setup().get();
		waitFor(() -> a.findViewById(R.id.answer_img).getTag() != null);
		assertEquals("李四-6页第1题", ((TextView) a.findViewById(R.id.header_tv_title)).getText().toString());

		click(a, R.id.dimidiate);
		click(a, R.id.correct_text_img);
		((EditText) a.findViewById(R.id.comment_et)).setText("步骤不完整");
		click(a, R.id.submit_tv);
		click(a, R.id.next_img);
		waitFor(a::isFinishing);

		// The half-right button leads to a rightStatus of 3 on the server.
		assertEquals(3, answer.rightStatus);
		assertEquals("步骤不完整", answer.texts.get(0).content);
		// need_refresh tells the caller its list must reload after this marking.
		assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("need_refresh", false));
	}

	@Test
	public void recordAVoiceNoteUploadItAndDeleteIt() {
		Activity a = open();
		click(a, R.id.right);
		record(a, 2000);
		ViewGroup notes = (ViewGroup) a.findViewById(R.id.show_voice_text_layout);
		assertEquals(1, notes.getChildCount());
		click(a, R.id.next_img);
		waitFor(a::isFinishing);

		assertEquals(1, answer.audios.size());
		StubServer.Audio audio = answer.audios.get(0);
		// A 2000 ms press is stored as a length of "2".
		assertEquals("2", audio.timeLen);
		// Files are keyed by path, so the host prefix is cut from the stored URL.
		assertTrue(server.files.containsKey(audio.file.substring(StubServer.HOST.length())));

		Activity again = open();
		ViewGroup listed = (ViewGroup) again.findViewById(R.id.show_voice_text_layout);
		assertEquals("2\"", ((TextView) listed.getChildAt(0).findViewById(R.id.voice_time_tv)).getText().toString());
		listed.getChildAt(0).findViewById(R.id.play_voice_layout).performClick();
		ImageView playing = (ImageView) listed.getChildAt(0).findViewById(R.id.voice_progress_img);
		waitFor(() -> {
			// Each poll advances playback by 250 ms until the icon returns to its resting image,
			// showing that playback has ended.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			return shadowOf(playing.getDrawable()).getCreatedFromResId() == R.drawable.trumpet_lower;
		});
		listed.getChildAt(0).findViewById(R.id.play_voice_layout).performLongClick();
		popupItem("删除").performClick();
		waitFor(() -> answer.audios.isEmpty());
		waitFor(() -> listed.getChildCount() == 0);
		assertFalse(server.files.containsKey(audio.file.substring(StubServer.HOST.length())));
	}

	private View popupItem(String text) {
		ViewGroup tracks = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tracks);
		for (int i = 0; i < tracks.getChildCount(); i++)
			if (((TextView) tracks.getChildAt(i)).getText().toString().equals(text))
				return tracks.getChildAt(i);
		// Failing with the missing text names the popup item that was not there.
		throw new AssertionError(text);
	}

	/** The next answer, untouched, leaves without asking to save. */
	@Test
	public void drawAPenNoteAndUploadTheMarkedImage() {
		Activity a = open("503");
		click(a, R.id.subjective_correct_write_tv);
		Intent pen = shadowOf(a).getNextStartedActivity();
		assertEquals(answer.answer, pen.getStringExtra("imgUrl"));
		Activity p = Robolectric.buildActivity(SubjectiveCorrectDetailPenActivity.class, pen).setup().get();
		// Save is enabled only after the pen screen has loaded the answer image.
		waitFor(() -> p.findViewById(R.id.subjective_correct_save_tv).isEnabled());
		View image = p.findViewById(R.id.answer_img);
		touch(p, image, MotionEvent.ACTION_DOWN);
		// A down and an up on the image draw a mark, so the saved picture has a change.
		touch(p, image, MotionEvent.ACTION_UP);
		click(p, R.id.subjective_correct_save_tv);
		assertTrue(p.isFinishing());
		shadowOf(a).receiveResult(pen, Activity.RESULT_OK, shadowOf(p).getResultIntent());

		click(a, R.id.wrong);
		click(a, R.id.next_img);
		TextView title = a.findViewById(R.id.header_tv_title);
		// Moving on loads student 503, whose answer this test does not touch.
		waitFor(() -> title.getText().toString().startsWith("503-"));
		a.onBackPressed();
		// With no changes to the new answer, back leaves at once and asks nothing.
		assertTrue(a.isFinishing());
		// The wrong mark is stored as rightStatus 1.
		assertEquals(1, answer.rightStatus);
		// The marked image was uploaded under the server's file path, and the answer now points at
		// it.
		assertTrue(answer.correct.startsWith(StubServer.HOST + "/files/"));
		assertTrue(server.files.containsKey(answer.correct.substring(StubServer.HOST.length())));
	}

	@Test
	public void likeAndRecommendAnAnswer() {
		Activity a = open();
		click(a, R.id.right);
		click(a, R.id.subjective_correct_zan_img);
		click(a, R.id.subjective_correct_you_img);
		ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.et_good_topush).setText("书写工整，思路清楚");
		// The dialog's right button sends the recommendation along with its text.
		ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
		click(a, R.id.next_img);
		waitFor(a::isFinishing);

		assertTrue(answer.isGood);
		assertTrue(server.recommended.contains(answer));

		Activity again = open();
		click(again, R.id.correct_text_img);
		((EditText) again.findViewById(R.id.comment_et)).setText("字迹清楚");
		click(again, R.id.submit_tv);
		click(again, R.id.next_img);
		waitFor(again::isFinishing);
		assertEquals("字迹清楚", answer.texts.get(0).content);
		// Adding a text note later leaves the earlier recommendation text as it was.
		assertEquals("书写工整，思路清楚", answer.rec.recommendText);
	}

	/** Moving on needs a mark; a short press records nothing; a third text note is refused. */
	@Test
	public void whatTheScreenRefuses() {
		Activity a = open();
		click(a, R.id.next_img);
		// Moving on without a right or wrong mark is refused with a toast, and the screen stays
		// open.
		assertEquals("请您先选择对错!", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		click(a, R.id.right);
		// A 500 ms press is too short to keep, so no note row appears.
		record(a, 500);
		ViewGroup notes = (ViewGroup) a.findViewById(R.id.show_voice_text_layout);
		assertEquals(0, notes.getChildCount());

		click(a, R.id.correct_text_img);
		EditText comment = (EditText) a.findViewById(R.id.comment_et);
		for (String text : new String[] {"一", "二"}) {
			comment.setText(text);
			click(a, R.id.submit_tv);
		}
		assertEquals(2, notes.getChildCount());
		comment.setSelection(0);
		// A third note is blocked as it is typed. The field is emptied and a toast explains the
		// limit of two.
		comment.getText().append("三");
		assertEquals("", comment.getText().toString());
		assertEquals("文字评论只能2条，如想继续请删除一条哦！", ShadowToast.getTextOfLatestToast());
	}

	/** A text note the server already holds. */
	private static StubServer.Text storedText(String id, String content) {
		StubServer.Text text = new StubServer.Text();
		text.textId = id;
		text.content = content;
		return text;
	}

	/** A three-second voice note the server already holds. */
	private static StubServer.Audio storedAudio() {
		StubServer.Audio audio = new StubServer.Audio();
		audio.audioId = "88";
		audio.file = StubServer.HOST + "/files/audio/88.mp3";
		// Three seconds, a different length from the two-second recordings, so the rows can be
		// told apart.
		audio.timeLen = "3";
		return audio;
	}

	/** A stored note copies; deleting it after the session ended sends the teacher to log in again. */
	@Test
	public void copyANoteThenDeleteItWithAnExpiredToken() {
		answer.texts.add(storedText("77", "写得好"));
		Activity a = open();
		ViewGroup notes = (ViewGroup) a.findViewById(R.id.show_voice_text_layout);
		notes.getChildAt(0).findViewById(R.id.text_layout).performLongClick();
		popupItem("复制").performClick();
		assertEquals("写得好", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
		// Clearing the server's tokens ends the session. The next server call then fails as
		// unauthorised.
		server.tokens.clear();
		notes.getChildAt(0).findViewById(R.id.text_layout).performLongClick();
		popupItem("删除").performClick();
		Intent next = nextStarted(a);
		assertEquals(TokenInvalidateActivity.class.getName(), next.getComponent().getClassName());
		// The failed delete leaves the note on screen.
		assertEquals(1, notes.getChildCount());
	}

	/** A finished homework's answer opens read-only, with the teacher's notes, and turns once they are hidden. */
	@Test
	public void openAnAnswerPhoto() {
		// Homework 103 is finished and student 505's answer is already marked right, which the
		// result icon below confirms.
		StubServer.Answer marked = server.homework.get("103").submissions.get("505").answers.values().iterator().next();
		marked.texts.add(storedText("78", "很好"));
		Intent intent = new Intent(app, HomeWorkStudentDetailActivity.class).putExtra("homeworkId", "103")
				.putExtra("studentId", "505").putExtra("classNum", "120035").putExtra("isCorrectFinish", true)
				.putExtra(HomeWorkStudentDetailActivity.IS_CHOICE_CORRECTED, true);
		Activity student = Robolectric.buildActivity(HomeWorkStudentDetailActivity.class, intent).setup().get();
		ViewGroup answers = (ViewGroup) student.findViewById(R.id.subjectivity_answer_list);
		// Waits until the first answer's image has loaded. Its tag is set only then, and the click
		// needs it.
		waitFor(() -> answers.getChildCount() > 0 && answers.getChildAt(0).findViewById(R.id.subjectivity_student_answer).getTag() != null);
		answers.getChildAt(0).findViewById(R.id.subjectivity_student_answer).performClick();
		Activity a = Robolectric.buildActivity(HomeWorkAnswerPhotoActivity.class, nextStarted(student)).setup().get();
		ImageView photo = (ImageView) a.findViewById(R.id.detail_img_srcImage);
		// The toggle is enabled once the photo and notes are in place.
		waitFor(() -> a.findViewById(R.id.header_tv_right).isEnabled());

		ViewGroup notes = (ViewGroup) a.findViewById(R.id.correct_layout);
		assertEquals("很好", ((TextView) notes.getChildAt(0).findViewById(R.id.text_tv)).getText().toString());
		assertEquals(R.drawable.home_work_right, shadowOf(((ImageView) a.findViewById(R.id.answer_result_iv)).getDrawable()).getCreatedFromResId());
		Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		click(a, R.id.header_tv_right);
		assertEquals("显示批示", ((TextView) a.findViewById(R.id.header_tv_right)).getText().toString());
		assertEquals(View.GONE, notes.getVisibility());
		click(a, R.id.rotate_img);
		Bitmap turned = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		// A quarter turn swaps the bitmap's width and height.
		assertEquals(shown.getWidth(), turned.getHeight());
		assertEquals(shown.getHeight(), turned.getWidth());
	}

	/** The full-screen viewer turns the picture either way. */
	@Test
	public void turnAPictureInTheViewer() {
		Intent intent = new Intent(app, ImageDetailActivity.class).putExtra("IMAGE_URL", answer.answer);
		Activity a = Robolectric.buildActivity(ImageDetailActivity.class, intent).setup().get();
		waitFor(() -> a.findViewById(R.id.btn_turn_left).isEnabled());
		ImageView photo = (ImageView) a.findViewById(R.id.detail_img_srcImage);
		Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
		click(a, R.id.btn_turn_left);
		assertEquals(shown.getWidth(), ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
		click(a, R.id.btn_turn_right);
		// A left turn and then a right turn bring the width back to where it started.
		assertEquals(shown.getWidth(), ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
	}

	/** The batch screen shows that the answer already has a voice note. */
	@Test
	public void theBatchScreenShowsAStoredVoiceNote() {
		answer.audios.add(storedAudio());
		// Reuses the detail screen's intent with only the target class changed, so the batch
		// screen gets the same question and students.
		Intent intent = open().getIntent().setClass(app, HomeWorkCorrectAllActivity.class);
		Activity a = Robolectric.buildActivity(HomeWorkCorrectAllActivity.class, intent).setup().get();
		waitFor(() -> a.findViewById(R.id.voice_radio_img).getVisibility() == View.VISIBLE);
	}

	/** Offline, a retry leaves the error view up, and a touch on a screen whose answer never loaded is ignored. */
	@Test
	public void offlineRetryAndTouch() {
		// Question id "0" finds nothing on the server, so the screen shows its error view.
		Activity failed = Robolectric.buildActivity(SubjectiveCorrectDetailActivity.class, intent().putExtra("questionId", "0")).setup().get();
		waitFor(() -> failed.findViewById(R.id.refresh_tv) != null);
		offline();
		((View) failed.findViewById(R.id.refresh_tv).getParent()).performClick();
		assertEquals(View.GONE, failed.findViewById(R.id.loading_box).getVisibility());
		// The error view is still there after the offline retry.
		assertTrue(failed.findViewById(R.id.refresh_tv) != null);

		Activity a = Robolectric.buildActivity(SubjectiveCorrectDetailActivity.class, intent()).setup().get();
		// This screen's answer has not loaded yet. A touch now must not open the recording popup.
		touch(a, a.findViewById(R.id.header_tv_title), MotionEvent.ACTION_DOWN);
		assertEquals(View.GONE, a.findViewById(R.id.rcChat_popup).getVisibility());
	}

	/** A new note long-pressed and left, then a stored one deleted: the stored one goes from the server. */
	@Test
	public void deleteAStoredNoteAfterLeavingANewOne() {
		answer.texts.add(storedText("77", "写得好"));
		answer.audios.add(storedAudio());
		Activity a = open();
		ViewGroup notes = (ViewGroup) a.findViewById(R.id.show_voice_text_layout);
		click(a, R.id.right);
		record(a, 2000);
		// Rows: stored text at 0, stored audio at 1, new recording at 2. Cancelling on the new one
		// must not disturb the delete that follows.
		notes.getChildAt(2).findViewById(R.id.play_voice_layout).performLongClick();
		popupItem("取消").performClick();
		notes.getChildAt(1).findViewById(R.id.play_voice_layout).performLongClick();
		popupItem("删除").performClick();
		// Only the stored audio is gone, from the server and the screen, leaving the text and the
		// new recording.
		waitFor(() -> answer.audios.isEmpty() && notes.getChildCount() == 2);

		click(a, R.id.correct_text_img);
		((EditText) a.findViewById(R.id.comment_et)).setText("步骤不完整");
		click(a, R.id.submit_tv);
		notes.getChildAt(1).findViewById(R.id.text_layout).performLongClick();
		popupItem("取消").performClick();
		// Index 0 is the stored text. The new text note just long-pressed at index 1 must not take
		// its place in the delete.
		notes.getChildAt(0).findViewById(R.id.text_layout).performLongClick();
		popupItem("删除").performClick();
		waitFor(() -> answer.texts.isEmpty() && notes.getChildCount() == 2);
	}

	/** The pen screen closed while it saves: the save ends quietly. */
	@Test
	public void closeThePenScreenWhileItSaves() {
		// Runs AsyncTasks inline on the calling thread, so the save starts before the screen is
		// destroyed.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Intent intent = new Intent(app, AddShouxieContentActivity.class).putExtra("pic_url", answer.answer);
		ActivityController<AddShouxieContentActivity> pen = Robolectric.buildActivity(AddShouxieContentActivity.class, intent).setup();
		ViewGroup drawing = pen.get().findViewById(R.id.answer_pic_fl);
		waitFor(() -> drawing.getChildCount() == 2);
		pen.get().findViewById(R.id.shouxie_complete).performClick();
		pen.pause().stop().destroy();
		// Work left for the dead screen runs here, and the test fails if that throws.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The voice screen closed during a short press stops quietly; a recorder that cannot start gives no note. */
	@Test
	public void theVoiceScreensShortAndFailedPresses() throws Exception {
		Intent intent = new Intent(app, AddVoiceContentActivity.class).putExtra("pic_url", answer.answer);
		ActivityController<AddVoiceContentActivity> voice = Robolectric.buildActivity(AddVoiceContentActivity.class, intent).setup();
		touch(voice.get(), voice.get().findViewById(R.id.voice_icon), MotionEvent.ACTION_DOWN);
		voice.pause().stop().destroy();
		// Timers the press left behind fire a second after the screen is destroyed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		File dir = new File(app.getExternalFilesDir(null), "radio_temp");
		for (File f : dir.listFiles())
			f.delete();
		dir.delete();
		// A plain file now sits where the recording folder should be, so the recorder cannot write
		// there.
		assertTrue(dir.createNewFile());
		Activity a = Robolectric.buildActivity(AddVoiceContentActivity.class, intent).setup().get();
		record(a, a.findViewById(R.id.voice_icon), 2000);
		// The failed press adds no note and leaves the voice screen open.
		assertFalse(a.isFinishing());
	}
}
