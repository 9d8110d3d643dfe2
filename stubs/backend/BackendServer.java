package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the SDK's backend server (the game's server is not rebuilt here): HTTP on a
 * loopback port, answering the endpoints the SDK calls in the {"code","msg","data"} envelope, with
 * its state in memory. Every request it received can be read back.
 */
public final class BackendServer {

    /** One received request: its path and form fields. */
    public static final class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }
    }

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> thirdPartyUsers = new HashMap<>();
    private final Set<String> orders = new HashSet<>();
    private final Set<String> verifiedTokens = new HashSet<>();
    private int nextUserId = 10001;
    private int nextOrderId = 1;

    /** The ad network id and the ad unit ids that "/Advert/getAdvertV3" answers. */
    public volatile int adwordsId;
    public volatile String interstitialAdId = "interstitial-unit";
    public volatile String rewardVideoId = "reward-unit";
    public volatile String bannerId = "banner-unit";

    public BackendServer(int port, int adwordsId) throws IOException {
        this.adwordsId = adwordsId;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received on a path, oldest first. */
    public synchronized List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request request : requests) {
            if (request.path.equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        byte[] answer = gson.toJson(answer(path, fields)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> fields) {
        requests.add(new Request(path, fields));
        switch (path) {
            case "/User/guest_login":
                return ok(newAccount());
            case "/User/token_login": {
                String userId = fields.get("user_id");
                String token = fields.get("token");
                if (token == null || !token.equals(tokens.get(userId))) {
                    return error(401, "invalid token");
                }
                return ok(account(userId, false));
            }
            case "/User/third_login": {
                String key = fields.get("source_name") + ":" + fields.get("unionid");
                String userId = thirdPartyUsers.get(key);
                if (userId != null) {
                    return ok(account(userId, false));
                }
                Map<String, Object> account = newAccount();
                thirdPartyUsers.put(key, (String) account.get("user_id"));
                return ok(account);
            }
            case "/Purchase/create_order": {
                String productId = fields.get("good_id");
                if (productId == null || productId.isEmpty()) {
                    return error(1, "unknown product");
                }
                String orderId = "SDK" + nextOrderId++;
                orders.add(orderId);
                Map<String, Object> order = new HashMap<>();
                order.put("order_id", orderId);
                order.put("product_id", productId);
                return ok(order);
            }
            case "/Purchase/google_verify_v2":
            case "/Purchase/google_sub_v2":
                return verify(fields);
            case "/Advert/getAdvertV3": {
                Map<String, Object> config = new HashMap<>();
                config.put("adwords_id", adwordsId);
                config.put("InterstitialAd", interstitialAdId);
                config.put("rewardVideo", rewardVideoId);
                config.put("banner", bannerId);
                return ok(config);
            }
            case "/Role/report":
            case "/Advert/click":
            case "/Advert/show":
            case "/Advert/succ_show":
                return ok(null);
            default:
                return error(404, "no such endpoint: " + path);
        }
    }

    private Map<String, Object> verify(Map<String, String> fields) {
        String signature = fields.get("Signature");
        if (signature == null || signature.isEmpty()) {
            return error(2, "missing signature");
        }
        JsonObject purchase;
        try {
            byte[] json = Base64.getMimeDecoder().decode(fields.getOrDefault("OriginalJson", ""));
            purchase = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return error(3, "bad purchase data");
        }
        if (!purchase.has("purchaseState") || purchase.get("purchaseState").getAsInt() != 0) {
            return error(4, "not purchased");
        }
        if (!purchase.has("obfuscatedProfileId") || !orders.contains(purchase.get("obfuscatedProfileId").getAsString())) {
            return error(5, "no such order");
        }
        if (!verifiedTokens.add(purchase.get("purchaseToken").getAsString())) {
            return error(6, "purchase already verified");
        }
        return ok(null);
    }

    private Map<String, Object> newAccount() {
        String userId = String.valueOf(nextUserId++);
        tokens.put(userId, UUID.randomUUID().toString());
        return account(userId, true);
    }

    private Map<String, Object> account(String userId, boolean first) {
        Map<String, Object> account = new HashMap<>();
        account.put("user_id", userId);
        account.put("token", tokens.get(userId));
        account.put("is_first", first);
        return account;
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", 0);
        body.put("msg", "ok");
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> body = new HashMap<>();
        body.put("code", code);
        body.put("msg", message);
        return body;
    }
}
