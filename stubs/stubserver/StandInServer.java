/*
 * Stand-in, written for this project, for the servers the other-version screens call and that
 * can't be had here: the own-ad ids and images of quizapp.example, the mini-test list, contents
 * and images, and the puzzle's rank server (https, rank-server.example). One in-process server,
 * reached through the JVM's proxy settings (http.proxyHost/Port, https.proxyHost/Port), so the
 * URLs in the code stay as written. Plain requests carry the whole URL in the request line; for
 * https it answers CONNECT and speaks TLS on that socket with the certificate the build generates
 * (target/stub-server.p12, trusted by the test JVM). Files under stubs/stubserver/www/<host>/
 * are served as they are; a host with a registered handler is answered by it; anything else 404.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Accepts each connection on its own daemon thread, answers exactly one request and then closes
 * the socket, sending Connection: close where HTTP/1.1 would otherwise keep the connection open.
 * For CONNECT it replies 200, wraps the same socket in server-side TLS and reads one inner request
 * from it. A body is read only by Content-Length, so a chunked upload arrives empty. A handler
 * registered for the host answers first; any other host gets files, typed from their first two
 * bytes as PNG, JPEG or else JSON. Every status but 200 goes out with the reason Error.
 */
public class StandInServer {
	/** Answers the requests to one host. */
	public interface Handler {
		Reply handle(String method, String path, String query, byte[] body) throws IOException;
	}

	public static class Reply {
		final int status;
		final String type;
		final byte[] body;

		public Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}

		public static Reply json(String text) {
			return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	private static final File ROOT = new File("stubs/stubserver/www");
	private static final Map<String, Handler> HANDLERS = new HashMap<String, Handler>();
	static { HANDLERS.put("rank-server.example", new RankServer()); }

	private final ServerSocket serverSocket;
	private final SSLContext tls;

	private StandInServer() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("target/stub-server.p12")) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	}

	/** Starts the server and points the JVM's http and https proxies at it. */
	public static StandInServer start() throws Exception {
		final StandInServer server = new StandInServer();
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				server.acceptLoop();
			}
		}, "stand-in-server");
		thread.setDaemon(true);
		thread.start();
		String port = String.valueOf(server.serverSocket.getLocalPort());
		for (String scheme : new String[]{"http", "https"}) {
			System.setProperty(scheme + ".proxyHost", "localhost");
			System.setProperty(scheme + ".proxyPort", port);
		}
		return server;
	}

	public void stop() throws IOException {
		for (String scheme : new String[]{"http", "https"}) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
		serverSocket.close();
	}

	private void acceptLoop() {
		while (!serverSocket.isClosed()) {
			try {
				final Socket socket = serverSocket.accept();
				Thread worker = new Thread(new Runnable() {
					@Override
					public void run() {
						serve(socket);
					}
				});
				worker.setDaemon(true);
				worker.start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		try {
			InputStream in = socket.getInputStream();
			String[] line = readLine(in).split(" ");
			Map<String, String> headers = readHeaders(in);
			if (line[0].equals("CONNECT")) {
				String host = line[1].split(":")[0];
				OutputStream out = socket.getOutputStream();
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, host, socket.getPort(), true);
				secure.setUseClientMode(false);
				InputStream sin = secure.getInputStream();
				String[] inner = readLine(sin).split(" ");
				answer(secure, inner[0], host, URI.create(inner[1]), readHeaders(sin), sin);
				secure.close();
			} else {
				URI uri = URI.create(line[1]);
				String host = uri.getHost() != null ? uri.getHost() : headers.get("host").split(":")[0];
				answer(socket, line[0], host, uri, headers, in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				socket.close();
			} catch (IOException ignored) {
			}
		}
	}

	private void answer(Socket socket, String method, String host, URI uri, Map<String, String> headers, InputStream in)
			throws IOException {
		String length = headers.get("content-length");
		byte[] body = in.readNBytes(length == null ? 0 : Integer.parseInt(length.trim()));
		String path = uri.getPath();
		Reply reply;
		Handler handler;
		synchronized (HANDLERS) {
			handler = HANDLERS.get(host);
		}
		if (handler != null) {
			reply = handler.handle(method, path, uri.getRawQuery(), body);
		} else {
			reply = file(host, path);
		}
		if (reply == null) {
			reply = new Reply(404, "text/plain", "Not Found".getBytes(StandardCharsets.US_ASCII));
		}
		OutputStream out = socket.getOutputStream();
		String head = "HTTP/1.1 " + reply.status + (reply.status == 200 ? " OK" : " Error") + "\r\n"
				+ "Content-Type: " + reply.type + "\r\n"
				+ "Content-Length: " + reply.body.length + "\r\n"
				+ "Connection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.US_ASCII));
		out.write(reply.body);
		out.flush();
	}

	private static Reply file(String host, String path) throws IOException {
		File file = new File(new File(ROOT, host), path == null ? "" : path);
		if (path == null || path.contains("..") || !file.isFile()) {
			return null;
		}
		byte[] body = Files.readAllBytes(file.toPath());
		String type = body.length > 1 && body[0] == (byte) 0x89 && body[1] == 'P' ? "image/png"
				: body.length > 1 && body[0] == (byte) 0xFF && body[1] == (byte) 0xD8 ? "image/jpeg"
				: "application/json; charset=utf-8";
		return new Reply(200, type, body);
	}

	private static Map<String, String> readHeaders(InputStream in) throws IOException {
		Map<String, String> headers = new HashMap<String, String>();
		for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
			int colon = line.indexOf(':');
			if (colon > 0) {
				headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
			}
		}
		return headers;
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
			if (b != '\r') {
				line.write(b);
			}
		}
		return line.toString("UTF-8");
	}
}
