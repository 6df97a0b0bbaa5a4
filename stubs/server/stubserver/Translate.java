package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Google and Yandex translate endpoints. Translates word by word from the
 * dictionary data the app ships (src/main/assets/dictionary.sql, or the file named by the system
 * property stubserver.dictionary): English to Gujarati and back; unknown words are kept.
 * Google answers one segment a sentence, as the real service does.
 * With the system property stubserver.google.down=true the Google endpoint drops the connection
 * without an answer, as an unreachable server would; stubserver.google.down or
 * stubserver.yandex.down set to a number makes that endpoint answer with that HTTP error status.
 */
class Translate {

    private static final Map<String, String> toGujarati = new HashMap<>();
    private static final Map<String, String> toEnglish = new HashMap<>();

    static void register(HttpServer server) throws IOException {
        String sql = new String(Files.readAllBytes(Paths.get(
                System.getProperty("stubserver.dictionary", "src/main/assets/dictionary.sql"))), StandardCharsets.UTF_8);
        // Each row of the words table starts with its word and its translation.
        Matcher row = Pattern.compile("(?m)^\\('((?:[^']|'')*)',\\s*'((?:[^']|'')*)'").matcher(sql);
        while (row.find()) {
            String word = row.group(1).replace("''", "'"), translation = row.group(2).replace("''", "'");
            toGujarati.put(word.toLowerCase(), translation);
            toEnglish.put(translation, word);
        }
        server.createContext("/translate_a/single", exchange -> {
            if (down(exchange, "google")) return;
            Map<String, String> q = query(exchange);
            JsonArray segments = new JsonArray();
            for (String text : q.getOrDefault("q", "").split("(?<=[.!?]\\s)")) {
                JsonArray segment = new JsonArray();
                segment.add(translate(text, q.get("tl")));
                segment.add(text);
                segments.add(segment);
            }
            JsonArray reply = new JsonArray();
            reply.add(segments);
            reply.add(JsonNull.INSTANCE);
            // Echoes the sl parameter as is, so sl=auto comes back as auto, whereas the real
            // Google service puts the language it detected here.
            reply.add(q.get("sl"));
            StubServer.send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/api/v1.5/tr.json/translate", exchange -> {
            if (down(exchange, "yandex")) return;
            // Any key parameter is ignored, whereas the real Yandex service rejects a request with
            // a missing or invalid key with an error status.
            Map<String, String> q = query(exchange);
            String lang = q.getOrDefault("lang", "");
            JsonArray text = new JsonArray();
            text.add(translate(q.getOrDefault("text", ""), lang.substring(lang.indexOf('-') + 1)));
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 200);
            reply.addProperty("lang", lang);
            reply.add("text", text);
            StubServer.send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** Answers for an endpoint set down (see above); false when it is up. */
    private static boolean down(HttpExchange exchange, String endpoint) throws IOException {
        String down = System.getProperty("stubserver." + endpoint + ".down");
        if (down == null) return false;
        if (down.equals("true")) exchange.close();
        else StubServer.send(exchange, Integer.parseInt(down), "text/plain", new byte[0]);
        return true;
    }

    /** Replaces each word found in the dictionary for the target language, keeping the rest. */
    static String translate(String text, String to) {
        // Any target other than gu or en leaves the text unchanged, whereas the real services
        // translate into every language they support.
        Map<String, String> words = "gu".equals(to) ? toGujarati : "en".equals(to) ? toEnglish : new HashMap<>();
        Matcher word = Pattern.compile("[\\p{L}\\p{M}]+").matcher(text);
        StringBuffer out = new StringBuffer();
        while (word.find()) {
            String found = words.get(word.group().toLowerCase());
            word.appendReplacement(out, Matcher.quoteReplacement(found != null ? found : word.group()));
        }
        return word.appendTail(out).toString();
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }
}
