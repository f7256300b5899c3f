package com.sohu.qyx.backend;

import static com.sohu.qyx.backend.Backend.fail;
import static com.sohu.qyx.backend.Backend.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Set;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** Stand-in endpoints of the start path and the common code: config, banner, user centre, preload lists, statistics, logs, uploads. */
final class CommonEndpoints {
    private static final byte[] GIF = Base64.getDecoder().decode("R0lGODlhAQABAIAAAAAAAP///yH5BAEAAAAALAAAAAABAAEAAAIBRAA7");

    static void register(Backend b) {
        Store s = b.store;

        b.route("/config/v2/config.android", r -> ok(s.config));

        b.route("/pay/v1/isFirstPay", r -> {
            JsonObject e = new JsonObject();
            boolean paid = s.paidUsers.contains(r.uid());
            e.addProperty("type", paid ? 0 : 1);
            e.addProperty("bannerText", paid ? "" : "首充送礼");
            e.addProperty("icon", Store.RES + "gift/1_icon.png");
            e.addProperty("homePic", Store.RES + "gift/1.webp");
            e.addProperty("url", "https://h5.example/fev/h5/firstCharge/index.html");
            e.addProperty("timeLater", 0);
            e.addProperty("window", paid ? 0 : 1);
            return ok(e);
        });

        b.route("/home/v1/banner.android", r -> ok(s.banners.getOrDefault(r.intParam("type", 0), new JsonArray())));

        b.route("/home/v1/share.android", r -> {
            int to = r.intParam("shareTo", 0);
            if (to < 1 || to > 4 || r.param("shareUrl") == null || r.param("shareUrl").isEmpty()) return fail(400, "参数错误");
            s.shares.add(new LinkedHashMap<>(r.params));
            return ok(null);
        });

        b.route("/user/v1/getUserCenter.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonObject u = s.users.get(uid).deepCopy();
            MessageEndpoints m = MessageEndpoints.of(b);
            u.addProperty("focusCount", m.follows.getOrDefault(uid, Set.of()).size());
            u.addProperty("fansCount", m.follows.values().stream().filter(f -> f.contains(uid)).count());
            return ok(u);
        });

        b.route("/user/v1/myGuild.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonObject none = new JsonObject();
            none.addProperty("status", 0);
            return ok(s.guilds.getOrDefault(uid, none));
        });

        b.route("/prop/v1/getDressProp.android", r -> {
            JsonObject o = new JsonObject();
            o.add("types", s.dress.getOrDefault(r.param("uid"), new JsonObject()));
            return ok(o);
        });

        b.route("/pay/v1/giftPreloadList", r -> {
            JsonArray list = new JsonArray();
            for (JsonObject g : s.gifts.values()) {
                JsonObject pre = new JsonObject();
                for (String k : new String[] {"animate", "icon", "id", "labelImg", "previewImg"}) pre.add(k, g.get(k));
                list.add(pre);
            }
            return ok(list);
        });

        b.route("/pay/v1/gift", r -> {
            JsonObject g = s.gifts.get(r.intParam("giftId", -1));
            return g == null ? fail(404, "礼物不存在") : ok(g);
        });

        b.route("/prop/v1/preloadConfig.android", r -> {
            JsonArray list = new JsonArray();
            s.props.values().forEach(list::add);
            return ok(list);
        });

        b.route("/res/", r -> {
            byte[] bytes = s.files.get(r.path.substring("/res/".length()));
            if (bytes == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", contentType(bytes)).setBody(new Buffer().write(bytes));
        });

        b.route("stat.example/track.gif", r -> {
            s.stats.add(new LinkedHashMap<>(r.params));
            return new MockResponse().setHeader("Content-Type", "image/gif").setBody(new Buffer().write(GIF));
        });

        b.route("stat.example/log/upload.android", r -> {
            JsonObject log = new JsonObject();
            r.params.forEach(log::addProperty);
            Multipart.Part file = r.parts.get("file");
            byte[] text = file != null ? file.bytes : r.parts.isEmpty() ? r.body : new byte[0];
            log.addProperty("content", new String(text, StandardCharsets.UTF_8));
            s.logs.add(log);
            return ok(null);
        });

        b.route("img.example/qf/upload.android", r -> {
            Multipart.Part file = r.parts.values().stream().filter(p -> p.filename != null).findFirst().orElse(null);
            if (file == null || file.bytes.length == 0) return fail(400, "no file");
            String name = file.filename;
            String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
            String path = "upload/" + (++s.uploads) + ext;
            s.files.put(path, file.bytes);
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(file.bytes));
            JsonObject e = new JsonObject();
            e.addProperty("url", Store.RES + path);
            e.addProperty("width", img == null ? 0 : img.getWidth());
            e.addProperty("height", img == null ? 0 : img.getHeight());
            return ok(e);
        });
    }

    private static String contentType(byte[] b) {
        if (b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 1 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8) return "image/jpeg";
        if (b.length > 11 && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') return "image/webp";
        return "application/octet-stream";
    }
}
