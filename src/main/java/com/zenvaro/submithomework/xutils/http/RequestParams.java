/*
 * Collects query and body parameters and writes them onto an HttpURLConnection. Both maps keep the
 * order of the add calls, and adding a name again replaces its value but keeps its first position.
 * getQueryString() URL-encodes the query map; writeBody() sends either an urlencoded form or, when
 * any body value is a File, a multipart body, and it has to run before the response is read, since
 * it opens and closes the output stream.
 */
package com.zenvaro.submithomework.xutils.http;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
	private final Map<String, String> queryParams = new LinkedHashMap<String, String>();
	/**
	 * Holds String or File values; the type of each value decides how writeBody() sends it.
	 */
	private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();

	public void addQueryStringParameter(String name, String value) {
		queryParams.put(name, value);
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value);
	}

	public void addBodyParameter(String name, File file) {
		bodyParams.put(name, file);
	}

	/** The query parameters URL-encoded as UTF-8 and joined with "&", empty when there are none. */
	public String getQueryString() throws IOException {
		return encode(queryParams);
	}

	/** Writes the body parameters as a UTF-8 form, or as multipart/form-data when one is a File. */
	public void writeBody(HttpURLConnection connection) throws IOException {
		// Needed before getOutputStream(), which refuses to write on a connection not set for
		// output.
		connection.setDoOutput(true);
		boolean multipart = false;
		for (Object value : bodyParams.values()) {
			// One File anywhere turns the whole body into multipart, so a form body never contains
			// File values.
			multipart |= value instanceof File;
		}
		// The nanosecond clock gives each request its own boundary text.
		String boundary = "----xutils" + System.nanoTime();
		// Headers are set before getOutputStream(), because request properties can't change once
		// the connection is made.
		connection.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
				: "application/x-www-form-urlencoded; charset=UTF-8");
		OutputStream out = connection.getOutputStream();
		if (!multipart) {
			out.write(encode(bodyParams).getBytes(StandardCharsets.UTF_8));
		} else {
			for (Map.Entry<String, Object> param : bodyParams.entrySet()) {
				// Each part opens with "--", the boundary and CRLF, followed by its form-data
				// header line with the parameter name.
				String head = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey() + "\"";
				if (param.getValue() instanceof File) {
					File file = (File) param.getValue();
					out.write((head + "; filename=\"" + file.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
					// The file's bytes are streamed as they are, with no encoding, after the blank
					// line that ends the part headers.
					Files.copy(file.toPath(), out);
				} else {
					out.write((head + "\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + param.getValue())
							.getBytes(StandardCharsets.UTF_8));
				}
				// CRLF ends every part's content, so the next boundary starts on its own line.
				out.write("\r\n".getBytes(StandardCharsets.UTF_8));
			}
			// The closing boundary carries two trailing dashes, as multipart requires.
			out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		}
		out.close();
	}

	/**
	 * Returns an empty string for an empty map. Spaces become "+" and reserved characters are
	 * escaped, so the name "a b" with the value "x&y" gives "a+b=x%26y".
	 */
	private static String encode(Map<String, ?> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, ?> param : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
		}
		return sb.toString();
	}
}
