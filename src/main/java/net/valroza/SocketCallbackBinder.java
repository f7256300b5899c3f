/*
 * Binder-side implementation of SocketBuilderWrapper backed by a QFSocketBuilder. Each getter
 * returns a builder field: isConnected returns silent, getName returns topic, getPath returns key,
 * getParams returns payload and getTimeout returns requestId. The two callbacks forward to
 * builder.callback on the main thread.
 */
package net.valroza;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sohu.qianfan.qfhttp.socket.QFSocketBuilder;

import java.lang.reflect.Type;

import com.sohu.passport.utils.thread.ThreadHelper;
import util.TypeUtil;

/**
 * Serves a builder's fields and callback over the binder; incoming messages are decoded here and
 * delivered on the main thread.
 */
public class SocketCallbackBinder<T> extends SocketBuilderWrapper.Stub {

    public final QFSocketBuilder<T> builder;

    public SocketCallbackBinder(QFSocketBuilder<T> builder1) {
        builder = builder1;
    }

    @Override
    public void onMessage(final String data) {
        if (builder.callback != null) {
            // The callback's generic type argument decides decoding: Void gives a null result, and
            // any other type is parsed from JSON.
            final Type type = TypeUtil.getGenericType(builder.callback.getClass());
            final T result;
            if (type.equals(Void.class)) {
                result = null;
            } else {
                JsonParser jsonParser = new JsonParser();
                JsonElement body = new JsonObject();
                // A frame like {"seq":5,"body":{...}} sets callback.seq to 5 and decodes body. If
                // parsing fails, or "seq" is absent so getAsInt throws, the exception is swallowed
                // and the empty JsonObject is decoded instead.
                try {
                    // Seq
                    JsonObject jsonObject = jsonParser.parse(data).getAsJsonObject();
                    JsonElement seq = jsonObject.get("seq");
                    builder.callback.seq = seq.getAsInt();
                    body = jsonObject.get("body");
                } catch (Exception ignored) {
                }
                result = TypeUtil.fromJson(new Gson(), body, type);
            }
            ThreadHelper.getInstance().doInMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        builder.callback.onProcess(result);
                    } catch (Exception e) {
                        // A failure in onProcess goes to this object's onError, which posts
                        // builder.callback.onError as a separate main-thread task.
                        onError(e.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onError(final String message) {
        // Like onMessage, this does nothing while builder.callback is null.
        if (builder.callback != null) {
            ThreadHelper.getInstance().doInMainThread(new Runnable() {
                @Override
                public void run() {
                    builder.callback.onError(message);
                }
            });
        }
    }

    @Override
    public boolean isConnected() throws RemoteException {
        return builder.silent;
    }

    @Override
    public String getName() {
        return builder.topic;
    }

    @Override
    public String getPath() {
        return builder.key;
    }

    @Override
    public String getParams() {
        return builder.payload;
    }

    @Override
    public int getTimeout() {
        return builder.requestId;
    }

    @Override
    public int getTag() {
        return builder.tag;
    }

}
