/*
 * Gson helpers that share one Gson instance: one maps a JSON object onto a class, and the other
 * turns a JSON array's elements, one by one, into a typed list.
 */
package xyz.brasarix.hongbao.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        // Elements are converted one at a time because the list's element class is passed in
        // rather than read from a generic type; text that is not an array makes getAsJsonArray
        // throw IllegalStateException, and "[]" gives an empty list.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
