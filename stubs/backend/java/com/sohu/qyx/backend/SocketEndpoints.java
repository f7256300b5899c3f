package com.sohu.qyx.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import okhttp3.WebSocket;

/**
 * Stand-in for the two chat websockets. Frames both ways are {"ver","op","seq","body"}; a request
 * is answered by op "reply" with its seq and body {status, message}. Private IM
 * (/private/connector): chat from a sender the receiver blocked is refused; other chat is kept in the chat history, relayed to the receiver's sockets as op "chat" and confirmed to the
 * sender by "chatReply"; read marks the chat from fromUid read; arrive, read and heartbeat are answered. Room chat ({@link #ROOM_WS},
 * room from the url's rid): chat of a user muted in the room is refused, other chat goes to every socket of the room; a user
 * leaves the room's audience when their room socket closes. The user is the url's pass_hex
 * session. Every frame received is kept in {@link Store#socketMessages}.
 */
public final class SocketEndpoints {
    /** The room chat address rooms give the app as their chat ws. */
    public static final String ROOM_WS = "ws://chat.example/room/connector";
    private static final String PRIVATE = "/private/connector";
    private static final String ROOM = "/room/connector";
    private static final AtomicLong MSG_IDS = new AtomicLong(1000);

    private interface Frames {
        void on(Store s, WebSocket ws, Backend.Req req, String op, int seq, JsonObject body);
    }

    static void register(Backend b) {
        Store s = b.store;
        for (String host : new String[] {"ws.example", "im.example", "chat.example"}) {
            b.route(host + PRIVATE, socket(s, SocketEndpoints::privateFrame, req -> { }));
        }
        b.route("chat.example" + ROOM, socket(s, SocketEndpoints::roomFrame, req -> s.roomEndpoints.live(req.intParam("rid", 0)).audiences.remove(req.uid())));
    }

    /** Pushes op/body to every private-IM socket of uid; returns how many got it. */
    public static int push(Store s, String uid, String op, Object body) {
        synchronized (s) {
            int n = 0;
            for (Map.Entry<WebSocket, Backend.Req> e : s.sockets.entrySet()) {
                if (e.getValue().path.equals(PRIVATE) && uid.equals(e.getValue().uid())) {
                    e.getKey().send(frame(op, (int) MSG_IDS.get(), body));
                    n++;
                }
            }
            return n;
        }
    }

    /** Pushes op/body to every socket of room rid, or of every room when rid is null; returns how many got it. */
    public static int pushRoom(Store s, Integer rid, String op, Object body) {
        return pushRoom(s, rid, null, op, body);
    }

    /** The same, to toUid's sockets alone unless toUid is null. */
    static int pushRoom(Store s, Integer rid, String toUid, String op, Object body) {
        synchronized (s) {
            int n = 0;
            for (Map.Entry<WebSocket, Backend.Req> e : s.sockets.entrySet()) {
                if (e.getValue().path.equals(ROOM) && (rid == null || String.valueOf(rid).equals(e.getValue().param("rid")))
                        && (toUid == null || toUid.equals(e.getValue().uid()))) {
                    e.getKey().send(frame(op, (int) MSG_IDS.incrementAndGet(), body));
                    n++;
                }
            }
            return n;
        }
    }

    /** A private message from one user to another, as the relay sends it; returns its msgId. */
    public static long chat(Store s, String from, String to, int msgType, String content) {
        synchronized (s) {
            long msgId = MSG_IDS.incrementAndGet();
            JsonObject u = s.users.getOrDefault(from, new JsonObject());
            JsonObject m = new JsonObject();
            m.addProperty("msgId", msgId);
            m.addProperty("offlineId", msgId);
            m.addProperty("uid", from);
            m.add("avatar", u.get("avatar"));
            m.add("nickname", u.get("nickname"));
            m.addProperty("msgType", msgType);
            m.addProperty("content", content);
            m.addProperty("sendTime", System.currentTimeMillis());
            m.addProperty("avatarBorder", 0);
            JsonObject kept = MessageEndpoints.of(s).send(from, to, content);
            kept.addProperty("id", msgId);
            kept.addProperty("msgType", msgType);
            push(s, to, "chat", m);
            return msgId;
        }
    }

    /** A chat line of uid in room rid, with their admin flag there and the dress they wear, sent to every socket of the room. */
    public static int roomChat(Store s, int rid, String uid, String content, int msgType, String tuserId, String tuserName) {
        synchronized (s) {
            JsonObject u = s.users.getOrDefault(uid, new JsonObject());
            JsonObject c = new JsonObject();
            c.add("charmLevel", u.get("charmLv"));
            c.addProperty("content", content);
            c.add("fortuneLevel", u.get("fortuneLv"));
            c.addProperty("ifAdmin", s.roomDialogs.inForce("user", rid, uid) ? 1 : 0);
            c.add("nickname", u.get("nickname"));
            c.addProperty("rid", rid);
            c.addProperty("uid", uid);
            c.addProperty("msgType", msgType);
            c.addProperty("tuserName", tuserName);
            c.addProperty("tuserId", tuserId);
            c.add("props", s.dress.getOrDefault(uid, new JsonObject()));
            JsonObject history = c.deepCopy();
            history.addProperty("op", "chat");
            history.addProperty("chan", "");
            s.roomEndpoints.live(rid).chat.add(history);
            return pushRoom(s, rid, "chat", c);
        }
    }

    private static void privateFrame(Store s, WebSocket ws, Backend.Req req, String op, int seq, JsonObject body) {
        String uid = req.uid();
        switch (op) {
            case "chat":
                if (uid == null) {
                    ws.send(reply(seq, 401, "未登录", null));
                    return;
                }
                String toUid = body.get("toUid").getAsString();
                if (MessageEndpoints.of(s).blacklist.getOrDefault(toUid, java.util.Set.of()).contains(uid)) {
                    ws.send(reply(seq, 403, "对方已将你拉黑，消息发送失败", null));
                    return;
                }
                long msgId = chat(s, uid, toUid, body.get("msgType").getAsInt(), body.get("content").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("msgId", msgId);
                ws.send(reply(seq, 200, "success", null));
                ws.send(frame("chatReply", seq, result(200, "success", data)));
                break;
            case "read":
                MessageEndpoints.of(s).read(uid, str(body, "fromUid"));
                // answered as the others
            case "arrive":
            case "heartbeat":
                ws.send(reply(seq, 200, "success", null));
                break;
            default:
                ws.send(reply(seq, 400, "unknown op " + op, null));
        }
    }

    private static void roomFrame(Store s, WebSocket ws, Backend.Req req, String op, int seq, JsonObject body) {
        String uid = req.uid();
        if (op.equals("heartbeat")) {
            ws.send(reply(seq, 200, "success", null));
        } else if (!op.equals("chat")) {
            ws.send(reply(seq, 400, "unknown op " + op, null));
        } else if (uid == null) {
            ws.send(reply(seq, 401, "未登录", null));
        } else if (s.roomDialogs.inForce("forbid", req.intParam("rid", 0), uid)) {
            ws.send(reply(seq, 403, "您已被禁言", null));
        } else {
            ws.send(reply(seq, 200, "success", null));
            roomChat(s, req.intParam("rid", 0), uid, body.get("content").getAsString(), body.get("msgType").getAsInt(),
                    str(body, "tuserId"), str(body, "tuserName"));
        }
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject result(int status, String message, JsonObject data) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        r.addProperty("message", message);
        if (data != null) r.add("data", data);
        return r;
    }

    private static String reply(int seq, int status, String message, JsonObject data) {
        return frame("reply", seq, result(status, message, data));
    }

    private static String frame(String op, int seq, Object body) {
        JsonObject f = new JsonObject();
        f.addProperty("ver", "1.0");
        f.addProperty("op", op);
        f.addProperty("seq", seq);
        f.add("body", body instanceof JsonElement ? (JsonElement) body : Backend.GSON.toJsonTree(body));
        return f.toString();
    }

    private static Backend.Handler socket(Store s, Frames frames, java.util.function.Consumer<Backend.Req> closed) {
        return Backend.webSocket(s, (ws, req, text) -> {
            JsonObject f = JsonParser.parseString(text).getAsJsonObject();
            JsonElement body = f.get("body");
            frames.on(s, ws, req, f.get("op").getAsString(), f.get("seq").getAsInt(),
                    body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        }, closed);
    }
}
