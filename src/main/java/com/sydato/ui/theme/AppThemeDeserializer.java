/*
 * Converts a BaseAppTheme to and from one flat JSON object through Gson. When reading, each key is
 * first matched case-insensitively against the ThemeColor names and its value parsed as a color.
 * Otherwise one of five metadata keys sets a field, and any other key is dropped. When writing, it
 * emits the metadata and then each color as its lowercase name with an eight-digit "#AARRGGBB"
 * string.
 */
package com.sydato.ui.theme;

import android.graphics.Color;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.BaseAppTheme;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class AppThemeDeserializer implements JsonDeserializer<BaseAppTheme>, JsonSerializer<BaseAppTheme> {
    private static final String KEY_UUID = "uuid";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_LAST_UPDATED = "last_updated";
    private static final String KEY_CREATED_AT = "created_at";

    /**
     * Scans every ThemeColor value in turn, comparing against the key upper-cased under
     * Locale.ROOT; it returns null when nothing matches, which sends the entry on to the metadata
     * switch.
     */
    private ThemeColor findThemeColor(String key) {
        ThemeColor result = null;

        for (ThemeColor color : ThemeColor.values()) {
            String name = color.name();
            if (name.equals(key.toUpperCase(Locale.ROOT))) {
                result = color;
                break;
            }
        }

        return result;
    }

    /**
     * Four- or five-character strings whose characters after the first are hex digits are taken
     * as shorthand hex such as "#f0a" or "#f0a8" and expanded before parsing; other strings go to
     * Color.parseColor as they are, which throws on an unknown format.
     */
    private int parseColor(String colorStr) {
        if (isHexShorthand(colorStr))
            return Color.parseColor(fromHexShorthand(colorStr));
        else return Color.parseColor(colorStr);
    }

    private String fromHexShorthand(String colorStr) {
        // Doubles each character after the first: "#f0a" becomes "#ff00aa", and "#f0a8" becomes
        // "#ff00aa88", which Color.parseColor reads with ff as the alpha.
        StringBuilder builder = new StringBuilder("#");
        for(int i = 1; i < colorStr.length(); i++) {
            builder.append(colorStr.charAt(i)).append(colorStr.charAt(i));
        }
        return builder.toString();
    }

    private boolean isHexShorthand(String colorStr) {
        return (colorStr.length() == 4 || colorStr.length() == 5)
                && colorStr.substring(1).matches("[0-9a-fA-F]+");
    }

    @Override
    public BaseAppTheme deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject rootObject = json.getAsJsonObject();
        AppTheme appTheme = new AppTheme();

        Set<Map.Entry<String, JsonElement>> entries = rootObject.entrySet();

        for (Map.Entry<String, JsonElement> entry : entries) {
            // Colors are tried before the metadata keys, so a key that matches a ThemeColor name
            // is never read as metadata.
            ThemeColor themeColor = findThemeColor(entry.getKey());
            if (themeColor != null) {
                // A non-primitive value makes getAsString throw, and an unparseable string makes
                // Color.parseColor throw IllegalArgumentException; neither is caught, so one bad
                // color value fails the whole theme.
                appTheme.put(themeColor, parseColor(entry.getValue().getAsString()));
                continue;
            }

            String key = entry.getKey();
            switch (key) {
                case KEY_ID:
                    appTheme.setId(entry.getValue().getAsInt());
                    continue;
                case KEY_NAME:
                    appTheme.setName(entry.getValue().getAsString());
                    continue;
                case KEY_UUID:
                    appTheme.setUuid(entry.getValue().getAsString());
                    continue;
                case KEY_LAST_UPDATED:
                    appTheme.setLastUpdated(entry.getValue().getAsString());
                    continue;
                case KEY_CREATED_AT:
                    appTheme.setCreatedAt(entry.getValue().getAsString());
                    continue;
            }
        }

        // The result is a concrete AppTheme even though the declared type is BaseAppTheme.
        return appTheme;
    }

    @Override
    public JsonElement serialize(BaseAppTheme src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject root = new JsonObject();

        root.addProperty(KEY_ID, src.getId());
        root.addProperty(KEY_CREATED_AT, src.getCreatedAt());
        root.addProperty(KEY_LAST_UPDATED, src.getLastUpdated());
        root.addProperty(KEY_UUID, src.getUuid());
        root.addProperty(KEY_NAME, src.getName());

        for (ThemeColor key : src.keySet()) {
            // %08X prints the int's two's-complement bits, so opaque blue 0xFF0000FF gives
            // "#FF0000FF". Nine characters never count as shorthand, so reading the value back
            // goes straight to Color.parseColor.
            root.addProperty(key.name().toLowerCase(), String.format("#%08X", src.get(key)));
        }

        return root;
    }
}
