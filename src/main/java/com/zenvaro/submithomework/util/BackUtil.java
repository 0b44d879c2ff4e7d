/*
 * Checks whether an activity class is the top or the base activity of any running task. It is
 * matched by fully qualified class name.
 */
package com.zenvaro.submithomework.util;

import java.util.List;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;

/**
 * 判断界面是否已在运行
 */
public final class BackUtil {

	/** 本应用任务栈的栈顶或栈底是该Activity时返回true */
	public static boolean isActivityRunning(Context ctx, String activityClassName) {
		ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
		// Integer.MAX_VALUE asks for every task the system will report.
		List<RunningTaskInfo> tasks = am.getRunningTasks(Integer.MAX_VALUE);
		if (tasks != null) {
			for (RunningTaskInfo task : tasks) {
				// Activities in the middle of a task's stack are not matched; only topActivity and
				// baseActivity are compared.
				if ((task.topActivity != null && activityClassName.equals(task.topActivity.getClassName()))
						|| (task.baseActivity != null && activityClassName.equals(task.baseActivity.getClassName()))) {
					return true;
				}
			}
		}
		return false;
	}
}
