/*
 * Stand-in for the band upgrade's OTA file server: serves the OTA files it holds under ota/files/
 * and their list (paths relative to the base URL) at ota/list, in the answer form
 * {"code":..,"msg":..,"result":[..]} the app reads.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class YichipRoutes {
    public static final String FILES = "ota/files/";
    private static final Map<String, byte[]> FILES_HELD = new ConcurrentSkipListMap<>();

    private YichipRoutes() {
    }

    public static void install() {
        AppServer.route("/ota/list", exchange -> {
            JsonArray result = new JsonArray();
            for (String name : FILES_HELD.keySet()) result.add(FILES + name);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.addProperty("msg", "ok");
            answer.add("result", result);
            AppServer.respond(exchange, 200, answer.toString());
        });
        AppServer.route("/" + FILES, exchange -> {
            String name = exchange.getRequestURI().getPath().substring(FILES.length() + 1);
            byte[] data = FILES_HELD.get(name);
            if (data == null) {
                AppServer.respond(exchange, 404, "{\"code\":404,\"msg\":\"no file " + name + "\"}");
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                AppServer.respond(exchange, 200, data);
            }
        });
    }

    /** Puts an OTA file on the server under the given name. */
    public static void putFile(String name, byte[] data) {
        FILES_HELD.put(name, data);
    }
}
