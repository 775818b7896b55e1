// Stand-in for the online feed host of HomeActivity's three URLs: serves files from
// stubs/feed-data/ at the request's path. The app reaches it as its HTTP proxy, so requests
// carry absolute URIs such as http://www.mediafire.com/file/abc/x.txt/file.
package com.jalnetor.goodmorningcreator.feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class FeedServer {
    private final HttpServer server;

    private FeedServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving dataDir on 127.0.0.1:port (0 picks any free port). */
    public static FeedServer start(File dataDir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File root = dataDir.getCanonicalFile();
        server.createContext("/", ex -> serve(ex, root));
        server.start();
        return new FeedServer(server);
    }

    private static void serve(HttpExchange ex, File root) throws IOException {
        String path = ex.getRequestURI().getPath();
        File file = new File(root, path == null ? "" : path).getCanonicalFile();
        if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = Files.readAllBytes(file.toPath());
        ex.getResponseHeaders().set("Content-Type", contentType(path));
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Guesses from the path; feeds end in ".../name.txt/file", so the segment before "file" counts. */
    private static String contentType(String path) {
        String name = path.endsWith("/file") ? path.substring(0, path.length() - 5) : path;
        name = name.substring(name.lastIndexOf('/') + 1).toLowerCase();
        if (name.endsWith(".txt") || name.endsWith(".json")) {
            return "application/json";
        } else if (name.endsWith(".gif")) {
            return "image/gif";
        } else if (name.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Routes the JVM's plain-HTTP traffic through this server. */
    public static void useAsProxy(FeedServer s) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/feed-data");
        FeedServer s = start(dataDir, port);
        // The server's own thread keeps the JVM running after main returns.
        System.out.println("FeedServer on port " + s.port() + " serving " + dataDir);
    }
}
