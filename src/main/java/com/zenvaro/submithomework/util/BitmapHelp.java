/*
 * Creates image loaders: a default one for head portraits and one for homework photos whose disk
 * cache lives in the path kept in SharePreferenceUtil. Each call returns a new loader.
 */
package com.zenvaro.submithomework.util;

import android.content.Context;

import com.zenvaro.submithomework.xutils.BitmapUtils;

/**
 * 图片加载器：头像与作业图片各用一个
 */
public class BitmapHelp {

	/** 头像 */
	public static BitmapUtils getHeadPortrait(Context context) {
		// The application context is used, so the loader does not hold the calling activity.
		return new BitmapUtils(context.getApplicationContext());
	}

	/** 作业图片，磁盘缓存在getBitmapCachePath()下 */
	public static BitmapUtils getPhotoBitmap(Context context) {
		Context app = context.getApplicationContext();
		return new BitmapUtils(app, new SharePreferenceUtil(app).getBitmapCachePath());
	}
}
