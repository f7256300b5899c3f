package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

/**
 * Gson reads of a parsed JSON tree. Read as String, an object or array gives its JSON text.
 */
public class JsonUtils {

    public static <T> T fromJsonObject(Gson gson, JsonObject jsonObject, Type typeOfT) {
        return fromJsonElement(gson, jsonObject, typeOfT);
    }

    @SuppressWarnings("unchecked")
    public static <T> T fromJsonElement(Gson gson, JsonElement element, Type typeOfT) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (typeOfT == String.class && !element.isJsonPrimitive()) {
            return (T) element.toString();
        }
        return gson.fromJson(element, typeOfT);
    }
}
