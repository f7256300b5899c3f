/*
 * Serves party-room routes over per-room Live state, which live(rid) creates on first use and
 * whose seat array it also puts into Store.seats. Seats are JSON objects changed in place, and
 * pushSeats sends deep copies of them. Pushes made through push wait, via Backend.afterAnswer,
 * until the current answer has gone out. Entering, the user flags and audience entries all call
 * s.roomDialogs, so RoomDialogEndpoints must be registered before any request arrives. A gift
 * takes coin × num × receivers from the sender and adds each receiver's share to the love score of
 * that receiver's seat, if they are seated.
 */
package com.sohu.qyx.backend;

import static com.sohu.qyx.backend.Backend.fail;
import static com.sohu.qyx.backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in endpoints of a party room: entering (with its 404/600/601/602/603 refusals; answering the room's own notice and background as its settings saved them), the user's status,
 * audiences, chat history, collecting, the mic seats (info, join, exit, heartbeats, applies, the queue, invitations,
 * admin seat operations, love scores), gifts.
 * Rooms are the home page's (Store.rooms); each keeps its seats, audiences and chat lines here; refusals come from the room's kick and black lists.
 */
final class RoomEndpoints {
    static final int SEATS = 9;
    /** Coins one site-wide broadcast costs once the user's free ones are spent. */
    static final int BROADCAST_COIN = 100;

    /** The state of one room while the backend runs. */
    static final class Live {
        final JsonObject[] seats = new JsonObject[SEATS];
        /** Who is in the room, in the order of entering; their entries are made fresh from the room's admins. */
        final Set<String> audiences = new LinkedHashSet<>();
        final List<JsonObject> chat = new ArrayList<>();
        /** The mic queue, in the order of applying. */
        final Set<String> applies = new LinkedHashSet<>();
        /** opId → the invited uid, until the invitee answers. */
        final Map<Long, String> invites = new HashMap<>();
        boolean forbidden;
        boolean restricted;
    }

    final Map<Integer, Live> live = new HashMap<>();
    private final Store s;
    private long nextOpId = 1;

    private RoomEndpoints(Store s) {
        this.s = s;
    }

    Live live(int rid) {
        return live.computeIfAbsent(rid, k -> {
            Live l = new Live();
            for (int i = 0; i < SEATS; i++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("seatNo", i);
                seat.addProperty("status", 0);
                seat.addProperty("seatUid", "");
                seat.addProperty("nickname", "");
                seat.addProperty("avatar", "");
                seat.addProperty("muteStatus", 0);
                seat.addProperty("seatSeq", rid + "_" + i);
                l.seats[i] = seat;
            }
            s.seats.put(rid, l.seats);
            return l;
        });
    }

    static void register(Backend b) {
        Store s = b.store;
        RoomEndpoints m = new RoomEndpoints(s);
        s.roomEndpoints = m;

        b.route("/room/audience/v1/enterRoom.android", r -> {
            int rid = r.intParam("roomId", -1);
            JsonObject room = s.rooms.get(rid);
            if (room == null) return fail(404, "派对不存在");
            Live l = m.live(rid);
            if (l.forbidden) return fail(600, "派对已封禁");
            String uid = r.uid();
            Object[] refusal = uid == null ? null : s.roomDialogs.refusal(uid, room);
            if (refusal != null) return refused((Integer) refusal[0], "您无法进入该派对", (JsonObject) refusal[1]);
            if (l.restricted && !room.get("uid").getAsString().equals(uid)) return fail(603, "派对限制进入");
            if (uid != null) {
                l.audiences.add(uid);
                JsonObject enter = m.audience(rid, uid);
                enter.add("props", s.dress.getOrDefault(uid, new JsonObject()));
                SocketEndpoints.pushRoom(s, rid, "enter", enter);
            }
            return ok(m.roomInfo(room, uid));
        });
        b.route("/room/audience/v1/user.android", r -> {
            JsonObject room = s.rooms.get(r.intParam("roomId", -1));
            if (room == null) return fail(404, "派对不存在");
            JsonObject u = new JsonObject();
            u.addProperty("ifHost", room.get("uid").getAsString().equals(r.uid()) ? 1 : 0);
            JsonObject flags = s.users.containsKey(r.uid()) ? s.roomDialogs.userInfo(s.users.get(r.uid()), r.param("roomId")) : null;
            u.addProperty("ifAdmin", flags == null ? 0 : flags.get("ifAdmin").getAsInt());
            u.addProperty("ifForbid", flags == null ? 0 : flags.get("forbid").getAsInt());
            return ok(u);
        });
        b.route("/socket/chat/v1/getAudiences.android", r -> {
            int rid = r.intParam("rid", -1);
            Live l = m.live(rid);
            JsonObject list = new JsonObject();
            list.addProperty("hot", l.audiences.size());
            JsonArray all = new JsonArray();
            l.audiences.forEach(uid -> all.add(m.audience(rid, uid)));
            list.add("audiences", all);
            return ok(list);
        });
        b.route("/socket/chat/v1/getChatHistory.android", r -> {
            List<JsonObject> chat = m.live(r.intParam("rid", -1)).chat;
            int rows = r.intParam("rows", 10);
            JsonArray last = new JsonArray();
            // The last rows lines, newest first.
            for (int i = chat.size() - 1; i >= Math.max(0, chat.size() - rows); i--) last.add(chat.get(i));
            return ok(last);
        });
        b.route("/focus/v1/isCollect.android", r -> {
            JsonObject o = new JsonObject();
            String uid = r.uid();
            o.addProperty("isCollect", uid != null && s.collects.getOrDefault(uid, Set.of()).contains(r.intParam("rid", -1)) ? 1 : 0);
            return ok(o);
        });
        b.route("/focus/v1/collect.android", r -> m.collect(r, true));
        b.route("/focus/v1/unCollect.android", r -> m.collect(r, false));
        b.route("/prop/v1/getPropStockNum.android", r -> {
            JsonObject user = r.uid() == null ? null : s.users.get(r.uid());
            JsonObject broadcast = new JsonObject();
            broadcast.addProperty("coin", BROADCAST_COIN);
            broadcast.addProperty("freeNum", user != null && user.has("freeBroadcasts") ? user.get("freeBroadcasts").getAsInt() : 0);
            JsonObject o = new JsonObject();
            o.add("broadcast", broadcast);
            return ok(o);
        });
        b.route("/prop/v1/sendBroadcast.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonObject user = s.users.get(uid);
            JsonObject room = s.rooms.get(r.intParam("roomId", -1));
            if (room == null) return fail(404, "派对不存在");
            int free = user.has("freeBroadcasts") ? user.get("freeBroadcasts").getAsInt() : 0;
            int coin = user.has("coin") ? user.get("coin").getAsInt() : 0;
            if (free > 0) user.addProperty("freeBroadcasts", free - 1);
            else if (coin >= BROADCAST_COIN) user.addProperty("coin", coin - BROADCAST_COIN);
            else return fail(111, "余额不足");
            JsonObject bc = new JsonObject();
            bc.addProperty("chan", "bc");
            bc.addProperty("uid", uid);
            bc.add("nickname", user.get("nickname"));
            bc.addProperty("msg", r.param("content"));
            bc.add("roomId", room.get("rid"));
            bc.add("title", room.get("title"));
            bc.addProperty("msgType", 0);
            SocketEndpoints.pushRoom(s, null, "broadcast", bc);
            return ok(null);
        });
        b.route("/socket/report/v1/report.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonObject report = new JsonObject();
            report.addProperty("uid", uid);
            for (String k : new String[] {"targetUid", "roomId", "type", "reason", "cat", "catId"}) report.addProperty(k, r.param(k));
            s.reports.add(report);
            return ok(null);
        });

        b.route("/room/link/v1/info.android", r -> {
            Live l = m.live(r.intParam("roomId", -1));
            JsonObject info = new JsonObject();
            info.addProperty("seatType", m.seatType(r.intParam("roomId", -1)));
            JsonArray seats = new JsonArray();
            for (JsonObject seat : l.seats) seats.add(seat);
            info.add("seats", seats);
            return ok(info);
        });
        b.route("/room/link/u/v1/join.android", r -> m.join(r, false));
        b.route("/room/link/u/v1/changeSeat.android", r -> m.join(r, true));
        b.route("/room/link/u/v1/exit.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            int rid = r.intParam("roomId", -1);
            JsonObject seat = m.seatOf(m.live(rid), uid);
            if (seat == null) return fail(400, "您不在麦上");
            int no = seat.get("seatNo").getAsInt();
            m.free(seat);
            m.pushSeats(rid, uid, no);
            return ok(m.linkOp(1, no, null));
        });
        b.route("/room/link/v1/hb.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            s.linkBeats.merge(uid, 1, Integer::sum);
            int rid = r.intParam("roomId", -1);
            JsonObject seat = m.seatOf(m.live(rid), uid);
            if (seat == null) return fail(400, "您不在麦上");
            JsonObject o = new JsonObject();
            o.addProperty("live", s.rooms.get(rid).get("status").getAsInt());
            o.add("status", seat.get("status"));
            return ok(o);
        });
        b.route("/room/link/v1/report.android", r -> ok(null));
        b.route("/room/stream/v1/seatShow.android", r -> {
            JsonObject seat = m.seatOf(m.live(r.intParam("roomId", -1)), r.uid());
            if (seat == null) return fail(400, "您不在麦上");
            JsonObject o = new JsonObject();
            o.addProperty("pushUrl", "rtmp://push.example/live/" + seat.get("seatSeq").getAsString());
            return ok(o);
        });
        b.route("/room/link/u/v1/apply.android", r -> m.apply(r, true));
        b.route("/room/link/u/v1/cancelApply.android", r -> m.apply(r, false));
        b.route("/room/link/u/v1/applyHb.android", r -> {
            if (r.uid() == null) return fail(401, "请先登录");
            JsonObject o = new JsonObject();
            o.addProperty("status", m.live(r.intParam("roomId", -1)).applies.contains(r.uid()) ? 1 : 0);
            return ok(o);
        });
        b.route("/room/link/v1/userList.android", r -> {
            JsonArray users = new JsonArray();
            int rank = -1, rid = r.intParam("roomId", -1);
            for (String uid : m.live(rid).applies) {
                users.add(m.audience(rid, uid));
                if (uid.equals(r.uid())) rank = users.size();
            }
            JsonObject o = new JsonObject();
            o.addProperty("count", users.size());
            o.addProperty("rank", rank);
            o.add("list", users);
            return ok(o);
        });
        b.route("/room/link/u/v1/mute.android", r -> m.mute(r, 1));
        b.route("/room/link/u/v1/unmute.android", r -> m.mute(r, 0));
        b.route("/room/link/a/v1/agreeApply.android", r -> {
            int rid = r.intParam("roomId", -1);
            String uid = r.param("uid");
            if (!m.live(rid).applies.contains(uid)) return fail(400, "该用户已不在排麦队列中");
            JsonObject op = m.seat(rid, uid);
            if (op == null) return fail(400, "麦位已满");
            JsonObject agreed = m.seatEvent(103, rid, r.uid(), op.get("seatNo").getAsInt(), op.get("opId").getAsLong());
            agreed.addProperty("toUid", uid);
            agreed.add("tencentToken", op.get("tencentToken"));
            m.push(rid, uid, agreed);
            m.push(rid, null, m.seatEvent(105, rid, uid, op.get("seatNo").getAsInt(), 0));
            return ok(null);
        });
        b.route("/room/link/a/v1/clearApply.android", r -> {
            int rid = r.intParam("roomId", -1);
            m.live(rid).applies.clear();
            m.push(rid, null, m.seatEvent(106, rid, r.uid(), -1, 0));
            return ok(null);
        });
        b.route("/room/link/a/v1/inviteUser.android", r -> {
            int rid = r.intParam("roomId", -1);
            String uid = r.param("uid");
            if (uid == null || !m.live(rid).audiences.contains(uid)) return fail(400, "该用户不在派对中");
            if (m.seatOf(m.live(rid), uid) != null) return fail(400, "该用户已在麦上");
            long opId = m.nextOpId++;
            m.live(rid).invites.put(opId, uid);
            JsonObject invite = m.seatEvent(201, rid, r.uid(), -1, opId);
            invite.addProperty("toUid", uid);
            m.push(rid, uid, invite);
            return ok(null);
        });
        b.route("/room/link/u/v1/agreeInvite.android", r -> {
            int rid = r.intParam("roomId", -1);
            String uid = r.uid();
            if (uid == null || !uid.equals(m.live(rid).invites.remove(r.param("opId") == null ? -1L : Long.parseLong(r.param("opId"))))) {
                return fail(400, "邀请已失效");
            }
            JsonObject op = m.seat(rid, uid);
            return op == null ? fail(400, "麦位已满") : ok(op);
        });
        b.route("/room/link/u/v1/disagreeInvite.android", r -> {
            int rid = r.intParam("roomId", -1);
            String uid = r.uid();
            long opId = r.param("opId") == null ? -1L : Long.parseLong(r.param("opId"));
            if (uid == null || !uid.equals(m.live(rid).invites.remove(opId))) return fail(400, "邀请已失效");
            JsonObject declined = m.seatEvent(202, rid, uid, -1, opId);
            declined.addProperty("toUid", s.rooms.get(rid).get("uid").getAsString());
            m.push(rid, s.rooms.get(rid).get("uid").getAsString(), declined);
            return ok(null);
        });
        b.route("/room/link/a/v1/lock.android", r -> m.admin(r, (rid, seat) -> {
            if (seat.get("status").getAsInt() != 0) return "麦位不是空位";
            seat.addProperty("status", 1);
            return null;
        }, 304));
        b.route("/room/link/a/v1/unlock.android", r -> m.admin(r, (rid, seat) -> {
            if (seat.get("status").getAsInt() != 1) return "麦位没有锁定";
            seat.addProperty("status", 0);
            return null;
        }, 303));
        b.route("/room/link/a/v1/kick.android", r -> m.admin(r, (rid, seat) -> {
            String uid = seat.get("seatUid").getAsString();
            if (uid.isEmpty()) return "麦位上没有人";
            m.free(seat);
            m.push(rid, uid, m.seatEvent(303, rid, r.uid(), seat.get("seatNo").getAsInt(), m.nextOpId++));
            return null;
        }, 303));
        b.route("/room/link/a/v1/muteOne.android", r -> m.admin(r, (rid, seat) -> m.adminMute(rid, r.uid(), seat, 1), 305));
        b.route("/room/link/a/v1/unmuteOne.android", r -> m.admin(r, (rid, seat) -> m.adminMute(rid, r.uid(), seat, 0), 306));
        b.route("/pay/v1/getSeatLoveScore", r -> {
            JsonObject scores = new JsonObject();
            for (String seq : String.valueOf(r.param("seatSeqs")).split(",")) scores.addProperty(seq, s.loveScores.getOrDefault(seq, 0));
            return ok(scores);
        });
        b.route("/pay/v1/delSeatLoveScore", r -> {
            JsonObject cleared = new JsonObject();
            for (String seq : String.valueOf(r.param("seatSeqs")).split(",")) {
                s.loveScores.remove(seq);
                cleared.addProperty(seq, 0);
            }
            m.pushLoveScores(r.intParam("roomId", -1), cleared);
            return ok(null);
        });

        b.route("voiceroom.example/pay/v1/giftList", r -> {
            JsonArray list = new JsonArray();
            s.gifts.values().forEach(list::add);
            return ok(list);
        });
        Backend.Handler send = r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonObject gift = s.gifts.get(r.intParam("giftId", -1));
            if (gift == null) return fail(400, "礼物不存在");
            JsonObject user = s.users.get(uid);
            String toUids = r.param("toUids");
            int receivers = toUids == null ? 1 : toUids.split(",").length;
            int cost = gift.get("coin").getAsInt() * r.intParam("num", 1) * receivers;
            int coin = user.has("coin") ? user.get("coin").getAsInt() : 0;
            if (coin < cost) return fail(111, "余额不足");
            user.addProperty("coin", coin - cost);
            String to = toUids == null ? r.param("toUid") : toUids;
            m.raiseLoveScores(r.intParam("roomId", -1), to, cost / receivers);
            for (String toUid : to.split(",")) {
                m.pushGift(r, uid, toUid, gift);
                UserEndpoints.of(b).recordGift(uid, toUid, gift, r.intParam("num", 1), cost / receivers);
            }
            JsonObject left = new JsonObject();
            left.addProperty("coin", coin - cost);
            return ok(left);
        };
        b.route("voiceroom.example/pay/v1/sendGift", send);
        b.route("voiceroom.example/pay/v1/batchSendGift", send);
    }

    /** The "pay-send-gift" push of a gift from uid to toUid, sent to every socket of the room. */
    private void pushGift(Backend.Req r, String uid, String toUid, JsonObject gift) {
        JsonObject from = audience(r.intParam("roomId", -1), uid);
        from.addProperty("anchorLevel", 0);
        JsonObject to = new JsonObject();
        to.add("nickname", audience(r.intParam("roomId", -1), toUid).get("nickname"));
        JsonObject push = new JsonObject();
        push.addProperty("chan", "pay-send-gift");
        push.add("giftId", gift.get("id"));
        push.add("giftName", gift.get("subject"));
        push.addProperty("num", r.intParam("num", 1));
        push.addProperty("roomId", r.intParam("roomId", -1));
        push.add("toUser", to);
        push.add("user", from);
        SocketEndpoints.pushRoom(s, r.intParam("roomId", -1), "room", push);
    }

    private static okhttp3.mockwebserver.MockResponse refused(int status, String message, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        o.add("data", data);
        return Backend.json(o);
    }

    private JsonObject roomInfo(JsonObject room, String uid) {
        int rid = room.get("rid").getAsInt();
        JsonObject play = new JsonObject();
        play.addProperty("sig", uid == null ? "" : "sig-" + uid);
        play.addProperty("userId", uid == null ? "" : uid);
        JsonObject chat = new JsonObject();
        chat.addProperty("ws", "ws://chat.example/room/connector");
        JsonObject r = new JsonObject();
        r.addProperty("background", room.has("background") ? room.get("background").getAsString() : "");
        r.addProperty("cover", room.get("cover").getAsString());
        r.addProperty("title", room.get("title").getAsString());
        r.addProperty("roomId", rid);
        r.addProperty("luckyId", String.valueOf(rid));
        r.addProperty("host", room.get("uid").getAsString());
        r.addProperty("roomType", room.get("type").getAsInt());
        r.addProperty("notice", room.has("notice") ? room.get("notice").getAsString() : "");
        r.addProperty("noticeContent", room.has("noticeContent") ? room.get("noticeContent").getAsString() : "");
        r.addProperty("familyId", "");
        JsonObject stream = new JsonObject();
        stream.addProperty("flvUrl", "");
        stream.addProperty("live", room.get("status").getAsInt());
        JsonObject info = new JsonObject();
        info.add("play", play);
        info.add("chat", chat);
        info.add("room", r);
        info.add("title", s.roomDialogs.title(String.valueOf(rid)));
        info.add("stream", stream);
        return info;
    }

    /** uid as an audience of room rid, an admin there (ifAdmin 1) while the room's admin list holds them. */
    private JsonObject audience(int rid, String uid) {
        JsonObject user = s.users.get(uid);
        JsonObject a = new JsonObject();
        a.addProperty("uid", uid);
        for (String k : new String[] {"age", "sex", "nickname", "avatar"}) {
            if (user != null && user.has(k)) a.add(k, user.get(k));
        }
        a.addProperty("ifAdmin", s.roomDialogs.inForce("user", rid, uid) ? 1 : 0);
        a.addProperty("fortuneLevel", user != null && user.has("fortuneLv") ? user.get("fortuneLv").getAsInt() : 0);
        a.addProperty("charmLevel", user != null && user.has("charmLv") ? user.get("charmLv").getAsInt() : 0);
        return a;
    }

    private okhttp3.mockwebserver.MockResponse collect(Backend.Req r, boolean collect) {
        String uid = r.uid();
        if (uid == null) return fail(401, "请先登录");
        int rid = r.intParam("rid", -1);
        if (!s.rooms.containsKey(rid)) return fail(404, "派对不存在");
        Set<Integer> mine = s.collects.computeIfAbsent(uid, k -> new HashSet<>());
        if (collect) mine.add(rid);
        else mine.remove(rid);
        return ok(null);
    }

    /** Sends the room's seats to every socket of the room, as the "room-seat" push (msgType 0). */
    private void pushSeats(int rid, String uid, int seatNo) {
        pushSeats(rid, uid, seatNo, 0);
    }

    /** The same, with the seat operation op (303 freed, 304 locked, 305/306 admin mute/unmute). */
    private void pushSeats(int rid, String uid, int seatNo, int op) {
        JsonObject info = new JsonObject();
        info.addProperty("seatType", seatType(rid));
        JsonArray seats = new JsonArray();
        for (JsonObject seat : live(rid).seats) seats.add(seat.deepCopy());
        info.add("seats", seats);
        JsonObject body = seatEvent(0, rid, uid, seatNo, 0);
        body.addProperty("op", op);
        body.add("info", info);
        push(rid, null, body);
    }

    /** A "room-seat" push body of msgType, by uid, about seatNo. */
    private JsonObject seatEvent(int msgType, int rid, String uid, int seatNo, long opId) {
        JsonObject body = new JsonObject();
        body.addProperty("chan", "room-seat");
        body.addProperty("msgType", msgType);
        body.addProperty("roomId", rid);
        body.addProperty("seatNo", seatNo);
        body.addProperty("uid", uid);
        body.addProperty("opId", opId);
        return body;
    }

    /**
     * Sends body to every socket of the room (op "room"), or only to toUid's sockets in it (op "user"), once the
     * answer of the request at hand is out: the app applies an operation's answer before its pushes.
     */
    void push(int rid, String toUid, JsonObject body) {
        Backend.afterAnswer(() -> SocketEndpoints.pushRoom(s, rid, toUid, toUid == null ? "room" : "user", body));
    }

    /** 1 the room takes seats freely, 2 through the mic queue (as its settings keep it). */
    private int seatType(int rid) {
        JsonObject room = s.rooms.get(rid);
        return room != null && room.has("seatType") ? room.get("seatType").getAsInt() : 1;
    }

    /** Seats uid on the first empty guest seat (1 and up) of room rid; the LinkOp, or null when none is empty. */
    private JsonObject seat(int rid, String uid) {
        Live l = live(rid);
        for (int no = 1; no < SEATS; no++) {
            if (l.seats[no].get("status").getAsInt() == 0) {
                take(l.seats[no], uid);
                l.applies.remove(uid);
                pushSeats(rid, uid, no);
                return linkOp(0, no, "token-" + uid);
            }
        }
        return null;
    }

    private void take(JsonObject target, String uid) {
        JsonObject user = s.users.get(uid);
        target.addProperty("status", 10);
        target.addProperty("seatUid", uid);
        target.addProperty("nickname", user != null && user.has("nickname") ? user.get("nickname").getAsString() : "");
        target.addProperty("avatar", user != null && user.has("avatar") ? user.get("avatar").getAsString() : "");
    }

    /** A seat operation of the room's host or admins: change answers why it refuses, or null when done. */
    private interface SeatChange {
        String apply(int rid, JsonObject seat);
    }

    private okhttp3.mockwebserver.MockResponse admin(Backend.Req r, SeatChange change, int op) {
        if (r.uid() == null) return fail(401, "请先登录");
        int rid = r.intParam("roomId", -1);
        int no = r.intParam("seatNo", -1);
        if (no < 0 || no >= SEATS) return fail(400, "麦位不存在");
        String refused = change.apply(rid, live(rid).seats[no]);
        if (refused != null) return fail(400, refused);
        pushSeats(rid, r.uid(), no, op);
        return ok(new JsonObject());
    }

    /** Mutes (1) or unmutes (0) the seat by an admin, and tells the seat's user, if any (403 / 404). */
    private String adminMute(int rid, String by, JsonObject seat, int mute) {
        String uid = seat.get("seatUid").getAsString();
        seat.addProperty("adminMute", mute);
        if (mute == 1) seat.addProperty("muteStatus", 1);
        if (!uid.isEmpty()) push(rid, uid, seatEvent(mute == 1 ? 403 : 404, rid, by, seat.get("seatNo").getAsInt(), nextOpId++));
        return null;
    }

    /** A gift's coin raises the love score of each receiver's seat in room rid. */
    private void raiseLoveScores(int rid, String toUids, int coin) {
        if (toUids == null || !live.containsKey(rid)) return;
        JsonObject raised = new JsonObject();
        for (String uid : toUids.split(",")) {
            JsonObject seat = seatOf(live(rid), uid);
            if (seat != null) raised.addProperty(seat.get("seatSeq").getAsString(), s.loveScores.merge(seat.get("seatSeq").getAsString(), coin, Integer::sum));
        }
        pushLoveScores(rid, raised);
    }

    /** Sends the "pay-love-score" push of scores (seatSeq → score) to every socket of the room. */
    private void pushLoveScores(int rid, JsonObject scores) {
        JsonObject body = new JsonObject();
        body.addProperty("chan", "pay-love-score");
        body.add("loveScore", scores);
        push(rid, null, body);
    }

    private JsonObject seatOf(Live l, String uid) {
        for (JsonObject seat : l.seats) if (seat.get("seatUid").getAsString().equals(uid)) return seat;
        return null;
    }

    private void free(JsonObject seat) {
        seat.addProperty("status", 0);
        seat.addProperty("seatUid", "");
        seat.addProperty("nickname", "");
        seat.addProperty("avatar", "");
        seat.addProperty("muteStatus", 0);
    }

    private JsonObject linkOp(int opType, int seatNo, String token) {
        JsonObject op = new JsonObject();
        op.addProperty("opType", opType);
        op.addProperty("opId", nextOpId++);
        op.addProperty("seatNo", seatNo);
        op.addProperty("tencentToken", token == null ? "" : token);
        return op;
    }

    private okhttp3.mockwebserver.MockResponse join(Backend.Req r, boolean move) {
        String uid = r.uid();
        if (uid == null) return fail(401, "请先登录");
        Live l = live(r.intParam("roomId", -1));
        int no = r.intParam("seatNo", -1);
        if (no < 0 || no >= SEATS) return fail(400, "麦位不存在");
        JsonObject target = l.seats[no];
        if (target.get("status").getAsInt() != 0) return fail(400, "麦位不可用");
        JsonObject old = seatOf(l, uid);
        if (old != null && !move) return fail(400, "您已在麦上");
        if (old != null) free(old);
        take(target, uid);
        l.applies.remove(uid);
        pushSeats(r.intParam("roomId", -1), uid, no);
        return ok(linkOp(0, no, "token-" + uid));
    }

    private okhttp3.mockwebserver.MockResponse apply(Backend.Req r, boolean apply) {
        String uid = r.uid();
        if (uid == null) return fail(401, "请先登录");
        Live l = live(r.intParam("roomId", -1));
        if (apply) l.applies.add(uid);
        else l.applies.remove(uid);
        push(r.intParam("roomId", -1), null, seatEvent(apply ? 101 : 102, r.intParam("roomId", -1), uid, -1, 0));
        return ok(null);
    }

    private okhttp3.mockwebserver.MockResponse mute(Backend.Req r, int status) {
        String uid = r.uid();
        if (uid == null) return fail(401, "请先登录");
        JsonObject seat = seatOf(live(r.intParam("roomId", -1)), uid);
        if (seat == null) return fail(400, "您不在麦上");
        seat.addProperty("muteStatus", status);
        pushSeats(r.intParam("roomId", -1), uid, seat.get("seatNo").getAsInt());
        return ok(new JsonObject());
    }
}
