/*
 * Reads and writes reminder settings and the last delegate student in the app's default
 * SharedPreferences, and hands out folders on external storage. Every setter commits
 * synchronously, so the value is stored when the call returns. A missing string reads as "" and a
 * missing reminder count as 0. The folder getters create their folder on every call and return its
 * path with a trailing slash, so a file name can be appended directly.
 */
package com.zenvaro.submithomework.util;

import java.io.File;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvaro.submithomework.R;

/**
 * 本地设置（提醒时间、代传题面的学生）与缓存目录
 */
public class SharePreferenceUtil {
	/**
	 * These key strings name values already stored on devices; changing their spelling makes saved
	 * settings read back as their defaults.
	 */
	private static final String GIVE_WORK_TIME = "give_work_time";
	private static final String CERRECT_TIME = "cerrect_time";
	private static final String WORK_COUNT_REMIND = "work_count_remind";
	private static final String DELEGATE_NAME = "delegate_name";
	private static final String DELEGATE_AVARTA = "delegate_avarta";
	private static final String DELEGATE_CLASS = "delegate_class";
	private static final String DELEGATE_ID = "delegate_id";

	private Context context;
	private SharedPreferences sp;

	public SharePreferenceUtil(Context context) {
		// Keeping the application context means a util built from an Activity does not hold on to
		// that Activity.
		this.context = context.getApplicationContext();
		sp = PreferenceManager.getDefaultSharedPreferences(this.context);
	}

	/** 布置作业提醒时间 HH:mm */
	public String getGiveWorkTime() {
		return sp.getString(GIVE_WORK_TIME, "");
	}

	public void setGiveWorkTime(String time) {
		sp.edit().putString(GIVE_WORK_TIME, time).commit();
	}

	/** 批改作业提醒时间 HH:mm */
	public String getCerrectTime() {
		return sp.getString(CERRECT_TIME, "");
	}

	public void setCerrectTime(String time) {
		sp.edit().putString(CERRECT_TIME, time).commit();
	}

	/** 每提交几份提醒一次（5、10、20，0为不提醒） */
	public int getWorkCountRemind() {
		return sp.getInt(WORK_COUNT_REMIND, 0);
	}

	public void setWorkCountRemind(int count) {
		sp.edit().putInt(WORK_COUNT_REMIND, count).commit();
	}

	/** 上次选的代传题面学生 */
	public void setDelegate(String name, String avarta, String classNum, String id) {
		// All four keys go into one edit and one commit, so the stored delegate changes as a
		// whole.
		sp.edit().putString(DELEGATE_NAME, name).putString(DELEGATE_AVARTA, avarta)
				.putString(DELEGATE_CLASS, classNum).putString(DELEGATE_ID, id).commit();
	}

	public String getDelegateName() {
		return sp.getString(DELEGATE_NAME, "");
	}

	public String getDelegateAvarta() {
		return sp.getString(DELEGATE_AVARTA, "");
	}

	public String getDelegateClass() {
		return sp.getString(DELEGATE_CLASS, "");
	}

	public String getDelegateId() {
		return sp.getString(DELEGATE_ID, "");
	}

	/** 语音缓存目录 */
	public String getRadioCachePath() {
		return getDir(R.string.radio_temp);
	}

	/** 批改图片目录 */
	public String getCanvasBitmapPath() {
		return getDir(R.string.canvas_bitmap);
	}

	/** 图片缓存目录 */
	public String getBitmapCachePath() {
		return getDir(R.string.bitmap_cache);
	}

	/** 存储卡上应用目录下的子目录，以"/"结尾，不存在时创建 */
	private String getDir(int nameId) {
		// The folder sits under getExternalFilesDir(null) and is named by the string resource; a
		// resource value "x" gives "<external files dir>/x/". mkdirs does nothing when the folder
		// already exists.
		File dir = new File(context.getExternalFilesDir(null), context.getString(nameId));
		dir.mkdirs();
		return dir.getPath() + "/";
	}
}
