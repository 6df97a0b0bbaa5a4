/*
 * Rereads the settings file on every request, filling "{base}" from the request's Host header;
 * click counts are kept per app_id in memory only, so they restart at zero with the process.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the ad-settings server: Application/getAdsSettings answers from
 * stubs/server/ad-settings.json (settings keyed by package name; "{base}" is this server's address)
 * for the package that asked, status "0" for another; AP/incrementAppClick counts a click of an app;
 * icons/NAME.png are plain one-colour icons for the app list.
 */
class AdSettings {

    static final String SETTINGS_FILE = "stubs/server/ad-settings.json";
    private static final Map<String, Integer> clicks = new ConcurrentHashMap<>();

    static void register(HttpServer server) {
        server.createContext("/Application/getAdsSettings", ex -> {
            JsonObject request = readBody(ex);
            if (request == null) return;
            String pkg = request.has("package") ? request.get("package").getAsString() : "";
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            JsonObject all = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SETTINGS_FILE)),
                    StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
            JsonObject reply = new JsonObject();
            if (all.has(pkg)) {
                reply.addProperty("status", "1");
                reply.addProperty("message", "Ads settings found");
                reply.add("data", all.get(pkg));
            } else {
                reply.addProperty("status", "0");
                reply.addProperty("message", "No app with package " + pkg);
            }
            StubServer.send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/AP/incrementAppClick", ex -> {
            JsonObject request = readBody(ex);
            if (request == null) return;
            String appId = request.has("app_id") ? request.get("app_id").getAsString() : "";
            JsonObject reply = new JsonObject();
            reply.addProperty("status", appId.isEmpty() ? "0" : "1");
            reply.addProperty("message", appId.isEmpty() ? "app_id missing" : "Click counted");
            if (!appId.isEmpty()) reply.addProperty("clicks", clicks.merge(appId, 1, Integer::sum));
            StubServer.send(ex, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", ex -> {
            BufferedImage icon = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            Color color = Color.getHSBColor((ex.getRequestURI().getPath().hashCode() & 0xff) / 255f, 0.6f, 0.8f);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) icon.setRGB(x, y, color.getRGB());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(icon, "png", png);
            StubServer.send(ex, 200, "image/png", png.toByteArray());
        });
    }

    /** The posted JSON object (empty if the body is none); null, answered 405, if not a POST. */
    private static JsonObject readBody(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            StubServer.send(ex, 405, "text/plain", new byte[0]);
            return null;
        }
        try (InputStreamReader in = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }
}
