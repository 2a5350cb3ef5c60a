// Stand-in for the more-apps server, which can't be had. It serves, on 127.0.0.1, the files of the
// folder it is given under /SpecialMoreapps/: the list MoreApps asks for (json.php) and the logos
// the list names. MoreApps' fixed host reaches it through Java's http.proxyHost/http.proxyPort.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MoreAppsServer {
	private static final String FOLDER = "/SpecialMoreapps/";
	private final HttpServer server;
	/** The path of each request served, in order. */
	public final List<String> requests = new CopyOnWriteArrayList<>();

	/** Serves the folder on the given port of 127.0.0.1 (0 picks a free one). */
	public MoreAppsServer(int port, Path folder) throws IOException {
		Path root = folder.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(FOLDER, exchange -> {
			String path = exchange.getRequestURI().getPath();
			requests.add(path);
			Path file = root.resolve(path.substring(FOLDER.length())).normalize();
			if (file.startsWith(root) && Files.isRegularFile(file)) {
				byte[] body = Files.readAllBytes(file);
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** java standin.MoreAppsServer PORT FOLDER */
	public static void main(String[] args) throws IOException {
		MoreAppsServer server = new MoreAppsServer(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("more-apps server on 127.0.0.1:" + server.port() + " serving " + args[1]);
	}
}
