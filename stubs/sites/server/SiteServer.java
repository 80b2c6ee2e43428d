/*
 * Stand-in web server for the news sites (feeds, article pages, images) and the app store page,
 * which can't be reached here. It serves stubs/sites/<host>/<path>, the query left out, with a
 * content type from the file's ending, and 404 for what it lacks. Clients reach it as their proxy:
 * start() points the JVM's http and https proxy settings at it, so no address in the app changes.
 * An https request's CONNECT is answered here and its TLS ended with a certificate for the site
 * hosts, made with keytool on this machine, which the JVM is told to trust.
 */
package server;

import java.io.BufferedInputStream;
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

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public final class SiteServer implements Runnable {
	private static final char[] PASSWORD = "stand-in".toCharArray();
	private static SiteServer running;

	private final File root;
	private final ServerSocket serverSocket;
	private final SSLContext tls;

	private SiteServer(File root) throws Exception {
		this.root = root;
		this.tls = makeTls(root);
		this.serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
	}

	/** Starts the server once per JVM, serving the folder beside this file, and points the proxies at it. */
	public static synchronized SiteServer start() throws Exception {
		if (running == null) {
			running = new SiteServer(new File("stubs/sites").getAbsoluteFile());
			Thread thread = new Thread(running, "site-server");
			thread.setDaemon(true);
			thread.start();
			String port = Integer.toString(running.serverSocket.getLocalPort());
			for (String scheme : new String[] {"http", "https"}) {
				System.setProperty(scheme + ".proxyHost", "127.0.0.1");
				System.setProperty(scheme + ".proxyPort", port);
			}
			SSLContext.setDefault(running.tls);
			HttpsURLConnection.setDefaultSSLSocketFactory(running.tls.getSocketFactory());
		}
		return running;
	}

	/** One key and certificate naming every host folder, made by keytool, trusted as well as served. */
	private static SSLContext makeTls(File root) throws Exception {
		StringBuilder names = new StringBuilder();
		for (File host : root.listFiles(File::isDirectory)) {
			if (host.getName().contains(".")) {
				names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host.getName());
			}
		}
		File store = File.createTempFile("sites", ".p12");
		store.delete();
		store.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
				"-genkeypair", "-alias", "sites", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
				"-dname", "CN=stand-in sites", "-ext", names.toString(), "-storetype", "PKCS12",
				"-keystore", store.getPath(), "-storepass", new String(PASSWORD))
				.redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, PASSWORD);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD);
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
		return context;
	}

	@Override
	public void run() {
		while (true) {
			try {
				final Socket socket = serverSocket.accept();
				new Thread(() -> serve(socket), "site-request").start();
			} catch (IOException e) {
				return;
			}
		}
	}

	private void serve(Socket socket) {
		try (Socket client = socket) {
			InputStream in = new BufferedInputStream(client.getInputStream());
			String[] request = readHead(in);
			if (request == null) {
				return;
			}
			String[] line = request[0].split(" ");
			if (line[0].equals("CONNECT")) {
				OutputStream out = client.getOutputStream();
				out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				out.flush();
				int colon = line[1].lastIndexOf(':');
				String host = line[1].substring(0, colon);
				int port = Integer.parseInt(line[1].substring(colon + 1));
				SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, host, port, true);
				secure.setUseClientMode(false);
				try (SSLSocket tunnel = secure) {
					String[] inner = readHead(tunnel.getInputStream());
					if (inner != null) {
						respond(tunnel.getOutputStream(), host, URI.create(inner[0].split(" ")[1]).getPath());
					}
				}
			} else {
				URI uri = URI.create(line[1]);
				respond(client.getOutputStream(), uri.getHost(), uri.getPath());
			}
		} catch (IOException e) {
			// the client went away
		}
	}

	/** The request line and headers, up to the blank line; null when the client sent nothing. */
	private static String[] readHead(InputStream in) throws IOException {
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		int matched = 0;
		int c;
		while (matched < 4 && (c = in.read()) != -1) {
			head.write(c);
			matched = c == (matched % 2 == 0 ? '\r' : '\n') ? matched + 1 : (c == '\r' ? 1 : 0);
		}
		return head.size() == 0 ? null : head.toString(StandardCharsets.ISO_8859_1.name()).split("\r\n");
	}

	private void respond(OutputStream out, String host, String path) throws IOException {
		File file = new File(new File(root, host), path);
		boolean found = file.isFile();
		byte[] body = found ? Files.readAllBytes(file.toPath()) : "Not found".getBytes(StandardCharsets.US_ASCII);
		String head = (found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\n"
				+ "Content-Type: " + (found ? contentType(file.getName()) : "text/plain") + "\r\n"
				+ "Content-Length: " + body.length + "\r\n"
				+ "Connection: close\r\n\r\n";
		out.write(head.getBytes(StandardCharsets.US_ASCII));
		out.write(body);
		out.flush();
	}

	private static String contentType(String name) {
		String ending = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
		switch (ending) {
		case "xml":
		case "rss":
			return "text/xml; charset=UTF-8";
		case "png":
			return "image/png";
		default:
			return "text/html; charset=UTF-8";
		}
	}
}
