/*
 * Serves the room dialogs' routes out of maps held on this instance, which register also stores as
 * Store.roomDialogs so that RoomEndpoints can read refusals, titles and admin flags from it.
 * Moderation entries sit under "kind/roomId" keys, and an endTime of 0 never ends. Expiry is
 * checked against the clock each time an entry is read, and expired entries are never removed.
 * Song lists hold only songIds from the fixed SONGS catalogue. A trade only appends an unpaid
 * order, turning fen into coins by dividing by 10 (600 gives 60), and nothing here marks it paid
 * or credits those coins.
 */
package com.sohu.qyx.backend;

import static com.sohu.qyx.backend.Backend.fail;
import static com.sohu.qyx.backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in endpoints of the room's dialogs: user search by ID, the room's sponsor title, room
 * settings (on Store.rooms; the host and the room's admins may change them), the moderation lists (admins, mutes, kicks, blacklist; each change is pushed to the user in the room), the signed-in user's song lists with their songs (an import reads a catalogue list), and coin
 * recharge: the goods on sale and trades, which open an unpaid order (no payment can be made here).
 */
final class RoomDialogEndpoints {
    /** Minutes for each duration code of a mute (forbid) and of a kick. */
    private static final long[] FORBID_MINUTES = {0, 1, 5, 60, 1440, 10080, 43200};
    private static final long[] KICK_MINUTES = {0, 1, 3, 5, 10, 30, 1440};

    /** Emotion codes as the profile editor sends them, and the text a card shows. */
    private static final Map<Integer, String> EMOTIONS = Map.of(0, "暂不透露", 10, "单身", 11, "离异", 20, "恋爱中", 21, "已婚");
    /** The sign a month starts in, and the day of that month the next sign starts. */
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    private static final int[] SIGN_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** roomId → uid holding the room's title. */
    final Map<String, String> titles = new HashMap<>();
    /** "kind/roomId" (kind: user, forbid, kick, black) → uid → Member-shaped entry. */
    final Map<String, Map<String, JsonObject>> moderation = new HashMap<>();
    /** uid → playlistId → MusicSheet-shaped song list. */
    final Map<String, Map<String, JsonObject>> playlists = new HashMap<>();
    /** playlistId → the catalogue songIds in that song list, in the order they were added. */
    final Map<String, List<String>> playlistSongs = new HashMap<>();
    /** Orders opened by trades: uid, ways, amount (fen), coin, status "unpaid". */
    final List<JsonObject> orders = new ArrayList<>();
    private final Store s;
    private int nextPlaylist = 1;

    private RoomDialogEndpoints(Store s) {
        this.s = s;
    }

    static void register(Backend b) {
        RoomDialogEndpoints m = new RoomDialogEndpoints(b.store);
        b.store.roomDialogs = m;
        registerRecharge(b, m);
        registerSettings(b, m);
        registerSongs(b, m);
        b.route("/user/v1/userBaseInfo.android", r -> {
            JsonObject user = m.find(r.param("luckyId"), r.param("uid"));
            return user == null ? fail(404, "用户不存在") : ok(m.userInfo(user));
        });
        b.route("/room/setting/v1/setTitleUser.android", r -> {
            String uid = r.param("uid");
            if (uid == null || uid.isEmpty()) m.titles.remove(r.param("roomId"));
            else if (m.s.users.containsKey(uid)) m.titles.put(r.param("roomId"), uid);
            else return fail(404, "用户不存在");
            JsonObject push = m.title(r.param("roomId"));
            push.addProperty("chan", "room-title");
            SocketEndpoints.pushRoom(m.s, r.intParam("roomId", -1), "room", push);
            return ok(null);
        });
        for (String kind : new String[] {"user", "forbid", "kick", "black"}) {
            String base = kind.equals("user") ? "/room/admin/user/v1/" : "/room/admin/op/v1/" + kind + "/";
            b.route(base + "add.android", r -> m.addMember(r, kind));
            b.route(base + "remove.android", r -> {
                m.members(kind, r.param("roomId")).remove(r.param("uid"));
                m.pushMember(r, kind, 0, null);
                return ok(null);
            });
            b.route(base + "list.android", r -> {
                JsonObject data = new JsonObject();
                JsonArray list = new JsonArray();
                long now = System.currentTimeMillis();
                for (JsonObject e : m.members(kind, r.param("roomId")).values()) {
                    if (e.get("endTime").getAsLong() == 0 || e.get("endTime").getAsLong() > now) list.add(e);
                }
                data.add("list", list);
                data.addProperty("l", -1);
                return ok(data);
            });
        }
        b.route("/ysd/addFavoriteList", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            String name = r.param("name");
            if (name == null || name.trim().isEmpty()) return fail(400, "歌单名不能为空");
            JsonObject sheet = new JsonObject();
            String id = String.valueOf(m.nextPlaylist++);
            String now = String.valueOf(System.currentTimeMillis());
            sheet.addProperty("createTime", now);
            sheet.addProperty("pic", "");
            sheet.addProperty("playlistExtraId", "x" + id);
            sheet.addProperty("playlistId", id);
            sheet.addProperty("playlistName", name);
            sheet.addProperty("total", 0);
            sheet.addProperty("updateTime", now);
            m.playlists.computeIfAbsent(uid, k -> new LinkedHashMap<>()).put(id, sheet);
            JsonObject data = new JsonObject();
            data.add("playlist", sheet);
            return ok(data);
        });
        b.route("/ysd/modifyFavoriteListName", r -> {
            JsonObject sheet = m.playlist(r);
            if (sheet == null) return fail(404, "歌单不存在");
            sheet.addProperty("playlistName", r.param("name"));
            sheet.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
            return ok(null);
        });
        b.route("/ysd/delFavoriteList", r -> {
            JsonObject sheet = m.playlist(r);
            if (sheet == null) return fail(404, "歌单不存在");
            m.playlists.get(r.uid()).remove(r.param("playlistId"));
            return ok(null);
        });
        b.route("/ysd/myFavoriteList", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            List<JsonObject> mine = new ArrayList<>(m.playlists.getOrDefault(uid, Map.of()).values());
            int size = r.intParam("size", 30);
            int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
            JsonArray list = new JsonArray();
            for (int i = from; i < Math.min(mine.size(), from + size); i++) list.add(mine.get(i));
            JsonObject data = new JsonObject();
            data.add("playlists", list);
            data.addProperty("total", mine.size());
            return ok(data);
        });
        b.route("/ysd/myFavoriteSongList", r -> {
            JsonObject sheet = m.playlist(r);
            if (sheet == null) return fail(404, "歌单不存在");
            List<String> ids = m.playlistSongs.getOrDefault(r.param("playlistId"), List.of());
            return ok(m.songPage(r, song -> ids.contains(song[0])));
        });
        // The background add takes songs without a source and adds another version of each that has one, if any.
        for (String path : new String[] {"/ysd/addFavoriteSongs", "/ysd/addFavoriteSongsBg"}) {
            b.route(path, r -> {
                JsonObject sheet = m.playlist(r);
                if (sheet == null) return fail(404, "歌单不存在");
                List<String> ids = m.playlistSongs.computeIfAbsent(r.param("playlistId"), k -> new ArrayList<>());
                for (String id : String.valueOf(r.param("songIds")).split(",")) {
                    String[] song = m.song(id.trim());
                    if (song == null) return fail(404, "歌曲不存在");
                    if (path.endsWith("Bg") && !hasSource(song)) song = otherVersion(song);
                    if (song != null && !ids.contains(song[0])) ids.add(song[0]);
                }
                return m.songsChanged(sheet, ids);
            });
        }
        b.route("/ysd/delFavoriteSong", r -> {
            JsonObject sheet = m.playlist(r);
            if (sheet == null) return fail(404, "歌单不存在");
            List<String> ids = m.playlistSongs.getOrDefault(r.param("playlistId"), new ArrayList<>());
            if (!ids.remove(r.param("songId"))) return fail(404, "歌曲不存在");
            return m.songsChanged(sheet, ids);
        });
        b.route("/ysd/modifyFavoriteListPic", r -> {
            JsonObject sheet = m.playlist(r);
            if (sheet == null) return fail(404, "歌单不存在");
            sheet.addProperty("pic", r.param("pic"));
            return ok(null);
        });
        b.route("/ysd/analyseSongByURL", r -> {
            okhttp3.HttpUrl url = r.param("url") == null ? null : okhttp3.HttpUrl.parse(r.param("url").trim());
            if (url == null) return fail(400, "请输入正确的歌单链接");
            String id = url.queryParameter("id") != null ? url.queryParameter("id") : url.pathSegments().get(url.pathSize() - 1);
            for (String[] tab : TABS) {
                if (!tab[0].equals(id)) continue;
                JsonObject data = m.songPage(r, song -> song[3].equals(id));
                data.add("count", data.remove("total"));
                data.addProperty("playlistName", tab[1]);
                return ok(data);
            }
            return fail(404, "未找到该歌单");
        });
    }

    private static void registerSettings(Backend b, RoomDialogEndpoints m) {
        for (int i = 1; i <= 3; i++) m.s.files.put("room/bg_" + i + ".png", Store.png(90, 160, 0x1E1B4B + i * 0x101010));
        b.route("/room/setting/v1/preSetting.android", r -> {
            JsonObject room = m.s.rooms.get(r.intParam("roomId", -1));
            if (room == null) return fail(404, "派对不存在");
            if (!m.mayManage(r.uid(), room)) return fail(403, "无权限");
            JsonObject o = new JsonObject();
            o.addProperty("roomId", room.get("rid").getAsInt());
            o.add("title", room.get("title"));
            o.add("cover", room.get("cover"));
            o.add("roomType", room.get("type"));
            o.addProperty("notice", room.has("notice") ? room.get("notice").getAsString() : "");
            o.addProperty("noticeContent", room.has("noticeContent") ? room.get("noticeContent").getAsString() : "");
            o.addProperty("seatType", room.has("seatType") ? room.get("seatType").getAsInt() : 1);
            if (room.has("background")) o.add("background", room.get("background"));
            o.addProperty("unAuditCover", 0);
            JsonArray options = new JsonArray();
            for (int i = 1; i <= 3; i++) options.add(Store.RES + "room/bg_" + i + ".png");
            o.add("bgOption", options);
            return ok(o);
        });
        b.route("/room/setting/v1/setRoom.android", r -> {
            JsonObject room = m.s.rooms.get(r.intParam("roomId", -1));
            if (room == null) return fail(404, "派对不存在");
            if (!m.mayManage(r.uid(), room)) return fail(403, "无权限");
            String title = r.param("title");
            if (title == null || title.trim().isEmpty()) return fail(400, "请输入派对名称");
            room.addProperty("title", title);
            for (String k : new String[] {"notice", "noticeContent", "cover", "background"}) {
                if (r.param(k) != null) room.addProperty(k, r.param(k));
            }
            room.addProperty("type", r.intParam("roomType", room.get("type").getAsInt()));
            room.addProperty("seatType", r.intParam("seatType", 1));
            m.pushRoom(room, "seatType");
            if (r.param("background") != null) m.pushRoom(room, "background");
            return ok(null);
        });
        b.route("/room/setting/v1/setRoomBg.android", r -> {
            JsonObject room = m.s.rooms.get(r.intParam("roomId", -1));
            if (room == null) return fail(404, "派对不存在");
            if (!m.mayManage(r.uid(), room)) return fail(403, "无权限");
            room.addProperty("background", r.param("background"));
            m.pushRoom(room, "background");
            return ok(null);
        });
    }

    /** Tells the room's sockets of a changed setting, as the "room-seat-type" or "room-bg" push the app reads. */
    private void pushRoom(JsonObject room, String setting) {
        JsonObject push = new JsonObject();
        push.addProperty("chan", setting.equals("seatType") ? "room-seat-type" : "room-bg");
        push.add("roomId", room.get("rid"));
        push.add(setting, room.get(setting));
        SocketEndpoints.pushRoom(s, room.get("rid").getAsInt(), "room", push);
    }

    /** The room's host or one of its admins. */
    private boolean mayManage(String uid, JsonObject room) {
        return uid != null && (uid.equals(room.get("uid").getAsString())
                || members("user", room.get("rid").getAsString()).containsKey(uid));
    }

    /** songId, name, singer, tab playlistId, duration (s), isOriginal (1: the original singer's), right code (0: no source). */
    private static final String[][] SONGS = {
        {"2001", "晴天", "阿杰", "301", "269", "1", "1"}, {"2002", "夜空", "小雨", "301", "242", "1", "1"},
        {"2003", "晴天之后", "北风", "302", "215", "1", "1"}, {"2004", "海边", "阿杰", "302", "230", "1", "1"},
        {"2005", "海边", "小雨", "301", "236", "0", "0"},
    };

    /** The catalogue's song lists (tabs): playlistId, subject. */
    private static final String[][] TABS = {{"301", "流行"}, {"302", "民谣"}};

    private static void registerSongs(Backend b, RoomDialogEndpoints m) {
        for (String[] song : SONGS) {
            m.s.files.put("music/" + song[0] + ".png", Store.png(60, 60, 0x0EA5E9));
            m.s.files.put("music/" + song[0] + ".mp3", ("ID3" + song[1]).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        b.route("/ysd/customPlaylist", r -> {
            JsonArray tabs = new JsonArray();
            for (String[] t : TABS) {
                JsonObject o = new JsonObject();
                o.addProperty("playlistId", t[0]);
                o.addProperty("subject", t[1]);
                tabs.add(o);
            }
            return ok(tabs);
        });
        b.route("/ysd/chartSongList", r -> ok(m.songPage(r, song -> true)));
        b.route("/ysd/operateSongList", r -> ok(m.songPage(r, song -> song[3].equals(r.param("playlistId")))));
        b.route("/ysd/search", r -> {
            String word = r.param("keyword") == null ? "" : r.param("keyword").trim();
            if (word.isEmpty()) return fail(400, "请输入关键词");
            return ok(m.songPage(r, song -> song[1].contains(word) || song[2].contains(word)));
        });
        b.route("/ysd/getSongURL", r -> {
            String[] song = m.song(r.param("songId"));
            if (song == null) return fail(404, "歌曲不存在");
            if (!hasSource(song)) return fail(404, "暂无音源");
            JsonObject o = new JsonObject();
            o.addProperty("duration", Integer.parseInt(song[4]));
            o.addProperty("songId", song[0]);
            o.addProperty("songName", song[1]);
            o.addProperty("songUrl", Store.RES + "music/" + song[0] + ".mp3");
            o.addProperty("songUrlHq", "");
            o.addProperty("songUrlSq", "");
            o.addProperty("status", 1);
            return ok(o);
        });
        b.route("/ysd/getSongKRC", r -> {
            String[] song = m.song(r.param("songId"));
            if (song == null) return fail(404, "歌曲不存在");
            JsonObject o = new JsonObject();
            o.addProperty("lyric", "[0,5000]<0,2500,0>" + song[1] + "<2500,2500,0> - " + song[2] + "\n[5000,5000]<0,5000,0>" + song[1]);
            o.addProperty("offset", 0);
            return ok(o);
        });
    }

    private String[] song(String songId) {
        for (String[] song : SONGS) if (song[0].equals(songId)) return song;
        return null;
    }

    /** Whether a catalogue song has a source (a right code above 0). */
    private static boolean hasSource(String[] song) {
        return Integer.parseInt(song[6]) > 0;
    }

    /** A catalogue song of the same name that has a source, or null. */
    private static String[] otherVersion(String[] song) {
        for (String[] other : SONGS) if (other[1].equals(song[1]) && hasSource(other)) return other;
        return null;
    }

    /** A SongList page ("page", "size") of the catalogue songs [keep] accepts. */
    private JsonObject songPage(Backend.Req r, java.util.function.Predicate<String[]> keep) {
        List<JsonObject> all = new ArrayList<>();
        for (String[] song : SONGS) {
            if (!keep.test(song)) continue;
            JsonObject o = new JsonObject();
            String img = Store.RES + "music/" + song[0] + ".png";
            for (String k : new String[] {"albumImg", "albumImgMedium", "albumImgMini", "albumImgSmall", "singerImg"}) o.addProperty(k, img);
            o.addProperty("albumName", song[1]);
            o.addProperty("duration", Integer.parseInt(song[4]));
            o.addProperty("isOriginal", Integer.parseInt(song[5]));
            JsonObject right = new JsonObject();
            right.addProperty("code", Integer.parseInt(song[6]));
            o.add("right", right);
            o.addProperty("singerName", song[2]);
            o.addProperty("songExtraId", "e" + song[0]);
            o.addProperty("songId", song[0]);
            o.addProperty("songName", song[1]);
            all.add(o);
        }
        int size = Math.max(1, r.intParam("size", 30));
        int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
        JsonArray songs = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) songs.add(all.get(i));
        JsonObject data = new JsonObject();
        data.add("songs", songs);
        data.addProperty("total", all.size());
        return data;
    }

    private static final int[][] GOODS = {{600, 60}, {3000, 300}, {9800, 980}, {19800, 1980}, {51800, 5180}, {100000, 10000}};

    private static void registerRecharge(Backend b, RoomDialogEndpoints m) {
        b.route("pay.example/qyx/app/v1/getGoodsList.android", r -> {
            JsonArray goods = new JsonArray();
            for (int[] g : GOODS) {
                JsonObject o = new JsonObject();
                o.addProperty("amount", g[0]);
                o.addProperty("coin", g[1]);
                goods.add(o);
            }
            JsonArray ways = new JsonArray();
            for (String way : new String[] {"alipay", "weixin"}) {
                JsonObject o = new JsonObject();
                o.addProperty("name", way);
                o.addProperty("tips", "");
                ways.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("goods", goods);
            data.addProperty("rate", "1元=10音符");
            data.addProperty("rateTimes", 10);
            data.add("showPayWays", ways);
            return ok(data);
        });
        b.route("pay.example/qyx/app/v1/trade.android", r -> {
            String uid = r.param("uid");
            if (uid == null || !m.s.users.containsKey(uid)) return fail(401, "请先登录");
            String ways = r.param("ways");
            int amount = r.intParam("money", 0);
            if (amount <= 0 || !("alipay".equals(ways) || "weixin".equals(ways))) return fail(400, "支付参数有误");
            String orderId = "Q" + (100000 + m.orders.size());
            JsonObject order = new JsonObject();
            order.addProperty("orderId", orderId);
            order.addProperty("uid", uid);
            order.addProperty("ways", ways);
            order.addProperty("amount", amount);
            order.addProperty("coin", amount / 10);
            order.addProperty("status", "unpaid");
            m.orders.add(order);
            JsonObject data = new JsonObject();
            if ("alipay".equals(ways)) {
                data.addProperty("order_id", orderId);
                data.addProperty("result", "out_trade_no=" + orderId + "&total_amount=" + amount / 100.0);
            } else {
                data.addProperty("order_id", orderId);
                data.addProperty("appid", "YOUR_WX_APP_ID");
                data.addProperty("partnerid", "0");
                data.addProperty("prepayid", orderId);
                data.addProperty("package", "Sign=WXPay");
                data.addProperty("noncestr", orderId);
                data.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.addProperty("sign", "");
            }
            return ok(data);
        });
    }

    private JsonObject find(String luckyId, String uid) {
        if (uid != null) return s.users.get(uid);
        for (JsonObject u : s.users.values()) {
            if (luckyId != null && luckyId.equals(u.get("luckyId").getAsString())) return u;
        }
        return null;
    }

    /** A UserInfo-shaped copy of a stored user. */
    private JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        o.add("uid", u.get("uid"));
        o.add("nickname", u.get("nickname"));
        o.add("avatar", u.get("avatar"));
        o.addProperty("luckyId", u.get("luckyId").getAsLong());
        o.add("sex", u.get("sex"));
        o.add("signature", u.get("signature"));
        o.addProperty("fortuneLevel", u.get("fortuneLv").getAsInt());
        o.addProperty("charmLevel", u.get("charmLv").getAsInt());
        for (String k : new String[] {"age", "height", "ifAdmin", "forbid", "black", "kick", "focus", "fans"}) {
            o.addProperty(k, u.has(k) ? u.get(k).getAsInt() : 0);
        }
        for (String k : new String[] {"birthday", "province", "city", "work", "familyName", "ipAddress"}) {
            o.addProperty(k, u.has(k) ? u.get(k).getAsString() : "");
        }
        o.addProperty("emotion", EMOTIONS.getOrDefault(u.has("emotion") ? u.get("emotion").getAsInt() : 0, ""));
        o.addProperty("constellation", constellation(o.get("birthday").getAsString()));
        o.add("props", s.dress.getOrDefault(u.get("uid").getAsString(), new JsonObject()));
        return o;
    }

    /** The user card of u in room roomId: userInfo with the room's admin, mute, kick and blacklist flags in force. */
    JsonObject userInfo(JsonObject u, String roomId) {
        JsonObject o = userInfo(u);
        String[][] flags = {{"user", "ifAdmin"}, {"forbid", "forbid"}, {"kick", "kick"}, {"black", "black"}};
        for (String[] f : flags) {
            o.addProperty(f[1], roomId != null && inForce(members(f[0], roomId).get(u.get("uid").getAsString())) ? 1 : 0);
        }
        return o;
    }

    /** The room's title holder as a SponsorBean, with the frame (prop type 1) it wears; uid, nickname and avatar "" when it has none. */
    JsonObject title(String roomId) {
        String uid = titles.getOrDefault(roomId, "");
        JsonObject u = s.users.getOrDefault(uid, new JsonObject()), dressed = s.dress.getOrDefault(uid, new JsonObject());
        JsonObject t = new JsonObject();
        t.addProperty("roomId", Long.parseLong(roomId));
        t.addProperty("uid", uid);
        for (String k : new String[] {"nickname", "avatar"}) t.addProperty(k, u.has(k) ? u.get(k).getAsString() : "");
        t.addProperty("avatarBorder", dressed.has("1") ? dressed.get("1").getAsInt() : -1);
        return t;
    }

    /** Whether uid is on the room's kind list (user, forbid, kick, black) and it is in force. */
    boolean inForce(String kind, int rid, String uid) {
        return inForce(members(kind, String.valueOf(rid)).get(uid));
    }

    /** Why uid may not enter room: 601 kicked or 602 black-listed, with its Restriction data; null when neither is in force. */
    Object[] refusal(String uid, JsonObject room) {
        for (String kind : new String[] {"kick", "black"}) {
            JsonObject e = members(kind, room.get("rid").getAsString()).get(uid);
            if (!inForce(e)) continue;
            JsonObject refusal = e.deepCopy();
            refusal.add("roomId", room.get("rid"));
            refusal.addProperty("type", kind.equals("kick") ? 1 : 2);
            refusal.add("roomTitle", room.get("title"));
            refusal.add("title", room.get("title"));
            return new Object[] {kind.equals("kick") ? 601 : 602, refusal};
        }
        return null;
    }

    /** Whether a moderation entry is set and has not ended (endTime 0 never ends). */
    private static boolean inForce(JsonObject e) {
        return e != null && (e.get("endTime").getAsLong() == 0 || e.get("endTime").getAsLong() > System.currentTimeMillis());
    }

    /** The constellation of a yyyy-MM-dd birthday; "" for none. */
    private static String constellation(String birthday) {
        if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}")) return "";
        int month = Integer.parseInt(birthday.substring(5, 7)), day = Integer.parseInt(birthday.substring(8));
        return SIGNS[day < SIGN_DAYS[month - 1] ? month - 1 : month];
    }

    private Map<String, JsonObject> members(String kind, String roomId) {
        return moderation.computeIfAbsent(kind + "/" + roomId, k -> new LinkedHashMap<>());
    }

    private okhttp3.mockwebserver.MockResponse addMember(Backend.Req r, String kind) {
        String admin = r.uid();
        if (admin == null) return fail(401, "请先登录");
        JsonObject u = s.users.get(r.param("uid"));
        if (u == null) return fail(404, "用户不存在");
        long now = System.currentTimeMillis();
        long[] minutes = kind.equals("forbid") ? FORBID_MINUTES : kind.equals("kick") ? KICK_MINUTES : null;
        int t = r.intParam("t", 0);
        if (minutes != null && (t < 1 || t >= minutes.length)) return fail(400, "时长有误");
        JsonObject e = new JsonObject();
        e.add("uid", u.get("uid"));
        e.add("nickname", u.get("nickname"));
        e.add("avatar", u.get("avatar"));
        e.add("sex", u.get("sex"));
        e.addProperty("startTime", now);
        e.addProperty("endTime", minutes == null ? 0 : now + minutes[t] * 60_000);
        e.addProperty("fortuneLevel", u.get("fortuneLv").getAsInt());
        e.addProperty("charmLevel", u.get("charmLv").getAsInt());
        e.addProperty("age", u.has("age") ? u.get("age").getAsInt() : 0);
        e.addProperty("adminUid", admin);
        e.add("adminNickname", s.users.get(admin).get("nickname"));
        members(kind, r.param("roomId")).put(r.param("uid"), e);
        pushMember(r, kind, 1, e);
        return ok(null);
    }

    /**
     * Tells the user, on their sockets in the room, that kind was set (type 1) or lifted (0): "room-admin" for an admin,
     * else "room-restriction" of msgType 1 blacklist, 2 kick, 3 mute, with the entry's times.
     */
    private void pushMember(Backend.Req r, String kind, int type, JsonObject e) {
        JsonObject room = s.rooms.get(r.intParam("roomId", -1));
        if (room == null || r.param("uid") == null) return;
        JsonObject push = new JsonObject();
        push.addProperty("chan", kind.equals("user") ? "room-admin" : "room-restriction");
        push.addProperty("type", type);
        if (!kind.equals("user")) {
            push.addProperty("msgType", kind.equals("black") ? 1 : kind.equals("kick") ? 2 : 3);
            push.add("roomId", room.get("rid"));
            push.addProperty("uid", r.param("uid"));
            push.add("roomTitle", room.get("title"));
            push.add("title", room.get("title"));
            if (e != null) push.add("startTime", e.get("startTime"));
            if (e != null) push.add("endTime", e.get("endTime"));
        }
        s.roomEndpoints.push(room.get("rid").getAsInt(), r.param("uid"), push);
    }

    /** Brings the song list's count and update time in line with its songs. */
    private okhttp3.mockwebserver.MockResponse songsChanged(JsonObject sheet, List<String> ids) {
        sheet.addProperty("total", ids.size());
        sheet.addProperty("updateTime", String.valueOf(System.currentTimeMillis()));
        return ok(null);
    }

    private JsonObject playlist(Backend.Req r) {
        String uid = r.uid();
        return uid == null ? null : playlists.getOrDefault(uid, Map.of()).get(r.param("playlistId"));
    }
}
