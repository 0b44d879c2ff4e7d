/*
 * Holds app-wide state. onCreate reloads the current user from the local store and copies its
 * token into a static field. Every ActivitySupport screen registers itself here, so
 * clearActivities can finish them all. It also schedules two daily broadcasts to NotifyReceiver at
 * times read from preferences, and cancels them through PendingIntents built the same way.
 */
package com.zenvaro.submithomework;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.zenvaro.submithomework.bean.UserBean;
import com.zenvaro.submithomework.config.Constant;
import com.zenvaro.submithomework.manager.UserManager;
import com.zenvaro.submithomework.receiver.NotifyReceiver;
import com.zenvaro.submithomework.util.SharePreferenceUtil;
import com.zenvaro.submithomework.util.StringUtil;

/**
 * 应用：当前用户、token、打开的界面和提醒闹钟
 */
public class MainApplication extends Application {
	/**
	 * Static copy of the current user's token, set only in onCreate here; setUser leaves it
	 * unchanged.
	 */
	public static String token;
	private static MainApplication instance;
	public UserBean userBean;
	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 冷启动后恢复上次登录的用户
		userBean = UserManager.getInstance(getApplicationContext()).queryByisCurrent();
		if (userBean != null) {
			token = userBean.getToken();
		}
	}

	public static MainApplication getInstance() {
		return instance;
	}

	public UserBean getUserBean() {
		return userBean;
	}

	public void setUser(UserBean userBean) {
		this.userBean = userBean;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** 关闭所有打开的界面 */
	public void clearActivities() {
		// Walks a copy so that removeActivity calls made while screens finish cannot change the
		// list being iterated.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	public void exit() {
		clearActivities();
	}

	/** 按设置的时间每天发出布置作业和批改作业的提醒 */
	public void initNotifyAlerm(Context context) {
		SharePreferenceUtil sp = new SharePreferenceUtil(context);
		// The request codes 2012 and 2013 keep the two alarms as separate PendingIntents;
		// cannelAlerm must use the same action and code pairs to cancel them.
		setAlarm(context, Constant.ACTION_GIVE_HOMEWORK, 2012, sp.getGiveWorkTime());
		setAlarm(context, Constant.ACTION_CORRECT_HOMEWORK, 2013, sp.getCerrectTime());
	}

	public void cannelAlerm(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(alarmIntent(context, Constant.ACTION_GIVE_HOMEWORK, 2012));
		am.cancel(alarmIntent(context, Constant.ACTION_CORRECT_HOMEWORK, 2013));
	}

	private PendingIntent alarmIntent(Context context, String action, int requestCode) {
		Intent intent = new Intent(context, NotifyReceiver.class);
		intent.setAction(action);
		return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private void setAlarm(Context context, String action, int requestCode, String time) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent pi = alarmIntent(context, action, requestCode);
		// Cancelling first means that an empty time, or one without ":", removes the earlier alarm
		// and sets no new one.
		am.cancel(pi);
		if (StringUtil.isEmpty(time) || !time.contains(":")) {
			return;
		}
		// For "07:30" this gives hour 7 and minute 30; any part after a second ":" is ignored, and
		// a part that is not a number makes Integer.parseInt throw.
		String[] hm = time.trim().split(":");
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0].trim()));
		calendar.set(Calendar.MINUTE, Integer.parseInt(hm[1].trim()));
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		// A time that has already passed today, such as 07:30 when it is now 09:00, first fires
		// tomorrow at 07:30 and then every day.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		}
		am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi);
	}
}
