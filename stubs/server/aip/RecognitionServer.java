package aip;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the token and image-recognition server that ImageRecognizer calls, which can't be
 * had here. On loopback, GET /oauth/2.0/token issues a token to its one client, and POST
 * /rest/2.0/image-classify/v2/advanced_general answers with results computed from the posted
 * image: its main colour and its size. Start: java stubs/server/aip/RecognitionServer.java [port
 * [apiKey secretKey]]
 */
public class RecognitionServer {
    private static final String[][] COLOURS = {
            {"红色", "ff0000"}, {"橙色", "ff8000"}, {"黄色", "ffff00"}, {"绿色", "00c000"}, {"青色", "00ffff"},
            {"蓝色", "0000ff"}, {"紫色", "8000ff"}, {"黑色", "000000"}, {"白色", "ffffff"}, {"灰色", "808080"}};
    private final HttpServer server;
    private final String apiKey, secretKey;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    public RecognitionServer(int port, String apiKey, String secretKey) throws IOException {
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oauth/2.0/token", this::token);
        server.createContext("/rest/2.0/image-classify/v2/advanced_general", this::recognize);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        RecognitionServer server = args.length > 2 ? new RecognitionServer(port, args[1], args[2])
                : new RecognitionServer(port, "YOUR_API_KEY", "YOUR_SECRET_KEY");
        System.out.println("recognition stand-in on " + server.address());
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (!"client_credentials".equals(query.get("grant_type")) || !apiKey.equals(query.get("client_id"))
                || !secretKey.equals(query.get("client_secret"))) {
            reply(exchange, 401, "{\"error\":\"invalid_client\",\"error_description\":\"unknown client\"}");
            return;
        }
        // Unlike the real service, whose tokens run out, these tokens are kept only in memory and
        // never expire despite the expires_in sent back; all of them are lost on stop.
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        reply(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
    }

    /**
     * Unlike the real image-classification service, which names what a picture shows, this one
     * answers only with the picture's average colour, its nearest named colour and its size. It
     * always adds baike_info to the first result.
     */
    private void recognize(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        if (!tokens.contains(form.get("access_token"))) {
            reply(exchange, 200, "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}");
            return;
        }
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(form.getOrDefault("image", ""))));
        } catch (IllegalArgumentException | IOException ignored) {
        }
        if (image == null) {
            reply(exchange, 200, "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
            return;
        }
        long red = 0, green = 0, blue = 0, pixels = (long) image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                red += rgb >> 16 & 0xff;
                green += rgb >> 8 & 0xff;
                blue += rgb & 0xff;
            }
        }
        int r = (int) (red / pixels), g = (int) (green / pixels), b = (int) (blue / pixels);
        String colour = nearestColour(r, g, b);
        String size = image.getWidth() + "×" + image.getHeight();
        String description = "这张图片宽" + image.getWidth() + "像素、高" + image.getHeight() + "像素，主色是" + colour
                + String.format("（#%02x%02x%02x）。", r, g, b);
        reply(exchange, 200, "{\"result_num\":2,\"result\":["
                + "{\"keyword\":\"" + colour + "\",\"root\":\"颜色-" + colour + "\",\"score\":0.9,"
                + "\"baike_info\":{\"description\":\"" + description + "\"}},"
                + "{\"keyword\":\"" + size + "\",\"root\":\"图片-尺寸\",\"score\":0.5}]}");
    }

    private static String nearestColour(int r, int g, int b) {
        String nearest = null;
        long best = Long.MAX_VALUE;
        for (String[] colour : COLOURS) {
            int c = Integer.parseInt(colour[1], 16);
            long dr = (c >> 16) - r, dg = (c >> 8 & 0xff) - g, db = (c & 0xff) - b;
            long distance = dr * dr + dg * dg + db * db;
            if (distance < best) {
                best = distance;
                nearest = colour[0];
            }
        }
        return nearest;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return params;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
