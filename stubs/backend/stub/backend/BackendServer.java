/*
 * Stand-in for the app's backend (test side, not compiled with the app): a small HTTPS server on
 * 127.0.0.1 built on the JDK's com.sun.net.httpserver, with no other dependency. It is not the
 * real backend and holds no answers of its own: every reply comes from data the run gives it.
 *
 * Data: a request METHOD /a/b/c?query is answered from put(METHOD, "/a/b/c", json) if given,
 * else from the file <dataDir>/METHOD/a/b/c.json (query aside; a trailing slash is dropped).
 * The content is sent as {"meta":{"state":0,"message":"ok"},"data":<content>}, unless it is a JSON
 * object with its own top-level "meta", which is sent as is. An empty content is sent as the meta
 * alone. A path with no data answers HTTP 404. No Set-Cookie header is ever sent.
 *
 * Every request is recorded (method, path with query, headers, body): see requests() and last().
 * The same data is also served over plain HTTP on a second port (httpPort()), for the clients the
 * app points at "http://" + host (voice-meeting commands, image URL prefixes).
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendServer {

	/** System properties read by the one-argument constructor. */
	public static final String PROP_KEYSTORE = "backend.keystore";
	public static final String PROP_STOREPASS = "backend.storepass";
	public static final String DEFAULT_STOREPASS = "changeit";

	/** One request as the server got it. */
	public static class Recorded {
		public final String method;
		/** Path with query, as sent (raw). */
		public final String uri;
		/** Path without query, decoded. */
		public final String path;
		/** Header names compare without regard to case. */
		public final Map<String, List<String>> headers;
		/** Body read as UTF-8 ("" when none). */
		public final String body;

		Recorded(String method, String uri, String path, Map<String, List<String>> headers, String body) {
			this.method = method;
			this.uri = uri;
			this.path = path;
			this.headers = headers;
			this.body = body;
		}

		/** First value of a header, or null. */
		public String header(String name) {
			List<String> values = headers.get(name);
			return values == null || values.isEmpty() ? null : values.get(0);
		}

		@Override
		public String toString() {
			return method + " " + uri;
		}
	}

	private final File dataDir;
	private final File keyStoreFile;
	private final String storePass;
	private final Map<String, String> putData = new ConcurrentHashMap<String, String>();
	private final Map<String, Long> delays = new ConcurrentHashMap<String, Long>();
	private final List<Recorded> recorded = new CopyOnWriteArrayList<Recorded>();
	private HttpsServer httpsServer;
	private HttpServer httpServer;
	private ExecutorService executor;

	/** Keystore path from -Dbackend.keystore, password from -Dbackend.storepass (default changeit). */
	public BackendServer(File dataDir) {
		this(dataDir, new File(requireProperty(PROP_KEYSTORE)),
				System.getProperty(PROP_STOREPASS, DEFAULT_STOREPASS));
	}

	/** dataDir may be null: then only put() data is served. */
	public BackendServer(File dataDir, File keyStoreFile, String storePass) {
		this.dataDir = dataDir;
		this.keyStoreFile = keyStoreFile;
		this.storePass = storePass;
	}

	private static String requireProperty(String name) {
		String value = System.getProperty(name);
		if (value == null) {
			throw new IllegalStateException("system property " + name + " is not set");
		}
		return value;
	}

	/** Starts HTTPS on port (0 = a free port) and plain HTTP on a free port. */
	public BackendServer start(int port) throws IOException {
		return start(port, 0);
	}

	/** Starts HTTPS on port and plain HTTP on httpPort (0 = a free port). */
	public synchronized BackendServer start(int port, int httpPort) throws IOException {
		SSLContext sslContext;
		try {
			KeyStore ks = loadKeyStore(keyStoreFile, storePass);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", jsseProvider());
			kmf.init(ks, storePass.toCharArray());
			sslContext = SSLContext.getInstance("TLS", jsseProvider());
			sslContext.init(kmf.getKeyManagers(), null, null);
		} catch (Exception e) {
			throw new IOException("cannot load keystore " + keyStoreFile, e);
		}
		executor = Executors.newCachedThreadPool(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "backend-stand-in");
				t.setDaemon(true);
				return t;
			}
		});
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		};
		httpsServer = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
		httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
		httpsServer.createContext("/", handler);
		httpsServer.setExecutor(executor);
		httpServer = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		httpServer.createContext("/", handler);
		httpServer.setExecutor(executor);
		httpsServer.start();
		httpServer.start();
		return this;
	}

	public synchronized void stop() {
		if (httpsServer != null) {
			httpsServer.stop(0);
			httpsServer = null;
		}
		if (httpServer != null) {
			httpServer.stop(0);
			httpServer = null;
		}
		if (executor != null) {
			executor.shutdownNow();
			executor = null;
		}
	}

	/** The HTTPS port. */
	public int port() {
		return httpsServer.getAddress().getPort();
	}

	/** The plain HTTP port. */
	public int httpPort() {
		return httpServer.getAddress().getPort();
	}

	/** "127.0.0.1:<https port>", the value for YUE_JU_HTTP_SERVER_IP. */
	public String hostPort() {
		return "127.0.0.1:" + port();
	}

	/** "127.0.0.1:<http port>", the value for a meeting-join reply's serverHost. */
	public String httpHostPort() {
		return "127.0.0.1:" + httpPort();
	}

	/** Serves json for method + path (query aside) ahead of the data folder; null removes it. */
	public void put(String method, String path, String json) {
		String key = key(method, normalize(path));
		if (json == null) {
			putData.remove(key);
		} else {
			putData.put(key, json);
		}
	}

	/** Holds back the answer for method + path by millis, as a slow server would. */
	public void delay(String method, String path, long millis) {
		delays.put(key(method, normalize(path)), millis);
	}

	/** Every request so far, oldest first. */
	public List<Recorded> requests() {
		return Collections.unmodifiableList(new ArrayList<Recorded>(recorded));
	}

	/** The latest request whose path (without query) starts with pathPrefix, or null. */
	public Recorded last(String pathPrefix) {
		List<Recorded> all = requests();
		for (int i = all.size() - 1; i >= 0; i--) {
			if (all.get(i).path.startsWith(pathPrefix)) {
				return all.get(i);
			}
		}
		return null;
	}

	public void clearRequests() {
		recorded.clear();
	}

	private void answer(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod().toUpperCase();
			String path = exchange.getRequestURI().getPath();
			Map<String, List<String>> headers = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);
			for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
				headers.put(e.getKey(), Collections.unmodifiableList(new ArrayList<String>(e.getValue())));
			}
			String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
			recorded.add(new Recorded(method, exchange.getRequestURI().toString(), path,
					Collections.unmodifiableMap(headers), body));

			Long delay = delays.get(key(method, normalize(path)));
			if (delay != null) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return;
				}
			}
			String content = find(method, normalize(path));
			if (content == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] reply = envelope(content).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		} finally {
			exchange.close();
		}
	}

	private String find(String method, String path) throws IOException {
		String json = putData.get(key(method, path));
		if (json != null || dataDir == null || path.isEmpty()) {
			return json;
		}
		File file = new File(dataDir, method);
		for (String segment : path.split("/")) {
			if (segment.equals(".") || segment.equals("..")) {
				return null;
			}
			file = new File(file, segment);
		}
		file = new File(file.getParentFile(), file.getName() + ".json");
		if (!file.isFile()) {
			return null;
		}
		InputStream in = new FileInputStream(file);
		try {
			return new String(readAll(in), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/** Path segments without empty ones, joined by "/", no leading or trailing slash. */
	private static String normalize(String path) {
		StringBuilder sb = new StringBuilder();
		for (String segment : path.split("/")) {
			if (!segment.isEmpty()) {
				if (sb.length() > 0) {
					sb.append('/');
				}
				sb.append(segment);
			}
		}
		return sb.toString();
	}

	private static String key(String method, String normalizedPath) {
		return method.toUpperCase() + " " + normalizedPath;
	}

	static String envelope(String content) {
		String trimmed = content.trim();
		if (trimmed.isEmpty()) {
			return "{\"meta\":{\"state\":0,\"message\":\"ok\"}}";
		}
		if (hasTopLevelMeta(trimmed)) {
			return trimmed;
		}
		return "{\"meta\":{\"state\":0,\"message\":\"ok\"},\"data\":" + trimmed + "}";
	}

	/** True when s is a JSON object with a top-level key "meta". */
	static boolean hasTopLevelMeta(String s) {
		if (!s.startsWith("{")) {
			return false;
		}
		int depth = 0;
		boolean expectKey = false;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '"') {
				int end = endOfString(s, i);
				if (depth == 1 && expectKey) {
					if (s.substring(i + 1, end).equals("meta")) {
						return true;
					}
					expectKey = false;
				}
				i = end;
			} else if (c == '{' || c == '[') {
				depth++;
				expectKey = depth == 1;
			} else if (c == '}' || c == ']') {
				depth--;
			} else if (c == ',' && depth == 1) {
				expectKey = true;
			}
		}
		return false;
	}

	/** Index of the quote closing the string that opens at index start. */
	private static int endOfString(String s, int start) {
		for (int i = start + 1; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\') {
				i++;
			} else if (c == '"') {
				return i;
			}
		}
		return s.length() - 1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static KeyStore loadKeyStore(File file, String storePass) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(file);
		try {
			ks.load(in, storePass.toCharArray());
		} finally {
			in.close();
		}
		return ks;
	}

	/** The JDK's own TLS provider, so that a provider put first (e.g. Conscrypt) is not used. */
	private static String jsseProvider() {
		return java.security.Security.getProvider("SunJSSE") != null ? "SunJSSE" : null;
	}

	private static SSLContext clientContext(KeyStore trusted) throws Exception {
		String provider = jsseProvider();
		TrustManagerFactory tmf = provider != null ? TrustManagerFactory.getInstance("PKIX", provider)
				: TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trusted);
		SSLContext context = provider != null ? SSLContext.getInstance("TLS", provider) : SSLContext.getInstance("TLS");
		context.init(null, tmf.getTrustManagers(), null);
		return context;
	}

	/**
	 * Makes HttpsURLConnection in this JVM trust the certificate of the keystore (and only it):
	 * sets the default SSLSocketFactory. The certificate names 127.0.0.1 and localhost, so the
	 * default host name check passes.
	 */
	public static void trustKeyStore(File keyStoreFile, String storePass) throws Exception {
		KeyStore source = loadKeyStore(keyStoreFile, storePass);
		KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
		trusted.load(null, null);
		Enumeration<String> aliases = source.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			Certificate cert = source.getCertificate(alias);
			if (cert != null) {
				trusted.setCertificateEntry(alias, cert);
			}
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(clientContext(trusted).getSocketFactory());
	}

	/** trustKeyStore with -Dbackend.keystore and -Dbackend.storepass (default changeit). */
	public static void trustKeyStore() throws Exception {
		trustKeyStore(new File(requireProperty(PROP_KEYSTORE)), System.getProperty(PROP_STOREPASS, DEFAULT_STOREPASS));
	}

	/** writeAppConfig(file, hostPort(), httpHostPort()). */
	public void writeAppConfig(File file) throws IOException {
		writeAppConfig(file, hostPort(), httpHostPort());
	}

	/** writeAppConfig with the same host:port for the HTTP clients. */
	public static void writeAppConfig(File file, String hostPort) throws IOException {
		writeAppConfig(file, hostPort, hostPort);
	}

	/**
	 * Writes the app's settings file (the app reads new File("/sdcard/YueJuConfig.properties")):
	 * hostPort (e.g. "127.0.0.1:8443") is its HTTPS server, httpHostPort the host of its plain
	 * "http://" clients: voice-meeting commands and the image URL prefixes. The other values are
	 * the ones the app uses when the file is missing (AppContent.initYueJuParams and
	 * YueJuApplication), and the quiet hours NewMsgInformActivity reads.
	 */
	public static void writeAppConfig(File file, String hostPort, String httpHostPort) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		Writer w = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.ISO_8859_1);
		try {
			w.write("YUE_JU_HTTP_SERVER_IP=" + hostPort + "\n");
			w.write("MEETING_HTTP_SEND_COMMAND_SERVER_IP=" + httpHostPort + "\n");
			w.write("YUE_JU_IMAGE_URL_TITLE=http://" + httpHostPort + "/\n");
			w.write("YUE_JU_TITLE_PIC_TITLE=http://" + httpHostPort + "/\n");
			w.write("YUE_JU_IMAGE_UPLOAD_BUCKET_NAME=yueju-imgs\n");
			w.write("YUE_JU_VOICE_FIEL_PATH=app_voice/\n");
			w.write("YUE_JU_TIME_TYPE=FORMAL\n");
			w.write("WX_APP_ID=YOUR_WX_APP_ID\n");
			w.write("LORVATEC_APP_ID=LORVATEC_APP_ID_PLACEHOLDER\n");
			w.write("LORVATEC_DEBUG_MODE=false\n");
			w.write("LORVATEC_UPLOAD_URL=https://" + hostPort + "/lorvatec/upload\n");
			w.write("START_TIME=22\n");
			w.write("END_TIME=8\n");
		} finally {
			w.close();
		}
	}

	/**
	 * java stub.backend.BackendServer PORT DATA_DIR KEYSTORE [STOREPASS [HTTP_PORT [CONFIG_FILE]]]
	 * Starts the server (port 0 = a free one), prints its ports, writes CONFIG_FILE when given,
	 * and runs until the JVM is stopped.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 3) {
			System.err.println("usage: BackendServer PORT DATA_DIR KEYSTORE [STOREPASS [HTTP_PORT [CONFIG_FILE]]]");
			System.exit(2);
		}
		int port = Integer.parseInt(args[0]);
		String pass = args.length > 3 ? args[3] : DEFAULT_STOREPASS;
		int httpPort = args.length > 4 ? Integer.parseInt(args[4]) : 0;
		BackendServer server = new BackendServer(new File(args[1]), new File(args[2]), pass).start(port, httpPort);
		System.out.println("backend stand-in: https://" + server.hostPort() + " http://" + server.httpHostPort()
				+ " data " + new File(args[1]).getAbsolutePath());
		if (args.length > 5) {
			server.writeAppConfig(new File(args[5]));
			System.out.println("wrote " + args[5]);
		}
		Thread.currentThread().join();
	}
}
