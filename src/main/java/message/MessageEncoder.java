package message;

import com.google.gson.JsonObject;

/**
 * Encodes a request for the "3:::" message frame: {"id":reqId,"route":key,"body":payload}. The
 * server answers with the same id.
 */
public final class MessageEncoder {

    private MessageEncoder() {
    }

    public static String encode(int reqId, String key, String payload) {
        JsonObject o = new JsonObject();
        o.addProperty("id", reqId);
        o.addProperty("route", key);
        o.addProperty("body", payload);
        return o.toString();
    }
}
