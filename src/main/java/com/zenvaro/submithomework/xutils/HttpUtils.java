package com.zenvaro.submithomework.xutils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHttpResponse;

import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest.HttpMethod;

/**
 * The shared HTTP client. Requests go through HttpURLConnection without any cache; the timeout
 * and user agent set here apply to every later request.
 */
public class HttpUtils {
	private static HttpUtils instance;
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private int timeout = 15 * 1000;
	private String userAgent;

	public static synchronized HttpUtils getInstance() {
		if (instance == null) {
			instance = new HttpUtils();
		}
		return instance;
	}

	public HttpUtils configTimeout(int timeout) {
		this.timeout = timeout;
		return this;
	}

	public HttpUtils configUserAgent(String userAgent) {
		this.userAgent = userAgent;
		return this;
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestCallBack<T> callBack) {
		return send(method, url, null, callBack);
	}

	public <T> HttpHandler<T> send(HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		return start(method, url, params, null, callBack);
	}

	public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		return start(HttpMethod.GET, url, null, target, callBack);
	}

	/** Blocks until the response is read; null when it cannot be had. */
	public HttpResponse sendHttpGet(String url, boolean flag) {
		return sendHttp(HttpMethod.GET, url, null);
	}

	/** Blocks until the response is read; null when it cannot be had. */
	public HttpResponse sendHttpPost(String url, Map<String, String> params, boolean flag) {
		RequestParams body = new RequestParams();
		for (Map.Entry<String, String> param : params.entrySet()) {
			body.addBodyParameter(param.getKey(), param.getValue());
		}
		return sendHttp(HttpMethod.POST, url, body);
	}

	private <T> HttpHandler<T> start(HttpMethod method, String url, RequestParams params, String target,
			RequestCallBack<T> callBack) {
		HttpHandler<T> handler = new HttpHandler<T>(() -> connect(method, url, params), target, callBack);
		executor.execute(handler);
		return handler;
	}

	private HttpResponse sendHttp(HttpMethod method, String url, RequestParams params) {
		try {
			HttpURLConnection connection = connect(method, url, params);
			int code = connection.getResponseCode();
			BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code,
					connection.getResponseMessage());
			response.setEntity(new BufferedHttpEntity(new InputStreamEntity(
					code >= 400 ? connection.getErrorStream() : connection.getInputStream())));
			connection.disconnect();
			return response;
		} catch (Exception e) {
			return null;
		}
	}

	/** Opens the request with the query parameters in the URL and, for POST, writes the body. */
	private HttpURLConnection connect(HttpMethod method, String url, RequestParams params) throws IOException {
		String query = params == null ? "" : params.getQueryString();
		if (query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setRequestMethod(method.name());
		connection.setConnectTimeout(timeout);
		connection.setReadTimeout(timeout);
		connection.setUseCaches(false);
		if (userAgent != null) {
			connection.setRequestProperty("User-Agent", userAgent);
		}
		if (method == HttpMethod.POST && params != null) {
			params.writeBody(connection);
		}
		return connection;
	}
}
