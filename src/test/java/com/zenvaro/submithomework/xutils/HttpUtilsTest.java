/*
 * Runs HttpUtils against a local JDK HttpServer that every test reaches through the JVM HTTP proxy
 * properties. The server records each request into received, blocks /slow on the release latch and
 * answers /missing with 404. Each test sends through the HttpUtils singleton with a recorder()
 * callback, then idles the main looper until enough callbacks have arrived. stopServer clears the
 * proxy settings and releases any blocked handler before stopping the server.
 */
package com.zenvaro.submithomework.xutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvaro.submithomework.xutils.exception.HttpException;
import com.zenvaro.submithomework.xutils.http.HttpHandler;
import com.zenvaro.submithomework.xutils.http.RequestParams;
import com.zenvaro.submithomework.xutils.http.ResponseInfo;
import com.zenvaro.submithomework.xutils.http.callback.RequestCallBack;
import com.zenvaro.submithomework.xutils.http.client.HttpRequest;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** HttpUtils against a local server reached through the JVM proxy properties. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	/** What the server received: method, URI, content type and body of each request. */
	private final List<String> received = new ArrayList<String>();
	/** The callbacks, in the order they ran, marked when off the main thread. */
	private final List<String> events = new ArrayList<String>();
	/**
	 * Holds the /slow handler until a test or stopServer counts the latch down.
	 */
	private final CountDownLatch release = new CountDownLatch(1);

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back to set the proxy port.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			String path = exchange.getRequestURI().getPath();
			// The handler runs on the server's own threads, so additions to received are
			// synchronized.
			synchronized (received) {
				// A missing query or Content-Type header is concatenated as the text "null", which
				// the GET and POST assertions expect.
				received.add(exchange.getRequestMethod() + " " + path + "?" + exchange.getRequestURI().getQuery() + " "
						+ exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + new String(body, StandardCharsets.UTF_8));
			}
			if (path.equals("/slow")) {
				try {
					// /slow blocks here until release is counted down, keeping the request in
					// flight long enough to cancel it.
					release.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			byte[] reply = ("回复 " + path).getBytes(StandardCharsets.UTF_8);
			// /missing returns 404 with the same body. Every other path returns 200 and "回复 "
			// followed by the path.
			exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		server.start();
		// With the HTTP proxy set to the local server, requests for homework.example are sent here
		// and the host name never has to resolve.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		// Counting down release frees any handler still blocked on /slow, so server.stop can
		// finish.
		release.countDown();
		server.stop(0);
	}

	@Test
	public void getSendsQueryAndCallsBackOnMainThreadInOrder() throws Exception {
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("token", "t1");
		params.addQueryStringParameter("name", "张三");
		HttpUtils.getInstance().send(HttpRequest.HttpMethod.GET, "http://homework.example/api/user/remind", params,
				recorder());
		// Callbacks are posted to the main looper, so it is idled until both start and success
		// have arrived.
		idleUntil(2);
		assertEquals(Arrays.asList("start", "success 回复 /api/user/remind"), events);
		// A GET has no Content-Type and no body, so the record ends in "null" and an empty line
		// after the newline.
		assertEquals("GET /api/user/remind?token=t1&name=张三 null\n", received.get(0));
	}

	@Test
	public void postWithFileArrivesAsMultipart() throws Exception {
		File file = folder.newFile("tmp_1.mp3");
		Files.write(file.toPath(), "mp3 data".getBytes(StandardCharsets.UTF_8));
		RequestParams params = new RequestParams();
		params.addBodyParameter("correctText_1", "写得好");
		params.addBodyParameter("correctAudio_1", file);
		HttpUtils.getInstance().send(HttpRequest.HttpMethod.POST, "http://homework.example/api/answer/subjectCorrect",
				params, recorder());
		idleUntil(2);
		assertEquals("success 回复 /api/answer/subjectCorrect", events.get(1));
		String request = received.get(0);
		// A POST with no query parameters is recorded with "?null".
		assertTrue(request, request.startsWith("POST /api/answer/subjectCorrect?null multipart/form-data; boundary="));
		// The text part carries a UTF-8 text/plain type, and the file part carries the file's own
		// name.
		assertTrue(request, request.contains("name=\"correctText_1\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n写得好\r\n"));
		assertTrue(request, request.contains("name=\"correctAudio_1\"; filename=\"tmp_1.mp3\""));
		assertTrue(request, request.contains("\r\n\r\nmp3 data\r\n"));
	}

	@Test
	public void cancelStopsTheCallbacks() throws Exception {
		HttpHandler<String> handler = HttpUtils.getInstance().send(HttpRequest.HttpMethod.GET,
				"http://homework.example/slow", new RequestParams(), recorder());
		// The request has started when start is recorded, and it is cancelled while the server
		// still holds it.
		idleUntil(1);
		handler.cancel();
		// Releasing the handler lets a response come back. The 300 ms sleep and the idle give any
		// late callback time to be posted, and the test expects none.
		release.countDown();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("start"), events);
	}

	@Test
	public void failedRequestsEndInOnFailureAndLeaveNoFile() throws Exception {
		HttpUtils.getInstance().send(HttpRequest.HttpMethod.GET, "http://homework.example/missing", new RequestParams(),
				recorder());
		// The radio folder does not exist yet under the temporary root.
		File target = new File(folder.getRoot(), "radio/clip.mp3");
		HttpUtils.getInstance().download("http://homework.example/missing", target.getPath(), true, false,
				new RequestCallBack<File>() {
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						events.add("download success");
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						events.add("download failure");
					}
				});
		// The three callbacks may arrive in any order, so the test checks membership rather than
		// sequence.
		idleUntil(3);
		assertTrue(events.toString(), events.containsAll(Arrays.asList("start", "failure", "download failure")));
		// A failed download leaves neither the target file nor a .tmp file beside it.
		assertFalse(target.exists());
		assertFalse(new File(target.getPath() + ".tmp").exists());
	}

	@Test
	public void sendHttpGetReturnsTheBody() throws Exception {
		assertEquals("回复 /api/versions/latest", EntityUtils.toString(
				HttpUtils.getInstance().sendHttpGet("http://homework.example/api/versions/latest", false).getEntity(), "UTF-8"));
		// A string that is not a URL returns null instead of a response.
		assertNull(HttpUtils.getInstance().sendHttpGet("not a url", false));
	}

	private RequestCallBack<String> recorder() {
		return new RequestCallBack<String>() {
			@Override
			public void onStart() {
				record("start");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				record("success " + responseInfo.result);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				record("failure");
			}

			private void record(String event) {
				// Any callback not run on the main looper is recorded with a prefix, so the
				// exact-list assertions fail if one arrives off the main thread.
				events.add(Looper.myLooper() == Looper.getMainLooper() ? event : "off main thread: " + event);
			}
		};
	}

	/**
	 * Polls for up to 10 seconds, idling the main looper every 10 ms. On timeout it returns
	 * without failing, so the assertions that follow report what did arrive.
	 */
	private void idleUntil(int count) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (events.size() < count && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
