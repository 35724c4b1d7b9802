// Stand-in for the tracking server behind Api (https://tracking.example), which can't be had
// here: answers each install with a new install id as a JSON string and records every request.
// Point the app at it with -Dtracking.url=<url()>.
package tracking.example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class TrackingServer {
    /** Each request as "path?query", e.g. "/application/purchase?id=...&original_transaction_id=...". */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public TrackingServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/application/install", this::install);
        server.createContext("/appsflyer/install", this::install);
        server.createContext("/application/purchase", exchange -> answer(exchange, ""));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void install(HttpExchange exchange) throws IOException {
        answer(exchange, "\"" + UUID.randomUUID() + "\"");
    }

    private void answer(HttpExchange exchange, String body) throws IOException {
        requests.add(exchange.getRequestURI().toString());
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

}
