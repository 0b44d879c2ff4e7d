/*
 * Holds HttpMethod, naming the two request verbs GET and POST.
 */
package com.zenvaro.submithomework.xutils.http.client;

public class HttpRequest {
	/**
	 * Two verbs only; no other request method is named here.
	 */
	public static enum HttpMethod {
		GET, POST
	}
}
