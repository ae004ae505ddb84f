package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the docs mirror (docs-mirror.example), which can't be had here: a static file
 * server on 127.0.0.1 port 80 that answers GET /some/path with the file of that path below its
 * folder, or 404. stubs/hosts points docs-mirror.example at 127.0.0.1; stubs/mirror holds the files.
 */
public class MirrorServer {
	public static final Path MIRROR = Paths.get("stubs", "mirror");

	private final HttpServer server;

	private MirrorServer(HttpServer server) {
		this.server = server;
	}

	public static MirrorServer start(final Path folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			if (body == null) {
				exchange.sendResponseHeaders(404, -1);
			} else {
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			}
			exchange.close();
		});
		server.start();
		return new MirrorServer(server);
	}

	public void stop() {
		server.stop(0);
	}
}
