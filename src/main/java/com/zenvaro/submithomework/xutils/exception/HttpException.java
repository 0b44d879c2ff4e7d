/*
 * Checked exception for failed requests, holding a status message or a wrapped cause.
 */
package com.zenvaro.submithomework.xutils.exception;

public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
