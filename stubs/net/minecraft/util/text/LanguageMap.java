// Part of the stand-in for the host (Minecraft 1.16.5, Forge 36, Brigadier).
package net.minecraft.util.text;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * en_us translations: each namespace's assets/&lt;namespace&gt;/lang/en_us.json from the classpath.
 * Vanilla's language file is not shipped, so a vanilla key falls back to its id in title case.
 */
public class LanguageMap {
    private static final LanguageMap INSTANCE = new LanguageMap();

    private final Map<String, Map<String, String>> byNamespace = new HashMap<>();

    public static LanguageMap func_74808_a() {
        return INSTANCE;
    }

    /** The text for a key such as "item.legendjobs.jobs_book"; else the fallback id in title case. */
    public synchronized String func_230503_a_(String key, String fallbackId) {
        String[] parts = key.split("\\.");
        if (parts.length >= 2) {
            String text = byNamespace.computeIfAbsent(parts[1], LanguageMap::load).get(key);
            if (text != null) {
                return text;
            }
        }
        // The game gives back the key itself when no text is found.
        StringBuilder sb = new StringBuilder();
        for (String word : fallbackId.split("_")) {
            if (!word.isEmpty()) {
                sb.append(sb.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return sb.toString();
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> map = new HashMap<>();
        try (InputStream in = LanguageMap.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return map;
    }
}
