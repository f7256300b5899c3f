package com.sohu.qyx.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.net.ServerSocketFactory;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.ByteString;

/**
 * Stand-in for the app's servers (api, voiceroom, sso, pay, img, chat, stat and passport hosts): one
 * HTTP + WebSocket server on loopback that answers from the in-memory {@link Store}. start() points
 * the app at it through the system property {@link #PROPERTY}.
 */
public final class Backend {
    public static final String PROPERTY = "qyx.backend";

    public interface Handler {
        MockResponse handle(Req req) throws Exception;
    }

    public final Store store = new Store();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, Handler> routes = new HashMap<>();
    static final Gson GSON = new Gson();
    /** The answer to the request being handled on this thread, until it is out (see {@link #afterAnswer}). */
    private static final ThreadLocal<Answer> ANSWER = new ThreadLocal<>();

    /** What a request has left to do once its answer is out, and how many flushes of that answer are still to come. */
    private static final class Answer {
        final List<Runnable> after = new ArrayList<>();
        int flushes = 1;
    }

    public Backend() {
        CommonEndpoints.register(this);
        MainEndpoints.register(this);
        PassportEndpoints.register(this);
        RoomEndpoints.register(this);
        UserEndpoints.register(this);
        SocketEndpoints.register(this);
        MessageEndpoints.register(this);
        RoomDialogEndpoints.register(this);
        server.setServerSocketFactory(new AnsweringSockets());
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Answer answer = new Answer();
                ANSWER.set(answer);
                MockResponse rep = Backend.this.dispatch(request);
                // MockWebServer flushes an answer's headers, then its body
                if (rep.getBody() != null && rep.getBody().size() > 0) answer.flushes = 2;
                return rep;
            }
        });
    }

    /** Routes a path on every host, or "host/path" on one host only (this key wins). */
    public void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    public String start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.setProperty(PROPERTY, url());
        return url();
    }

    public void stop() throws IOException {
        System.clearProperty(PROPERTY);
        server.shutdown();
    }

    /** The value of the setting, e.g. "http://127.0.0.1:40123". */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    /** Every request the server got, oldest first (see MockWebServer.takeRequest). */
    public MockWebServer server() {
        return server;
    }

    private MockResponse dispatch(RecordedRequest raw) {
        Req req = new Req(raw, store);
        if (store.downHosts.contains(req.host)) {
            return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        }
        Handler h = routes.get(req.host + req.path);
        if (h == null) h = routes.get(req.path);
        if (h == null && req.path.startsWith("/res/")) h = routes.get("/res/");
        if (h == null) {
            System.err.println("backend: no endpoint for " + raw.getMethod() + " " + req.host + req.path);
            return fail(404, "no endpoint " + req.path);
        }
        try {
            synchronized (store) {
                return h.handle(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return fail(500, String.valueOf(e));
        }
    }

    /** Runs r once the answer to the request this thread is handling has gone out to the app, or now outside a request. */
    static void afterAnswer(Runnable r) {
        Answer answer = ANSWER.get();
        if (answer != null) answer.after.add(r);
        else r.run();
    }

    /**
     * Server sockets whose connections run what a request left for after its answer once the answer's last flush is
     * done: MockWebServer writes and flushes each answer on the thread that handled the request.
     */
    private static final class AnsweringSockets extends ServerSocketFactory {
        @Override
        public ServerSocket createServerSocket() throws IOException {
            return new ServerSocket() {
                @Override
                public Socket accept() throws IOException {
                    Socket socket = new Socket() {
                        @Override
                        public OutputStream getOutputStream() throws IOException {
                            return new FilterOutputStream(super.getOutputStream()) {
                                @Override
                                public void write(byte[] b, int off, int len) throws IOException {
                                    out.write(b, off, len);
                                }

                                @Override
                                public void flush() throws IOException {
                                    super.flush();
                                    Answer answer = ANSWER.get();
                                    if (answer == null || --answer.flushes > 0) return;
                                    ANSWER.remove();
                                    answer.after.forEach(Runnable::run);
                                }
                            };
                        }
                    };
                    implAccept(socket);
                    return socket;
                }
            };
        }

        @Override
        public ServerSocket createServerSocket(int port) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog, InetAddress address) {
            throw new UnsupportedOperationException();
        }
    }

    /** {"status":200,"message":"success","data":data}; data null leaves "data" out. */
    public static MockResponse ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", "success");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return json(o);
    }

    public static MockResponse fail(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return json(o);
    }

    public static MockResponse json(JsonElement body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(body.toString());
    }

    public interface TextHandler {
        void on(WebSocket ws, Req req, String text);
    }

    /** WebSocket endpoint: keeps the open sockets and what they are sent in the store, then hands each text on; closed gets the request of a socket that closed. */
    public static Handler webSocket(Store store, TextHandler onText, java.util.function.Consumer<Req> closed) {
        return req -> new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                synchronized (store) {
                    store.sockets.put(ws, req);
                }
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                synchronized (store) {
                    store.socketMessages.add(text);
                    onText.on(ws, req, text);
                }
            }

            @Override
            public void onMessage(WebSocket ws, ByteString bytes) {
                onMessage(ws, bytes.utf8());
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                synchronized (store) {
                    if (store.sockets.remove(ws) != null) closed.accept(req);
                }
                ws.close(code, null);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                synchronized (store) {
                    if (store.sockets.remove(ws) != null) closed.accept(req);
                }
            }
        });
    }

    /** One request: the original host, the path, and its parameters from query, form, JSON or multipart body. */
    public static final class Req {
        public final RecordedRequest raw;
        public final String host;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Multipart.Part> parts;
        public final byte[] body;
        private final Store store;

        Req(RecordedRequest raw, Store store) {
            this.raw = raw;
            this.store = store;
            String h = raw.getHeader("X-Original-Host");
            if (h == null) h = raw.getHeader("Host");
            if (h == null) h = "";
            int colon = h.indexOf(':');
            host = colon >= 0 ? h.substring(0, colon) : h;
            HttpUrl url = raw.getRequestUrl();
            path = url == null ? "" : url.encodedPath();
            if (url != null) {
                for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
            }
            String type = raw.getHeader("Content-Type");
            body = raw.getBody().clone().readByteArray();
            parts = Multipart.parse(type, body);
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                HttpUrl form = HttpUrl.get("http://x/?" + new String(body, StandardCharsets.UTF_8));
                for (String name : form.queryParameterNames()) params.put(name, form.queryParameter(name));
            } else if (type != null && type.contains("json") && body.length > 0) {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                        params.put(en.getKey(), en.getValue().isJsonPrimitive() ? en.getValue().getAsString() : en.getValue().toString());
                    }
                }
            }
            for (Multipart.Part p : parts.values()) {
                if (p.filename == null) params.put(p.name, new String(p.bytes, StandardCharsets.UTF_8));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            try {
                return v == null ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String cookie(String name) {
            String header = raw.getHeader("Cookie");
            if (header == null) return null;
            for (String pair : header.split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).trim().equals(name)) return pair.substring(eq + 1).trim();
            }
            return null;
        }

        /** The signed-in user: the uid whose session token the request carries (cookie or query "pass_hex"). */
        public String uid() {
            String token = cookie("pass_hex");
            if (token == null) token = params.get("pass_hex");
            return token == null ? null : store.sessions.get(token);
        }
    }
}
