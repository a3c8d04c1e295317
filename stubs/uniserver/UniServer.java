// Stand-in for the Uni server (login, order, purchase report, online time): form in, JSON out.
package uniserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Serves every path on localhost from one handler, which parses the form body. On login, answer
 * maps each channel_id and uid pair to the same uni_user_id every time and stores reports by order
 * id. For a known user it creates orders, or on any other path counts one minute per call and
 * fails under-18s once they reach the limit.
 */
public final class UniServer {
    private final Map<String, String> userIds = new ConcurrentHashMap<>();
    private final Map<String, Integer> ages = new ConcurrentHashMap<>();
    private final AtomicInteger lastId = new AtomicInteger();
    private final int minorMinutes;
    public final Map<String, Integer> minutes = new ConcurrentHashMap<>();
    public final Map<String, Map<String, String>> reports = new ConcurrentHashMap<>();

    private UniServer(int minorMinutes) {
        this.minorMinutes = minorMinutes;
    }

    public static UniServer start(int port, int minorMinutes) throws IOException {
        UniServer uni = new UniServer(minorMinutes);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", uni::handle);
        server.start();
        return uni;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            // The appended = gives a bare key an empty value.
            String[] kv = (pair + "=").split("=", 3);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        String answer = answer(path, form);
        System.out.println("UniServer " + path + " " + form + " -> " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private String answer(String path, Map<String, String> form) {
        String user = form.getOrDefault("uni_user_id", "");
        if (path.equals("/login")) {
            if (form.getOrDefault("uid", "").isEmpty() || form.getOrDefault("token", "").isEmpty()) {
                return fail(1, "uid or token is empty");
            }
            String id = this.userIds.computeIfAbsent(form.get("channel_id") + ":" + form.get("uid"),
                    key -> "u" + this.lastId.incrementAndGet());
            this.ages.put(id, Integer.valueOf(form.get("age")));
            return ok("\"uni_user_id\":" + quote(id) + ",\"age\":" + form.get("age"));
        } else if (path.equals("/report")) {
            this.reports.put(form.get("uni_order_id"), form);
            return ok("");
        } else if (!this.ages.containsKey(user)) {
            return fail(2, "unknown uni_user_id");
        } else if (path.equals("/order")) {
            String amount = form.getOrDefault("amount", "");
            if (!amount.matches("[1-9][0-9]{0,8}")) {
                return fail(3, "amount must be a whole number above 0");
            }
            String orderId = "o" + this.lastId.incrementAndGet();
            return ok("\"order_id\":" + quote(orderId) + ",\"amount\":" + quote(amount)
                    + ",\"product_name\":" + quote(form.getOrDefault("product_name", "")));
        }
        int online = this.minutes.merge(user, 1, Integer::sum);
        if (this.ages.get(user) < 18 && online >= this.minorMinutes) {
            return fail(5, "minor's online time limit reached");
        }
        return ok("\"minutes\":" + online);
    }

    private static String ok(String data) {
        return "{\"ret\":0,\"data\":{" + data + "}}";
    }

    private static String fail(int ret, String msg) {
        return "{\"ret\":" + ret + ",\"msg\":" + quote(msg) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
