/*
 * Default bitmap callback that shows a loaded bitmap, or the failure drawable, only on ImageView
 * containers; where the bitmap came from and the display config are ignored.
 */
package com.zenvaro.submithomework.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.zenvaro.submithomework.xutils.bitmap.BitmapDisplayConfig;

/** Puts the bitmap, or the failed image, on an ImageView container. */
public class DefaultBitmapLoadCallBack<T extends View> extends BitmapLoadCallBack<T> {
	@Override
	public void onLoadCompleted(T container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
			BitmapLoadFrom from) {
		// Containers of any other view type are left as they are.
		if (container instanceof ImageView) {
			((ImageView) container).setImageBitmap(bitmap);
		}
	}

	@Override
	public void onLoadFailed(T container, String uri, Drawable drawable) {
		if (container instanceof ImageView) {
			((ImageView) container).setImageDrawable(drawable);
		}
	}
}
