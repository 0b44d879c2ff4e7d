/*
 * Drives the account and settings screens as a user would and checks the effects in three places:
 * the StubServer's records, the local user store and what the screens show. Screens are opened
 * through open(), which records them for destruction after the test. answer() plays a screen
 * started for a result and hands its result back to the caller. Clicks pump the main looper once,
 * and waitFor covers replies that arrive later from worker threads.
 */
package com.zenvaro.submithomework.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.zenvaro.submithomework.AppTest;
import com.zenvaro.submithomework.R;
import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.ui.MainActivity;
import com.zenvaro.submithomework.ui.VersionUpdateActivity;
import com.zenvaro.submithomework.ui.settings.AlertSettingActivity;
import com.zenvaro.submithomework.ui.user.AboutActivity;
import com.zenvaro.submithomework.ui.user.ChoiceSchoolOrAgencyActivity;
import com.zenvaro.submithomework.ui.user.FeedBackActivity;
import com.zenvaro.submithomework.ui.user.GetBackPwdActivity;
import com.zenvaro.submithomework.ui.user.LoginActivity;
import com.zenvaro.submithomework.ui.user.SetSystemActivity;
import com.zenvaro.submithomework.ui.user.UpdateUserInfoActivity;
import com.zenvaro.submithomework.ui.user.UpdateUserNameActivity;
import com.zenvaro.submithomework.util.DES;
import com.zenvaro.submithomework.util.SharePreferenceUtil;
import com.zenvaro.submithomework.view.wheelview.WheelView;

import stubserver.StubServer;

/** The account and settings jobs, through their screens and the stub server. */
public class AccountTest extends AppTest {
	/**
	 * The mobile number of a seeded teacher, used as the logged-in account.
	 */
	private static final String WANG = "13800000001";
	/**
	 * Every controller opened through open(); controllers a test builds directly are not in it and
	 * are handled by that test.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	/** Destroys what the tests opened, so the code countdowns stop. */
	@After
	public void closeScreens() {
		for (ActivityController<?> c : opened) {
			c.destroy();
		}
	}

	private <T extends Activity> T open(Class<T> c, Intent intent) {
		// setup() takes the activity through create, start and resume, so its views exist and its
		// first requests are sent.
		ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
		opened.add(controller);
		return controller.get();
	}

	@SuppressWarnings("unchecked")
	private Activity open(Intent intent) throws Exception {
		// The intent must name a component class; an implicit intent fails here.
		return open((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// A condition that already holds makes waitFor pump the main looper exactly once and
		// return.
		waitFor(() -> true);
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the screen that from started for a result, lets run act on it, and hands its result back. */
	private Activity answer(Activity from, Run run) throws Exception {
		// The next intent the caller started is the request this result belongs to.
		Intent request = nextStarted(from);
		Activity to = open(request);
		run.on(to);
		// The screen decides when it is done; waiting for finish() makes sure its result code and
		// intent are set.
		waitFor(to::isFinishing);
		// Delivering with the same request intent lets Robolectric find the request code the
		// caller used.
		shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
		return to;
	}

	private interface Run {
		void on(Activity a) throws Exception;
	}

	private Activity wheel(Activity from, int item) throws Exception {
		return answer(from, a -> {
			((WheelView) a.findViewById(R.id.select_wheel_wv_show_place)).setCurrentItem(item);
			click(a, R.id.select_wheel_tv_finish);
		});
	}

	private static void waitForToast(String text) {
		// Compares against the most recent toast only, so an earlier toast with the same text
		// can't satisfy a later wait.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private String storedPassword(String mobile) {
		// Reads the password as stored locally, which is the encrypted form.
		return UserManager.getInstance(app).query(mobile).getPassword();
	}

	@Test
	public void registerChoosesSchoolRefusesWrongCodeAndEndsOnMainScreen() throws Exception {
		Activity choice = open(ChoiceSchoolOrAgencyActivity.class, new Intent());
		// Each row tapped starts a wheel screen, answered by wheel() with the row to pick.
		click(choice, R.id.update_user_info_rl_subject);
		wheel(choice, 1);
		click(choice, R.id.rl_province);
		wheel(choice, 2);
		click(choice, R.id.rl_city);
		wheel(choice, 1);
		click(choice, R.id.rl_area);
		wheel(choice, 3);
		// With the seeded place lists, these wheel rows give the province, city and area asserted
		// here.
		assertEquals("江苏 苏州市 姑苏区", text(choice, R.id.tv_province) + " " + text(choice, R.id.tv_city) + " "
				+ text(choice, R.id.tv_area));
		// Opened again, the city wheel shows the chosen city, not the row of a province
		click(choice, R.id.rl_city);
		// Only opened, not answered, because the check is the wheel's starting row, 1 being the
		// city picked earlier.
		Activity again = open(nextStarted(choice));
		assertEquals(1, ((WheelView) again.findViewById(R.id.select_wheel_wv_show_place)).getCurrentItem());
		click(choice, R.id.rl_school);
		answer(choice, a -> {
			ListView list = (ListView) a.findViewById(R.id.search_school_lv_list);
			// The wrapped adapter is the school list itself; one school is expected for the chosen
			// area before searching.
			waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 1);
			// A search that matches no school shows the error and puts the loading box away
			type(a, R.id.search_school_et_school, "第九中学");
			click(a, R.id.search_img);
			// Advancing the clock by a second runs work the search scheduled with a delay, after
			// which the loading box must be gone.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			assertEquals(View.GONE, a.findViewById(R.id.loading).getVisibility());
			type(a, R.id.search_school_et_school, "");
			// The search text is cleared first, and tapping a row finishes the search screen with
			// that school as its result.
			list.performItemClick(null, 1, 1);
		});
		assertEquals("姑苏区第五中学", text(choice, R.id.tv_school));

		// The header's right button moves from the school choice to the registration screen.
		click(choice, R.id.header_tv_right);
		Activity regist = open(nextStarted(choice));
		String mobile = "13900000009";
		type(regist, R.id.register_et_telephone, mobile);
		click(regist, R.id.register_to_get_code);
		// The server records each code it sends by mobile, which lets the test read the real one.
		waitFor(() -> server.codes.containsKey(mobile));
		String code = server.codes.get(mobile);
		type(regist, R.id.register_et_pwd, "pass99");
		// Always a code different from the one sent, whatever the server generated.
		type(regist, R.id.register_et_auth_code, code.equals("123456") ? "654321" : "123456");
		click(regist, R.id.register_ib_submit);
		waitForToast("验证码错误");
		// A wrong code must create no teacher on the server.
		assertNull(server.byMobile(mobile));

		type(regist, R.id.register_et_auth_code, code);
		click(regist, R.id.register_ib_submit);
		// With the right code, registration goes on to the screen for completing the profile.
		Activity complete = open(nextStarted(regist));
		StubServer.Teacher t = server.byMobile(mobile);
		// The school and subject picked before registering reach the server; subject code 2
		// follows from subject wheel row 1.
		assertEquals("姑苏区第五中学 2", t.school + " " + t.subjectCode);
		// Registering also stores the new teacher locally as the current user.
		assertEquals(mobile, UserManager.getInstance(app).queryByisCurrent().getMobile());
		type(complete, R.id.complete_et_name, "赵老师");
		click(complete, R.id.complete_ib_save);
		Intent main = nextStarted(complete);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		// The main screen is started with FRAG_WHICH 1; logOutFromMineTab opens it with 4 to reach
		// the exit button.
		assertEquals(1, main.getIntExtra("FRAG_WHICH", 0));
		// t is the server's own record object, so the name saved on the completion screen shows on
		// it without fetching again.
		assertEquals("赵老师", t.userName);
	}

	/** Asks for a code for WANG on the reset screen and sends it with the new password. */
	private void resetTo(Activity reset, String password) {
		type(reset, R.id.register_et_telephone, WANG);
		click(reset, R.id.register_to_get_code);
		waitFor(() -> server.codes.containsKey(WANG));
		// The code is read only after the wait, once the server has recorded it.
		type(reset, R.id.register_et_auth_code, server.codes.get(WANG));
		type(reset, R.id.register_et_pwd, password);
		click(reset, R.id.register_ib_submit);
	}

	@Test
	public void resetPasswordThenLogInWithTheNewOne() throws Exception {
		loginAs(WANG);
		Activity reset = open(GetBackPwdActivity.class, new Intent());
		resetTo(reset, "fresh77");
		Intent login = nextStarted(reset);
		// Compared in encrypted form, since that is how the local store keeps passwords.
		assertEquals(DES.getInstance(Constant.DES_KEY).encrypt("fresh77", Constant.DES_KEY), storedPassword(WANG));

		// The login screen fills in the stored, new password
		Activity screen = open(login);
		assertEquals("fresh77", text(screen, R.id.login_et_pwd));
		click(screen, R.id.login_ib_submit);
		// The filled password is enough for login to succeed and start the main screen.
		assertEquals(MainActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
	}

	@Test
	public void resetAnsweredAfterLeavingTheScreen() {
		// Built directly rather than through open(), so the test can destroy it while the reset
		// request is still pending.
		ActivityController<GetBackPwdActivity> controller = Robolectric.buildActivity(GetBackPwdActivity.class).setup();
		Activity reset = controller.get();
		resetTo(reset, "fresh77");
		// Destroyed right after submitting, before the server's answer is processed on the main
		// looper.
		controller.destroy();
		// The reply arriving after destruction is still acted on: the login screen is started.
		assertEquals(LoginActivity.class.getName(), nextStarted(reset).getComponent().getClassName());
		// The server keeps passwords in plain text, so the new one is compared directly.
		assertEquals("fresh77", server.byMobile(WANG).password);
	}

	@Test
	public void renameAndUploadAvatar() throws Exception {
		loginAs(WANG);
		Activity info = open(UpdateUserInfoActivity.class, new Intent());
		click(info, R.id.update_user_info_rl_name);
		// The rename screen is answered like a picker, and its result updates the info screen.
		answer(info, a -> {
			type(a, R.id.update_name_et_name, "王大明");
			click(a, R.id.update_name_ib_save);
		});
		// The new name appears in three places: the info screen, the server record and the local
		// store.
		assertEquals("王大明", text(info, R.id.update_user_info_tv_name));
		assertEquals("王大明", server.byMobile(WANG).userName);
		assertEquals("王大明", UserManager.getInstance(app).query(WANG).getUserName());

		click(info, R.id.update_user_info_lr_icon);
		String[] upload = new String[1];
		answer(info, pick -> {
			// Taking a photo starts the system camera action, which the test answers itself.
			click(pick, R.id.btn_take_photo);
			Intent camera = shadowOf(pick).getNextStartedActivity();
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
			// A 160 by 120 bitmap returned in the "data" extra plays the camera's thumbnail
			// result.
			Bitmap photo = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
			shadowOf(pick).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
			// The pick screen's result carries the path of the image file it wrote for upload.
			upload[0] = shadowOf(pick).getResultIntent().getStringExtra(Constant.KEY_UPLOAD_PIC_PATH);
		});
		// The portrait is set on the server only when the upload completes, so it is awaited.
		waitFor(() -> !server.byMobile(WANG).portrait.isEmpty());
		String portrait = server.byMobile(WANG).portrait;
		// The portrait is a URL starting with StubServer.HOST; what follows it is the key of the
		// stored bytes, which must not be empty.
		assertTrue(server.files.get(portrait.substring(StubServer.HOST.length())).length > 0);
		// The local store catches up with the new portrait URL asynchronously as well.
		waitFor(() -> portrait.equals(UserManager.getInstance(app).query(WANG).getPortrait()));
		// The image written for the upload is deleted once it has been sent.
		assertFalse(new File(upload[0]).exists());
	}

	@Test
	public void renameWithNoStoredTeacher() {
		loginAs(WANG);
		// Removing the local record checks that renaming doesn't depend on it: the server is still
		// updated and the screen still finishes.
		UserManager.getInstance(app).delete(WANG);
		Activity name = open(UpdateUserNameActivity.class, new Intent());
		type(name, R.id.update_name_et_name, "王大明");
		click(name, R.id.update_name_ib_save);
		waitFor(name::isFinishing);
		assertEquals("王大明", server.byMobile(WANG).userName);
	}

	@Test
	public void storedTeacherKeepsIdAndClassTotal() {
		UserManager users = UserManager.getInstance(app);
		String id = loginAs(WANG).getUserId();
		// The id stored at login finds the same teacher again.
		assertEquals(id, users.queryUser(id).getUserId());
		UserBean named = new UserBean();
		named.setMobile(WANG);
		named.setUserName("王大明");
		// A bean with only mobile and name set, to check that updating the personal center leaves
		// the other stored fields alone.
		users.updateMycenter(named);
		// 2 is the class total loginAs counted from the server's classes for this teacher.
		assertEquals(2, users.query(WANG).getClassTotal());
	}

	@Test
	public void changePasswordRefusesWrongOldOne() throws Exception {
		loginAs(WANG);
		Activity settings = open(SetSystemActivity.class, new Intent());
		click(settings, R.id.user_center_system_pwd);
		Activity pwd = open(nextStarted(settings));
		type(pwd, R.id.update_pwd_et_old, "wrong1");
		type(pwd, R.id.update_pwd_et_new, "next88");
		type(pwd, R.id.confirm_pwd_et_new, "next88");
		// The old password is checked against the current one before anything changes.
		click(pwd, R.id.update_pwd_ib_save);
		waitForToast("原密码错误");
		// A refused change leaves the seeded password on the server as it was.
		assertEquals("abc123", server.byMobile(WANG).password);

		type(pwd, R.id.update_pwd_et_old, "abc123");
		click(pwd, R.id.update_pwd_ib_save);
		waitFor(pwd::isFinishing);
		assertEquals("next88", server.byMobile(WANG).password);
		// A successful change updates the server in plain text and the local store in encrypted
		// form.
		assertEquals(DES.getInstance(Constant.DES_KEY).encrypt("next88", Constant.DES_KEY), storedPassword(WANG));
	}

	@Test
	public void setEmailRefusesMalformedAddressAndHandsItBack() throws Exception {
		loginAs(WANG);
		Activity settings = open(SetSystemActivity.class, new Intent());
		click(settings, R.id.user_center_system_email);
		answer(settings, email -> {
			type(email, R.id.email_setting_et_email, "wang@");
			click(email, R.id.email_setting_ib_save);
			// The malformed address shows the validation message from resources, and the screen
			// stays open for another try.
			assertEquals(app.getString(R.string.setting_email_legal), ShadowToast.getTextOfLatestToast());
			assertFalse(email.isFinishing());
			type(email, R.id.email_setting_et_email, "wang.new@example.com");
			click(email, R.id.email_setting_ib_save);
		});
		// The accepted address reaches both the server and the local store.
		assertEquals("wang.new@example.com", server.byMobile(WANG).email);
		assertEquals("wang.new@example.com", UserManager.getInstance(app).query(WANG).getEmail());
		// Settings hands the e-mail result (8) on to the "mine" tab that opened it
		assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
		assertEquals("wang.new@example.com", shadowOf(settings).getResultIntent().getStringExtra("email"));
	}

	@Test
	public void saveReminderSettings() throws Exception {
		loginAs(WANG);
		// Built directly because the test pauses it itself; pausing is what sends the settings.
		ActivityController<AlertSettingActivity> controller = Robolectric.buildActivity(AlertSettingActivity.class).setup();
		Activity alert = controller.get();
		// The screen first loads its current times; the assignment reminder starts at 20:00.
		waitFor(() -> "20:00".equals(text(alert, R.id.alert_tv_assgin)));
		click(alert, R.id.alert_rl_notify);
		// The second row of the count wheel, which the server later holds as 10.
		wheel(alert, 1);
		click(alert, R.id.alert_rl_assgin);
		Dialog time = ShadowAlertDialog.getLatestAlertDialog();
		((WheelView) time.findViewById(R.id.hour)).setCurrentItem(7);
		((WheelView) time.findViewById(R.id.min)).setCurrentItem(30);
		time.findViewById(R.id.select_wheel_tv_confirm).performClick();
		// Only after the pause does the server receive the new settings, so the change is awaited
		// there.
		controller.pause();
		waitFor(() -> server.byMobile(WANG).submittedNum == 10);
		// The correction time wasn't touched and keeps its value of 21:00.
		assertEquals("07:30 21:00", server.byMobile(WANG).decorateTime + " " + server.byMobile(WANG).correctTime);
		SharePreferenceUtil sp = new SharePreferenceUtil(app);
		// The same time and count are saved in the local preferences.
		assertEquals("07:30 10", sp.getGiveWorkTime() + " " + sp.getWorkCountRemind());
		// Two alarms are scheduled after saving.
		assertEquals(2, shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());
	}

	@Test
	public void sendFeedbackAndSeeItListedRefusingAnEmptyMessage() throws Exception {
		loginAs(WANG);
		StubServer.Feedback old = new StubServer.Feedback();
		old.userId = server.byMobile(WANG).userId;
		old.message = "能导出成绩吗";
		old.reply = "下个版本就有";
		// A stored feedback with a reply, so the list has a replied entry before anything is sent.
		server.feedback.add(old);
		Activity feedback = open(FeedBackActivity.class, new Intent());
		ListView list = (ListView) feedback.findViewById(R.id.feed_up_listview);
		// Two rows for one stored feedback; the getView calls below show it at index 1.
		waitFor(() -> list.getAdapter().getCount() == 2);
		click(feedback, R.id.feed_up_ib_submit);
		// An empty message is refused with a toast, and nothing reaches the server.
		waitForToast("请填写具体的内容.");
		assertEquals(1, server.feedback.size());

		type(feedback, R.id.comment_et, "批改页面很好用");
		click(feedback, R.id.feed_up_ib_submit);
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertEquals("批改页面很好用", server.feedback.get(1).message);
		// The feedback's system information includes the teacher's mobile.
		assertTrue(server.feedback.get(1).systemInfo.contains(WANG));
		View listed = list.getAdapter().getView(1, null, list);
		assertEquals("下个版本就有", ((TextView) listed.findViewById(R.id.feed_back_reply)).getText().toString());
		View sent = list.getAdapter().getView(2, null, list);
		assertEquals("批改页面很好用", ((TextView) sent.findViewById(R.id.item_content)).getText().toString());
		// The message just sent has no reply, so its reply view is hidden.
		assertEquals(View.GONE, sent.findViewById(R.id.feed_back_reply).getVisibility());
	}

	@Test
	public void aboutFindsNewVersionAndOpensUpdate() throws Exception {
		loginAs(WANG);
		// The raised version code is what makes the about screen report a newer version.
		server.version.versionCode = 2;
		server.version.versionName = "1.1";
		Activity about = open(AboutActivity.class, new Intent());
		waitFor(() -> "发现最新版本".equals(text(about, R.id.version_update_hint_tv)));
		click(about, R.id.version_update_hint_tv);
		Intent update = nextStarted(about);
		assertEquals(VersionUpdateActivity.class.getName(), update.getComponent().getClassName());
		// The update screen receives the version details in the "bean" extra.
		assertTrue(update.hasExtra("bean"));
	}

	@Test
	public void logOutFromMineTab() throws Exception {
		// The token is kept to check that logging out revokes it on the server.
		String token = loginAs(WANG).getToken();
		ActivityController<MainActivity> controller = Robolectric
				.buildActivity(MainActivity.class, new Intent().putExtra("FRAG_WHICH", 4)).setup();
		MainActivity main = controller.get();
		// The exit button in the tab opened by FRAG_WHICH 4.
		click(main, R.id.user_center_lr_exit);
		assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
		// Logging out starts the login screen and finishes the main screen.
		assertTrue(main.isFinishing());
		// No stored user is marked current any more.
		assertNull(UserManager.getInstance(app).queryByisCurrent());
		// The server learns of the logout asynchronously, so the token's removal is awaited.
		waitFor(() -> !server.tokens.containsKey(token));
		// Running the rest of the lifecycle lets the screen's teardown run before the push check.
		controller.pause().stop().destroy();
		// Logging out also leaves push delivery stopped.
		assertTrue(JPushInterface.isPushStopped(app));
	}
}
