/*
 * Stand-in for the app's backend, account part: e-mail login against the users registered through
 * AppRoutes, login with a third-party account (a user per platform account, made at its first
 * login), the password reset request, and the agreement pages (user agreement, privacy policy in
 * Chinese and English). A login's token goes into AppRoutes.TOKENS, so the other routes know the
 * user.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {
    /** E-mails a new password was asked for. */
    public static final Set<String> RESETS = ConcurrentHashMap.newKeySet();

    private AccountRoutes() {
    }

    public static void install() {
        AppServer.route("/api/user/login", AccountRoutes::login);
        AppServer.route("/api/user/social_login", AccountRoutes::socialLogin);
        AppServer.route("/api/user/reset_pwd", AccountRoutes::resetPassword);
        AppServer.route("/protocol/", AccountRoutes::page);
    }

    private static void login(HttpExchange ex) throws IOException {
        Map<String, String> p = AppServer.params(ex);
        // String.valueOf turns a missing email into "null", so the lookup misses instead of
        // throwing on a null key.
        String pwd = AppRoutes.USERS.get(String.valueOf(p.get("email")));
        if (pwd == null) {
            AppServer.respond(ex, 200, "{\"success\":false,\"error\":\"account not registered\"}");
        } else if (!pwd.equals(p.get("pwd"))) {
            AppServer.respond(ex, 200, "{\"success\":false,\"error\":\"wrong password\"}");
        } else {
            AppServer.respond(ex, 200, token(p.get("email")));
        }
    }

    private static void socialLogin(HttpExchange ex) throws IOException {
        Map<String, String> p = AppServer.params(ex);
        String uid = p.get("uid");
        if (uid == null || uid.isEmpty()) {
            AppServer.respond(ex, 200, "{\"success\":false,\"error\":\"uid required\"}");
            return;
        }
        // A missing social_source becomes "null" in the key; putIfAbsent keeps an existing user,
        // and each repeat login still gets a new token.
        String user = "social:" + p.get("social_source") + ":" + uid;
        AppRoutes.USERS.putIfAbsent(user, "");
        AppServer.respond(ex, 200, token(user));
    }

    private static String token(String user) {
        String token = UUID.randomUUID().toString();
        AppRoutes.TOKENS.put(token, user);
        return "{\"success\":true,\"data\":{\"token\":\"" + token + "\"}}";
    }

    private static void resetPassword(HttpExchange ex) throws IOException {
        String email = AppServer.params(ex).get("email");
        if (email == null || !AppRoutes.USERS.containsKey(email)) {
            AppServer.respond(ex, 200, "{\"success\":false,\"error\":\"account not registered\"}");
        } else {
            RESETS.add(email);
            AppServer.respond(ex, 200, "{\"success\":true,\"data\":{}}");
        }
    }

    private static void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/protocol/".length());
        String title;
        switch (name) {
            case "user_protocol.html": title = "User Agreement"; break;
            case "privacy_cn.html": title = "隐私政策"; break;
            case "privacy_en.html": title = "Privacy Policy"; break;
            default:
                AppServer.respond(ex, 404, "{\"success\":false,\"error\":\"no page " + name + "\"}");
                return;
        }
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        AppServer.respond(ex, 200, ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
