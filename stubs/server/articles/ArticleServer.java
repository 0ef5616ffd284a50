/*
 * Serves each page as a static file from the pages folder, so /news/3.html reads
 * pages/news/3.html; a path with no regular file, folders included, gets 404 and "not found".
 */
package articles;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the article site that res/raw/articles.json names, which can't be had here. On
 * loopback, GET /type/n.html answers with the file pages/type/n.html beside this one. Start from
 * the project folder: java stubs/server/articles/ArticleServer.java [port [pages folder]]
 */
public class ArticleServer {
    private final HttpServer server;
    private final Path pages;

    public ArticleServer(int port, Path pages) throws IOException {
        this.pages = pages;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::page);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8766;
        ArticleServer server = new ArticleServer(port, Paths.get(args.length > 1 ? args[1] : "stubs/server/articles/pages"));
        System.out.println("article stand-in on " + server.address());
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void page(HttpExchange exchange) throws IOException {
        Path file = pages.resolve(exchange.getRequestURI().getPath().substring(1));
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : "not found".getBytes();
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(Files.isRegularFile(file) ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
