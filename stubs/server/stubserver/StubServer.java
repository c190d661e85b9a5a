/*
 * Stand-in for the app's API server, which can't be had here: a small working replacement on
 * com.sun.net.httpserver that tests start in-process on a free local port. It decodes the
 * parameters the way the app's ParamsEncoder encodes them (each value Base64, URL-safe), picks
 * the route that "r" names and answers it from data.json beside this file, computing each
 * answer from the request and keeping per-user state in memory. It also serves a placeholder
 * image under /img/ and plain pages under /page/.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubServer {

    /** One route: computes the "data" of the answer from the request. */
    public interface Route {
        Object answer(Request request);
    }

    /** A request's decoded parameters and the user its token names (null when signed out). */
    public static class Request {
        public final Map<String, String> params;

        Request(Map<String, String> params) {
            this.params = params;
        }

        public String param(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }

        public String user() {
            return params.get("token");
        }
    }

    /** Thrown by a route to answer with an error status. */
    public static class RouteError extends RuntimeException {
        public RouteError(String message) {
            super(message);
        }
    }

    private static final Gson GSON = new Gson();

    public final JsonObject data;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private StubServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(
                StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        CategoryRoutes.register(this);
        DdqRoutes.register(this);
        PersonalRoutes.register(this);
        SearchRoutes.register(this);
        HomeRoutes.register(this);
        DiscountRoutes.register(this);
        NineRoutes.register(this);
        UserRoutes.register(this);
        CollectRoutes.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api", this::handleApi);
        http.createContext("/img/", this::handleImage);
        http.createContext("/page/", this::handlePage);
        http.start();
    }

    /** Starts a server on a free local port. */
    public static StubServer start() {
        return start(0);
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void register(String route, Route handler) {
        routes.put(route, handler);
    }

    static Map<String, String> decodeQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8));
        }
        return params;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        int code = 200;
        try {
            Request request = new Request(decodeQuery(exchange.getRequestURI().getRawQuery()));
            Route route = routes.get(request.param("r", ""));
            if (route == null) {
                throw new RouteError("unknown route: " + request.param("r", ""));
            }
            Object answer = route.answer(request);
            envelope.put("status", 0);
            envelope.put("msg", "ok");
            envelope.put("data", answer);
        } catch (RouteError | IllegalArgumentException e) {
            code = 400;
            envelope.put("status", 1);
            envelope.put("msg", e.getMessage());
        }
        String json = GSON.toJson(envelope).replace("{base}", baseUrl());
        send(exchange, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    /** A placeholder image: one solid square, its colour taken from the image's name. */
    private void handleImage(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath();
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(exchange, 200, "image/png", png.toByteArray());
    }

    /** A plain page: its title is the last part of its path. */
    private void handlePage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String title = path.substring(path.lastIndexOf('/') + 1);
        String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
