/*
 * Stand-in for the app server's AI access routes (AuthManager): the access config, whose credential
 * the server hides (here an opaque blob that nothing here can open, as the app cannot either), and
 * the simultaneous translation token. Both carry the language config the server keeps (LANG_CONFIG).
 * Each token request issues a new token and remembers it in TOKENS; while issueTokens is false the
 * token route refuses, as a server without a credential for the user does.
 */
package standin;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AiRoutes {
    public static final List<String> TOKENS = new CopyOnWriteArrayList<>();
    public static volatile String langConfig =
            "{\"languageName\":{\"zh\":{\"localName\":\"中文\",\"original\":\"Chinese\"},\"en\":\"English\",\"ja\":\"日本語\"},"
                    + "\"languageList\":{\"zh\":[\"en\",\"ja\"],\"en\":[\"zh\",\"ja\"],\"ja\":[\"zh\",\"en\"]}}";
    public static volatile boolean issueTokens = true;
    private static final SecureRandom RANDOM = new SecureRandom();

    private AiRoutes() {
    }

    public static void install() {
        AppServer.route("/api/ai/access-config", ex -> {
            byte[] blob = new byte[48];
            RANDOM.nextBytes(blob);
            JsonObject r = new JsonObject();
            r.addProperty("success", true);
            r.addProperty("data", Base64.getEncoder().encodeToString(blob));
            r.addProperty("key", UUID.randomUUID().toString());
            r.addProperty("langConfig", langConfig);
            AppServer.respond(ex, 200, r.toString());
        });
        AppServer.route("/api/ai/translation-token", ex -> {
            JsonObject r = new JsonObject();
            if (!issueTokens) {
                r.addProperty("success", false);
                JsonObject error = new JsonObject();
                error.addProperty("code", 403);
                error.addProperty("message", "no AI credential for this user");
                r.add("error", error);
            } else {
                String token = "tok-" + UUID.randomUUID();
                TOKENS.add(token);
                JsonObject data = new JsonObject();
                data.addProperty("token", token);
                data.addProperty("langConfig", langConfig);
                r.addProperty("success", true);
                r.add("data", data);
            }
            AppServer.respond(ex, 200, r.toString());
        });
    }
}
