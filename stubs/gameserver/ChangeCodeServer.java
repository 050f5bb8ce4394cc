// Stand-in for the game's change-code server: an HTTP server on 127.0.0.1 that answers each POST
// with the body it received. Start: java stubs/gameserver/ChangeCodeServer.java PORT
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;

public class ChangeCodeServer {
	public static HttpServer start(int port) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			byte[] body = exchange.getRequestBody().readAllBytes();
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
		System.out.println("change-code server stand-in on http://127.0.0.1:" + args[0] + "/");
	}
}
