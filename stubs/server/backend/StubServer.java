// Replacement for the app's backend (no such server can be had here): answers each path the app
// calls with {"code":int,"msg":String,"data":...}, computed from the state it keeps and the request.
// The app reaches it through the JVM proxy setting (https.proxyHost/https.proxyPort: it answers the
// CONNECT with TLS for the app's hosts), so every placeholder host of the app lands here and only
// the path matters.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StubServer {
	/** One backend path: returns the whole answer for a request body. */
	public interface Api {
		JSONObject handle(JSONObject request) throws Exception;
	}

	/** The hosts of the app's URLs, which the TLS certificate names. */
	private static final String[] HOSTS = { "api.shop.example", "h5.shop.example", "api.shop-service.example",
			"api.foodshop.example", "api.points.example", "api.orders.example", "api.mallapp.example",
			"h5.mallapp.example", "api.recipes.example", "h5.forum-host.example", "api.kitchen-shop.example",
			"img.kitchen-shop.example", "h5.kitchen-shop.example", "download.kitchen-shop.example" };
	/** Password of the key store; a client trusts that store's certificate. */
	public static final String PASSWORD = "backend";

	public final JSONObject seed;
	/** Users by mobile. */
	public final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	/** access_token to mobile. */
	public final Map<String, String> tokens = new HashMap<String, String>();
	/** SMS sent: mobile to the last code. */
	public final Map<String, String> outbox = new HashMap<String, String>();
	/** Files uploaded, by path. */
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final Map<String, Api> routes = new HashMap<String, Api>();
	private final byte[] placeholder;
	private final HttpServer http;
	private final ServerSocket tunnel;
	private final SSLContext tls;

	public StubServer(int port) throws IOException, JSONException {
		seed = new JSONObject(new String(read(StubServer.class.getResourceAsStream("seed.json")), StandardCharsets.UTF_8));
		placeholder = read(StubServer.class.getResourceAsStream("placeholder.png"));
		route("Api/AccessToken/GetToken", new Api() {
			public JSONObject handle(JSONObject req) throws JSONException {
				JSONObject user = users.get(req.optString("username"));
				if (user == null) {
					return fail(1, "用户不存在");
				}
				return ok(new JSONObject().put("access_token", user.getString("token")));
			}
		});
		AccountApi.register(this);
		AddressApi.register(this);
		ShopApi.register(this);
		OrderApi.register(this);
		WalletApi.register(this);
		CheckinApi.register(this);
		HomeApi.register(this);
		ContentApi.register(this);
		MessageApi.register(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::serve);
		tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		try (InputStream in = new FileInputStream(keyStore())) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, PASSWORD.toCharArray());
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(keys, PASSWORD.toCharArray());
			tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** The key store with the certificate for HOSTS, made once with the JDK's keytool. */
	public static synchronized File keyStore() throws IOException {
		File store = new File(System.getProperty("java.io.tmpdir"), "backend-" + Integer.toHexString(Arrays.hashCode(HOSTS)) + ".p12");
		if (!store.exists()) {
			File made = new File(store.getPath() + "." + UUID.randomUUID());
			StringBuilder san = new StringBuilder("SAN=");
			for (String host : HOSTS) {
				san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
			}
			try {
				int exit = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
						"-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=backend",
						"-ext", san.toString(), "-storetype", "PKCS12", "-keystore", made.getPath(), "-storepass", PASSWORD,
						"-keypass", PASSWORD).inheritIO().start().waitFor();
				if (exit != 0) {
					throw new IOException("keytool exited with " + exit);
				}
				Files.createLink(store.toPath(), made.toPath());
			} catch (FileAlreadyExistsException e) {
				// another run made it first
			} catch (InterruptedException e) {
				throw new IOException(e);
			} finally {
				made.delete();
			}
		}
		return store;
	}

	public static void main(String[] args) throws IOException, JSONException {
		StubServer server = new StubServer(Integer.parseInt(args[0]));
		server.start();
		System.out.println("backend listening on port " + server.port());
	}

	public void start() {
		http.start();
		Thread accept = new Thread(() -> {
			while (!tunnel.isClosed()) {
				try {
					Socket client = tunnel.accept();
					new Thread(() -> connect(client)).start();
				} catch (IOException e) {
					// closed by stop
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	public void stop() {
		http.stop(0);
		close(tunnel);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The port that answers a proxy CONNECT: the https proxy. */
	public int tlsPort() {
		return tunnel.getLocalPort();
	}

	/** Answers a CONNECT, then serves the TLS stream inside it from the HTTP listener; passes on any other request. */
	private void connect(Socket client) {
		try {
			InputStream in = client.getInputStream();
			String head = "";
			for (int c; !head.endsWith("\r\n\r\n") && (c = in.read()) >= 0; ) {
				head += (char) c;
			}
			Socket plain = new Socket(InetAddress.getByName("127.0.0.1"), port());
			if (!head.startsWith("CONNECT ")) {
				// a request for a whole https URL, as Apache's client sends it to a proxy
				plain.getOutputStream().write(head.getBytes(StandardCharsets.ISO_8859_1));
				pipe(client, plain);
				pipe(plain, client);
				return;
			}
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), true);
			secure.setUseClientMode(false);
			pipe(secure, plain);
			pipe(plain, secure);
		} catch (IOException e) {
			close(client);
		}
	}

	/** Copies one socket's input to the other's output until either ends, then closes both. */
	private static void pipe(Socket from, Socket to) {
		Thread copy = new Thread(() -> {
			byte[] buf = new byte[8192];
			try {
				InputStream in = from.getInputStream();
				OutputStream out = to.getOutputStream();
				for (int n; (n = in.read(buf)) >= 0; ) {
					out.write(buf, 0, n);
					out.flush();
				}
			} catch (IOException e) {
				// the other side closed
			}
			close(from);
			close(to);
		});
		copy.setDaemon(true);
		copy.start();
	}

	private static void close(java.io.Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
			// already closed
		}
	}

	public void route(String path, Api api) {
		routes.put(path, api);
	}

	/** Adds a user as registration does; returns it. */
	public JSONObject addUser(String mobile, String sha1Password) throws JSONException {
		JSONObject user = new JSONObject().put("mobile", mobile).put("password", sha1Password)
				.put("token", UUID.randomUUID().toString().replace("-", ""));
		users.put(mobile, user);
		tokens.put(user.getString("token"), mobile);
		return user;
	}

	/** The user whose access_token the request carries, or null. */
	public JSONObject user(JSONObject req) throws JSONException {
		String mobile = tokens.get(req.optString("access_token"));
		return mobile == null ? null : users.get(mobile);
	}

	/** True for a token that is given and no user holds; an empty token is a guest's. */
	public boolean unknownToken(JSONObject req) throws JSONException {
		return !req.optString("access_token").isEmpty() && user(req) == null;
	}

	/** A seed product by pcode, or null. */
	public JSONObject product(String pcode) throws JSONException {
		for (JSONObject p : objects(seed.getJSONArray("products"))) {
			if (p.getString("pcode").equals(pcode)) {
				return p;
			}
		}
		return null;
	}

	/** The seed product that holds a SKU, or null. */
	public JSONObject productOfSku(String skucode) throws JSONException {
		for (JSONObject p : objects(seed.getJSONArray("products"))) {
			if (sku(p, skucode) != null) {
				return p;
			}
		}
		return null;
	}

	public static JSONObject sku(JSONObject product, String skucode) throws JSONException {
		for (JSONObject s : objects(product.getJSONArray("skus"))) {
			if (s.getString("skucode").equals(skucode)) {
				return s;
			}
		}
		return null;
	}

	/** Sum of a user's ledger entries for one account: balance, gold (coins), integral (points), display. */
	public static double total(JSONObject user, String account) throws JSONException {
		double sum = 0;
		for (JSONObject e : objects(list(user, "ledger"))) {
			if (e.getString("account").equals(account)) {
				sum += e.getDouble("amount");
			}
		}
		return Math.round(sum * 100) / 100.0;
	}

	/** Adds an entry to a user's ledger: a positive amount is income, a negative one spending. */
	public static JSONObject post(JSONObject user, String account, double amount, String title) throws JSONException {
		JSONObject entry = new JSONObject().put("account", account).put("amount", amount).put("title", title)
				.put("time", System.currentTimeMillis() / 1000);
		list(user, "ledger").put(entry);
		return entry;
	}

	public static JSONObject ok(Object data) throws JSONException {
		return new JSONObject().put("code", 0).put("msg", "成功").put("data", data == null ? JSONObject.NULL : data);
	}

	public static JSONObject fail(int code, String msg) throws JSONException {
		return new JSONObject().put("code", code).put("msg", msg).put("data", "");
	}

	public static JSONObject badToken() throws JSONException {
		return fail(9, "token无效");
	}

	/** A user's list kept under a name, created empty on first use. */
	public static JSONArray list(JSONObject owner, String name) throws JSONException {
		if (!owner.has(name)) {
			owner.put(name, new JSONArray());
		}
		return owner.getJSONArray(name);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
		byte[] body = read(ex.getRequestBody());
		byte[] answer;
		String type = "application/json; charset=utf-8";
		Api api = routes.get(path);
		String html;
		if (api != null) {
			try {
				String text = new String(body, StandardCharsets.UTF_8).trim();
				String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
				JSONObject req = contentType.startsWith("multipart/") ? multipart(body, contentType)
						: text.startsWith("{") ? new JSONObject(text) : new JSONObject();
				answer = api.handle(req).toString().getBytes(StandardCharsets.UTF_8);
			} catch (Exception e) {
				e.printStackTrace();
				answer = ("{\"code\":-2,\"msg\":" + JSONObject.quote(String.valueOf(e)) + ",\"data\":\"\"}")
						.getBytes(StandardCharsets.UTF_8);
			}
		} else if (files.containsKey(path)) {
			answer = files.get(path);
			type = "image/png";
		} else if (path.matches("(?i).*\\.(png|jpe?g|gif)$")) {
			answer = placeholder;
			type = "image/png";
		} else if ((html = page(path, ex.getRequestURI().getRawQuery())) != null) {
			answer = html.getBytes(StandardCharsets.UTF_8);
			type = "text/html; charset=utf-8";
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		if (ex.getRequestMethod().equals("HEAD")) {
			ex.sendResponseHeaders(200, -1);
			ex.close();
			return;
		}
		ex.sendResponseHeaders(200, answer.length);
		OutputStream os = ex.getResponseBody();
		os.write(answer);
		os.close();
	}

	/** The H5 page (plain HTML) at a path for the parameters of its query, or null when there is none. */
	private String page(String path, String rawQuery) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		try {
			String html = ContentApi.page(this, path, query);
			JSONObject p = path.matches("product/\\w+\\.html") ? product(path.replaceAll(".*/|\\.html", "")) : null;
			return html != null || p == null ? html : "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
					+ p.getString("productname") + "</title></head><body><h1>" + p.getString("productname") + "</h1><p>"
					+ p.getString("producttitle") + "</p></body></html>";
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The text fields of a multipart form; each file part is kept in files and its path listed under "files". */
	private JSONObject multipart(byte[] body, String contentType) throws JSONException {
		JSONObject req = new JSONObject();
		JSONArray saved = new JSONArray();
		String all = new String(body, StandardCharsets.ISO_8859_1);
		String boundary = "--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "");
		for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
			String name = head.replaceFirst("(?s).*name=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=")) {
				String file = "upload/" + UUID.randomUUID() + "-" + head.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1");
				files.put(file, content.getBytes(StandardCharsets.ISO_8859_1));
				saved.put(file);
			} else {
				req.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
		return req.put("files", saved);
	}

	static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) != -1;) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	static List<JSONObject> objects(JSONArray array) throws JSONException {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getJSONObject(i));
		}
		return list;
	}
}
