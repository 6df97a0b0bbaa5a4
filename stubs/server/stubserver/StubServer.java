package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the servers the app calls, which can't be reached here: the ad-settings server
 * (AdSettings) and the Google and Yandex translate endpoints (Translate). One small HTTP server
 * on 127.0.0.1; the start and the tests point the app's server settings at it.
 */
public class StubServer {

    /** Starts on the given port (0: any free one); the server's address tells which. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        AdSettings.register(server);
        Translate.register(server);
        server.start();
        return server;
    }

    /** Answers with the body (none when empty) of the given type. */
    static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
