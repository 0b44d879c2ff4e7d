/*
 * Receiver of HttpHandler's progress and outcome. onStart and onLoading do nothing unless
 * overridden, while onSuccess and onFailure must be written by every subclass.
 */
package com.zenvaro.submithomework.xutils.http.callback;

import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;

/**
 * Every method runs on the main thread: onStart first, then onLoading while data arrives, then
 * exactly one of onSuccess or onFailure.
 */
public abstract class RequestCallBack<T> {
	public void onStart() {
	}

	/**
	 * total is -1 when the response has no declared length.
	 */
	public void onLoading(long total, long current, boolean isUploading) {
	}

	public abstract void onSuccess(ResponseInfo<T> responseInfo);

	public abstract void onFailure(HttpException error, String msg);
}
