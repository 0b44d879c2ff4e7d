/*
 * Names where a loaded bitmap came from: memory cache, disk cache or URI.
 */
package com.zenvaro.submithomework.xutils.bitmap.callback;

public enum BitmapLoadFrom {
	MEMORY_CACHE, DISK_CACHE, URI
}
