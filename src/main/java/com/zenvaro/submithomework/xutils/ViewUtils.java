package com.zenvaro.submithomework.xutils;

import java.lang.reflect.Field;

import android.app.Activity;
import android.view.View;

import com.zenvaro.submithomework.xutils.view.annotation.ViewInject;

/**
 * Sets each field of the handler marked with @ViewInject to the view with that id under root.
 */
public class ViewUtils {
	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	public static void inject(View view) {
		inject(view, view);
	}

	public static void inject(Object handler, View root) {
		for (Field field : handler.getClass().getDeclaredFields()) {
			ViewInject viewInject = field.getAnnotation(ViewInject.class);
			if (viewInject == null) {
				continue;
			}
			field.setAccessible(true);
			try {
				field.set(handler, root.findViewById(viewInject.value()));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
