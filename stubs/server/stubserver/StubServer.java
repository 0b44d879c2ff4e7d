/*
 * Stand-in for the app's backend at https://homework.example, which cannot be had. It serves the
 * routes of the API from in-memory state and computes every answer from that state. What only
 * the student app makes (students, class membership, submitted answers with their photos) comes
 * from seed.json beside this file, or from the /dev/ routes. One port takes what the JVM proxy
 * settings send: plain requests (routed on the path alone) and CONNECT tunnels, whose TLS ends
 * here with the certificate in stub.p12 (the app's requests, and the ISBN lookup and book search at
 * api.douban.com, go over https; file URLs are plain http).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
	/** Host of every file URL; the proxy settings bring it back here. */
	public static final String HOST = "http://homework.example";
	public static final Path SEED = Paths.get("stubs/server/seed.json");
	public static final String KEYSTORE = "stubs/server/stub.p12", KEYSTORE_PASSWORD = "stubpass";
	static final String[] SUBJECTS = {"", "语文", "数学", "英语", "物理", "化学"};
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final String NUM = "[1-9]\\d*(\\.[1-9]\\d*){0,2}";
	static final InetAddress LOOP = InetAddress.getLoopbackAddress();
	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	final Random random = new Random();
	int seq = 1000;

	public final Map<String, Teacher> teachers = new LinkedHashMap<>();
	public final Map<String, String> tokens = new HashMap<>();
	/** The last verify code sent to each mobile, and the last one sent at all. */
	public final Map<String, String> codes = new HashMap<>();
	public String lastCode = "";
	public final Map<String, List<String>> areas = new HashMap<>();
	public final Map<String, Student> students = new LinkedHashMap<>();
	public final Map<String, Klass> classes = new LinkedHashMap<>();
	public final Map<String, Homework> homework = new LinkedHashMap<>();
	public final Map<String, Answer> answers = new HashMap<>();
	/** Recommended answers, oldest recommendation first. */
	public final List<Answer> recommended = new ArrayList<>();
	public final List<Feedback> feedback = new ArrayList<>();
	/** Workbook history, most recently used first. */
	public final List<Workbook> workbooks = new ArrayList<>();
	public final List<Mail> outbox = new ArrayList<>();
	public final Map<String, byte[]> files = new ConcurrentHashMap<>();
	public final List<Map<String, Object>> books = new ArrayList<>();
	public Version version;

	ServerSocket front;
	HttpServer http;
	HttpsServer https;

	public static class Teacher {
		public String userId, mobile, password, userName = "", portrait = "", province = "", city = "", district = "",
				school = "", email = "", createdTime = now(), decorateTime = "20:00", correctTime = "21:00";
		public int subjectCode = 1, submittedNum;
	}

	public static class Student {
		public String userId, userName, portrait = "";
	}

	public static class Klass {
		public String classNum, className, gradeCode = "", subjectCode = "", teacherId, createdTime = now();
		public List<String> members = new ArrayList<>();
	}

	public static class Row {
		public String page = "", topic = "";
	}

	public static class Book {
		public String title = "";
	}

	/** One homework as the app sends it (an item of the homework list in Content) and as the seed gives it. */
	public static class Item {
		public List<Row> objective = new ArrayList<>(), subjective = new ArrayList<>();
		public String otherWork = "";
		public Book workbook = new Book();
	}

	public static class Question {
		public String questionId, kind, page, problem, rightAnswer = "";
	}

	public static class Homework {
		public String homeworkId, teacherId, workbook, otherWork, createdTime, latestSubmitTime, correctTime = "",
				status = "ready", themeProviderId = "";
		public int subjectCode;
		public List<String> classNums;
		public List<Row> objective, subjective;
		public List<Question> questions = new ArrayList<>();
		public Map<String, Submission> submissions = new LinkedHashMap<>();
		public Set<String> leave = new HashSet<>();

		public Question q(String id) {
			return questions.stream().filter(q -> q.questionId.equals(id)).findFirst().orElse(null);
		}
	}

	public static class Submission {
		public String studentId, classNum, submittedTime;
		public Map<String, Answer> answers = new LinkedHashMap<>();
	}

	public static class Answer {
		public String answerId, homeworkId, questionId, studentId, answer = "", correct = "", correctedTime = "";
		public int rightStatus;
		public boolean isGood;
		public List<Text> texts = new ArrayList<>();
		public List<Audio> audios = new ArrayList<>();
		public Rec rec;
	}

	public static class Text {
		public String textId, content, createdTime = now();
		public int type;
	}

	public static class Audio {
		public String audioId, file, timeLen, fileSize, createdTime = now();
	}

	public static class Rec {
		public String teacherId, recommendText, createdTime = now();
		public List<Map<String, Object>> praises = new ArrayList<>(), comments = new ArrayList<>();
	}

	public static class Feedback {
		public String feedbackId, userId, message, systemInfo, createdTime = now(), reply = "", replyTime = "";
	}

	public static class Workbook {
		public String workbookId, teacherId, name, createdTime = now();
		public Map<String, Object> book;
	}

	public static class Mail {
		public String to, subject, body, createdTime = now();
	}

	public static class Version {
		public int versionCode;
		public String versionName, updateInfo = "", apkUrl, md5;
		public boolean forcedUpdate;
	}

	static class Seed {
		Version version;
		List<Map<String, Object>> books = new ArrayList<>();
		Map<String, List<String>> areas = new HashMap<>();
		List<Teacher> teachers = new ArrayList<>();
		List<Student> students = new ArrayList<>();
		List<Klass> classes = new ArrayList<>();
		List<SeedHomework> homework = new ArrayList<>();
		List<SeedSubmission> submissions = new ArrayList<>();
	}

	static class SeedHomework extends Item {
		String homeworkId, teacherId, status = "ready";
		List<String> classNums, keys = new ArrayList<>();
		int createdDaysAgo, dueDaysAgo, correctedDaysAgo;
	}

	static class SeedSubmission {
		String homeworkId, studentId;
		int daysAgo;
		List<String> objective = new ArrayList<>();
		List<Integer> marks = new ArrayList<>();
	}

	static class Fail extends RuntimeException {
		final int code;

		Fail(String message) {
			this(message, 0);
		}

		Fail(String message, int code) {
			super(message);
			this.code = code;
		}
	}

	/** Starts on the port (0 for a free one) with seed.json. */
	public static StubServer start(int port) throws Exception {
		return start(port, SEED);
	}

	public static StubServer start(int port, Path seed) throws Exception {
		StubServer s = new StubServer();
		s.load(seed);
		s.http = HttpServer.create(new InetSocketAddress(LOOP, 0), 0);
		s.https = HttpsServer.create(new InetSocketAddress(LOOP, 0), 0);
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
			keys.load(in, KEYSTORE_PASSWORD.toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, KEYSTORE_PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		s.https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		for (HttpServer server : new HttpServer[] {s.http, s.https}) {
			server.createContext("/", s::handle);
			server.start();
		}
		s.front = new ServerSocket(port, 50, LOOP);
		daemon(s::accept);
		return s;
	}

	public int port() {
		return front.getLocalPort();
	}

	public void stop() throws IOException {
		front.close();
		http.stop(0);
		https.stop(0);
	}

	/** Points this JVM's http and https proxies at the server and trusts its certificate. */
	public StubServer proxyThisJvm() {
		for (String scheme : new String[] {"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "127.0.0.1");
			System.setProperty(scheme + ".proxyPort", String.valueOf(port()));
		}
		System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
		System.setProperty("javax.net.ssl.trustStorePassword", KEYSTORE_PASSWORD);
		return this;
	}

	/** Arguments: [port, default 8080] [seed file]. */
	public static void main(String[] args) throws Exception {
		StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				args.length > 1 ? Paths.get(args[1]) : SEED);
		System.out.println("Stub server on 127.0.0.1:" + s.port() + "; set http.proxyHost/https.proxyHost=127.0.0.1, "
				+ "http.proxyPort/https.proxyPort=" + s.port() + ", javax.net.ssl.trustStore=" + KEYSTORE
				+ " (password " + KEYSTORE_PASSWORD + ")");
		Thread.currentThread().join();
	}

	// ---- the front door: proxy requests go to the HTTP server, CONNECT tunnels to the HTTPS one

	static void daemon(Runnable r) {
		Thread t = new Thread(r, "stub-server");
		t.setDaemon(true);
		t.start();
	}

	void accept() {
		while (true) {
			try {
				Socket c = front.accept();
				daemon(() -> tunnel(c));
			} catch (IOException e) {
				return;
			}
		}
	}

	void tunnel(Socket client) {
		try (client) {
			InputStream in = new BufferedInputStream(client.getInputStream());
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			for (int b, last = 0; last != 0x0d0a0d0a; last = last << 8 | b) {
				if ((b = in.read()) < 0)
					return;
				head.write(b);
			}
			boolean connect = head.toString(ISO_8859_1).startsWith("CONNECT ");
			// Whatever host a CONNECT or a proxied request names, it is sent to this process's own
			// HTTPS or HTTP server, and the 200 reply comes before any target is reached. A real
			// proxy would connect to the named host.
			try (Socket back = new Socket(LOOP, (connect ? https : http).getAddress().getPort())) {
				if (connect)
					client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(ISO_8859_1));
				else
					back.getOutputStream().write(head.toByteArray());
				daemon(() -> {
					try (client) {
						back.getInputStream().transferTo(client.getOutputStream());
					} catch (IOException e) {
						// the other side closed
					}
				});
				in.transferTo(back.getOutputStream());
			}
		} catch (IOException e) {
			// the other side closed
		}
	}

	// ---- requests

	static class Req {
		final Map<String, String> p = new HashMap<>();
		final Map<String, byte[]> files = new HashMap<>();
		final Map<String, String> names = new HashMap<>();
		final boolean post;

		Req(HttpExchange x) throws IOException {
			post = "POST".equals(x.getRequestMethod());
			form(x.getRequestURI().getRawQuery());
			byte[] body = x.getRequestBody().readAllBytes();
			String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/"))
				multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
			else
				form(new String(body, ISO_8859_1));
		}

		void form(String s) {
			if (s != null && !s.isEmpty())
				for (String kv : s.split("&")) {
					int i = kv.indexOf('=');
					p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
							i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
				}
		}

		void multipart(byte[] body, String boundary) {
			for (String part : new String(body, ISO_8859_1).split("--" + Pattern.quote(boundary))) {
				int i = part.indexOf("\r\n\r\n");
				Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(part);
				if (i < 0 || !name.find() || name.start() > i)
					continue;
				String data = part.substring(i + 4);
				byte[] bytes = data.substring(0, data.endsWith("\r\n") ? data.length() - 2 : data.length()).getBytes(ISO_8859_1);
				Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, i));
				if (file.find()) {
					files.put(name.group(1), bytes);
					names.put(name.group(1), file.group(1));
				} else
					p.put(name.group(1), new String(bytes, UTF_8));
			}
		}

		String get(String key) {
			return p.getOrDefault(key, "");
		}

		/** The extension of an uploaded file's name, or the given one. */
		String ext(String key, String or) {
			String n = names.getOrDefault(key, "").toLowerCase();
			String e = n.substring(n.lastIndexOf('.') + 1);
			return n.contains(".") && e.matches("[a-z0-9]{1,4}") ? e : or;
		}
	}

	void handle(HttpExchange x) throws IOException {
		try (x) {
			String path = x.getRequestURI().getPath();
			if (path.startsWith("/files/")) {
				sendFile(x, files.get(path));
				return;
			}
			Object out;
			try {
				Req r = new Req(x);
				synchronized (this) {
					out = route(path, r);
				}
			} catch (Fail f) {
				out = f.code == 0 ? m("success", false, "message", f.getMessage())
						: m("success", false, "code", f.code, "message", f.getMessage());
			} catch (Exception e) {
				e.printStackTrace();
				out = m("success", false, "message", "服务器错误：" + e);
			}
			byte[] b = gson.toJson(out == null ? m("success", false, "message", "没有找到") : out).getBytes(UTF_8);
			x.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			x.sendResponseHeaders(out == null ? 404 : 200, b.length);
			x.getResponseBody().write(b);
		}
	}

	void sendFile(HttpExchange x, byte[] b) throws IOException {
		if (b == null) {
			x.sendResponseHeaders(404, -1);
			return;
		}
		String path = x.getRequestURI().getPath();
		x.getResponseHeaders().set("Content-Type", Map.of("jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png",
				"mp3", "audio/mpeg", "apk", "application/vnd.android.package-archive")
				.getOrDefault(path.substring(path.lastIndexOf('.') + 1), "application/octet-stream"));
		x.getResponseHeaders().set("Accept-Ranges", "bytes");
		Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(x.getRequestHeaders().getFirst("Range")));
		int from = 0, to = b.length - 1;
		if (range.matches()) {
			from = Integer.parseInt(range.group(1));
			if (!range.group(2).isEmpty())
				to = Math.min(to, Integer.parseInt(range.group(2)));
			if (from > to) {
				x.getResponseHeaders().set("Content-Range", "bytes */" + b.length);
				x.sendResponseHeaders(416, -1);
				return;
			}
			x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + b.length);
		}
		x.sendResponseHeaders(range.matches() ? 206 : 200, to - from + 1);
		x.getResponseBody().write(b, from, to - from + 1);
	}

	Object route(String path, Req r) throws Exception {
		if (path.startsWith("/api/area/"))
			return ok(areas.getOrDefault(path.substring(10), List.of()).stream().map(n -> m("name", n)).toList());
		if (path.startsWith("/v2/book/isbn/")) {
			String isbn = path.substring(14).replace(":", "");
			// Only the isbn13 field is matched, so an ISBN-10 finds nothing, although Douban's
			// ISBN lookup accepts either form. An unknown ISBN gets a 404 with this server's
			// success/message body instead of Douban's own error body.
			return books.stream().filter(b -> isbn.equals(b.get("isbn13"))).findFirst().orElse(null);
		}
		if (path.equals("/v2/book/search"))
			return m("books", books.stream().filter(b -> String.valueOf(b.get("title")).contains(r.get("q"))).toList());
		switch (path) {
		case "/api/logon": {
			Teacher t = byMobile(r.get("mobile"));
			if (t == null || !t.password.equals(password(r.get("password"))))
				throw new Fail("手机号或密码错误");
			return login(t);
		}
		case "/api/register": {
			String mobile = r.get("mobile");
			if (byMobile(mobile) != null)
				throw new Fail("该手机号已注册");
			useCode(mobile, r.get("verifyCode"));
			Teacher t = new Teacher();
			t.subjectCode = Integer.parseInt(r.get("subjectCode"));
			if (t.subjectCode < 1 || t.subjectCode >= SUBJECTS.length)
				throw new Fail("请选择科目");
			t.userId = id();
			t.mobile = mobile;
			t.password = password(r.get("password"));
			t.province = r.get("province");
			t.city = r.get("city");
			t.district = r.get("district");
			t.school = r.get("school");
			teachers.put(t.userId, t);
			return login(t);
		}
		case "/api/mobile/verifyCode": {
			String mobile = r.get("mobile");
			boolean known = byMobile(mobile) != null;
			if (r.get("exist").equals("0") && known)
				throw new Fail("该手机号已注册");
			if (r.get("exist").equals("1")) {
				if (!known)
					throw new Fail("该手机号未注册");
				return ok();
			}
			if (!mobile.matches("1\\d{10}"))
				throw new Fail("手机号格式不正确");
			codes.put(mobile, lastCode = String.format("%06d", random.nextInt(1000000)));
			return ok();
		}
		case "/api/user/resetSecurity": {
			Teacher t = byMobile(r.get("mobile"));
			if (t == null)
				throw new Fail("该手机号未注册");
			useCode(t.mobile, r.get("verifyCode"));
			t.password = password(r.get("password"));
			tokens.values().removeIf(t.userId::equals);
			return ok(user(t));
		}
		case "/api/logout":
			tokens.remove(r.get("token"));
			return ok();
		case "/api/user/edit": {
			Teacher t = me(r);
			if (r.p.containsKey("userName"))
				t.userName = r.get("userName");
			if (r.p.containsKey("email"))
				t.email = r.get("email");
			return ok(user(t));
		}
		case "/api/user/portrait": {
			Teacher t = me(r);
			if (!r.files.containsKey("portrait"))
				throw new Fail("请选择头像");
			t.portrait = store("portrait", r.ext("portrait", "jpg"), r.files.get("portrait"));
			return ok(m("portrait", t.portrait));
		}
		case "/api/user/security": {
			Teacher t = me(r);
			if (!t.password.equals(password(r.get("password"))))
				throw new Fail("原密码错误");
			t.password = password(r.get("newPassword"));
			return ok();
		}
		case "/api/user/remind": {
			Teacher t = me(r);
			if (!r.post)
				return ok(m("decorateTime", t.decorateTime, "correctTime", t.correctTime, "submittedNum", t.submittedNum));
			t.decorateTime = r.get("decorateTime");
			t.correctTime = r.get("correctTime");
			t.submittedNum = Integer.parseInt(r.get("submittedNum"));
			return ok();
		}
		case "/api/feedback/lists": {
			Teacher t = me(r);
			return ok(feedback.stream().filter(f -> f.userId.equals(t.userId)).toList());
		}
		case "/api/feedback/add": {
			Feedback f = new Feedback();
			f.userId = me(r).userId;
			f.message = r.get("message");
			if (f.message.isEmpty())
				throw new Fail("请输入反馈内容");
			f.feedbackId = id();
			f.systemInfo = r.get("systemInfo");
			feedback.add(f);
			return ok();
		}
		case "/api/versions/latest": {
			Version v = version;
			if (v != null && (!r.p.containsKey("versionCode") || v.versionCode > Integer.parseInt(r.get("versionCode"))))
				return m("isUpgrade", true, "versionCode", v.versionCode, "versionName", v.versionName, "apkUrl", v.apkUrl,
						"md5", v.md5, "updateInfo", v.updateInfo, "forcedUpdate", v.forcedUpdate);
			return m("isUpgrade", false, "versionCode", v == null ? 0 : v.versionCode, "message", "当前已是最新版本");
		}
		case "/api/theClass/lists": {
			Teacher t = me(r);
			List<Object> list = classes.values().stream().filter(c -> c.teacherId.equals(t.userId))
					.map(c -> (Object) m("classNum", c.classNum, "className", c.className, "studentTotal", c.members.size(),
							"gradeCode", c.gradeCode))
					.toList();
			return m("success", true, "total", list.size(), "data", list);
		}
		case "/api/theClass/add": {
			Teacher t = me(r);
			Klass c = new Klass();
			c.className = r.get("className");
			if (c.className.isEmpty())
				throw new Fail("请输入班级名称");
			c.classNum = String.valueOf(classes.keySet().stream().mapToInt(Integer::parseInt).max().orElse(120000) + 1);
			c.gradeCode = r.get("gradeCode");
			c.subjectCode = r.get("subjectCode");
			c.teacherId = t.userId;
			classes.put(c.classNum, c);
			if (!r.get("userName").isEmpty())
				t.userName = r.get("userName");
			return ok(m("classNum", c.classNum, "className", c.className));
		}
		case "/api/theClass/detail": {
			Klass c = myClass(me(r), r.get("classNum"));
			return ok(m("className", c.className, "studentNum", String.valueOf(c.members.size()), "students",
					c.members.stream().map(this::student).toList()));
		}
		case "/api/theClass/disJoin": {
			Klass c = myClass(me(r), r.get("classNum"));
			if (r.get("studentIds").equals("all"))
				c.members.clear();
			else
				c.members.removeAll(split(r.get("studentIds")));
			return ok();
		}
		case "/api/teacher/theClass/studentList": {
			Teacher t = me(r);
			List<Object> list = new ArrayList<>();
			for (String cn : split(r.get("classNum"))) {
				Klass c = myClass(t, cn);
				for (String id : c.members) {
					Map<String, Object> s = student(id);
					s.put("classNum", c.classNum);
					s.put("className", c.className);
					list.add(s);
				}
			}
			return ok(list);
		}
		case "/api/homework/history": {
			Teacher t = me(r);
			Klass c = myClass(t, r.get("classNum"));
			Student s = students.get(r.get("studentId"));
			if (s == null)
				throw new Fail("学生不存在");
			return ok(m("userName", s.userName, "homeworkList", page(r, mine(t).filter(h -> h.classNums.contains(c.classNum)).map(h -> {
				Submission sub = h.submissions.get(s.userId);
				return m("homeworkId", h.homeworkId, "status", status(sub), "createdTime",
						sub == null ? h.createdTime : sub.submittedTime, "latestSubmitTime", h.latestSubmitTime, "rightRate",
						rate(sub), "periodName", "", "origin", m("workbook", m("title", h.workbook)));
			}))));
		}
		case "/api/teacher/homework/add": {
			Teacher t = me(r);
			Content c = gson.fromJson(r.get("content"), Content.class);
			if (c == null || c.homework == null || c.homework.isEmpty() || c.classNumIds == null || c.classNumIds.isEmpty())
				throw new Fail("请选择班级和作业");
			for (String cn : c.classNumIds)
				myClass(t, cn);
			String latest = deadline(c.latestSubmitTime);
			List<String> ids = new ArrayList<>();
			for (Item item : c.homework)
				ids.add(addHomework(t, item, c.classNumIds, now(), latest, c.themeProviderId).homeworkId);
			return ok(m("homeworkIds", ids));
		}
		case "/api/homework/lists": {
			Teacher t = me(r);
			return ok(page(r, mine(t).filter(h -> h.status.equals(r.get("status"))).map(this::homeworkJson)));
		}
		case "/api/homework/detail":
			return ok(homeworkJson(myHomework(me(r), r.get("homeworkId"))));
		case "/api/homework/edit": {
			Homework h = myHomework(me(r), r.get("homeworkId"));
			if (h.status.equals("finished"))
				throw new Fail("作业已批改结束");
			h.latestSubmitTime = deadline(r.get("latestSubmitTime"));
			return ok();
		}
		case "/api/homework/deliver": {
			Homework h = myHomework(me(r), r.get("homeworkId"));
			h.status = "finished";
			h.correctTime = now();
			return ok();
		}
		case "/api/homework/theClassProcess": {
			Homework h = myHomework(me(r), r.get("homeworkId"));
			String cn = r.get("classNum");
			List<String> members = members(h, cn);
			if (r.get("status").equals("ready")) {
				List<Object> list = members.stream().filter(id -> !h.submissions.containsKey(id)).map(id -> {
					Map<String, Object> s = student(id);
					s.put("latestSubmitTime", h.latestSubmitTime);
					s.put("isLeave", h.leave.contains(id));
					return (Object) s;
				}).toList();
				return ok(m("studentTotal", members.size(), "readyTotal", list.size(), "students", list));
			}
			List<Object> list = members.stream().filter(h.submissions::containsKey).map(id -> {
				Submission sub = h.submissions.get(id);
				Map<String, Object> s = student(id);
				s.put("correctStatus", status(sub));
				s.put("rightRate", rate(sub));
				s.put("submittedTime", sub.submittedTime);
				s.put("isLeave", h.leave.contains(id));
				return (Object) s;
			}).toList();
			Map<String, Object> counts = counts(h, List.of(cn));
			return ok(m("submittedTotal", counts.get("submittedTotal"), "needMarkedTotal", counts.get("needMarkedTotal"),
					"objectiveStatus", objectiveStatus(h), "students", list));
		}
		case "/api/homework/user": {
			Homework h = myHomework(me(r), r.get("homeworkId"));
			Submission sub = h.submissions.get(r.get("studentIds"));
			if (sub == null)
				throw new Fail("该学生还没有提交作业");
			Student s = students.get(sub.studentId);
			Map<String, List<Object>> byKind = new HashMap<>();
			for (Question q : h.questions) {
				Answer a = sub.answers.get(q.questionId);
				byKind.computeIfAbsent(q.kind, k -> new ArrayList<>()).add(m("questionId", q.questionId, "answerId", a.answerId,
						"page", q.page, "problem", q.problem, "answer", a.answer, "correct",
						q.kind.equals("objective") ? q.rightAnswer : a.correct, "rightStatus", a.rightStatus, "theme", "",
						"correctText", a.texts, "correctAudio", a.audios));
			}
			String status = status(sub);
			return ok(m("homeworkId", h.homeworkId, "userName", s.userName, "portrait", s.portrait, "className",
					classes.get(sub.classNum).className, "subjectName", SUBJECTS[h.subjectCode], "status",
					status.equals("submitted") ? "ready" : status, "rightRate", rate(sub), "workbook", h.workbook,
					"decorateTime", h.createdTime, "latestSubmitTime", h.latestSubmitTime, "origin",
					m("workbook", m("title", h.workbook)), "objective", byKind.getOrDefault("objective", List.of()),
					"subjective", byKind.getOrDefault("subjective", List.of()), "otherWork",
					byKind.getOrDefault("other", Collections.singletonList(null)).get(0)));
		}
		case "/api/homework/objectiveList": {
			Homework h = myHomework(me(r), r.get("homeworkId"));
			return ok(h.questions.stream().filter(q -> q.kind.equals("objective"))
					.map(q -> m("questionId", q.questionId, "page", q.page, "problem", q.problem, "rightAnswer", q.rightAnswer))
					.toList());
		}
		case "/api/answer/objectCorrect": {
			Homework h = myHomework(me(r), r.get("homeworkId"));
			for (Map.Entry<String, String> e : r.p.entrySet())
				if (e.getKey().startsWith("id_")) {
					Question q = h.q(e.getKey().substring(3));
					if (q == null || !q.kind.equals("objective"))
						throw new Fail("题目不存在");
					q.rightAnswer = letters(e.getValue());
					mark(h, q);
				}
			return ok();
		}
		case "/api/homework/correctProcess": {
			Homework h = myHomework(me(r), r.get("homeworkId"));
			List<String> members = members(h, r.get("classNum"));
			boolean corrected = r.get("status").equals("correct");
			List<Object> list = h.questions.stream().filter(q -> !q.kind.equals("objective")).map(q -> {
				List<Object> done = members.stream().filter(id -> h.submissions.containsKey(id)
						&& (h.submissions.get(id).answers.get(q.questionId).rightStatus != 0) == corrected)
						.map(id -> (Object) student(id)).toList();
				return (Object) m("questionId", q.questionId, "page", q.page, "problem", q.problem, "remainCount", done.size(),
						"students", done);
			}).toList();
			return m("success", true, "objectiveStatus", objectiveStatus(h), "data", list);
		}
		case "/api/homework/subjectDetail": {
			Teacher t = me(r);
			Homework h = homework.values().stream().filter(x -> x.teacherId.equals(t.userId) && x.q(r.get("questionId")) != null)
					.findFirst().orElseThrow(() -> new Fail("题目不存在"));
			Submission sub = h.submissions.get(r.get("studentId"));
			if (sub == null)
				throw new Fail("该学生还没有提交作业");
			Answer a = sub.answers.get(r.get("questionId"));
			return ok(m("answerId", a.answerId, "questionId", a.questionId, "answer", a.answer, "correct", a.correct,
					"rightStatus", a.rightStatus, "isGood", a.isGood, "good", a.isGood, "recommendStatus", a.rec == null ? "0" : "1",
					"recommendText", a.rec == null ? "" : a.rec.recommendText, "correctText", a.texts, "correctAudio", a.audios));
		}
		case "/api/answer/subjectCorrect": {
			Teacher t = me(r);
			Answer a = myAnswer(t, r.get("answerId"));
			String right = r.get("isRight");
			if (!right.isEmpty())
				a.rightStatus = right.equals("true") ? 2 : right.equals("false") ? 1 : Integer.parseInt(right);
			if (r.p.containsKey("isGood"))
				a.isGood = r.get("isGood").equals("true");
			if (r.files.containsKey("correct"))
				a.correct = store("correct", r.ext("correct", "jpg"), r.files.get("correct"));
			if (!r.get("correctText").isEmpty())
				a.texts.clear();
			for (String k : new String[] {"correctText", "correctText_1", "correctText_2", "correctText_3"})
				if (!r.get(k).isEmpty() && a.texts.size() < 2) {
					Text x = new Text();
					x.textId = id();
					x.content = r.get(k);
					a.texts.add(x);
				}
			for (String k : new String[] {"correctAudio", "correctAudio_1", "correctAudio_2", "correctAudio_3"})
				if (r.files.containsKey(k) && a.audios.size() < 3) {
					Audio x = new Audio();
					x.audioId = id();
					x.file = store("audio", "mp3", r.files.get(k));
					x.timeLen = r.p.getOrDefault(k.replace("Audio", "AudioLen"), "0");
					x.fileSize = String.valueOf(r.files.get(k).length);
					a.audios.add(x);
				}
			if (r.p.containsKey("recommendText") && (a.rec == null || !r.get("recommendText").isEmpty()))
				recommend(t, a, r.get("recommendText"));
			a.correctedTime = now();
			return ok();
		}
		case "/api/teacher/answer/correctText/del": {
			Teacher t = me(r);
			if (!mine(t).flatMap(h -> h.submissions.values().stream()).flatMap(s -> s.answers.values().stream()).toList()
					.stream().anyMatch(a -> a.texts.removeIf(x -> x.textId.equals(r.get("textId")))))
				throw new Fail("批注不存在");
			return ok();
		}
		case "/api/teacher/answer/correctAudio/del": {
			Teacher t = me(r);
			for (Answer a : mine(t).flatMap(h -> h.submissions.values().stream()).flatMap(s -> s.answers.values().stream()).toList())
				for (Audio x : a.audios)
					if (x.audioId.equals(r.get("audioId"))) {
						a.audios.remove(x);
						files.remove(x.file.substring(HOST.length()));
						return ok();
					}
			throw new Fail("语音不存在");
		}
		case "/api/answer/good": {
			Homework h = myHomework(me(r), r.get("homeworkId"));
			List<Object> list = new ArrayList<>();
			for (Submission s : h.submissions.values())
				for (Answer a : s.answers.values())
					if (a.isGood)
						list.add(0, m("answerId", a.answerId, "answer", a.answer, "userName", students.get(a.studentId).userName,
								"page", h.q(a.questionId).page, "problem", h.q(a.questionId).problem));
			return ok(list);
		}
		case "/api/answer/recommend": {
			Teacher t = me(r);
			Answer a = myAnswer(t, r.get("answerId"));
			if (r.get("recommendText").isEmpty())
				throw new Fail("请填写推荐理由");
			recommend(t, a, r.get("recommendText"));
			return ok();
		}
		case "/api/recommend/lists": {
			Teacher t = me(r);
			List<Answer> seen = new ArrayList<>(recommended);
			Collections.reverse(seen);
			return m("success", true, "data", page(r, seen.stream().filter(a -> {
				Teacher by = teachers.get(a.rec.teacherId);
				return by == t || !t.school.isEmpty() && t.school.equals(by.school);
			}).map(a -> {
				Homework h = homework.get(a.homeworkId);
				Question q = h.q(a.questionId);
				Teacher by = teachers.get(a.rec.teacherId);
				return m("answerId", a.answerId, "userName", by.userName, "portrait", by.portrait, "answer", a.answer,
						"createdTime", a.rec.createdTime, "type", q.kind, "workbook", h.workbook, "page", q.page, "problem",
						q.problem, "recommendText", a.rec.recommendText, "praises", a.rec.praises, "comments", a.rec.comments);
			})));
		}
		case "/api/send/wrongHomework": {
			Teacher t = me(r);
			String from = r.get("startDate"), to = r.get("endDate");
			List<String> nums = split(r.get("classNums"));
			if (t.email.isEmpty())
				throw new Fail("请先设置邮箱");
			if (!from.matches("\\d{4}-\\d{2}-\\d{2}") || !to.matches("\\d{4}-\\d{2}-\\d{2}") || from.compareTo(to) > 0)
				throw new Fail("请选择正确的日期");
			if (nums.isEmpty())
				throw new Fail("请选择班级");
			StringBuilder body = new StringBuilder();
			for (String cn : nums) {
				body.append(myClass(t, cn).className).append('\n');
				mine(t).filter(h -> h.classNums.contains(cn) && h.createdTime.substring(0, 10).compareTo(from) >= 0
						&& h.createdTime.substring(0, 10).compareTo(to) <= 0).forEach(h -> {
							for (Question q : h.questions) {
								long wrong = h.submissions.values().stream().filter(s -> s.classNum.equals(cn))
										.map(s -> s.answers.get(q.questionId).rightStatus).filter(x -> x == 1 || x == 3)
										.count();
								if (wrong > 0)
									body.append("《").append(h.workbook).append("》").append(where(q)).append(" 错误").append(wrong).append("人\n");
							}
						});
			}
			mail(t, "错题汇总 " + from + " 至 " + to, body.toString());
			return ok();
		}
		case "/api/homework/statisticalReport":
			return ok(report(myHomework(me(r), r.get("homeworkId"))));
		case "/api/send/statisticalReport": {
			Teacher t = me(r);
			if (t.email.isEmpty())
				throw new Fail("请先设置邮箱");
			Homework h = myHomework(t, r.get("homeworkId"));
			mail(t, "作业分析 " + h.workbook, gson.toJson(report(h)));
			return ok();
		}
		case "/api/teacher/workbook/lists":
		case "/api/teacher/workbook/list": {
			Teacher t = me(r);
			return ok(workbooks.stream().filter(w -> w.teacherId.equals(t.userId)).toList());
		}
		case "/api/teacher/workbook/remove": {
			Teacher t = me(r);
			List<String> ids = split(r.get("workbookIds"));
			workbooks.removeIf(w -> w.teacherId.equals(t.userId) && (ids.contains("all") || ids.contains(w.workbookId)));
			return ok();
		}
		// ---- dev routes: what the student app and the SMS and mail services would do
		case "/dev/code":
			return ok(r.p.containsKey("mobile") ? codes.getOrDefault(r.get("mobile"), "") : lastCode);
		case "/dev/outbox":
			return ok(outbox);
		case "/dev/student":
			return ok(student(addStudent(r.get("userName")).userId));
		case "/dev/join":
			join(r.get("classNum"), r.get("studentId"));
			return ok();
		case "/dev/submit": {
			Map<String, byte[]> photos = new HashMap<>(r.files);
			submit(r.get("homeworkId"), r.get("studentId"), split(r.get("objective")), photos, now());
			return ok();
		}
		case "/dev/leave": {
			Homework h = homework.get(r.get("homeworkId"));
			if (r.get("isLeave").equals("false"))
				h.leave.remove(r.get("studentId"));
			else
				h.leave.add(r.get("studentId"));
			return ok();
		}
		case "/dev/praise":
		case "/dev/comment": {
			Answer a = answers.get(r.get("answerId"));
			if (a == null || a.rec == null)
				throw new Fail("没有这条推荐");
			if (path.equals("/dev/praise"))
				a.rec.praises.add(m("userName", r.get("userName")));
			else
				a.rec.comments.add(m("userName", r.get("userName"), "comment", r.get("comment"), "createdTime", now()));
			return ok();
		}
		default:
			return null;
		}
	}

	static class Content {
		List<Item> homework;
		String latestSubmitTime, themeProviderId;
		List<String> classNumIds;
	}

	// ---- the model's rules

	static String now() {
		return LocalDateTime.now().format(TIME);
	}

	static String daysAgo(int days) {
		return LocalDateTime.now().minusDays(days).format(TIME);
	}

	String id() {
		return String.valueOf(++seq);
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> ok() {
		return m("success", true);
	}

	static Map<String, Object> ok(Object data) {
		return m("success", true, "data", data);
	}

	static List<String> split(String s) {
		return Stream.of(s.split(",")).map(String::trim).filter(x -> !x.isEmpty()).toList();
	}

	/** The app URL-encodes passwords itself before the form encoding, so they are decoded twice. */
	static String password(String s) {
		return URLDecoder.decode(s, UTF_8);
	}

	static String letters(String s) {
		char[] c = s.toUpperCase().replaceAll("[^A-Z]", "").toCharArray();
		Arrays.sort(c);
		return new String(c);
	}

	static String where(Question q) {
		return q.page.isEmpty() ? q.problem : "第" + q.page + "页第" + q.problem + "题";
	}

	static String deadline(String s) {
		try {
			if (LocalDateTime.parse(String.valueOf(s), TIME).isAfter(LocalDateTime.now()))
				return s;
		} catch (RuntimeException e) {
			throw new Fail("时间格式不正确");
		}
		throw new Fail("最晚提交时间须晚于当前时间");
	}

	/** Each comma item of a topic is a number or a range in its last dot part: 3.2-3.4 is 3.2, 3.3, 3.4. */
	static List<String> expand(String topic) {
		List<String> out = new ArrayList<>();
		for (String item : topic.split(",", -1)) {
			if (!item.matches(NUM + "(-" + NUM + ")?"))
				throw new Fail("题号格式不正确：" + topic);
			String[] ab = item.split("-");
			if (ab.length == 1) {
				out.add(item);
				continue;
			}
			String prefix = ab[0].substring(0, ab[0].lastIndexOf('.') + 1);
			int from = Integer.parseInt(ab[0].substring(prefix.length()));
			int to = Integer.parseInt(ab[1].substring(ab[1].lastIndexOf('.') + 1));
			if (!ab[1].startsWith(prefix) || ab[1].lastIndexOf('.') + 1 != prefix.length() || from >= to)
				throw new Fail("题号范围不正确：" + item);
			for (int n = from; n <= to; n++)
				out.add(prefix + n);
		}
		return out;
	}

	public Teacher byMobile(String mobile) {
		return teachers.values().stream().filter(t -> t.mobile.equals(mobile)).findFirst().orElse(null);
	}

	Teacher me(Req r) {
		Teacher t = teachers.get(tokens.get(r.get("token")));
		if (t == null)
			throw new Fail("登录已失效，请重新登录", 1);
		return t;
	}

	Map<String, Object> login(Teacher t) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, t.userId);
		return m("success", true, "token", token, "data", user(t));
	}

	Map<String, Object> user(Teacher t) {
		return m("userId", t.userId, "mobile", t.mobile, "userName", t.userName, "portrait", t.portrait, "subjectCode",
				t.subjectCode, "subjectName", SUBJECTS[t.subjectCode], "province", t.province, "city", t.city, "district",
				t.district, "school", t.school, "email", t.email, "isMobileVerified", 1, "createdTime", t.createdTime,
				"identity", "teacher", "classTotal", classes.values().stream().filter(c -> c.teacherId.equals(t.userId)).count());
	}

	void useCode(String mobile, String code) {
		if (code.isEmpty() || !code.equals(codes.get(mobile)))
			throw new Fail("验证码错误");
		codes.remove(mobile);
	}

	Map<String, Object> student(String id) {
		Student s = students.get(id);
		return m("userId", s.userId, "userName", s.userName, "portrait", s.portrait);
	}

	Klass myClass(Teacher t, String classNum) {
		Klass c = classes.get(classNum);
		if (c == null || !c.teacherId.equals(t.userId))
			throw new Fail("班级不存在");
		return c;
	}

	Homework myHomework(Teacher t, String id) {
		Homework h = homework.get(id);
		if (h == null || !h.teacherId.equals(t.userId))
			throw new Fail("作业不存在");
		return h;
	}

	Answer myAnswer(Teacher t, String id) {
		Answer a = answers.get(id);
		if (a == null || !homework.get(a.homeworkId).teacherId.equals(t.userId))
			throw new Fail("答案不存在");
		return a;
	}

	/** The teacher's homework, newest first. */
	Stream<Homework> mine(Teacher t) {
		List<Homework> list = new ArrayList<>(homework.values());
		Collections.reverse(list);
		return list.stream().filter(h -> h.teacherId.equals(t.userId))
				.sorted(Comparator.comparing((Homework h) -> h.createdTime).reversed());
	}

	static <T> List<T> page(Req r, Stream<T> all) {
		int page = Math.max(1, Integer.parseInt(r.p.getOrDefault("page", "1")));
		int size = Integer.parseInt(r.p.getOrDefault("pageSize", "10"));
		return all.skip((long) (page - 1) * size).limit(size).toList();
	}

	List<String> members(Homework h, String classNum) {
		if (!h.classNums.contains(classNum))
			throw new Fail("班级不存在");
		return classes.get(classNum).members;
	}

	/** Marks the handed-in answers to an objective question by its key. */
	void mark(Homework h, Question q) {
		for (Submission s : h.submissions.values()) {
			Answer a = s.answers.get(q.questionId);
			a.rightStatus = q.rightAnswer.isEmpty() ? 0 : q.rightAnswer.equals(a.answer) ? 2 : 1;
		}
	}

	static String status(Submission s) {
		if (s == null)
			return "ready";
		long marked = s.answers.values().stream().filter(a -> a.rightStatus != 0).count();
		return marked == 0 ? "submitted" : marked == s.answers.size() ? "finished" : "partCorrect";
	}

	static String rate(Submission s) {
		return rate(s == null ? List.of() : s.answers.values());
	}

	/** Right answers count whole, half-right ones half, over the marked answers. */
	static String rate(Collection<Answer> list) {
		double marked = 0, right = 0;
		for (Answer a : list) {
			marked += a.rightStatus == 0 ? 0 : 1;
			right += a.rightStatus == 2 ? 1 : a.rightStatus == 3 ? 0.5 : 0;
		}
		return (marked == 0 ? 0 : Math.round(100 * right / marked)) + "%";
	}

	int objectiveStatus(Homework h) {
		List<Question> objective = h.questions.stream().filter(q -> q.kind.equals("objective")).toList();
		return objective.isEmpty() ? 0 : objective.stream().anyMatch(q -> q.rightAnswer.isEmpty()) ? 1 : 2;
	}

	Map<String, Object> counts(Homework h, List<String> classNums) {
		int total = 0, submitted = 0, marked = 0;
		for (String cn : classNums)
			for (String id : classes.get(cn).members) {
				Submission s = h.submissions.get(id);
				total++;
				submitted += s == null ? 0 : 1;
				marked += status(s).equals("finished") ? 1 : 0;
			}
		return m("studentTotal", total, "submittedTotal", submitted, "markedTotal", marked, "needMarkedTotal",
				submitted - marked, "readyTotal", total - submitted);
	}

	Map<String, Object> homeworkJson(Homework h) {
		Map<String, Object> o = m("homeworkId", h.homeworkId, "workbook", m("title", h.workbook), "objective", h.objective,
				"subjective", h.subjective, "otherWork", h.otherWork, "createdTime", h.createdTime, "latestSubmitTime",
				h.latestSubmitTime, "correctTime", h.correctTime, "currentTime", now(), "status", h.status, "subjectCode",
				h.subjectCode, "subjectName", SUBJECTS[h.subjectCode], "inClass", h.classNums.stream().map(cn -> {
					Map<String, Object> c = m("classNum", cn, "className", classes.get(cn).className);
					c.putAll(counts(h, List.of(cn)));
					return c;
				}).toList());
		o.putAll(counts(h, h.classNums));
		return o;
	}

	List<Object> report(Homework h) {
		return h.classNums.stream().map(cn -> (Object) m("className", classes.get(cn).className, "homework",
				List.of(m("workbook", h.workbook, "answer", h.questions.stream().map(q -> m("page", q.page, "problem", q.problem,
						"right", rate(h.submissions.values().stream().filter(s -> s.classNum.equals(cn))
								.map(s -> s.answers.get(q.questionId)).toList())))
						.toList()))))
				.toList();
	}

	void recommend(Teacher t, Answer a, String text) {
		if (a.rec == null)
			a.rec = new Rec();
		a.rec.teacherId = t.userId;
		a.rec.recommendText = text;
		a.rec.createdTime = now();
		recommended.remove(a);
		recommended.add(a);
	}

	void mail(Teacher t, String subject, String body) {
		Mail mail = new Mail();
		mail.to = t.email;
		mail.subject = subject;
		mail.body = body;
		outbox.add(mail);
	}

	Homework addHomework(Teacher t, Item item, List<String> classNums, String created, String latest, String themeProviderId) {
		Homework h = new Homework();
		h.workbook = item.workbook == null ? "" : String.valueOf(item.workbook.title).trim();
		if (h.workbook.isEmpty())
			throw new Fail("请填写练习册名称");
		h.objective = item.objective == null ? List.of() : item.objective;
		h.subjective = item.subjective == null ? List.of() : item.subjective;
		h.otherWork = item.otherWork == null ? "" : item.otherWork.trim();
		for (String kind : new String[] {"objective", "subjective"})
			for (Row row : kind.equals("objective") ? h.objective : h.subjective)
				for (String problem : expand(row.topic))
					h.questions.add(question(kind, row.page, problem));
		if (!h.otherWork.isEmpty())
			h.questions.add(question("other", "", h.otherWork));
		if (h.questions.isEmpty() || h.questions.size() > 100)
			throw new Fail("每份作业须有1到100道题");
		h.homeworkId = id();
		h.teacherId = t.userId;
		h.subjectCode = t.subjectCode;
		h.classNums = new ArrayList<>(classNums);
		h.createdTime = created;
		h.latestSubmitTime = latest;
		h.themeProviderId = themeProviderId == null ? "" : themeProviderId;
		homework.put(h.homeworkId, h);
		Workbook w = workbooks.stream().filter(x -> x.teacherId.equals(t.userId) && x.name.equals(h.workbook)).findFirst()
				.orElseGet(Workbook::new);
		workbooks.remove(w);
		if (w.workbookId == null) {
			w.workbookId = id();
			w.teacherId = t.userId;
			w.name = h.workbook;
			w.book = m("isbn13", "", "title", h.workbook, "image", "", "publisher", "", "author", List.of());
		}
		workbooks.add(0, w);
		return h;
	}

	Question question(String kind, String page, String problem) {
		Question q = new Question();
		q.questionId = id();
		q.kind = kind;
		q.page = page;
		q.problem = problem;
		return q;
	}

	// ---- what the student app does, for the seed, the dev routes and tests

	public synchronized Student addStudent(String userName) {
		if (userName.isEmpty())
			throw new Fail("请输入学生姓名");
		Student s = new Student();
		s.userId = id();
		s.userName = userName;
		s.portrait = store("portrait", "png", png(colour(s.userId)));
		students.put(s.userId, s);
		return s;
	}

	public synchronized void join(String classNum, String studentId) {
		Klass c = classes.get(classNum);
		if (c == null || !students.containsKey(studentId))
			throw new Fail("班级或学生不存在");
		if (!c.members.contains(studentId))
			c.members.add(studentId);
	}

	public Submission submit(String homeworkId, String studentId, String... objective) {
		return submit(homeworkId, studentId, List.of(objective), Map.of(), now());
	}

	/** Hands in a homework: objective letters in question order; photos by questionId, else a placeholder. */
	public synchronized Submission submit(String homeworkId, String studentId, List<String> objective,
			Map<String, byte[]> photos, String time) {
		Homework h = homework.get(homeworkId);
		if (h == null)
			throw new Fail("作业不存在");
		Submission s = new Submission();
		s.studentId = studentId;
		s.submittedTime = time;
		s.classNum = h.classNums.stream().filter(cn -> classes.get(cn).members.contains(studentId)).findFirst()
				.orElseThrow(() -> new Fail("学生不在布置作业的班级"));
		Iterator<String> letters = objective.iterator();
		for (Question q : h.questions) {
			Answer a = new Answer();
			a.answerId = id();
			a.homeworkId = homeworkId;
			a.questionId = q.questionId;
			a.studentId = studentId;
			if (q.kind.equals("objective"))
				a.answer = letters.hasNext() ? letters(letters.next()) : "";
			else
				a.answer = store("answer", "png", photos.getOrDefault(q.questionId, png(colour(a.answerId))));
			s.answers.put(q.questionId, a);
			answers.put(a.answerId, a);
		}
		Submission old = h.submissions.put(studentId, s);
		if (old != null)
			answers.values().removeAll(old.answers.values());
		h.questions.stream().filter(q -> q.kind.equals("objective")).forEach(q -> mark(h, q));
		h.leave.remove(studentId);
		return s;
	}

	String store(String kind, String ext, byte[] data) {
		String path = "/files/" + kind + "/f" + id() + "." + ext;
		files.put(path, data);
		return HOST + path;
	}

	static int colour(String id) {
		return 0x3060a0 + id.hashCode() * 0x2f4b1d & 0xffffff;
	}

	/** A small solid PNG, as a placeholder photo or portrait. */
	static byte[] png(int rgb) {
		int w = 64, h = 48;
		byte[] raw = new byte[h * (1 + 3 * w)];
		for (int i = 0; i < raw.length; i++)
			raw[i] = i % (1 + 3 * w) == 0 ? 0 : (byte) (rgb >> 8 * (2 - (i % (1 + 3 * w) - 1) % 3));
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(ISO_8859_1));
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(type.getBytes(ISO_8859_1));
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	void load(Path path) throws Exception {
		Seed seed = gson.fromJson(Files.readString(path), Seed.class);
		areas.putAll(seed.areas);
		books.addAll(seed.books);
		if ((version = seed.version) != null) {
			byte[] apk = ("placeholder package of version " + version.versionName).getBytes(UTF_8);
			version.apkUrl = store("apk", "apk", apk);
			version.md5 = String.format("%032x", new java.math.BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
		}
		seed.teachers.forEach(t -> teachers.put(t.userId, t));
		for (Student s : seed.students) {
			s.portrait = store("portrait", "png", png(colour(s.userId)));
			students.put(s.userId, s);
		}
		seed.classes.forEach(c -> classes.put(c.classNum, c));
		for (SeedHomework sh : seed.homework) {
			Homework h = addHomework(teachers.get(sh.teacherId), sh, sh.classNums, daysAgo(sh.createdDaysAgo),
					daysAgo(sh.dueDaysAgo), "");
			homework.remove(h.homeworkId);
			h.homeworkId = sh.homeworkId;
			homework.put(h.homeworkId, h);
			h.status = sh.status;
			h.correctTime = h.status.equals("finished") ? daysAgo(sh.correctedDaysAgo) : "";
			Iterator<String> keys = sh.keys.iterator();
			for (Question q : h.questions)
				if (q.kind.equals("objective") && keys.hasNext())
					q.rightAnswer = letters(keys.next());
		}
		for (SeedSubmission ss : seed.submissions) {
			Submission s = submit(ss.homeworkId, ss.studentId, ss.objective, Map.of(), daysAgo(ss.daysAgo));
			Iterator<Integer> marks = ss.marks.iterator();
			for (Answer a : s.answers.values())
				if (!homework.get(ss.homeworkId).q(a.questionId).kind.equals("objective") && marks.hasNext())
					a.rightStatus = marks.next();
		}
	}
}
