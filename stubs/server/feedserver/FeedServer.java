package feedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the maker's more-apps feed server, on 127.0.0.1 at a free port.
 * GET base/STORE_x/package/p/country/cc answers the entries of moreapps.json beside this file;
 * GET base/thumbs/n.png serves the thumbnails beside it; anything else is 404.
 */
public class FeedServer {
    private static final Path DIR = Paths.get("stubs/server/feedserver");
    private static HttpServer server;

    /** Starts the server once and returns its base URL, ending in "/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", FeedServer::answer);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/feed/";
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status = 200;
        if (path.matches("/feed/STORE_[A-Z]+/package/[^/]+/country/[^/]*")) {
            body = Files.readString(DIR.resolve("moreapps.json")).replace("{base}", start()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (path.matches("/feed/thumbs/[0-9]+\\.png") && Files.exists(DIR.resolve(path.substring(13)))) {
            body = Files.readAllBytes(DIR.resolve(path.substring(13)));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else {
            status = 404;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
