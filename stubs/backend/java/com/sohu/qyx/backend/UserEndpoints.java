/*
 * Serves the user module's HTTP routes against a shared Store: register builds one UserEndpoints
 * per Store, keeps it in a weak map that `of` reads, and installs handlers that mostly find the
 * caller through r.uid() or a uid parameter. Login maps a passport that PassportEndpoints vouches
 * for to a uid counted up from 700001 and adds the session cookies from Store.login. While a
 * cancellation is pending, it wraps the same data in a status 401 reply. SMS codes and WeChat
 * authorization codes work once only, because they are removed when checked, even on a mismatch.
 * Backpacks are filled lazily with one of each catalogue prop, and dress keeps at most one prop of
 * a type in use, mirrored in Store.dress. recordGift puts records first in per-path lists that the
 * wallet routes filter by month and page, and raises the receiver's bean when that user exists.
 */
package com.sohu.qyx.backend;

import static com.sohu.qyx.backend.Backend.fail;
import static com.sohu.qyx.backend.Backend.ok;

import com.google.common.hash.Hashing;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in endpoints of the user module: the app-server login with a passport session and logout,
 * profile, wealth, bound mobile, real-name check, teenager mode PIN, account cancellation, the
 * backpack (each prop with its own count and expiry, set when it is given; listed in that order, or by expiry) and the wallet records of a month (gifts sent in rooms are recorded). Users are the {@link Store#users} objects, extended with the profile fields here.
 */
public final class UserEndpoints {
    private static final Map<Store, UserEndpoints> ALL = new WeakHashMap<>();
    /** passport → uid. */
    public final Map<String, String> accounts = new HashMap<>();
    /** uid → teenager mode PIN. */
    final Map<String, String> juvenilePwd = new HashMap<>();
    /** uid → last SMS code sent (real-name check and cancellation). */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** uids whose accounts are being cancelled. */
    public final Set<String> cancelling = new HashSet<>();
    /** path of a wallet record list + uid → its records, newest first. */
    public final Map<String, JsonArray> records = new HashMap<>();
    /** uid → prop id → the prop owned. */
    public final Map<String, Map<Integer, Owned>> backpacks = new HashMap<>();
    /** WeChat's open platform: authorization code → the WeChat user who granted it; access token → openid. */
    final Map<String, String> wxCodes = new HashMap<>();
    final Map<String, String> wxTokens = new HashMap<>();
    /** fid → guild name; uid → the anchor application sent. */
    public final Map<String, String> guildNames = new HashMap<>();
    public final Map<String, JsonObject> anchorApplies = new HashMap<>();
    private final Random random = new Random();
    private final Store s;
    private int nextUid = 700001;

    private UserEndpoints(Store s) {
        this.s = s;
    }

    /** The user endpoints of this backend, for a test to read sent codes and put records in. */
    public static UserEndpoints of(Backend b) {
        synchronized (ALL) {
            return ALL.get(b.store);
        }
    }

    static void register(Backend b) {
        Store s = b.store;
        UserEndpoints u = new UserEndpoints(s);
        synchronized (ALL) {
            ALL.put(s, u);
        }
        b.route("/qyx/app/login.android", r -> {
            String pp = r.param("pp");
            String token = r.param("token");
            if (pp == null || token == null || !pp.equals(PassportEndpoints.of(b).passportOf(token))) return fail(403, "登录已失效，请重新登录");
            String uid = u.accounts.computeIfAbsent(pp, k -> String.valueOf(u.nextUid++));
            boolean isNew = !s.users.containsKey(uid);
            JsonObject info = new JsonObject();
            info.addProperty("passport", pp);
            info.addProperty("apptoken", token);
            info.addProperty("isNewUser", isNew ? 1 : 0);
            info.addProperty("userid", uid);
            info.addProperty("forceSetPwd", 0);
            info.addProperty("mobile", u.mobile(uid));
            MockResponse rep = ok(info);
            // the session comes with the 401 too: revoking the cancellation goes on with it
            if (u.cancelling.contains(uid)) {
                JsonObject o = new JsonObject();
                o.addProperty("status", 401);
                o.addProperty("message", "该账号正在注销中，是否撤销注销？");
                o.add("data", info);
                rep = Backend.json(o);
            }
            for (String cookie : s.login(uid)) rep.addHeader("Set-Cookie", cookie);
            return rep;
        });
        // The app server's WeChat login: it exchanges WeChat's authorization code for the user's
        // openid, unionid and an access token, which it keeps.
        b.route("/common/getWxt.android", r -> {
            String wxUser = u.wxCodes.remove(String.valueOf(r.param("code")));
            if (wxUser == null || !"authorization_code".equals(r.param("grant_type"))) return fail(40029, "invalid code");
            JsonObject t = new JsonObject();
            t.addProperty("accessToken", UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("expiresIn", 7200);
            t.addProperty("openid", "o" + Hashing.md5().hashString(r.param("appid") + ":" + wxUser, StandardCharsets.UTF_8));
            t.addProperty("refreshToken", UUID.randomUUID().toString().replace("-", ""));
            t.addProperty("scope", "snsapi_userinfo");
            t.addProperty("unionid", "u" + Hashing.md5().hashString(wxUser, StandardCharsets.UTF_8));
            u.wxTokens.put(t.get("accessToken").getAsString(), t.get("openid").getAsString());
            return ok(t);
        });
        b.route("/qyx/logout.android", r -> {
            String token = r.cookie("pass_hex");
            if (token == null || s.sessions.remove(token) == null) return fail(401, "请先登录");
            return ok(null);
        });
        b.route("/user/v1/getUserInfo.android", r -> {
            String uid = r.uid();
            return uid == null ? fail(401, "请先登录") : ok(u.profile(uid));
        });
        b.route("/user/v1/updateInfo.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            String nickname = r.param("nickname");
            if (r.params.containsKey("nickname") && (nickname == null || nickname.isEmpty())) return fail(400, "请输入昵称");
            JsonObject user = s.users.get(uid);
            for (String k : new String[] {"nickname", "birthday", "province", "city"}) {
                if (r.param(k) != null) user.addProperty(k, r.param(k));
            }
            if (r.param("signText") != null) user.addProperty("signature", r.param("signText"));
            for (String k : new String[] {"sex", "height", "work", "emotion"}) {
                if (r.param(k) != null) user.addProperty(k, r.intParam(k, 0));
            }
            if (nickname != null) user.addProperty("isNew", 0);
            return ok(null);
        });
        b.route("/user/v1/setAvatar.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            String img = r.param("img");
            if (img == null || img.isEmpty()) return fail(400, "请上传头像");
            s.users.get(uid).addProperty("avatar", img);
            return ok(null);
        });
        b.route("/pay/v1/myWealth", r -> {
            String uid = r.uid();
            return uid == null ? fail(401, "请先登录") : ok(u.wealth(s.users.get(uid)));
        });
        b.route("/user/v1/getMobile.android", r -> {
            String uid = r.uid();
            return uid == null ? fail(401, "请先登录") : ok(u.mobile(uid));
        });
        b.route("/user/v1/sendSmsCode.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            return u.sendCode(uid, r.param("mobile"));
        });
        b.route("/user/v1/verifyId.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            String name = r.param("name");
            String idNum = r.param("idNum");
            if (name == null || name.isEmpty() || idNum == null || !idNum.matches("\\d{17}[\\dXx]")) return fail(400, "身份信息有误");
            if (!u.checkCode(uid, r.param("mblCode"))) return fail(400, "验证码错误");
            s.users.get(uid).addProperty("isRealName", true);
            return ok(null);
        });
        // Guilds (guildNames) and anchor applications: an application puts the user's guild in review.
        b.route("/user/v1/guildInfo.android", r -> {
            String name = u.guildNames.get(String.valueOf(r.param("fid")));
            if (name == null) return fail(109, "公会不存在");
            JsonObject o = new JsonObject();
            o.addProperty("fid", r.param("fid"));
            o.addProperty("name", name);
            return ok(o);
        });
        b.route("/user/v1/uploadIdcard.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            Multipart.Part file = r.parts.get("file");
            if (file == null || file.bytes.length == 0) return fail(400, "请上传证件照片");
            String path = "idcard/" + uid + "_" + r.intParam("type", 0) + "_" + (++s.uploads);
            s.files.put(path, file.bytes);
            return ok(new JsonPrimitive(Store.RES + path));
        });
        b.route("/user/v1/doAnchorApply.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            String name = u.guildNames.get(String.valueOf(r.param("fid")));
            if (name == null) return fail(109, "公会不存在");
            for (String side : new String[] {"idcardUrlF", "idcardUrlB"}) {
                String url = r.param(side);
                if (url == null || !url.startsWith(Store.RES) || !s.files.containsKey(url.substring(Store.RES.length()))) return fail(400, "请上传证件照片");
            }
            JsonObject apply = new JsonObject();
            r.params.forEach(apply::addProperty);
            u.anchorApplies.put(uid, apply);
            JsonObject info = new JsonObject();
            info.addProperty("fid", r.param("fid"));
            info.addProperty("name", name);
            JsonObject guild = new JsonObject();
            guild.add("info", info);
            guild.addProperty("status", 1);
            s.guilds.put(uid, guild);
            return ok(null);
        });
        b.route("/juvenileModel/v3/setPwd.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            String pwd = r.param("pwd");
            if (pwd == null || !pwd.matches("\\d{4}")) return fail(400, "请输入4位数字密码");
            u.juvenilePwd.put(uid, pwd);
            s.users.get(uid).addProperty("isJuvenile", true);
            return ok(null);
        });
        b.route("/juvenileModel/v3/authPwd.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            return r.param("pwd") != null && r.param("pwd").equals(u.juvenilePwd.get(uid)) ? ok(null) : fail(105, "密码错误");
        });
        b.route("/juvenileModel/v3/disable.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            if (r.param("pwd") == null || !r.param("pwd").equals(u.juvenilePwd.get(uid))) return fail(105, "密码错误");
            u.juvenilePwd.remove(uid);
            s.users.get(uid).addProperty("isJuvenile", false);
            return ok(null);
        });
        b.route("/cancellation/getStatus.android", r -> {
            String uid = r.param("uid");
            if (uid == null || !s.users.containsKey(uid)) return fail(400, "用户不存在");
            return ok(u.mobile(uid));
        });
        b.route("/cancellation/sendVerifyCode.android", r -> {
            String uid = r.param("uid");
            if (uid == null || !s.users.containsKey(uid)) return fail(400, "用户不存在");
            return u.sendCode(uid, r.param("mobile"));
        });
        b.route("/cancellation/apply.android", r -> {
            String uid = r.param("uid");
            if (uid == null || !s.users.containsKey(uid)) return fail(400, "用户不存在");
            if (!u.checkCode(uid, r.param("code"))) return fail(400, "验证码错误");
            u.cancelling.add(uid);
            return ok(null);
        });
        b.route("/cancellation/cancel.android", r -> {
            String uid = r.param("uid");
            return uid != null && u.cancelling.remove(uid) ? ok(null) : fail(400, "账号未在注销中");
        });
        b.route("/kefu/getContent.do", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("title", "账号注销须知");
            o.addProperty("content", "注销账号后，账号内的资产和记录将被清空且无法恢复。");
            return ok(o);
        });
        b.route("/prop/v2/myPropList.android", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            int category = r.intParam("category", 0);
            int propType = r.intParam("propType", 0);
            JsonArray list = new JsonArray();
            JsonArray tabs = new JsonArray();
            Set<Integer> types = new HashSet<>();
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            List<Map.Entry<Integer, Owned>> owned = new ArrayList<>(u.backpack(uid).entrySet());
            // sortType 1: soonest expiry first; 0: in the order the props were given
            if (r.intParam("sortType", 0) == 1) owned.sort(Comparator.comparingLong(e -> e.getValue().expires));
            for (Map.Entry<Integer, Owned> e : owned) {
                JsonObject prop = s.props.get(e.getKey());
                int type = prop.get("type").getAsInt();
                int cat = type <= 5 ? 1 : 2;
                if (category != 0 && category != cat) continue;
                if (types.add(type)) {
                    JsonObject tab = new JsonObject();
                    tab.addProperty("propType", type);
                    tab.addProperty("name", "类型" + type);
                    tab.addProperty("active", type == propType ? 1 : 0);
                    tabs.add(tab);
                }
                if (propType != 0 && propType != type) continue;
                JsonObject material = JsonParser.parseString(prop.get("material").getAsString()).getAsJsonObject();
                JsonObject p = new JsonObject();
                p.addProperty("name", "道具" + e.getKey());
                p.addProperty("attach", prop.get("material").getAsString());
                p.addProperty("background", "");
                p.addProperty("category", cat);
                p.addProperty("expireTime", day.format(new Date(e.getValue().expires)));
                p.addProperty("id", e.getKey());
                p.addProperty("img", material.has("img") ? material.get("img").getAsString() : material.get("outerFrame").getAsString());
                p.addProperty("num", e.getValue().num);
                p.addProperty("propId", e.getKey());
                p.addProperty("propType", type);
                // a part day left counts as a day
                long days = Math.max(0, (e.getValue().expires - System.currentTimeMillis() + 86_399_999L) / 86_400_000L);
                p.addProperty("remaining", days);
                p.addProperty("remainingTime", "剩余" + days + "天");
                p.addProperty("status", e.getValue().status);
                p.addProperty("desc", "");
                list.add(p);
            }
            JsonObject o = new JsonObject();
            o.addProperty("allCount", list.size());
            o.addProperty("currentPage", 1);
            o.add("list", list);
            o.addProperty("pageSize", 20);
            o.addProperty("pageTotal", 1);
            o.add("propTypeTabs", tabs);
            return ok(o);
        });
        b.route("/prop/v1/use.android", r -> u.dress(r, true));
        b.route("/prop/v1/cancel.android", r -> u.dress(r, false));
        for (String path : new String[] {"/pay/v1/myExchange", "/pay/v1/myConsumption", "/pay/v1/myReceive"}) {
            b.route(path, r -> {
                String uid = r.uid();
                if (uid == null) return fail(401, "请先登录");
                JsonArray all = new JsonArray();
                // the month asked, yyyyMM
                String ym = r.param("ym");
                SimpleDateFormat month = new SimpleDateFormat("yyyyMM");
                for (JsonElement e : u.records.getOrDefault(path + uid, new JsonArray())) {
                    long at = e.getAsJsonObject().get("createTime").getAsLong() * 1000;
                    if (ym == null || ym.equals(month.format(new Date(at)))) all.add(e);
                }
                int size = r.intParam("pageSize", 20);
                int from = (r.intParam("pageNo", 1) - 1) * size;
                JsonArray page = new JsonArray();
                for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) page.add(all.get(i));
                JsonObject o = new JsonObject();
                o.addProperty("isNext", from + size < all.size());
                o.add("list", page);
                return ok(o);
            });
        }
        b.route("/pea/v1/myPea", r -> {
            String uid = r.uid();
            if (uid == null) return fail(401, "请先登录");
            JsonObject user = s.users.get(uid);
            JsonObject o = new JsonObject();
            o.addProperty("anchorLevel", 0);
            o.add("charmLevel", user.get("charmLv"));
            o.add("fortuneLevel", user.get("fortuneLv"));
            o.addProperty("pea", user.has("pea") ? user.get("pea").getAsInt() : 0);
            o.addProperty("uid", uid);
            return ok(o);
        });
    }

    /** Test side: WeChat's authorization code for wxUser granting the app's login request. */
    public String wxCode(String wxUser) {
        synchronized (s) {
            String code = UUID.randomUUID().toString().replace("-", "");
            wxCodes.put(code, wxUser);
            return code;
        }
    }

    /** A gift of num from uid to toUid worth coin: a consumption record for the sender, a receive record for the receiver, whose own bean (音宝) rises by the record's. */
    void recordGift(String uid, String toUid, JsonObject gift, int num, int coin) {
        JsonObject spent = new JsonObject(), received = new JsonObject();
        for (JsonObject rec : new JsonObject[] {spent, received}) {
            rec.addProperty("createTime", System.currentTimeMillis() / 1000);
            rec.addProperty("num", num);
            rec.add("subject", gift.get("subject"));
        }
        spent.addProperty("coin", coin);
        spent.addProperty("act", 1);
        spent.add("toNickname", s.users.getOrDefault(toUid, new JsonObject()).get("nickname"));
        received.addProperty("bean", coin);
        JsonObject receiver = s.users.get(toUid);
        if (receiver != null) receiver.addProperty("bean", receiver.get("bean").getAsInt() + coin);
        received.addProperty("pea", 0);
        received.add("fromNickname", s.users.get(uid).get("nickname"));
        records.computeIfAbsent("/pay/v1/myConsumption" + uid, k -> new JsonArray()).asList().add(0, spent);
        records.computeIfAbsent("/pay/v1/myReceive" + toUid, k -> new JsonArray()).asList().add(0, received);
    }

    private JsonObject profile(String uid) {
        JsonObject user = s.users.get(uid);
        JsonObject p = new JsonObject();
        for (String k : new String[] {"avatar", "nickname", "signature", "uid"}) p.add(k, user.get(k));
        for (String k : new String[] {"birthday", "province", "city"}) {
            p.addProperty(k, user.has(k) ? user.get(k).getAsString() : "");
        }
        for (String k : new String[] {"sex", "charmLv", "fortuneLv", "height", "work", "emotion"}) {
            p.addProperty(k, user.has(k) ? user.get(k).getAsInt() : 0);
        }
        p.addProperty("charmCount", 0);
        p.addProperty("charmLvTotal", 0);
        p.addProperty("fortuneCount", 0);
        p.addProperty("fortuneLvTotal", 0);
        p.add("isRealName", user.get("isRealName"));
        p.addProperty("mobile", mobile(uid));
        p.addProperty("nicknameLimit", 0);
        p.addProperty("unId", Integer.parseInt(user.get("luckyId").getAsString()));
        p.addProperty("sexStatus", 0);
        p.addProperty("avatarStatus", 0);
        return p;
    }

    private JsonObject wealth(JsonObject user) {
        JsonObject config = new JsonObject();
        int fortune = user.get("fortuneLv").getAsInt();
        int charm = user.get("charmLv").getAsInt();
        config.add("fortuneCur", level("fortune", fortune));
        config.add("fortuneNext", level("fortune", fortune + 1));
        config.add("charmCur", level("charm", charm));
        config.add("charmNext", level("charm", charm + 1));
        config.add("anchorCur", level("anchor", 0));
        config.add("anchorNext", level("anchor", 1));
        JsonObject w = new JsonObject();
        int bean = user.get("bean").getAsInt();
        w.addProperty("beanSum", bean);
        w.addProperty("bean", bean);
        w.addProperty("charm", 0);
        w.addProperty("coin", user.has("coin") ? user.get("coin").getAsInt() : 0);
        w.addProperty("fortune", 0);
        w.addProperty("pea", 0);
        JsonObject o = new JsonObject();
        o.add("config", config);
        o.add("user", w);
        return o;
    }

    private static JsonObject level(String kind, int level) {
        JsonObject l = new JsonObject();
        l.addProperty(kind, level * 1000);
        l.addProperty("level", level);
        l.addProperty("name", "Lv" + level);
        return l;
    }

    /** The bound mobile: an SMS sign-in's passport is "<mobile>@mobile.example". */
    private String mobile(String uid) {
        for (Map.Entry<String, String> e : accounts.entrySet()) {
            if (e.getValue().equals(uid) && e.getKey().endsWith("@mobile.example")) return e.getKey().substring(0, e.getKey().indexOf('@'));
        }
        return "";
    }

    private MockResponse sendCode(String uid, String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(400, "手机号格式错误");
        smsCodes.put(uid, String.format("%06d", random.nextInt(1_000_000)));
        return ok(null);
    }

    private boolean checkCode(String uid, String code) {
        return code != null && code.equals(smsCodes.remove(uid));
    }

    /** A prop in a backpack: how many, until when (ms), and its use status (0 idle, 1 in use). */
    public static final class Owned {
        public final int num;
        public final long expires;
        public int status;

        Owned(int num, long expires) {
            this.num = num;
            this.expires = expires;
        }
    }

    /** The user's backpack; a new one is given each prop of the catalogue once, for the prop's days. */
    private Map<Integer, Owned> backpack(String uid) {
        return backpacks.computeIfAbsent(uid, k -> {
            Map<Integer, Owned> bag = new LinkedHashMap<>();
            long now = System.currentTimeMillis();
            for (JsonObject prop : s.props.values()) {
                bag.put(prop.get("id").getAsInt(), new Owned(1, now + prop.get("days").getAsLong() * 86_400_000L));
            }
            return bag;
        });
    }

    private MockResponse dress(Backend.Req r, boolean use) {
        String uid = r.uid();
        if (uid == null) return fail(401, "请先登录");
        int id = r.intParam("id", -1);
        Map<Integer, Owned> bag = backpack(uid);
        if (!bag.containsKey(id)) return fail(400, "道具不存在");
        String type = s.props.get(id).get("type").getAsString();
        JsonObject dressed = s.dress.computeIfAbsent(uid, k -> new JsonObject());
        if (use) {
            for (Map.Entry<Integer, Owned> e : bag.entrySet()) {
                if (s.props.get(e.getKey()).get("type").getAsString().equals(type)) e.getValue().status = 0;
            }
            dressed.addProperty(type, id);
        } else {
            dressed.remove(type);
        }
        bag.get(id).status = use ? 1 : 0;
        return ok(null);
    }
}
