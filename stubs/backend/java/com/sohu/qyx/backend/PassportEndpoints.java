package com.sohu.qyx.backend;

import static com.sohu.qyx.backend.Backend.fail;
import static com.sohu.qyx.backend.Backend.ok;

import com.google.common.hash.Hashing;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import okhttp3.mockwebserver.MockResponse;

/**
 * Stand-in for the passport server (m.passport.example, tstm.passport.example): the sign-in SDK's
 * signed form posts for its keys, gid, signature script, image and SMS codes, and the logins by SMS
 * code, password, operator one-tap token and third-party account, on an in-memory account table.
 * The SMS code sent is the code accepted; a login's PP-JV header must carry the value of a script
 * this server handed out; a one-tap token is one an operator issued for a mobile (carrierToken).
 */
public final class PassportEndpoints {
    private static final Map<Backend, PassportEndpoints> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());
    /** appid → app key, as the app registers them with the SDK. */
    private static final Map<String, String> APP_KEYS = Map.of("YOUR_APP_ID", "YOUR_16_CHAR_KEY");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Segments a..g of a seven-segment digit, as bits 0..6. */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    static final class Account {
        final String passport;
        String mobile;
        String pwd;
        String nick;
        int failedLogins;

        Account(String passport, String mobile, String nick) {
            this.passport = passport;
            this.mobile = mobile;
            this.nick = nick;
        }
    }

    private final Store store;
    private final Map<String, Account> accounts = new HashMap<>();
    /** platform + ":" + openid → passport of the account it is bound to. */
    private final Map<String, String> openAccounts = new HashMap<>();
    /** mobile → the last SMS code sent to it. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** ctoken → the text of its image captcha. */
    private final Map<String, String> captchas = new HashMap<>();
    private final Set<String> scriptValues = new HashSet<>();
    /** operator one-tap token → mobile. */
    private final Map<String, String> carrierTokens = new HashMap<>();
    /** appSessionToken → passport. */
    private final Map<String, String> sessions = new HashMap<>();
    /** The SDK's log uploads, oldest first. */
    public final List<Map<String, String>> logs = new ArrayList<>();

    private PassportEndpoints(Store store) {
        this.store = store;
    }

    /** The passport server of backend b. */
    public static PassportEndpoints of(Backend b) {
        return INSTANCES.get(b);
    }

    static void register(Backend b) {
        PassportEndpoints p = new PassportEndpoints(b.store);
        INSTANCES.put(b, p);
        p.route(b, "/sdk/keys", r -> {
            JsonObject keys = new JsonObject();
            keys.addProperty("channelId", "1");
            for (String k : new String[] {"CMCCAppId", "CMCCAppKey", "CTCCAppId", "CTCCAppSecret", "CUCCPubkey", "CUCCPrikey"}) {
                keys.addProperty(k, k + "-" + r.param("appid"));
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = APP_KEYS.get(r.param("appid")).substring(0, 16).getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] sealed = cipher.doFinal(keys.toString().getBytes(StandardCharsets.UTF_8));
            return ok(new JsonPrimitive(Base64.getEncoder().encodeToString(sealed)));
        });
        p.route(b, "/sdk/gid", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("gid", random(32));
            return ok(o);
        });
        p.route(b, "/sdk/jssig", r -> {
            String value = random(16);
            p.scriptValues.add(value);
            return ok(new JsonPrimitive("\"" + value + "\""));
        });
        p.route(b, "/sdk/captcha/image", r -> {
            String text = String.valueOf(1000 + RANDOM.nextInt(9000));
            p.captchas.put(r.param("ctoken"), text);
            JsonObject o = new JsonObject();
            o.addProperty("mime", "image/png");
            o.addProperty("content", Base64.getEncoder().encodeToString(captchaImage(text)));
            return ok(o);
        });
        p.route(b, "/sdk/captcha/check", r ->
                r.param("captcha").equalsIgnoreCase(p.captchas.get(r.param("ctoken"))) ? ok(null) : fail(40108, "图片验证码错误"));
        p.route(b, "/sdk/vcode", r -> {
            String code = String.valueOf(100000 + RANDOM.nextInt(900000));
            p.smsCodes.put(r.param("mobile"), code);
            return ok(null);
        });
        p.route(b, "/sdk/login/mobile", r -> {
            if (!p.scriptChecked(r)) return fail(40305, "js sign invalid");
            if (!p.smsCodeAccepted(r)) return fail(40101, "验证码错误");
            return p.login(p.accountOf(r.param("mobile")));
        });
        p.route(b, "/sdk/login/pwd", r -> {
            if (!p.scriptChecked(r)) return fail(40305, "js sign invalid");
            Account a = p.findAccount(r.param("acc"));
            if (a != null && a.failedLogins > 0) {
                String captcha = p.captchas.remove(String.valueOf(r.param("ctoken")));
                if (r.param("captcha") == null) return fail(40105, "需要图片验证码");
                if (!r.param("captcha").equalsIgnoreCase(captcha)) return fail(40108, "图片验证码错误");
            }
            if (a == null || a.pwd == null || !a.pwd.equals(r.param("pwd"))) {
                if (a != null) a.failedLogins++;
                return fail(40302, "账号或密码错误");
            }
            a.failedLogins = 0;
            return p.login(a);
        });
        p.route(b, "/sdk/login/quick", r -> {
            if (!p.scriptChecked(r)) return fail(40305, "js sign invalid");
            String mobile = p.carrierTokens.remove(r.param("q_token"));
            return mobile == null ? fail(40304, "one-tap token invalid") : p.login(p.accountOf(mobile));
        });
        // The operators' one-tap gateway, which the carrier SDKs reach: a token for the SIM's number.
        b.route("gateway.carrier.example/token", r -> {
            String mobile = r.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) return fail(400, "no mobile number");
            JsonObject o = new JsonObject();
            o.addProperty("token", p.carrierToken(mobile));
            return ok(o);
        });
        p.route(b, "/sdk/login/open", r -> {
            String open = r.param("platform") + ":" + r.param("openid");
            String passport = p.openAccounts.get(open);
            if (passport != null) return p.login(p.accounts.get(passport));
            if (r.param("mobile") == null) return fail(40323, "请先绑定手机号");
            if (!p.smsCodeAccepted(r)) return fail(40101, "验证码错误");
            Account a = p.accountOf(r.param("mobile"));
            p.openAccounts.put(open, a.passport);
            return p.login(a);
        });
        p.route(b, "/sdk/login/open/quick", r -> {
            String open = r.param("platform") + ":" + r.param("openid");
            String passport = p.openAccounts.get(open);
            if (passport != null) return p.login(p.accounts.get(passport));
            String mobile = p.carrierTokens.remove(r.param("q_token"));
            if (mobile == null) return fail(40304, "one-tap token invalid");
            Account a = p.accountOf(mobile);
            p.openAccounts.put(open, a.passport);
            return p.login(a);
        });
        p.route(b, "/sdk/logout", r -> {
            if (!r.param("passport").equals(p.sessions.get(r.param("appSessionToken")))) return fail(40303, "session invalid");
            p.sessions.remove(r.param("appSessionToken"));
            return ok(null);
        });
        p.route(b, "/sdk/security/info", r -> {
            if (!r.param("passport").equals(p.sessions.get(r.param("appSessionToken")))) return fail(40303, "session invalid");
            String mobile = p.accounts.get(r.param("passport")).mobile;
            JsonObject o = new JsonObject();
            o.addProperty("creMobile", mobile == null ? "" : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            o.addProperty("secMobile", mobile == null ? "" : mobile);
            o.addProperty("wxNick", "");
            return ok(o);
        });
        p.route(b, "/sdk/log", r -> {
            p.logs.add(new TreeMap<>(r.params));
            return ok(null);
        });
    }

    /** Routes path on both passport hosts, answering only requests the app's key signed. */
    private void route(Backend b, String path, Backend.Handler h) {
        Backend.Handler signed = r -> {
            String key = APP_KEYS.get(r.param("appid"));
            return key != null && sign(r.params, key).equals(r.param("sig")) ? h.handle(r) : fail(40103, "sig error");
        };
        b.route("m.passport.example" + path, signed);
        b.route("tstm.passport.example" + path, signed);
    }

    /** md5 of the parameters but sig, sorted by name as "k=v&…", followed by the app key. */
    private static String sign(Map<String, String> params, String key) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (e.getKey().equals("sig")) continue;
            if (query.length() > 0) query.append('&');
            query.append(e.getKey()).append('=').append(e.getValue());
        }
        return md5(query + key);
    }

    private static String md5(String s) {
        return Hashing.md5().hashString(s, StandardCharsets.UTF_8).toString();
    }

    private static String random(int hexChars) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, hexChars);
    }

    /** The login carries (in PP-JV) the value of a signature script handed out and not used yet. */
    private boolean scriptChecked(Backend.Req r) {
        return scriptValues.remove(String.valueOf(r.raw.getHeader("PP-JV")));
    }

    /** mcode is the last code sent to mobile; it is used up. */
    private boolean smsCodeAccepted(Backend.Req r) {
        String sent = smsCodes.get(r.param("mobile"));
        if (sent == null || !sent.equals(r.param("mcode"))) return false;
        smsCodes.remove(r.param("mobile"));
        return true;
    }

    /** The account acc names: its passport or its mobile. */
    private Account findAccount(String acc) {
        Account a = accounts.get(acc);
        if (a != null) return a;
        for (Account each : accounts.values()) {
            if (acc.equals(each.mobile)) return each;
        }
        return null;
    }

    /** The account of mobile, opened on its first sign-in. */
    private Account accountOf(String mobile) {
        Account a = findAccount(mobile);
        if (a == null) {
            a = new Account(mobile + "@mobile.example", mobile, "手机用户" + mobile.substring(mobile.length() - 4));
            accounts.put(a.passport, a);
        }
        return a;
    }

    private MockResponse login(Account a) {
        String token = random(32);
        sessions.put(token, a.passport);
        JsonObject o = new JsonObject();
        o.addProperty("passport", a.passport);
        o.addProperty("appSessionToken", token);
        o.addProperty("avator", "");
        o.addProperty("nick", a.nick);
        o.addProperty("sex", 0);
        o.addProperty("needSetPwd", a.pwd == null);
        o.addProperty("exp180", false);
        return ok(o);
    }

    /** The digits drawn as seven-segment figures, dark on light. */
    private static byte[] captchaImage(String digits) throws Exception {
        BufferedImage img = new BufferedImage(20 * digits.length() + 10, 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0xF0F0F0);
        int[][] bars = {{2, 0, 10, 2}, {12, 2, 2, 12}, {12, 16, 2, 12}, {2, 28, 10, 2}, {0, 16, 2, 12}, {0, 2, 2, 12}, {2, 14, 10, 2}};
        for (int i = 0; i < digits.length(); i++) {
            int mask = SEGMENTS[digits.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((mask & (1 << s)) == 0) continue;
                int[] bar = bars[s];
                for (int y = 0; y < bar[3]; y++) for (int x = 0; x < bar[2]; x++) img.setRGB(8 + 20 * i + bar[0] + x, 5 + bar[1] + y, 0x333333);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Test side: an account that signs in with password (and, if mobile is not null, by SMS code). */
    public void addAccount(String passport, String password, String mobile) {
        synchronized (store) {
            Account a = new Account(passport, mobile, passport);
            a.pwd = md5(password);
            accounts.put(passport, a);
        }
    }

    /** Test side: the last SMS code sent to mobile and not used yet, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return smsCodes.get(mobile);
        }
    }

    /** Test side: a one-tap token the operator issues for mobile. */
    public String carrierToken(String mobile) {
        synchronized (store) {
            String token = random(32);
            carrierTokens.put(token, mobile);
            return token;
        }
    }

    /** The passport signed in with appSessionToken, or null: for the app's own servers to check a login. */
    public String passportOf(String appSessionToken) {
        synchronized (store) {
            return sessions.get(appSessionToken);
        }
    }
}
