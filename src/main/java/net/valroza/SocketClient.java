/*
 * Maintains one OkHttp WebSocket to a URI resolved through SocketUrlResolver, and routes incoming
 * text to callbacks stored under string keys. Outgoing frames wait in a queue until the socket
 * opens. connect resolves the URL and openSocket starts the socket. The listener from
 * createListener updates connecting and connected, flushes pendingMessages on open, and reports
 * lifecycle events through the reserved keys EVENT_CONNECT, EVENT_DISCONNECT and EVENT_ERROR.
 * Incoming text goes to handleFrame as typed packets when autoReconnect is true, otherwise to
 * routeByOp as plain JSON.
 */
package net.valroza;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LruCache;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sohu.qianfan.qfhttp.base.QFHttp;

import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import protocol.Packet;
import protocol.SocketUrlResolver;
import com.sohu.passport.utils.thread.ThreadHelper;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.OkHttpClient;

public class SocketClient {
    public static final AtomicInteger seqCounter = new AtomicInteger();

    /**
     * All instances share one OkHttpClient, built once at class load. When a QFHttp instance
     * exists, its onOkHttpBuildCreate hook receives the builder along with the QF_SOCKET type.
     */
    public static final QFHttp http = QFHttp.getInstance();
    public static OkHttpClient httpClient;

    // init session configs
    static {
        if (http != null) {
            httpClient = http.onOkHttpBuildCreate(QFHttp.QFHttpType.QF_SOCKET, new OkHttpClient.Builder())
                    .build();
        } else {    // 没有配置的话，使用默认配置
            httpClient = new OkHttpClient.Builder().build();
        }
    }

    /**
     * Assigned only in onOpen, so it stays null between openSocket and the open event, and send
     * queues frames during that window.
     */
    public WebSocket socket;
    public final URI uri;

    /**
     * Holds frames sent before the socket opened. onOpen flushes them in insertion order while
     * holding the instance lock.
     */
    public final Deque<String> pendingMessages = new ArrayDeque<>();
    /**
     * Keys are topics, reply ids, route names, op values or seq values, plus the three reserved
     * EVENT_ keys. The per-callback error loops skip the reserved keys.
     */
    public final Map<String, SocketCallback<String>> callbacks = new ConcurrentHashMap<>();
    /**
     * Keeps up to 10 raw route frames for replay after a reply arrives. The whole frame text is
     * the key, so identical frames collapse into one entry.
     */
    public final LruCache<String, Boolean> recentMessages = new LruCache<>(10);

    public boolean connecting = false;
    public boolean connected = false;

    public boolean replaying = false;

    public Boolean autoReconnect = true;

    public SocketClient(@NonNull URI mURI) {
        uri = mURI;
    }

    /**
     * 连接
     */
    public synchronized void connect() {
        // A second call while resolving or while open does nothing. connecting is cleared by
        // onOpen, by onFailure or by a resolution error.
        if (connecting || connected) {
            return;
        }
        connecting = true;

        SocketUrlResolver.resolve(uri, new ResultListener() {
            @Override
            public void onSuccess(@NonNull String url) {
                openSocket(url);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // A resolution failure is reported in two steps: every non-event callback gets the
                // exception text, then EVENT_ERROR gets "1". A socket failure instead sends "2".
                connecting = false;
                for (String subject : callbacks.keySet()) {
                    if (!"EVENT_CONNECT".equals(subject)
                            && !"EVENT_DISCONNECT".equals(subject)
                            && !"EVENT_ERROR".equals(subject)) {
                        SocketCallback<String> callback = callbacks.get(subject);
                        if (callback != null) {
                            callback.onError(e.toString());
                        }
                    }
                }
                // send connection error callback
                if (callbacks.containsKey("EVENT_ERROR")) {
                    SocketCallback<String> callback = callbacks.get("EVENT_ERROR");
                    if (null != callback) {
                        try {
                            callback.onProcess(String.valueOf(1));
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 断开连接
     */
    public synchronized void disconnect() {
        // This also drops every callback, so they must be added again. connecting is not reset
        // here, which is why onFailure clears it before calling disconnect.
        connected = false;
        replaying = false;
        callbacks.clear();
        if (socket != null) {
            socket.cancel();
            socket = null;
        }
    }

    /**
     * 判断是否为连接状态
     *
     * @return whether is connected
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * 添加消息回调
     *
     * @param key      接收哪些topic的消息
     * @param callback 对应的callback
     */
    public void addCallback(@NonNull String key, @NonNull SocketCallback<String> callback) {
        callbacks.put(key, callback);
    }


    /**
     * 移除消息回调
     *
     * @param key topic
     */
    public synchronized void removeCallback(@Nullable String key) {
        // A null or empty key tears down the whole client instead of removing one callback.
        if (TextUtils.isEmpty(key)) {
            disconnect();
        } else {
            callbacks.remove(key);
        }
    }

    /**
     * 根据topic分发消息
     *
     * @param response 收到的消息
     */
    public final void dispatchMessage(String response) {
        JsonParser jsonParser = new JsonParser();
        boolean isReply = false;
        String key;
        // Frames with "id" are replies keyed by that id, frames with "route" are pushes keyed by
        // the route, and anything else is ignored. For {"route":"chat"}, the "chat" callback runs
        // and, while not replaying, the frame is remembered in recentMessages.
        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
        if (jsonObject.get("id") != null) {
            key = jsonObject.get("id").getAsString();
            isReply = true;
        } else if (jsonObject.get("route") != null) {
            key = jsonObject.get("route").getAsString();
            if (!replaying) {
                recentMessages.put(response, true);
            }
        } else {
            return;
        }
        // An exception from onProcess goes to the same callback's onError as its message.
        if (callbacks.keySet().contains(key)) {
            try {
                callbacks.get(key).onProcess(response);
            } catch (Exception e) {
                callbacks.get(key).onError(e.getMessage());
            }
        }
        if (isReply) {
            // once a reply has arrived, buffered route messages get replayed
            ThreadHelper.getInstance().doInMainThread(new Runnable() {
                @Override
                public void run() {
                    replaying = true;
                }
            });
        }
    }

    public final void routeByOp(String response) {
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonObject = jsonParser.parse(response).getAsJsonObject();
        Set<String> keys = callbacks.keySet();
        if (jsonObject.get("op") != null) {
            String op = jsonObject.get("op").getAsString();
            // A callback registered under op is preferred; otherwise seq is used when present. For
            // {"op":"ack","seq":7} with only "7" registered, the key is "7". If neither is
            // registered, nothing is called.
            String key = keys.contains(op) ? op
                    : jsonObject.has("seq") ? jsonObject.get("seq").getAsString() : op;
            if (keys.contains(key)) {
                try {
                    callbacks.get(key).onProcess(response);
                } catch (Exception e) {
                    callbacks.get(key).onError(e.getMessage());
                }
            }
        }
    }

    /**
     * 处理消息协议
     *
     * @param response 收到的消息
     */
    public final void handleFrame(String response) {
        Packet data = new Packet(response);
        switch (data.getType()) {
            case 2:
                // send queues this answer too if connected is not yet set.
                send("2::");
                break;
            case 3:
                dispatchMessage(data.getData());
                // re-dispatch the buffered route messages
                if (replaying) {
                    // dispatchMessage records nothing while replaying is true, so replayed frames
                    // are not buffered again, and evictAll empties the cache after each pass.
                    for (String msg : recentMessages.snapshot().keySet()) {
                        dispatchMessage(msg);
                    }
                    recentMessages.evictAll();
                }
                break;
            case 0:
                disconnect();
                break;
            case 7:
                for (String s : callbacks.keySet()) {
                    if (!"EVENT_CONNECT".equals(s)
                            && !"EVENT_DISCONNECT".equals(s)
                            && !"EVENT_ERROR".equals(s)) {
                        callbacks.get(s).onError(data.getData());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送消息
     *
     * @param message socket协议消息
     */
    public synchronized void send(@NonNull String message) {
        // Frames are queued when the socket has not opened or a close or failure cleared
        // connected. Only the next onOpen flushes them.
        if (socket == null || !isConnected()) {
            pendingMessages.add(message);
        } else {
            socket.send(message);
        }
    }

    /**
     * 打开socket
     *
     * @param url 地址
     */
    public final void openSocket(@NonNull String url) {
        // The previous socket is cancelled first. The new one is stored only when onOpen hands it
        // over.
        if (socket != null) {
            socket.cancel();
            socket = null;
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        httpClient.newWebSocket(request, createListener());
    }

    /**
     * 创建监听器
     *
     * @return 监听器
     */
    public final WebSocketListener createListener() {
        return new WebSocketListener() {
            @Override
            public void onOpen(final WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // The state change and the queue flush happen under the same lock that send takes,
                // so a concurrent send cannot slip ahead of the queued frames.
                synchronized (SocketClient.this) {
                    socket = webSocket;
                    connecting = false;
                    connected = true;
                    for (String message : pendingMessages) {
                        webSocket.send(message);
                    }
                    pendingMessages.clear();
                }

                //send connected callback
                if (callbacks.containsKey("EVENT_CONNECT")) {
                    try {
                        callbacks.get("EVENT_CONNECT").onProcess("");
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                // With autoReconnect true, frames are parsed as typed Packet frames; otherwise the
                // raw text is routed by its op field.
                if (autoReconnect) {
                    handleFrame(text);
                } else {
                    routeByOp(text);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // Unlike onFailure, a normal close keeps the callbacks and the old socket
                // reference. send keeps queueing because connected is false.
                connected = false;
                //send disconnected callback
                if (callbacks.containsKey("EVENT_DISCONNECT")) {
                    try {
                        callbacks.get("EVENT_DISCONNECT").onProcess("");
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
                connected = false;
                // Close code 1005 means no status was received and may not be sent in a close
                // frame, so 1000 is sent back in its place.
                webSocket.close(code == 1005 ? 1000 : code, null); // answered, so onClosed reports EVENT_DISCONNECT
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                //send error callback
                if (callbacks.containsKey("EVENT_ERROR")) {
                    SocketCallback<String> callback = callbacks.get("EVENT_ERROR");
                    if (null != callback) {
                        try {
                            // EVENT_ERROR gets "2" here, which tells a socket failure apart from
                            // the "1" sent when URL resolution fails.
                            callback.onProcess(String.valueOf(2));
                        } catch (Exception ignored) {
                        }
                    }
                }
                connecting = false;
                disconnect();
            }

        };
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }
}
