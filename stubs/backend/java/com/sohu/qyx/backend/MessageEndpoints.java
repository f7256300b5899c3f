package com.sohu.qyx.backend;

import static com.sohu.qyx.backend.Backend.fail;
import static com.sohu.qyx.backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in endpoints of the message module: conversations and chat history, system messages, stranger
 * limits, the private-message block list, follows and fans (and those of them in a room), and the chat user card.
 */
public final class MessageEndpoints {
    private static final Map<Store, MessageEndpoints> ALL = new WeakHashMap<>();
    /** Every private message, oldest first: uid, toUid, content, msgType, id, sendTime, readStatus, auditStatus. */
    final List<JsonObject> messages = new ArrayList<>();
    /** uid → (other uid → topStatus) of the conversations the user has not deleted. */
    final Map<String, Map<String, Integer>> chats = new HashMap<>();
    /** System messages for everyone, newest first: id, title, content, publishTime. */
    final List<JsonObject> sysMsgs = new ArrayList<>();
    final Map<String, Set<Integer>> sysRead = new HashMap<>();
    /** uid → {strangerLimitAll, strangerLimitTen}. */
    final Map<String, int[]> limits = new HashMap<>();
    final Map<String, Set<String>> blacklist = new HashMap<>();
    /** uid → the uids the user follows, in order of following. */
    final Map<String, Set<String>> follows = new HashMap<>();
    final Map<String, Integer> newFans = new HashMap<>();
    private final Store s;
    private long nextId = 1;

    private MessageEndpoints(Store s) {
        this.s = s;
        addSysMsg("欢迎来到派对", "在这里和大家一起聊天、唱歌、交朋友。");
        addSysMsg("文明公约", "请文明发言，共同维护良好的聊天环境。");
    }

    /** The message endpoints of this backend, for a test to put chats and follows in. */
    public static MessageEndpoints of(Backend b) {
        synchronized (ALL) {
            return ALL.get(b.store);
        }
    }

    static MessageEndpoints of(Store s) {
        synchronized (ALL) {
            return ALL.get(s);
        }
    }

    static void register(Backend b) {
        Store s = b.store;
        MessageEndpoints m = new MessageEndpoints(s);
        synchronized (ALL) {
            ALL.put(s, m);
        }
        b.route("/socket/private/v1/chats.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            List<JsonObject> users = new ArrayList<>();
            for (Map.Entry<String, Integer> c : m.chats.getOrDefault(uid, Map.of()).entrySet()) users.add(m.conversation(uid, c.getKey(), c.getValue()));
            users.sort(Comparator.<JsonObject>comparingInt(u -> u.get("topStatus").getAsInt()).reversed()
                .thenComparing(Comparator.<JsonObject>comparingLong(u -> u.get("lastChatTime").getAsLong()).reversed()));
            return ok(m.slice("users", users, r.intParam("page", 1), r.intParam("pageSize", 20)));
        });
        b.route("/socket/private/v1/chatHistory.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            List<JsonObject> between = m.between(uid, r.param("toUid"));
            m.read(uid, r.param("toUid"));
            // newest page first, each page oldest first
            int page = Math.max(1, r.intParam("page", 1)), size = Math.max(1, r.intParam("pageSize", 20));
            int end = Math.max(0, between.size() - (page - 1) * size), from = Math.max(0, end - size);
            JsonObject data = new JsonObject();
            data.addProperty("moreData", from > 0 ? 1 : 0);
            JsonArray contents = new JsonArray();
            for (JsonObject msg : between.subList(from, end)) contents.add(msg);
            data.add("contents", contents);
            return ok(data);
        });
        b.route("/socket/private/v1/delChat.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            m.chats.getOrDefault(uid, new HashMap<>()).remove(r.param("toUid"));
            return ok(null);
        });
        b.route("/socket/private/v1/topChat.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            Map<String, Integer> mine = m.chats.getOrDefault(uid, Map.of());
            if (!mine.containsKey(r.param("toUid"))) return fail(404, "会话不存在");
            mine.put(r.param("toUid"), r.intParam("top", 0));
            return ok(null);
        });
        b.route("/socket/systemMsg/v1/getMsgs.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            Set<Integer> read = m.sysRead.getOrDefault(uid, Set.of());
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject msg : m.sysMsgs) {
                JsonObject o = msg.deepCopy();
                o.addProperty("readStatus", read.contains(msg.get("id").getAsInt()) ? 1 : 0);
                list.add(o);
            }
            JsonObject data = m.slice("contents", list, r.intParam("page", 1), r.intParam("pageSize", 20));
            data.addProperty("unReadCount", m.sysMsgs.size() - read.size());
            return ok(data);
        });
        b.route("/socket/systemMsg/v1/readMsgs.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            Set<Integer> read = m.sysRead.computeIfAbsent(uid, k -> new HashSet<>());
            for (String id : r.param("ids").split(",")) {
                if (!id.isEmpty()) read.add(Integer.parseInt(id.trim()));
            }
            return ok(null);
        });
        b.route("/socket/private/v1/config.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            return ok(m.config(uid, r.param("limit")));
        });
        b.route("/socket/private/v1/ifBlacklist.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            return ok(m.config(uid, r.param("blackUid")));
        });
        b.route("/socket/private/v1/strangerLimitAll.android", r -> m.setLimit(r, 0));
        b.route("/socket/private/v1/strangerLimitTen.android", r -> m.setLimit(r, 1));
        b.route("/socket/private/v1/blacklist.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            Set<String> mine = m.blacklist.computeIfAbsent(uid, k -> new LinkedHashSet<>());
            if (r.intParam("op", 0) == 1) mine.add(r.param("blackUid"));
            else mine.remove(r.param("blackUid"));
            return ok(null);
        });
        b.route("/socket/private/v1/listBlacklist.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonArray list = new JsonArray();
            for (String black : m.blacklist.getOrDefault(uid, Set.of())) {
                JsonObject o = m.card(black);
                o.addProperty("blackUid", black);
                list.add(o);
            }
            return ok(list);
        });
        b.route("/socket/chat/v1/userInfo.android", r -> {
            String uid = r.uid();
            JsonObject user = s.users.get(r.param("uid"));
            if (user == null) return fail(404, "用户不存在");
            String rid = r.param("rid");
            boolean inRoom = rid != null && !rid.isEmpty();
            JsonObject o = s.roomDialogs.userInfo(user, inRoom ? rid : null);
            // out of a room, black is the private-message block list's
            if (!inRoom) o.addProperty("black", uid != null && m.blacklist.getOrDefault(uid, Set.of()).contains(r.param("uid")) ? 1 : 0);
            o.addProperty("focus", m.follows.getOrDefault(r.param("uid"), Set.of()).size());
            o.addProperty("fans", m.fansOf(r.param("uid")).size());
            o.addProperty("inRoom", m.roomOf(r.param("uid")));
            return ok(o);
        });
        b.route("/focus/v1/myFocusList.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            return ok(m.people("focusList", uid, new ArrayList<>(m.follows.getOrDefault(uid, Set.of())), r));
        });
        b.route("/focus/v1/myFansList.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            return ok(m.people("fansList", uid, m.fansOf(uid), r));
        });
        b.route("/focus/v1/myFocusListInRoom.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            List<String> inRoom = new ArrayList<>();
            for (String f : m.follows.getOrDefault(uid, Set.of())) if (!m.roomOf(f).isEmpty()) inRoom.add(f);
            return ok(m.people("focusList", uid, inRoom, r));
        });
        b.route("/focus/v1/getNewFansNum.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonObject data = new JsonObject();
            data.addProperty("newFansNum", m.newFans.getOrDefault(uid, 0));
            return ok(data);
        });
        b.route("/focus/v1/clearNewFansNum.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            m.newFans.remove(uid);
            return ok(new JsonObject());
        });
        b.route("/focus/v1/isFocus.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonObject data = new JsonObject();
            data.addProperty("isFocus", m.follows.getOrDefault(uid, Set.of()).contains(r.param("uid")) ? 1 : 0);
            return ok(data);
        });
        b.route("/focus/v1/focus.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            if (m.follows.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(r.param("uid"))) m.newFans.merge(r.param("uid"), 1, Integer::sum);
            return ok(null);
        });
        b.route("/focus/v1/unFocus.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            m.follows.getOrDefault(uid, new HashSet<>()).remove(r.param("uid"));
            return ok(null);
        });
    }

    /** uid sends content to toUid: both get the conversation back if they had deleted it. */
    public JsonObject send(String uid, String toUid, String content) {
        synchronized (s) {
            JsonObject msg = new JsonObject();
            msg.addProperty("id", nextId++);
            msg.addProperty("uid", uid);
            msg.addProperty("toUid", toUid);
            msg.addProperty("content", content);
            msg.addProperty("msgType", 0);
            msg.addProperty("sendTime", System.currentTimeMillis());
            msg.addProperty("readStatus", 0);
            msg.addProperty("auditStatus", 0);
            messages.add(msg);
            chats.computeIfAbsent(uid, k -> new LinkedHashMap<>()).putIfAbsent(toUid, 0);
            chats.computeIfAbsent(toUid, k -> new LinkedHashMap<>()).putIfAbsent(uid, 0);
            return msg;
        }
    }

    /** uid follows toUid. */
    public void follow(String uid, String toUid) {
        synchronized (s) {
            if (follows.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(toUid)) newFans.merge(toUid, 1, Integer::sum);
        }
    }

    /** uid has read what other sent them. */
    void read(String uid, String other) {
        for (JsonObject msg : between(uid, other)) if (msg.get("toUid").getAsString().equals(uid)) msg.addProperty("readStatus", 1);
    }

    /** The room whose audience uid is in, or "" when none. */
    private String roomOf(String uid) {
        for (Map.Entry<Integer, RoomEndpoints.Live> e : s.roomEndpoints.live.entrySet()) if (e.getValue().audiences.contains(uid)) return String.valueOf(e.getKey());
        return "";
    }

    private void addSysMsg(String title, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", sysMsgs.size() + 1);
        msg.addProperty("title", title);
        msg.addProperty("content", content);
        msg.addProperty("publishTime", System.currentTimeMillis());
        sysMsgs.add(0, msg);
    }

    private List<JsonObject> between(String uid, String other) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject msg : messages) {
            String from = msg.get("uid").getAsString(), to = msg.get("toUid").getAsString();
            if (from.equals(uid) && to.equals(other) || from.equals(other) && to.equals(uid)) list.add(msg);
        }
        return list;
    }

    private JsonObject conversation(String uid, String other, int top) {
        List<JsonObject> between = between(uid, other);
        JsonObject last = between.isEmpty() ? null : between.get(between.size() - 1);
        JsonObject u = new JsonObject();
        JsonObject user = s.users.get(other);
        u.addProperty("uid", other);
        u.addProperty("nickname", user == null ? other : user.get("nickname").getAsString());
        u.addProperty("avatar", user == null ? "" : user.get("avatar").getAsString());
        u.addProperty("avatarBorder", 0);
        u.addProperty("topStatus", top);
        u.addProperty("itemType", 2);
        u.addProperty("lastChatContent", last == null ? "" : last.get("content").getAsString());
        u.addProperty("lastChatTime", last == null ? 0 : last.get("sendTime").getAsLong());
        u.addProperty("lastMsgType", last == null ? 0 : last.get("msgType").getAsInt());
        u.addProperty("lastAuditStatus", last == null ? 0 : last.get("auditStatus").getAsInt());
        int unread = 0;
        for (JsonObject msg : between) if (msg.get("toUid").getAsString().equals(uid) && msg.get("readStatus").getAsInt() == 0) unread++;
        u.addProperty("unReadCount", unread);
        return u;
    }

    private JsonObject config(String uid, String other) {
        int[] limit = limits.getOrDefault(uid, new int[2]);
        JsonObject o = new JsonObject();
        o.addProperty("strangerLimitAll", limit[0]);
        o.addProperty("strangerLimitTen", limit[1]);
        o.addProperty("blacklist", other != null && blacklist.getOrDefault(uid, Set.of()).contains(other) ? 1 : 0);
        return o;
    }

    private okhttp3.mockwebserver.MockResponse setLimit(Backend.Req r, int which) {
        String uid = r.uid();
        if (uid == null) return fail(401, "请先登录");
        limits.computeIfAbsent(uid, k -> new int[2])[which] = r.intParam("limit", 0);
        return ok(null);
    }

    /** Age, avatar, levels, nickname and sex of a user. */
    private JsonObject card(String uid) {
        JsonObject user = s.users.get(uid);
        JsonObject o = new JsonObject();
        o.addProperty("nickname", user == null ? uid : user.get("nickname").getAsString());
        o.addProperty("avatar", user == null ? "" : user.get("avatar").getAsString());
        o.addProperty("sex", user == null ? 0 : user.get("sex").getAsInt());
        o.addProperty("age", user != null && user.has("age") ? user.get("age").getAsInt() : 0);
        o.addProperty("charmLevel", user == null ? 0 : user.get("charmLv").getAsInt());
        o.addProperty("fortuneLevel", user == null ? 0 : user.get("fortuneLv").getAsInt());
        return o;
    }

    private List<String> fansOf(String uid) {
        List<String> fans = new ArrayList<>();
        for (Map.Entry<String, Set<String>> f : follows.entrySet()) if (f.getValue().contains(uid)) fans.add(f.getKey());
        return fans;
    }

    private JsonObject people(String key, String uid, List<String> uids, Backend.Req r) {
        int page = Math.max(1, r.intParam("page", 1)), size = Math.max(1, r.intParam("size", 20));
        JsonArray list = new JsonArray();
        for (String other : uids.subList(Math.min(uids.size(), (page - 1) * size), Math.min(uids.size(), page * size))) {
            JsonObject o = card(other);
            JsonObject user = s.users.get(other);
            o.addProperty("uid", other);
            o.addProperty("luckyId", user == null ? "" : user.get("luckyId").getAsString());
            // 2: they follow each other
            o.addProperty("isFocus", !follows.getOrDefault(uid, Set.of()).contains(other) ? 0 : follows.getOrDefault(other, Set.of()).contains(uid) ? 2 : 1);
            o.addProperty("rid", roomOf(other));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add(key, list);
        data.addProperty("page", page);
        data.addProperty("size", size);
        data.addProperty("total", uids.size());
        return data;
    }

    private JsonObject slice(String key, List<JsonObject> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size))) list.add(o);
        JsonObject data = new JsonObject();
        data.add(key, list);
        data.addProperty("page", page);
        data.addProperty("moreData", all.size() > page * size ? 1 : 0);
        return data;
    }
}
