/*
 * Stand-in for the app's server on the watch's side (routes of xfkj.fitpro.api.HttpHelper): the
 * product picture, the firmware upgrade and its package, the watch-face groups, details and files,
 * the payment code and the app update. Releases (firmware, faces, app versions) are published into
 * it; it answers from what it holds. Install it after AppRoutes: it takes over AppRoutes' "none
 * newer" upgrade answers and its "none" answers of products, watch faces and payment codes, and
 * answers them from its releases.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class WatchRoutes {
    /** path under /files/ -> bytes. */
    public static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    /** Firmware releases: display name -> firmware version it brings. */
    public static final Map<String, String> FIRMWARE = new ConcurrentHashMap<>();
    /** Watch faces by id. */
    public static final Map<Long, Face> FACES = new LinkedHashMap<>();
    /** App releases: version code -> APK path under /files/. */
    public static final Map<Integer, String> APPS = new ConcurrentHashMap<>();
    public static final AtomicInteger PAYMENT_CODES = new AtomicInteger();
    public static final AtomicInteger FACE_DOWNLOADS = new AtomicInteger();

    public static final class Face {
        final long id;
        final String group;
        final int screenType;
        final int materials;

        Face(long id, String group, int screenType, int materials) {
            this.id = id;
            this.group = group;
            this.screenType = screenType;
            this.materials = materials;
        }
    }

    private WatchRoutes() {
    }

    public static void publishFirmware(String displayName, String version, byte[] zip) {
        FILES.put("ota/" + displayName + ".zip", zip);
        FIRMWARE.put(displayName, version);
    }

    /** A face of a group for a screen type, with its file for the watch and its preview materials. */
    public static synchronized void publishFace(long id, String group, int screenType, int materials, byte[] bin) {
        FILES.put("faces/" + id + ".bin", bin);
        FACES.put(id, new Face(id, group, screenType, materials));
    }

    public static void publishApp(int versionCode, byte[] apk) {
        FILES.put("apk/" + versionCode + ".apk", apk);
        APPS.put(versionCode, "apk/" + versionCode + ".apk");
    }

    public static void install() {
        AppServer.route("/files/", ex -> {
            byte[] data = FILES.get(ex.getRequestURI().getPath().substring("/files/".length()));
            if (data == null) {
                AppServer.respond(ex, 404, "{\"success\":false,\"error\":\"no file\"}");
                return;
            }
            if (ex.getRequestURI().getPath().startsWith("/files/faces/")) FACE_DOWNLOADS.incrementAndGet();
            AppServer.respond(ex, 200, data);
        });
        AppServer.route("/api/product/info", ex -> {
            String name = com.google.gson.JsonParser.parseString(new String(AppServer.body(ex),
                    java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().get("name").getAsString();
            AppServer.respond(ex, 200, ok("{\"downUrl\":\"" + AppServer.url() + "files/product/" + name + ".png\"}"));
        });
        AppServer.route("/api/ota/upgrade", WatchRoutes::firmware);
        AppServer.route("/api/watchtheme/list", WatchRoutes::faceList);
        AppServer.route("/api/watchtheme/details", WatchRoutes::faceDetails);
        AppServer.route("/api/pay/code", ex -> {
            String shop = AppServer.params(ex).get("shop_code");
            AppServer.respond(ex, 200, ok("{\"shopNo\":\"" + shop + "\",\"qrcode\":\"" + AppServer.url() + "pay/" + shop
                    + "/" + PAYMENT_CODES.incrementAndGet() + "\"}"));
        });
        AppServer.route("/api/app/upgrade", ex -> {
            int newest = 0;
            for (int v : APPS.keySet()) newest = Math.max(newest, v);
            String url = newest == 0 ? "" : AppServer.url() + "files/" + APPS.get(newest);
            AppServer.respond(ex, 200, ok("{\"version_code\":" + newest + ",\"app_down_url\":\"" + url + "\"}"));
        });
    }

    private static String ok(String data) {
        return "{\"success\":true,\"data\":" + data + "}";
    }

    /** A release whose version differs from the watch's, or data null. */
    private static void firmware(HttpExchange ex) throws IOException {
        String current = AppServer.params(ex).get("version");
        for (Map.Entry<String, String> e : FIRMWARE.entrySet()) {
            if (!e.getValue().equals(current)) {
                AppServer.respond(ex, 200, ok("{\"app_down_url\":\"" + AppServer.url() + "files/ota/" + e.getKey()
                        + ".zip\",\"display_name\":\"" + e.getKey() + "\"}"));
                return;
            }
        }
        AppServer.respond(ex, 200, ok("null"));
    }

    private static String materials(Face f) {
        List<String> m = new ArrayList<>();
        for (int i = 0; i < f.materials; i++) {
            String name = i == 0 ? "PREVIEW.png" : "layer" + i + ".png";
            m.add("{\"name\":\"" + name + "\",\"url\":\"" + AppServer.url() + "files/faces/" + f.id + "/" + name + "\"}");
        }
        return "[" + String.join(",", m) + "]";
    }

    private static synchronized void faceList(HttpExchange ex) throws IOException {
        int screen = Integer.parseInt(AppServer.params(ex).getOrDefault("screenType", "0"));
        Map<String, List<String>> groups = new LinkedHashMap<>();
        for (Face f : FACES.values()) {
            if (f.screenType == screen) {
                groups.computeIfAbsent(f.group, g -> new ArrayList<>())
                        .add("{\"id\":" + f.id + ",\"materialList\":" + materials(f) + "}");
            }
        }
        List<String> out = new ArrayList<>();
        groups.forEach((g, faces) -> out.add("{\"name\":\"" + g + "\",\"list\":[" + String.join(",", faces) + "]}"));
        AppServer.respond(ex, 200, ok("[" + String.join(",", out) + "]"));
    }

    private static synchronized void faceDetails(HttpExchange ex) throws IOException {
        Face f = FACES.get(Long.parseLong(AppServer.params(ex).getOrDefault("id", "0")));
        if (f == null) {
            AppServer.respond(ex, 200, "{\"success\":false,\"error\":\"no such face\"}");
            return;
        }
        AppServer.respond(ex, 200, ok("{\"id\":" + f.id + ",\"name\":\"" + f.group + " " + f.id + "\",\"materialList\":"
                + materials(f) + ",\"binFile\":{\"url\":\"" + AppServer.url() + "files/faces/" + f.id + ".bin\"}}"));
    }
}
