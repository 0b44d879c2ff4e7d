package com.zenvaro.submithomework.xutils;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.util.EntityUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;

import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadCallBack;
import com.zenvaro.submithomework.xutils.bitmap.callback.BitmapLoadFrom;
import com.zenvaro.submithomework.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.zenvaro.submithomework.xutils.cache.MD5FileNameGenerator;

/**
 * Loads images from URLs or local file paths off the main thread, keeping decoded bitmaps in
 * memory and, when a disk cache dir is given, the downloaded files there as md5(url) + ".0".
 * Callbacks run on the main thread, and only the latest display call for a view reaches it.
 */
public class BitmapUtils {
	/** The pending request of each view, touched on the main thread only. */
	private static final Map<View, Object> LATEST = new WeakHashMap<View, Object>();
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	private final Context context;
	private final String diskCacheDir;
	private int loadingImage;
	private int loadFailedImage;

	public BitmapUtils(Context context) {
		this(context, null);
	}

	public BitmapUtils(Context context, String diskCacheDir) {
		this.context = context.getApplicationContext();
		this.diskCacheDir = diskCacheDir;
	}

	public BitmapUtils configDefaultLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public BitmapUtils configDefaultLoadFailedImage(int resId) {
		loadFailedImage = resId;
		return this;
	}

	public void clearMemoryCache() {
		memoryCache.evictAll();
	}

	public <T extends View> void display(T container, String uri) {
		display(container, uri, new DefaultBitmapLoadCallBack<T>());
	}

	public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
		final Object request = new Object();
		LATEST.put(container, request);
		Bitmap cached = uri == null ? null : memoryCache.get(uri);
		if (cached != null) {
			callBack.onLoadCompleted(container, uri, cached, null, BitmapLoadFrom.MEMORY_CACHE);
			return;
		}
		if (loadingImage != 0 && container instanceof ImageView) {
			((ImageView) container).setImageResource(loadingImage);
		}
		EXECUTOR.execute(() -> {
			final Bitmap bitmap = TextUtils.isEmpty(uri) ? null : load(uri);
			handler.post(() -> {
				if (LATEST.get(container) != request) {
					return;
				}
				LATEST.remove(container);
				if (bitmap != null) {
					callBack.onLoadCompleted(container, uri, bitmap, null, BitmapLoadFrom.URI);
				} else {
					callBack.onLoadFailed(container, uri,
							loadFailedImage == 0 ? null : context.getDrawable(loadFailedImage));
				}
			});
		});
	}

	/** Runs on a worker thread; null when the image cannot be had. */
	private Bitmap load(String uri) {
		try {
			File file = diskCacheDir == null ? null : new File(diskCacheDir, new MD5FileNameGenerator().generate(uri) + ".0");
			Bitmap bitmap;
			if (uri.startsWith("/")) {
				bitmap = BitmapFactory.decodeFile(uri);
			} else if (file != null && file.exists()) {
				bitmap = BitmapFactory.decodeFile(file.getPath());
			} else {
				byte[] data = EntityUtils.toByteArray(HttpUtils.getInstance().sendHttpGet(uri, false).getEntity());
				bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				if (file != null && bitmap != null) {
					File temp = new File(file.getPath() + ".tmp");
					temp.getParentFile().mkdirs();
					Files.write(temp.toPath(), data);
					Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			if (bitmap != null) {
				memoryCache.put(uri, bitmap);
			}
			return bitmap;
		} catch (Exception e) {
			return null;
		}
	}
}
