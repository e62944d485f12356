// Stand-in for the maker's version server, which can't be had here: a loopback HTTP server that answers
// any GET with "ok" and records each request's path and query in pings.
package versionserver;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VersionServer {

	public final List<String> pings = Collections.synchronizedList(new ArrayList<>());
	public int port;
	HttpServer server;

	public VersionServer() {
		this(0);
	}

	public VersionServer(int port) {
		this.port = port;
	}

	public int start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> {
			pings.add(ex.getRequestURI().toString());
			byte[] body = "ok".getBytes();
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(body);
			}
		});
		server.start();
		return port = server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}
}
