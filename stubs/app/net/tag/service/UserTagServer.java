// Stand-in for the user-tag HTTP service: a local server on 127.0.0.1 that answers every request
// with {"tags": "<the tags it was started with>"}. Point UserTagApi.url at url().
package app.net.tag.service;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class UserTagServer implements Closeable {
    private final HttpServer server;

    /** Starts on the given port (0: any free port). */
    public UserTagServer(String tags, int port) throws IOException {
        final byte[] body = ("{\"tags\":" + JSONObject.quote(tags) + "}").getBytes(StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/tags";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
