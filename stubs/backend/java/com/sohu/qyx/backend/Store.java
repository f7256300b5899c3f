package com.sohu.qyx.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.DeflaterOutputStream;
import javax.imageio.ImageIO;
import okhttp3.WebSocket;

/** In-memory state of the stand-in backend: what the app sent, and the server-side catalogue it reads. */
public final class Store {
    public static final String RES = "https://img.example/res/";

    public final Map<String, String> sessions = new HashMap<>();
    public final Map<String, JsonObject> users = new HashMap<>();
    /** uid → {"1": propId, …} (prop type → dressed prop). */
    public final Map<String, JsonObject> dress = new HashMap<>();
    /** uid → MyGuildEntity; no entry means status 0 (no guild). */
    public final Map<String, JsonObject> guilds = new HashMap<>();
    public final Set<String> paidUsers = new HashSet<>();
    public final JsonObject config = new JsonObject();
    /** banner type → BannerEntityItem list (2 splash, 3 room). */
    public final Map<Integer, JsonArray> banners = new HashMap<>();
    /** rid → room (MainEndpoints' Anchor-shaped rooms, entered through RoomEndpoints). */
    public final Map<Integer, JsonObject> rooms = new LinkedHashMap<>();
    /** uid → rids of the rooms the user collected. */
    public final Map<String, Set<Integer>> collects = new HashMap<>();
    /** rid → the room's mic seats, as RoomEndpoints keeps them; uid → link heartbeats received. */
    public final Map<Integer, JsonObject[]> seats = new HashMap<>();
    public final Map<String, Integer> linkBeats = new HashMap<>();
    /** seatSeq → the seat's love score (raised by gifts to its user, cleared by delSeatLoveScore). */
    public final Map<String, Integer> loveScores = new HashMap<>();
    public final Map<Integer, JsonObject> gifts = new LinkedHashMap<>();
    public final Map<Integer, JsonObject> props = new LinkedHashMap<>();
    /** path under /res/ → bytes, served by GET. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final List<Map<String, String>> stats = new ArrayList<>();
    /** Share reports (rid, uid, anchorUid, shareTo, shareUrl), oldest first. */
    public final List<Map<String, String>> shares = new ArrayList<>();
    public final List<JsonObject> logs = new ArrayList<>();
    /** Hosts whose connections are dropped, to exercise the app's retry. */
    public final Set<String> downHosts = new HashSet<>();
    public final Map<WebSocket, Backend.Req> sockets = new HashMap<>();
    public final List<String> socketMessages = new ArrayList<>();
    /** Reports received: uid, targetUid, roomId, type, reason, cat, catId. */
    public final List<JsonObject> reports = new ArrayList<>();
    int uploads;
    /** The room endpoints and the room dialogs' (moderation) endpoints of this backend, for the other modules. */
    RoomEndpoints roomEndpoints;
    RoomDialogEndpoints roomDialogs;

    Store() {
        JsonObject address = new JsonObject();
        address.addProperty("privateUrl", "//im.example/private/connector");
        JsonObject skin = new JsonObject();
        skin.addProperty("homeNavigation", 0);
        skin.addProperty("homeblack", 0);
        skin.addProperty("Invitation", 0);
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", 1);
        version.addProperty("versionName", "1.0.0");
        version.addProperty("minVersion", 1);
        version.addProperty("updateLevel", 0);
        version.addProperty("description", "");
        version.addProperty("androidAddress", "");
        config.add("addressConfig", address);
        config.add("appVersion", version);
        config.addProperty("customerService", "QQ 800000000");
        config.add("skinSwitch", skin);
        config.add("sunAdsConfig", new JsonObject());
        config.addProperty("tab", 0);

        addGift(1, "玫瑰", 1, 0xE0245E);
        addGift(2, "火箭", 520, 0x3B82F6);
        addProp(101, 1, 7, "img", "prop/101.svga");
        addProp(102, 2, 30, "background", "prop/102_bg.png", "outerFrame", "prop/102_frame.png", "fontColor", "#FFFFFF");
        addProp(103, 5, 3, "img", "prop/103.svga");
    }

    /** Opens a session for uid (creating the user on first sign-in) and returns the Set-Cookie values. */
    public synchronized List<String> login(String uid) {
        users.computeIfAbsent(uid, this::newUser);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, uid);
        return List.of("member_id=" + uid + "; Path=/", "pass_hex=" + token + "; Path=/");
    }

    private JsonObject newUser(String uid) {
        JsonObject u = new JsonObject();
        u.addProperty("isNew", 1);
        u.addProperty("luckyId", String.valueOf(100000 + users.size()));
        u.addProperty("uid", uid);
        u.addProperty("nickname", "");
        u.addProperty("sex", 0);
        u.addProperty("avatar", "");
        u.addProperty("fortuneLv", 0);
        u.addProperty("charmLv", 0);
        u.addProperty("isJuvenile", false);
        u.addProperty("signature", "");
        u.addProperty("bean", 0);
        u.addProperty("isAnchor", 0);
        u.addProperty("anchorType", 0);
        u.addProperty("isRealName", false);
        u.addProperty("focusCount", 0);
        u.addProperty("fansCount", 0);
        return u;
    }

    private void addGift(int id, String subject, int coin, int color) {
        files.put("gift/" + id + ".svga", svga(300, 300));
        files.put("gift/" + id + ".webp", png(120, 120, color));
        files.put("gift/" + id + "_icon.png", png(60, 60, color));
        JsonObject animate = new JsonObject();
        animate.addProperty("svga", RES + "gift/" + id + ".svga");
        JsonObject g = new JsonObject();
        g.add("animate", animate);
        g.addProperty("coin", coin);
        g.addProperty("icon", RES + "gift/" + id + "_icon.png");
        g.addProperty("id", id);
        g.addProperty("labelImg", "");
        g.addProperty("labelType", 0);
        g.addProperty("maxNum", 9999);
        g.addProperty("originalCoin", coin);
        g.addProperty("previewImg", RES + "gift/" + id + ".webp");
        g.addProperty("showType", 1);
        g.addProperty("subject", subject);
        g.addProperty("type", 1);
        gifts.put(id, g);
    }

    /** days: how long a given prop lasts; fields: PropEntity field name, then its value; values ending in a file name are served under /res/. */
    private void addProp(int id, int type, int days, String... fields) {
        JsonObject material = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            String v = fields[i + 1];
            if (v.startsWith("prop/")) {
                files.put(v, v.endsWith(".svga") ? svga(200, 200) : png(90, 60, 0x8B5CF6));
                v = RES + v;
            }
            material.addProperty(fields[i], v);
        }
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("type", type);
        p.addProperty("days", days);
        p.addProperty("material", material.toString());
        props.put(id, p);
    }

    static byte[] png(int w, int h, int rgb) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    /** A minimal SVGA 2 file: a deflated MovieEntity {version, params {viewBox, fps 20, 20 frames}}. */
    static byte[] svga(int w, int h) {
        ByteBuffer params = ByteBuffer.allocate(14).order(ByteOrder.LITTLE_ENDIAN);
        params.put((byte) 0x0D).putFloat(w).put((byte) 0x15).putFloat(h).put((byte) 0x18).put((byte) 20).put((byte) 0x20).put((byte) 20);
        ByteArrayOutputStream movie = new ByteArrayOutputStream();
        byte[] version = "2.0.0".getBytes(StandardCharsets.US_ASCII);
        movie.write(0x0A);
        movie.write(version.length);
        movie.writeBytes(version);
        movie.write(0x12);
        movie.write(params.position());
        movie.write(params.array(), 0, params.position());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(out)) {
            z.write(movie.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
