// Stand-in for the posts server (the site the app reads, which can't be had here): serves the files
// under stubs/posts (posts JSON, recommended apps JSON, download files, images) over HTTP on
// 127.0.0.1:38080, the address that the string resources name.
// Run it alone with: java stubs/java/server/PostsServer.java
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class PostsServer {
    public static final int PORT = 38080;

    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/posts"));
        System.out.println("posts server on http://127.0.0.1:" + PORT + "/");
    }

    /** Serves the files under root; throws BindException when the port is taken. */
    public static HttpServer start(Path root) throws IOException {
        Path base = root.toAbsolutePath().normalize();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", exchange -> {
            Path file = base.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            boolean found = file.startsWith(base) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "not found".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        return http;
    }
}
