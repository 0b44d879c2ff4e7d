/*
 * Builds and removes status-bar notifications through the system NotificationManager, using the
 * Context held by a singleton created on first getInstance. showDefaultNotification marks the
 * intent as coming from a notification, sets a green blinking LED, the default sound, auto cancel
 * and the launcher icon, then posts it under the caller's id. That same id is what the clear
 * methods cancel.
 */
package com.zenvaro.submithomework.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import com.zenvaro.submithomework.R;

public class NoticeManager {
	private static NoticeManager noticeManager = null;
	private Context context;

	private NoticeManager(Context context) {
		this.context = context;
	}

	public static NoticeManager getInstance(Context context) {
		if (noticeManager == null) {
			noticeManager = new NoticeManager(context);
		}
		return noticeManager;
	}

	

	/**
	 * 默认的notification显示方式
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            内容
	 * @param intent
	 *            点击通知之后的意图
	 * @param notifactionid
	 *            通知的id，用于批量删除通知
	 */
	@SuppressWarnings("deprecation")
	public void showDefaultNotification(String title, String content,
			Intent intent, int notifactionid) {
		// The opened activity can read "fromNotification" as true.
		intent.putExtra("fromNotification", true);
		Notification mNotification = new Notification();
		mNotification.ledARGB = Color.GREEN;
		// The LED stays on for 300 ms, then off for 1000 ms, while lights are shown.
		mNotification.ledOnMS = 300;
		mNotification.ledOffMS = 1000;
		mNotification.flags |= Notification.FLAG_SHOW_LIGHTS;

		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击通知之后，通知消失
		mNotification.icon = R.drawable.ic_launcher;
		mNotification.tickerText = title;
		mNotification.when = System.currentTimeMillis();

		mNotification.defaults |= Notification.DEFAULT_SOUND;// 声音
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;// 点击通知之后，通知消失

		// 意图
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				notifactionid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		mNotification.setLatestEventInfo(context, title, content, contentIntent);

		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.notify(notifactionid, mNotification);

	}


	/**
	 * 清空所有通知
	 */
	public void clearAllNotifation() {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancelAll();
	}

	/**
	 * 根据id清除某一条通知
	 * 
	 * @param id
	 */
	public void clearNotifationWithID(int id) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(id);
	}

	/**
	 * 根据id清除某几个通知
	 * 
	 * @param ids
	 */
	public void clearNotifationWithIDs(String[] ids) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Each id is parsed as an integer; a non-numeric id throws, ending the loop with later ids
		// left shown, and the exception is ignored.
		try {
			for (String id : ids) {
				mNotificationManager.cancel(Integer.parseInt(id));
			}
		} catch (Exception e) {
		}
	}

}
