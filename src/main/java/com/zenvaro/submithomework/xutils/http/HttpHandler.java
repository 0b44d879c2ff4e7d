/*
 * Carries out one HTTP request and reports it to a RequestCallBack on the main looper. run() is
 * meant for a worker thread: it opens the connection through the supplied Callable, rejects error
 * statuses, then streams the body into memory as text or into a temporary file renamed to the
 * target. Every callback goes through post(), so one cancel() silences whatever is still queued.
 */
package com.zenvaro.submithomework.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;

import android.os.Handler;
import android.os.Looper;

import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;

/**
 * One request: run() does the network work on a worker thread and posts every callback to the
 * main thread. After cancel() no further callback is delivered.
 */
public class HttpHandler<T> implements Runnable {
	/**
	 * Bound to the main looper whatever thread builds the handler, so callbacks always reach the
	 * UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Callable<HttpURLConnection> connect;
	private final String target;
	private final RequestCallBack<T> callBack;
	/**
	 * Volatile because run() sets it on the worker thread while cancel() reads it from another.
	 */
	private volatile HttpURLConnection connection;
	/**
	 * Read on the main thread by each posted callback, so it also stops callbacks queued before
	 * cancel() was called.
	 */
	private volatile boolean cancelled;

	/**
	 * connect opens the request and writes its body. With a target the response is saved there
	 * (through a temporary file, renamed when complete) and the result is that File; otherwise
	 * the result is the body as UTF-8 text.
	 */
	public HttpHandler(Callable<HttpURLConnection> connect, String target, RequestCallBack<T> callBack) {
		this.connect = connect;
		this.target = target;
		this.callBack = callBack;
		// Posted from the constructor, so onStart is queued before anything run() posts and
		// arrives first.
		post(() -> callBack.onStart());
	}

	public void cancel() {
		cancelled = true;
		// A local copy, so the null check and disconnect() see the same connection even if run()
		// assigns the field meanwhile.
		HttpURLConnection connection = this.connection;
		if (connection != null) {
			connection.disconnect();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		// The ".tmp" suffix keeps a partial download away from the target path until it is
		// complete.
		File temp = target == null ? null : new File(target + ".tmp");
		try {
			connection = connect.call();
			int code = connection.getResponseCode();
			// Redirects count as failures too; a 404 gives an HttpException whose message is "404"
			// plus the server's reason phrase.
			if (code >= 300) {
				throw new HttpException(code + " " + connection.getResponseMessage());
			}
			final T result;
			if (temp == null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				copy(connection.getInputStream(), out);
				result = (T) out.toString("UTF-8");
			} else {
				temp.getParentFile().mkdirs();
				copy(connection.getInputStream(), new FileOutputStream(temp));
				File file = new File(target);
				// renameTo reports failure by returning false, so it is turned into an exception
				// that reaches the cleanup below.
				if (!temp.renameTo(file)) {
					throw new IOException("cannot rename " + temp + " to " + file);
				}
				result = (T) file;
			}
			post(() -> callBack.onSuccess(new ResponseInfo<T>(result)));
		} catch (Exception e) {
			if (temp != null) {
				temp.delete();
			}
			// Any other exception is wrapped, whose message is then the cause's toString().
			final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
			post(() -> callBack.onFailure(error, error.getMessage()));
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private void copy(InputStream in, OutputStream out) throws IOException {
		// getContentLengthLong() gives -1 when the server sends no length, and that -1 reaches
		// onLoading as total.
		final long total = connection.getContentLengthLong();
		byte[] buffer = new byte[8192];
		long current = 0;
		try {
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
				// A new final copy per chunk for the lambda; reads of 8192, 8192 and 3616 bytes
				// report 8192, 16384 and 20000.
				final long done = current += n;
				post(() -> callBack.onLoading(total, done, false));
			}
		} finally {
			in.close();
			out.close();
		}
	}

	private void post(final Runnable callback) {
		handler.post(() -> {
			// Tested when the message runs, not when it was posted.
			if (!cancelled) {
				callback.run();
			}
		});
	}
}
