package util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reads the type argument a callback subclass gives its generic superclass, and decodes JSON into it.
 */
public final class TypeUtil {

    private TypeUtil() {
    }

    /** For class X extends Base&lt;Foo&gt; this is Foo; Object when no superclass has a type argument. */
    public static Type getGenericType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    /** A String target takes a primitive's text or the JSON text of anything else. */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(Gson gson, JsonElement json, Type type) {
        if (type == String.class) {
            return (T) (json.isJsonPrimitive() ? json.getAsString() : json.toString());
        }
        return gson.fromJson(json, type);
    }
}
