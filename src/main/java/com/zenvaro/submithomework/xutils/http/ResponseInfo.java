/*
 * Wraps the result handed to onSuccess: text or downloaded File.
 */
package com.zenvaro.submithomework.xutils.http;

public class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
