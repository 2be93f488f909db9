/*
 * Stand-in for the app's own backend (the routes of xfkj.fitpro.api.HttpHelper): app launches,
 * the advertising switch, e-mail registration, the bound device id, today's steps, and the app and
 * firmware upgrade queries, product pictures, watch-face details and payment codes. It keeps what
 * it is sent (users, tokens, devices, steps) and answers from that; there is no app or firmware
 * release, product picture, watch face or payment account here, so those queries answer "none".
 * USERS and TOKENS are shared with the login routes: a user registered here can log in there.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class AppRoutes {
    /** e-mail -> password of the registered users. */
    public static final Map<String, String> USERS = new ConcurrentHashMap<>();
    /** token -> e-mail of the logged-in users. */
    public static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    /** user (e-mail, or "" without a token) -> bound device MAC. */
    public static final Map<String, String> DEVICES = new ConcurrentHashMap<>();
    /** user -> {step, cal, mile} of today. */
    public static final Map<String, int[]> STEPS = new ConcurrentHashMap<>();
    public static final AtomicInteger LAUNCHES = new AtomicInteger();

    private AppRoutes() {
    }

    public static void install() {
        // login, password reset and the agreement pages
        AccountRoutes.install();
        AppServer.route("/api/app/launch", ex -> {
            LAUNCHES.incrementAndGet();
            AppServer.respond(ex, 200, "{\"success\":true,\"data\":{}}");
        });
        AppServer.route("/api/app/adv", ex -> AppServer.respond(ex, 200, "{\"success\":true,\"data\":{\"show\":false}}"));
        AppServer.route("/api/user/register", AppRoutes::register);
        AppServer.route("/api/user/devid", ex -> {
            String devid = AppServer.params(ex).get("devid");
            DEVICES.put(user(ex), devid == null ? "" : devid);
            AppServer.respond(ex, 200, "{\"success\":true,\"data\":{}}");
        });
        AppServer.route("/api/steps", AppRoutes::steps);
        AppServer.route("/api/app/upgrade", ex -> AppServer.respond(ex, 200,
                "{\"success\":true,\"data\":{\"version_code\":0,\"app_down_url\":\"\"}}"));
        AppServer.route("/api/ota/upgrade", ex -> AppServer.respond(ex, 200,
                "{\"success\":false,\"error\":\"no newer firmware\"}"));
        // no product pictures, watch faces or payment accounts are kept here
        AppServer.route("/api/product/info", ex -> AppServer.respond(ex, 200,
                "{\"success\":false,\"error\":\"unknown product\"}"));
        AppServer.route("/api/watchtheme/details", ex -> AppServer.respond(ex, 200,
                "{\"success\":false,\"error\":\"no such watch face\"}"));
        AppServer.route("/api/pay/code", ex -> AppServer.respond(ex, 200,
                "{\"success\":false,\"error\":\"no payment account\"}"));
        AppServer.route("/wx/sport", ex -> {
            Map<String, String> p = AppServer.params(ex);
            if ("unbind".equals(p.get("dtype"))) {
                DEVICES.values().removeIf(mac -> mac.equals(p.get("addr")));
            }
            AppServer.respond(ex, 200, "{\"success\":true,\"data\":{}}");
        });
    }

    private static String user(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        String email = token == null ? null : TOKENS.get(token);
        return email == null ? "" : email;
    }

    private static void register(HttpExchange ex) throws IOException {
        Map<String, String> p = AppServer.params(ex);
        String email = p.get("email");
        String pwd = p.get("pwd");
        if (email == null || email.isEmpty() || pwd == null || pwd.isEmpty()) {
            AppServer.respond(ex, 200, "{\"success\":false,\"error\":\"email and password required\"}");
        } else if (USERS.putIfAbsent(email, pwd) != null) {
            AppServer.respond(ex, 200, "{\"success\":false,\"error\":\"email already registered\"}");
        } else {
            AppServer.respond(ex, 200, "{\"success\":true,\"data\":{}}");
        }
    }

    private static void steps(HttpExchange ex) throws IOException {
        String user = user(ex);
        if ("POST".equals(ex.getRequestMethod())) {
            Map<String, String> p = AppServer.params(ex);
            STEPS.put(user, new int[]{num(p.get("step")), num(p.get("cal")), num(p.get("mile"))});
            AppServer.respond(ex, 200, "{\"success\":true,\"data\":{}}");
        } else {
            int[] s = STEPS.getOrDefault(user, new int[3]);
            AppServer.respond(ex, 200, "{\"success\":true,\"data\":{\"step\":" + s[0] + ",\"cal\":" + s[1]
                    + ",\"mile\":" + s[2] + "}}");
        }
    }

    private static int num(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
