package com.sohu.qyx.backend;

import static com.sohu.qyx.backend.Backend.fail;
import static com.sohu.qyx.backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Stand-in endpoints of the home page: party room lists by tab, the 扩列 list, my room and room creation,
 * home activities, daily check-in, and the teenager-mode query.
 * Rooms are Anchor-shaped JSON objects.
 */
final class MainEndpoints {
    /** rid → room (Anchor fields plus "nickname", "sex", "age", "avatar", "level" of its owner). */
    final Map<Integer, JsonObject> rooms;
    /** uid → rids of the rooms the user collected. */
    final Map<String, Set<Integer>> collects;
    final JsonArray events = new JsonArray();
    /** uid → {days signed in this week, date of the last check-in}. */
    final Map<String, Object[]> checkins = new HashMap<>();
    private final Store s;
    private int nextRid = 10001;

    private MainEndpoints(Store s) {
        this.s = s;
        rooms = s.rooms;
        collects = s.collects;
        addRoom("900001", "小鹿", 2, 22, "今晚一起唱歌", 2, 1, 3200, 0xF472B6, 2);
        addRoom("900002", "阿远", 1, 25, "来听故事", 3, 1, 2100, 0x60A5FA, 1);
        addRoom("900003", "橙子", 2, 20, "交个朋友", 1, 1, 900, 0xFBBF24, 0);
        addRoom("900004", "北风", 1, 27, "深夜电台", 1, 0, 0, 0x34D399, 0);
        roomOf("900001").addProperty("notice", "欢迎来到今晚一起唱歌");
        roomOf("900001").addProperty("noticeContent", "文明聊天，上麦请先申请");
        s.files.put("main/xiudou.png", Store.png(60, 60, 0xFBBF24));
        s.files.put("main/lihe.png", Store.png(90, 60, 0xE0245E));
        s.files.put("main/event_1.png", Store.png(300, 400, 0xA40F0F));
        JsonObject e = new JsonObject();
        e.addProperty("id", 1);
        e.addProperty("name", "派对周");
        e.addProperty("pic", Store.RES + "main/event_1.png");
        e.addProperty("url", "https://h5.example/fev/h5/activity/index.html");
        events.add(e);
    }

    static void register(Backend b) {
        Store s = b.store;
        MainEndpoints m = new MainEndpoints(s);
        b.route("/home/v1/partyList.android", r -> {
            String tab = r.param("tab");
            int type = "female".equals(tab) ? 2 : "male".equals(tab) ? 3 : 0;
            return ok(m.page(r, room -> room.get("status").getAsInt() == 1 && (type == 0 || room.get("type").getAsInt() == type)));
        });
        b.route("/home/v1/myCollect.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            Set<Integer> mine = m.collects.getOrDefault(uid, Set.of());
            return ok(m.page(r, room -> mine.contains(room.get("rid").getAsInt())));
        });
        b.route("/home/v1/myCollectInHot.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            Set<Integer> mine = m.collects.getOrDefault(uid, Set.of());
            List<JsonObject> live = m.select(room -> mine.contains(room.get("rid").getAsInt()) && room.get("status").getAsInt() == 1);
            return ok(m.entity("anchors", live, 1, live.size(), live.size()));
        });
        b.route("/home/v1/expandList.android", r -> {
            List<JsonObject> users = new ArrayList<>();
            for (JsonObject room : m.select(room -> room.get("type").getAsInt() == 1)) {
                JsonObject u = new JsonObject();
                for (String k : new String[] {"age", "avatar", "level", "nickname", "rid", "sex", "status", "uid"}) u.add(k, room.get(k));
                u.addProperty("avatarBorder", 0);
                users.add(u);
            }
            return ok(m.slice("users", users, r.intParam("page", 1), r.intParam("pageSize", 20)));
        });
        b.route("/room/setting/v1/myRoom.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonObject room = m.roomOf(uid);
            JsonObject o = new JsonObject();
            o.addProperty("createStatus", room == null ? 0 : 1);
            o.addProperty("roomId", room == null ? 0 : room.get("rid").getAsInt());
            return ok(o);
        });
        b.route("/room/setting/v1/createRoom.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            if (m.roomOf(uid) != null) return fail(400, "你已经创建过派对房");
            String title = r.param("title");
            int type = r.intParam("roomType", 0);
            if (title == null || title.isEmpty()) return fail(400, "请输入房间名称");
            if (type < 1 || type > 3) return fail(400, "房间类型错误");
            JsonObject user = s.users.get(uid);
            JsonObject room = m.newRoom(uid, user.get("nickname").getAsString(), user.get("sex").getAsInt(), 0,
                    user.get("fortuneLv").getAsInt(), title, 1, type);
            room.addProperty("cover", type == 1 || r.param("cover") == null ? "" : r.param("cover"));
            room.addProperty("avatar", user.get("avatar").getAsString());
            room.addProperty("luckyId", user.get("luckyId").getAsString());
            return ok(room.get("rid").getAsString());
        });
        b.route("/home/v1/activity.android", r -> {
            JsonObject o = new JsonObject();
            o.add("anchors", new JsonArray());
            o.add("events", m.events);
            o.addProperty("total", m.events.size());
            return ok(o);
        });
        b.route("/home/v1/checkInInit.android", r -> {
            String uid = r.uid();
            return uid == null ? fail(401, "请先登录") : ok(m.signIn(uid));
        });
        b.route("/home/v1/checkIn.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            Object[] state = m.checkinState(uid);
            if (LocalDate.now().equals(state[1])) return fail(400, "今天已经签到过了");
            int day = (int) state[0] + 1;
            m.checkins.put(uid, new Object[] {day, LocalDate.now()});
            JsonObject user = s.users.get(uid);
            user.addProperty("bean", user.get("bean").getAsInt() + beans(day));
            JsonObject award = new JsonObject();
            award.addProperty("img", Store.RES + (day == 7 ? "main/lihe.png" : "main/xiudou.png"));
            award.addProperty("name", awardName(day));
            JsonObject rep = new JsonObject();
            rep.add("award", award);
            return ok(rep);
        });
        b.route("/juvenileModel/v3/info.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            return s.users.get(uid).get("isJuvenile").getAsBoolean() ? ok(null) : fail(201, "未开启青少年模式");
        });
    }

    private void addRoom(String uid, String nickname, int sex, int age, String title, int type, int status, int hot, int color, int seats) {
        JsonObject room = newRoom(uid, nickname, sex, age, 3, title, status, type);
        int rid = room.get("rid").getAsInt();
        s.files.put("main/cover_" + rid + ".png", Store.png(200, 200, color));
        s.files.put("main/avatar_" + rid + ".png", Store.png(80, 80, color));
        room.addProperty("cover", Store.RES + "main/cover_" + rid + ".png");
        room.addProperty("avatar", Store.RES + "main/avatar_" + rid + ".png");
        room.addProperty("hot", hot);
        JsonArray list = room.getAsJsonArray("seats");
        for (int no = 1; no <= seats; no++) {
            JsonObject seat = new JsonObject();
            seat.addProperty("avatar", Store.RES + "main/avatar_" + rid + ".png");
            seat.addProperty("id", no);
            seat.addProperty("no", no);
            seat.addProperty("uid", uid + no);
            list.add(seat);
        }
    }

    private JsonObject newRoom(String uid, String nickname, int sex, int age, int level, String title, int status, int type) {
        int rid = nextRid++;
        JsonObject room = new JsonObject();
        room.addProperty("cover", "");
        room.addProperty("hot", 0);
        room.addProperty("luckyId", String.valueOf(rid));
        room.addProperty("rec", "");
        room.addProperty("rid", String.valueOf(rid));
        room.add("seats", new JsonArray());
        room.addProperty("status", status);
        room.addProperty("title", title);
        room.addProperty("type", type);
        room.addProperty("uid", uid);
        room.addProperty("nickname", nickname);
        room.addProperty("sex", sex);
        room.addProperty("age", age);
        room.addProperty("avatar", "");
        room.addProperty("level", level);
        rooms.put(rid, room);
        return room;
    }

    private JsonObject roomOf(String uid) {
        return rooms.values().stream().filter(room -> room.get("uid").getAsString().equals(uid)).findFirst().orElse(null);
    }

    /** Matching rooms, hottest first. */
    private List<JsonObject> select(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject room : rooms.values()) if (filter.test(room)) list.add(room);
        list.sort(Comparator.comparingInt((JsonObject room) -> room.get("hot").getAsInt()).reversed());
        return list;
    }

    private JsonObject page(Backend.Req r, Predicate<JsonObject> filter) {
        return slice("anchors", select(filter), r.intParam("page", 1), r.intParam("pageSize", 20));
    }

    private JsonObject slice(String key, List<JsonObject> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return entity(key, all.subList(from, Math.min(all.size(), from + size)), page, size, all.size());
    }

    private JsonObject entity(String key, List<JsonObject> items, int page, int size, int total) {
        JsonArray list = new JsonArray();
        items.forEach(list::add);
        JsonObject o = new JsonObject();
        o.add(key, list);
        o.addProperty("page", page);
        o.addProperty("size", size);
        o.addProperty("total", total);
        return o;
    }

    /** The week's streak: reset when a day was missed, or after day 7 once a new day begins. */
    private Object[] checkinState(String uid) {
        Object[] state = checkins.getOrDefault(uid, new Object[] {0, null});
        LocalDate last = (LocalDate) state[1];
        LocalDate today = LocalDate.now();
        if (last != null && !last.equals(today) && (last.isBefore(today.minusDays(1)) || (int) state[0] == 7)) {
            state = new Object[] {0, null};
        }
        return state;
    }

    private JsonObject signIn(String uid) {
        Object[] state = checkinState(uid);
        int signed = (int) state[0];
        boolean today = LocalDate.now().equals(state[1]);
        JsonArray list = new JsonArray();
        for (int day = 1; day <= 7; day++) {
            JsonObject c = new JsonObject();
            c.addProperty("day", day);
            c.addProperty("img", Store.RES + (day == 7 ? "main/lihe.png" : "main/xiudou.png"));
            c.addProperty("isCheckin", day <= signed ? 1 : day == signed + 1 && !today ? 2 : 0);
            c.addProperty("name", awardName(day));
            c.addProperty("itemType", day == 7 ? 2 : 1);
            list.add(c);
        }
        JsonObject o = new JsonObject();
        o.add("checkins", list);
        o.addProperty("isCheckinToday", today ? 1 : 0);
        return o;
    }

    private static int beans(int day) {
        return day == 7 ? 100 : 10 * day;
    }

    private static String awardName(int day) {
        return day == 7 ? "神秘礼盒" : "秀豆x" + beans(day);
    }
}
