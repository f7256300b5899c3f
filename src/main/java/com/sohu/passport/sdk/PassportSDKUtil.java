/*
 * Exposes one shared facade for an account SDK: it caches app credentials, a gid and a group of
 * operator quick-login keys, and turns each account operation into a signed POST request. Each
 * *Sync method builds a request with HeaderBuilder headers, checks the required params, signs the
 * params with the registered app data through SignUtil, and parses the reply with the request's
 * createResponse. The matching non-Sync method runs that call on a ThreadHelper thread and reports
 * through a callback. registerAppIdAndKey or registerAppIdAndKeySync must run first, because it
 * sets the app id, key and version and starts loading the keys and gid. Several login paths first
 * fetch a script, evaluate it with JsEvaluator, and send the result as an access token.
 */
package com.sohu.passport.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.sohu.passport.R;
import com.sohu.passport.common.ApiSet;
import com.sohu.passport.common.H5Api;
import com.sohu.passport.common.HttpCallBack;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.core.WebViewActivity;
import com.sohu.passport.core.beans.AppMsgBean;
import com.sohu.passport.core.beans.DefaultData;
import com.sohu.passport.core.beans.GetAllKeyData;
import com.sohu.passport.core.beans.GetGidData;
import com.sohu.passport.core.beans.GetH5CookiesData;
import com.sohu.passport.core.beans.GetImageVCodeData;
import com.sohu.passport.core.beans.GetTokenData;
import com.sohu.passport.core.beans.JsSigData;
import com.sohu.passport.core.beans.PassportLoginData;
import com.sohu.passport.core.beans.SecurityInfoData;
import com.sohu.passport.core.beans.TelCountry;
import com.sohu.passport.core.request.AllKeyRequest;
import com.sohu.passport.core.request.BiometricsLoginRequest;
import com.sohu.passport.core.request.ChangePwdRequest;
import com.sohu.passport.core.request.DefaultRequest;
import com.sohu.passport.core.request.GidRequest;
import com.sohu.passport.core.request.H5CookiesRequest;
import com.sohu.passport.core.request.ImageVCodeRequest;
import com.sohu.passport.core.request.JsSigRequest;
import com.sohu.passport.core.request.LogoutRequest;
import com.sohu.passport.core.request.MobileLoginRequest;
import com.sohu.passport.core.request.MobileQuickLoginRequest;
import com.sohu.passport.core.request.OpenBindRequest;
import com.sohu.passport.core.request.OpenUnbindRequest;
import com.sohu.passport.core.request.PassportPwdLoginRequest;
import com.sohu.passport.core.request.PwdLoginRequest;
import com.sohu.passport.core.request.ResetPwdRequest;
import com.sohu.passport.core.request.SecCodeRequest;
import com.sohu.passport.core.request.SecsetPwdRequest;
import com.sohu.passport.core.request.SecurityInfoRequest;
import com.sohu.passport.core.request.SecurityMobileLoginRequest;
import com.sohu.passport.core.request.ThirdPlatformLoginRequest;
import com.sohu.passport.core.request.ThirdPlatformQuickLoginRequest;
import com.sohu.passport.core.request.TokenRequest;
import com.sohu.passport.core.request.UploadLogRequest;
import com.sohu.passport.core.request.VCodeRequest;
import com.sohu.passport.exception.GidException;
import com.sohu.passport.exception.JsSigException;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.utils.CipherUtils;
import com.sohu.passport.utils.cache.PassportPrefs;
import com.sohu.passport.utils.http.BaseHttpClient;
import com.sohu.passport.utils.http.HeaderBuilder;
import com.sohu.passport.utils.http.TimedHttpClient;
import com.sohu.passport.utils.javascript.JsEvaluator;
import com.sohu.passport.utils.javascript.SignUtil;
import com.sohu.passport.utils.log.DebugLog;
import com.sohu.passport.utils.thread.ThreadHelper;
import com.sohu.passportv4.security.response.StatusCode;

import java.io.IOException;

/**
 * Keeps all SDK state in the single instance returned by getInstance. The key fields and the gid
 * field are guarded by synchronized methods on this instance, so background key loading and the
 * foreground getters take the same lock.
 */
public class PassportSDKUtil {
    public static final String SDK_VERSION = "2.1.19";//SDK版本号
    /**
     * 本地缓存的秘钥组有效期为七天
     */
    private static final long SEVEN_DAYS = 7 * 24 * 60 * 60 * 1000L;

    public static final PrivateInfo PRIVATE_INFO = new PrivateInfo("_", "_", "_");
    private static final String TAG = PassportSDKUtil.class.getSimpleName();
    /**
     * Created when the class is initialized, so getInstance needs no locking and always returns
     * the same object.
     */
    private static final PassportSDKUtil ourInstance = new PassportSDKUtil();
    /**
     * Public and static, so every caller shares it. getH5Url picks the base address from it, and
     * checkEnvironmentState compares it with the saved state. setOnlineEnvironment changes it and
     * also clears the caches; assigning the field directly skips that clearing.
     */
    public static ApiSet apiSet = ApiSet.ONLINE;//默认线上环境
    public static String phoneNum = "";

    /**
     * Holds the app id, key and version set at registration. Request headers are built from it,
     * and getCheckedAppMsg passes its checked form to SignUtil for signing.
     */
    private AppMsgBean appMsg = new AppMsgBean();
    /**
     * Null until registration supplies a gid or getGid or getGidQuick loads one. An empty value
     * makes those methods look it up again.
     */
    private String VALUE_CACHE_GID;//gid
    /**
     * The fields below are in-memory copies of the key group that getAllKeySync fetches and saves
     * to PassportPrefs. An empty string means the value has not been loaded, and each public
     * getter starts a load when it finds its field empty.
     */
    private String VALUE_CACHE_CHANNELID = "";// 搜狐用户中心渠道ID
    private String VALUE_CACHE_CMCC_APPID = "";// 移动一键登录appid
    private String VALUE_CACHE_CMCC_APPKEY = "";//移动一键登录appkey
    private String VALUE_CACHE_TELECOM_APPID = "";// 电信一键登录appid
    private String VALUE_CACHE_TELECOM_APPKEY = "";// 电信一键登录appkey
    private String VALUE_CACHE_UNICOM_PUBLIC_KEY = "";// 联通公钥
    private String VALUE_CACHE_UNICOM_PRIVATE_KEY = "";// 联通私钥
    /**
     * Sends every POST in this class. setHttpClient can replace it, and each later request reads
     * whichever client is set at that moment.
     */
    private BaseHttpClient httpClient = new TimedHttpClient();
    /**
     * Runs all background work. Top-level tasks use doInNewBackGround, and the login request that
     * follows a script evaluation uses doInBackGround.
     */
    private ThreadHelper threadHelper = ThreadHelper.getInstance();
    /**
     * Called when getGid or getGidQuick fills an empty memory cache with a non-empty gid. It is
     * not called for a gid passed in at registration.
     */
    private OnGidLoadedListener gidListener;
    /**
     * Makes registration run only once. setOnlineEnvironment sets it back to false so that a later
     * registration can store new credentials.
     */
    private boolean isRegister = false; // 是否已经注册过SDK
    /**
     * These style values for the WebView page are read through the getH5page* getters and replaced
     * together by settingH5PageStyle. The defaults are a title height of 56, a title text size of
     * 20, and ARGB colors with full alpha.
     */
    private int h5pageCloseIconId = R.drawable.pp_sdk_webview_vector_ic_close;
    private int h5pageTitleSize = 56;
    private int h5pageTitleTextSize = 20;
    private int h5pageBackground = 0xff888888; //银灰色
    private int h5pageTitleBackground = 0xffffffff; //白色
    private int h5pageTitleTextColor = 0xff444444; //黑灰色

    private PassportSDKUtil() {
    }

    public static PassportSDKUtil getInstance() {
        return ourInstance;
    }

    /**
     * Compares the environment saved by setOnlineEnvironment (1 for online, 0 for test) with the
     * current apiSet. Example: a previous run switched to test and saved 0, but this run still has
     * the default ONLINE, so current is 1. The mismatch clears the cached app data and saves -1.
     * While -1 is stored, neither branch matches, so nothing is cleared again until
     * setOnlineEnvironment saves 0 or 1.
     */
    private void checkEnvironmentState(Context context) {
        int state = PassportPrefs.getInstance(context).getEState();
        // Maps apiSet to the same 1/0 codes that setOnlineEnvironment writes, so the two can be
        // compared directly.
        int current = apiSet == ApiSet.ONLINE ? 1 : 0;
        // 本地状态和当前状态不一致，环境切换，清空缓存
        if ((state == 0 && current != 0) || (state == 1 && current == 0)) {
            clearCache(context);
            PassportPrefs.getInstance(context).setEState(-1); // 复位环境状态
        }
    }

    /**
     * 清除移动、电信参数缓存
     *
     * @param context 上下文
     */
    private void clearCache(Context context) {
        // Only the CMCC and telecom fields are emptied here; the channel id, the unicom keys and
        // the gid stay in memory. Emptying these two ids is what makes loadAllKey fetch again,
        // because it checks only them. The saved app version is also set to empty, so the next
        // getKeyFromLocalFile finds the saved key group invalid and wipes it.
        VALUE_CACHE_CMCC_APPID = "";
        VALUE_CACHE_CMCC_APPKEY = "";
        VALUE_CACHE_TELECOM_APPID = "";
        VALUE_CACHE_TELECOM_APPKEY = "";

        // 还要清空appid、appkey、appversion等数据
        appMsg.setAppId("");
        appMsg.setAppKey("");
        appMsg.setAppVersion("");

        // 恢复本地appversion保存
        PassportPrefs.getInstance(context).setAppVersion("");
    }

    /**
     * 检查参数是否注册等
     */
    private AppMsgBean getCheckedAppMsg() {
        // Returns whatever appMsg.checkAppMsg yields. Every signed request in this class passes
        // that result to SignUtil.signParams.
        return appMsg.checkAppMsg();
    }

    /**
     * Hands getAllKeySync to threadHelper.doInNewBackGround and returns at once. The task calls a
     * synchronized method, so when it runs on another thread it waits until the caller releases
     * this instance's lock.
     */
    private synchronized void getAllKey(@NonNull final Context context) {
        threadHelper.doInNewBackGround(() -> getAllKeySync(context));
    }

    /**
     * Loads the key group in two stages. It first reads PassportPrefs if the saved copy is fresh,
     * then asks the server if the channel id, CMCC app id, telecom app id or unicom public key is
     * still empty. Any exception, including a failed request, ends the method and leaves the
     * remaining fields as they were, without reporting to the caller.
     */
    private synchronized void getAllKeySync(@NonNull final Context context) {
        try {
            getKeyFromLocalFile(context);
            // A missing CMCC key, telecom key or unicom private key does not start a fetch if the
            // related id or public key is present, because only these four fields are checked.
            if (TextUtils.isEmpty(VALUE_CACHE_CHANNELID)
                    || TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID)
                    || TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID)
                    || TextUtils.isEmpty(VALUE_CACHE_UNICOM_PUBLIC_KEY)) {
                GetAllKeyData.PassportAll passportAll = getKeySync(context);
                // A null data object skips every adoption below but still reaches the timestamp
                // and version update at the end.
                if ((passportAll != null) && !TextUtils.isEmpty(passportAll.channelId)) {
                    VALUE_CACHE_CHANNELID = passportAll.channelId;
                    PassportPrefs.getInstance(context).setChannelId(VALUE_CACHE_CHANNELID);
                }
                // Each id/key pair is adopted and saved only when both halves are non-empty. A
                // reply with only one half keeps the previous pair in memory and in PassportPrefs.
                if ((passportAll != null) && !TextUtils.isEmpty(passportAll.CMCCAppId) && !TextUtils.isEmpty(passportAll.CMCCAppKey)) {
                    VALUE_CACHE_CMCC_APPID = passportAll.CMCCAppId;
                    VALUE_CACHE_CMCC_APPKEY = passportAll.CMCCAppKey;
                    PassportPrefs.getInstance(context).setCmccId(VALUE_CACHE_CMCC_APPID);
                    PassportPrefs.getInstance(context).setCmccKey(VALUE_CACHE_CMCC_APPKEY);
                }
                if ((passportAll != null) && !TextUtils.isEmpty(passportAll.CTCCAppId) && !TextUtils.isEmpty(passportAll.CTCCAppSecret)) {
                    VALUE_CACHE_TELECOM_APPID = passportAll.CTCCAppId;
                    VALUE_CACHE_TELECOM_APPKEY = passportAll.CTCCAppSecret;
                    PassportPrefs.getInstance(context).setTelecomId(VALUE_CACHE_TELECOM_APPID);
                    PassportPrefs.getInstance(context).setTelecomKey(VALUE_CACHE_TELECOM_APPKEY);
                }
                if ((passportAll != null) && !TextUtils.isEmpty(passportAll.CUCCPubkey) && !TextUtils.isEmpty(passportAll.CUCCPrikey)) {
                    VALUE_CACHE_UNICOM_PUBLIC_KEY = passportAll.CUCCPubkey;
                    VALUE_CACHE_UNICOM_PRIVATE_KEY = passportAll.CUCCPrikey;
                    PassportPrefs.getInstance(context).setCuccPubkey(VALUE_CACHE_UNICOM_PUBLIC_KEY);
                    PassportPrefs.getInstance(context).setCuccPrikey(VALUE_CACHE_UNICOM_PRIVATE_KEY);
                }
                //保存时间戳和版本号
                PassportPrefs.getInstance(context).setTimestamp(System.currentTimeMillis());
                // Together with the timestamp written just above, this runs after any reply that
                // did not throw, even one with nothing usable. That restarts the seven-day window
                // and records the current versionName for getKeyFromLocalFile.
                PassportPrefs.getInstance(context).setAppVersion(getVersionName(context));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Asks the server for a new gid, using headers built from the msg argument, and returns the
     * gid field of the parsed data. The cast expects the data to be a GetGidData.PassportGid.
     */
    private String getGidSync(@NonNull Context context, @NonNull AppMsgBean msg) throws Exception {
        GidRequest request = new GidRequest();
        request.setExtraParams(HeaderBuilder.buildHeaders(context, msg, null, false));
        String response = httpClient.sendPostRequestSync(request.getApiName(),
                request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg()));

        GetGidData resp = request.createResponse(response);
        return ((GetGidData.PassportGid) resp.data).gid;
    }

    /**
     * Fetches the script that the login methods evaluate with JsEvaluator. The evaluated result
     * becomes the accessToken that the matching *Sync login gives to HeaderBuilder. A reply with
     * no data is turned into an IOException, which callers wrap as a JsSigException.
     */
    private String getJsSig(Context context) throws Exception {
        JsSigRequest request = new JsSigRequest()
                .setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true))
                .addParam("var", "var");
        String response = httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg()));
        JsSigData resp = request.createResponse(response);
        if (resp.getData() == null) {
            throw new IOException("Get null JsSig, maybe appId/appKey is bad.");
        }
        return resp.getData();
    }

    /**
     * Accepts the saved key group only if it is at most SEVEN_DAYS old and was saved under the
     * same non-empty versionName the app has now. Example: a saved timestamp of 0 gives an age far
     * above 604,800,000 ms, so the else branch runs. On rejection, only the saved copies are
     * emptied; the in-memory fields keep their values, and getAllKeySync then decides whether to
     * fetch.
     */
    private synchronized void getKeyFromLocalFile(Context context) {
        long mTimestamp = PassportPrefs.getInstance(context).getTimestamp();
        String mAppVersion = PassportPrefs.getInstance(context).getAppVersion();
        String novAppVersion = getVersionName(context);

        // When getVersionName returns null, equals is false, so a missing package name always
        // rejects the saved copy.
        if ((System.currentTimeMillis() - mTimestamp <= SEVEN_DAYS)
                && !TextUtils.isEmpty(mAppVersion) && mAppVersion.equals(novAppVersion)) {
            VALUE_CACHE_CHANNELID = PassportPrefs.getInstance(context).getChannelId();
            VALUE_CACHE_CMCC_APPID = PassportPrefs.getInstance(context).getCmccId();
            VALUE_CACHE_CMCC_APPKEY = PassportPrefs.getInstance(context).getCmccKey();
            VALUE_CACHE_TELECOM_APPID = PassportPrefs.getInstance(context).getTelecomId();
            VALUE_CACHE_TELECOM_APPKEY = PassportPrefs.getInstance(context).getTelecomKey();
            VALUE_CACHE_UNICOM_PUBLIC_KEY = PassportPrefs.getInstance(context).getCuccPubkey();
            VALUE_CACHE_UNICOM_PRIVATE_KEY = PassportPrefs.getInstance(context).getCuccPrikey();
        } else {
            // 缓存过期或版本变化，清空本地保存的秘钥组
            PassportPrefs.getInstance(context).setChannelId("");
            PassportPrefs.getInstance(context).setCmccId("");
            PassportPrefs.getInstance(context).setCmccKey("");
            PassportPrefs.getInstance(context).setTelecomId("");
            PassportPrefs.getInstance(context).setTelecomKey("");
            PassportPrefs.getInstance(context).setCuccPubkey("");
            PassportPrefs.getInstance(context).setCuccPrikey("");
        }
    }

    /**
     * Sends AllKeyRequest signed with the registered app data and returns the parsed data, which
     * may be null. getAllKeySync checks each field before using it.
     */
    private GetAllKeyData.PassportAll getKeySync(@NonNull Context context) throws Exception {
        AllKeyRequest request = new AllKeyRequest();
        request.setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, false));
        String response = httpClient.sendPostRequestSync(request.getApiName(),
                request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg()));
        GetAllKeyData resp = request.createResponse(response);

        return resp.getData();
    }

    /**
     * Reads the installed package's versionName. It returns null when the package manager cannot
     * find the package, and prints the stack trace.
     */
    private static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * QuickLoginFactory.create returns a QuickLoginActivity for the context, or null. On null,
     * NOT_SUPPORT_OP is reported on the calling thread. Otherwise init and then canQuickLogin run
     * in that order on a background thread, and the answer arrives through callBack.
     */
    public void canIUseQuickLogin(Context context, QuickCallBack<CanUseQuickData> callBack) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(context);
        if (quickLoginActivity != null) {
            threadHelper.doInBackGround(() -> {
                quickLoginActivity.init(context);
                quickLoginActivity.canQuickLogin(context, callBack);
            });
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP,
                    "Not support Operator!"));
        }
    }

    /**
     * Same check without a thread switch: initSync and canQuickLoginSync run on the caller's
     * thread, so this method blocks until they finish.
     */
    public void canIUseQuickLoginSync(Context context, QuickCallBack<CanUseQuickData> callBack) {
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.initSync(context);
            quickLoginActivity.canQuickLoginSync(context, callBack);
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP,
                    "Not support Operator!"));
        }
    }

    /**
     * Follows the pattern shared by each *Sync call here: headers from HeaderBuilder with no
     * access token, params added by name, checkRequiredParams before sending, params signed with
     * the checked app data, and the reply parsed by createResponse. An exception from any step
     * reaches the caller unchanged.
     */
    public DefaultData changePassPortPwdResetSync(Context context, String passport, String appSessionToken, String newpwd) throws Exception {
        ResetPwdRequest request = new ResetPwdRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("newpwd", newpwd);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Argument and param names differ here: phone is sent as mobile and phoneCode as phonecode.
     */
    public DefaultData changePassPortPwdSecsetSync(Context context, String mcode, String phone, String newpwd, String passport, String phoneCode) throws Exception {
        SecsetPwdRequest request = new SecsetPwdRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("mcode", mcode).addParam("mobile", phone).addParam("newpwd", newpwd).addParam("passport", passport).addParam("phonecode", phoneCode);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Sends the same three params as the reset variant, but through ChangePwdRequest, so it
     * reaches that request's api name.
     */
    public DefaultData changePassPortPwdSync(Context context, String passport, String appSessionToken, String newpwd) throws Exception {
        ChangePwdRequest request = new ChangePwdRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("newpwd", newpwd);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Sends the user's answer to the image code as captcha and the image token as ctoken, using a
     * plain DefaultRequest.
     */
    public DefaultData checkImgVCodeSync(Context context, String mark, String imgToken) throws Exception {
        DefaultRequest request = new DefaultRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("captcha", mark).addParam("ctoken", imgToken);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Returns GetTokenData rather than the DefaultData that the other account calls return. type
     * is sent unchanged.
     */
    public GetTokenData doBindByBiometricsSync(Context context, String passport, String appSessionToken, String type) throws Exception {
        TokenRequest request = new TokenRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("type", type);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Each argument is added as a param of the same lower-case name. platform is marked with the
     * Platform constants and is sent unchanged.
     */
    public DefaultData doOpenBindSync(Context context, String passport, String appSessionToken, String openkey, String openid, String userid, @Platform String platform, String accesstoken, String mcode, String refreshtoken, String expirein, String reqrefer) throws Exception {
        OpenBindRequest request = new OpenBindRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("openkey", openkey).addParam("openid", openid).addParam("userid", userid).addParam("platform", platform).addParam("accesstoken", accesstoken).addParam("mcode", mcode).addParam("refreshtoken", refreshtoken).addParam("expirein", expirein).addParam("reqrefer", reqrefer);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Unbinds the platform account named by platform, using the same session params as
     * doOpenBindSync.
     */
    public DefaultData doOpenUnbindSync(Context context, String passport, String appSessionToken, @Platform String platform, String mcode, String reqrefer) throws Exception {
        OpenUnbindRequest request = new OpenUnbindRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("platform", platform).addParam("mcode", mcode).addParam("reqrefer", reqrefer);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Returns the cached value at once. When it is empty, this method only starts an asynchronous
     * load, so a first call can return an empty string and a later call sees the loaded key.
     * loadAllKey fetches only when the CMCC or telecom app id is empty, so an empty key with both
     * ids present starts nothing.
     */
    public synchronized String getCMCCAppKey(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPKEY)) {
            loadAllKey(context);
        }
        return VALUE_CACHE_CMCC_APPKEY;
    }

    /**
     * Loads on the calling thread before returning. An empty result means the local and server
     * loads found no usable pair, or that both ids were already present, so no load ran.
     */
    public synchronized String getCMCCAppKeySync(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPKEY)) {
            loadAllKeySync(context);
        }
        return VALUE_CACHE_CMCC_APPKEY;
    }

    /**
     * Like getCMCCAppKey: the first call may return empty while the background load runs.
     */
    public synchronized String getCMCCAppid(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID)) {
            loadAllKey(context);
        }
        return VALUE_CACHE_CMCC_APPID;
    }

    /**
     * Blocking variant of getCMCCAppid; it may perform a network request on the calling thread.
     */
    public synchronized String getCMCCAppidSync(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID)) {
            loadAllKeySync(context);
        }
        return VALUE_CACHE_CMCC_APPID;
    }

    /**
     * Looks in three places in order: memory, PassportPrefs, then the server. A gid from the
     * server is saved only when it is non-empty; an empty one leaves memory empty, so the next
     * call asks again. A request failure becomes a GidException that carries only the message. The
     * listener fires only when this call fills the empty memory cache.
     */
    public synchronized String getGid(Context context) throws GidException {
        if (TextUtils.isEmpty(VALUE_CACHE_GID)) {
            String gid = PassportPrefs.getInstance(context).getGid();
            if (TextUtils.isEmpty(gid)) {
                try {
                    gid = getGidSync(context, appMsg.checkAppMsg());
                } catch (Exception e) {
                    throw new GidException(e.getMessage());
                }
                if (!TextUtils.isEmpty(gid)) {
                    PassportPrefs.getInstance(context).setGid(gid);
                }
            }
            VALUE_CACHE_GID = gid;
            if ((gidListener != null) && !TextUtils.isEmpty(gid)) {
                gidListener.onGidLoaded(VALUE_CACHE_GID);
            }
        }
        return VALUE_CACHE_GID;
    }

    /**
     * Never calls the server. It returns the gid from memory or PassportPrefs, which stays null or
     * empty until getGid or registration provides one.
     */
    public synchronized String getGidQuick(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_GID)) {
            VALUE_CACHE_GID = PassportPrefs.getInstance(context).getGid();
            if ((gidListener != null) && !TextUtils.isEmpty(VALUE_CACHE_GID)) {
                gidListener.onGidLoaded(VALUE_CACHE_GID);
            }
        }
        return VALUE_CACHE_GID;
    }

    /**
     * Returns the cookie data for the signed-in session identified by passport and
     * appSessionToken.
     */
    public GetH5CookiesData getH5CookiesSync(Context context, String passport, String appSessionToken) throws Exception {
        H5CookiesRequest request = new H5CookiesRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("passport", passport).addParam("appSessionToken", appSessionToken);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Joins the base address for the current environment with the H5Api path of the page. Each
     * H5URL constant has a case, and the address follows apiSet at the moment of the call.
     */
    public String getH5Url(H5URL h5url) {
        String baseUrl;
        if (apiSet == ApiSet.ONLINE) {
            baseUrl = "https://m.passport.example";
        } else {
            baseUrl = "https://tstm.passport.example";
        }
        switch (h5url) {
            case H5_CENTER:
                return baseUrl + H5Api.appCenter.path;
            case H5_FORGET:
                return baseUrl + H5Api.appForgetPassword.path;
            case H5_CHANGE_LOGIN_PHONE:
                return baseUrl + H5Api.appChangeLoginPhone.path;
            case H5_CHANGE_SECURITY_PHONE:
                return baseUrl + H5Api.appChangeSecurityPhone.path;
            case H5_MODIFY_PASSWORD:
                return baseUrl + H5Api.appModifyPassword.path;
            case H5_PHONE:
                return baseUrl + H5Api.appQuickBindPhone.path;
            default:
                return null;
        }
    }

    /**
     * 获取图形验证码
     */
    public GetImageVCodeData getImageVCodeSync(Context context, String token) throws Exception {
        // Sends the ctoken and returns the image code data for that token. checkImgVCodeSync later
        // sends the user's answer with the same token.
        ImageVCodeRequest request = new ImageVCodeRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("ctoken", token);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Blocks for the script fetch, then hands the script to JsEvaluator and reports its result
     * asynchronously through the callback. A fetch failure is reported as a JsSigException. An
     * exception thrown by callBack.onSuccess is passed to callBack.onFailure. The callback may be
     * null.
     */
    public void getJsKeySync(Context context, JSkeyCallBack callBack) {
        try {
            String jsCode = getJsSig(context);
            JsEvaluator.getInstance(context).evaluateJavascript(context, jsCode, new JsEvaluator.JsCodeCallback() {
                @Override
                public void onJsCodeResult(String result) {
                    try {
                        if (callBack != null) {
                            callBack.onSuccess(result);
                        }
                    } catch (Exception e) {
                        if (callBack != null) {
                            callBack.onFailure(e);
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFailure(new JsSigException(e));
            }
        }
    }

    /**
     * @param passport         passport或者meida获得的接口返回的passport
     * @param bizScenario      验证码使用场景bind绑定，mcode手机号验证码登录，signin登录，signup注册，unbind解绑
     * @param mark             图形验证码
     */
    public DefaultData getSecCodeSync(Context context, String passport, String appSessionToken, String bizScenario, boolean voice, String mark, String imgToken) throws Exception {
        // voice is sent as the text true or false. This variant identifies the user by passport
        // and session token, while getVCodeSync identifies the user by phone number.
        SecCodeRequest request = new SecCodeRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("passport", passport).addParam("appSessionToken", appSessionToken).addParam("biz", bizScenario).addParam("voice", voice + "").addParam("captcha", mark).addParam("ctoken", imgToken);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * 获取安全信息
     */
    public SecurityInfoData getSecurityInfoSync(Context context, String passport, String appSessionToken) throws Exception {
        // Returns the security settings of the account identified by passport and appSessionToken.
        SecurityInfoRequest request = new SecurityInfoRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("passport", passport).addParam("appSessionToken", appSessionToken);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * 根据状态码获取建议文案，本地没有时从StatusCode中查找
     */
    @Nullable
    public String getSuggestTextByStatus(@NonNull Context context, int status) {
        // Maps 21 known status codes to local string resources; any other code falls through to a
        // search of StatusCode values. Example: 40101 gives R.string.pp_sdk_recommend_40101
        // through context.getString. A code found in neither place leaves resId at 0 and returns
        // null.
        int resId = 0;
        switch (status) {
            case 200:
                resId = R.string.pp_sdk_recommend_200;
                break;
            case 40101:
                resId = R.string.pp_sdk_recommend_40101;
                break;
            case 40102:
                resId = R.string.pp_sdk_recommend_40102;
                break;
            case 40104:
                resId = R.string.pp_sdk_recommend_40104;
                break;
            case 40105:
                resId = R.string.pp_sdk_recommend_40105;
                break;
            case 40108:
                resId = R.string.pp_sdk_recommend_40108;
                break;
            case 40109:
                resId = R.string.pp_sdk_recommend_40109;
                break;
            case 40110:
                resId = R.string.pp_sdk_recommend_40110;
                break;
            case 40201:
                resId = R.string.pp_sdk_recommend_40201;
                break;
            case 40301:
                resId = R.string.pp_sdk_recommend_40301;
                break;
            case 40321:
                resId = R.string.pp_sdk_recommend_40321;
                break;
            case 40323:
                resId = R.string.pp_sdk_recommend_40323;
                break;
            case 40501:
                resId = R.string.pp_sdk_recommend_40501;
                break;
            case 40502:
                resId = R.string.pp_sdk_recommend_40502;
                break;
            case 40503:
                resId = R.string.pp_sdk_recommend_40503;
                break;
            case 40504:
                resId = R.string.pp_sdk_recommend_40504;
                break;
            case 40506:
                resId = R.string.pp_sdk_recommend_40506;
                break;
            case 40601:
                resId = R.string.pp_sdk_recommend_40601;
                break;
            case 40615:
                resId = R.string.pp_sdk_recommend_40615;
                break;
            case 40616:
                resId = R.string.pp_sdk_recommend_40616;
                break;
            case 40701:
                resId = R.string.pp_sdk_recommend_40701;
                break;
        }
        // The search runs only when no resource matched, so for the listed codes the local
        // resource wins over StatusCode. It returns the message of the first value whose getStatus
        // equals status.
        if(resId == 0){
            StatusCode[] vs = StatusCode.values();
            for (int i = 0, vsLength = vs.length; i < vsLength; i++) {
                StatusCode v = vs[i];
                if(v.getStatus() == status){
                    return v.getMessage();
                }
            }
        }
        return resId == 0 ? null : context.getString(resId);
    }

    /**
     * Like the CMCC getters: the first call can return empty while the background load runs.
     */
    public synchronized String getTelecomAppKey(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPKEY)) {
            loadAllKey(context);
        }
        return VALUE_CACHE_TELECOM_APPKEY;
    }

    /**
     * Blocking variant; it loads on the calling thread when the cached key is empty.
     */
    public synchronized String getTelecomAppKeySync(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPKEY)) {
            loadAllKeySync(context);
        }
        return VALUE_CACHE_TELECOM_APPKEY;
    }

    /**
     * Returns the cached telecom app id, starting an asynchronous load when it is empty.
     */
    public synchronized String getTelecomAppid(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID)) {
            loadAllKey(context);
        }
        return VALUE_CACHE_TELECOM_APPID;
    }

    /**
     * Blocking variant of getTelecomAppid.
     */
    public synchronized String getTelecomAppidSync(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID)) {
            loadAllKeySync(context);
        }
        return VALUE_CACHE_TELECOM_APPID;
    }

    /**
     * loadAllKey checks only the CMCC and telecom ids. With both ids present, an empty unicom key
     * stays empty here, even though getAllKeySync would fetch it.
     */
    public synchronized String getUnicomPrivateKey(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_UNICOM_PRIVATE_KEY)) {
            loadAllKey(context);
        }
        return VALUE_CACHE_UNICOM_PRIVATE_KEY;
    }

    /**
     * Blocking variant; the same id check in loadAllKeySync decides whether anything is fetched.
     */
    public synchronized String getUnicomPrivateKeySync(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_UNICOM_PRIVATE_KEY)) {
            loadAllKeySync(context);
        }
        return VALUE_CACHE_UNICOM_PRIVATE_KEY;
    }

    /**
     * The unicom public key is one of the four fields whose emptiness makes getAllKeySync ask the
     * server, but only once loadAllKey lets that method run.
     */
    public synchronized String getUnicomPublicKey(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_UNICOM_PUBLIC_KEY)) {
            loadAllKey(context);
        }
        return VALUE_CACHE_UNICOM_PUBLIC_KEY;
    }

    /**
     * Blocking variant of getUnicomPublicKey.
     */
    public synchronized String getUnicomPublicKeySync(Context context) {
        if (TextUtils.isEmpty(VALUE_CACHE_UNICOM_PUBLIC_KEY)) {
            loadAllKeySync(context);
        }
        return VALUE_CACHE_UNICOM_PUBLIC_KEY;
    }

    /**
     * 获取验证码
     *
     * @param phoneCode        电话区号
     * @param mobile           手机号码
     * @param bizScenario      验证码使用场景bind绑定，mcode手机号验证码登录，signin登录，signup注册，unbind解绑
     * @param voice            是否启用语音验证码
     * @param mark             图形验证码
     */
    public DefaultData getVCodeSync(Context context, String phoneCode, String mobile, @Biz String bizScenario, boolean voice, String mark, String imgToken) throws Exception {
        // bizScenario is marked with Biz and sent as-is in the biz param. voice is sent as the
        // text true or false. mark and imgToken carry the image code answer and its token.
        VCodeRequest request = new VCodeRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("phonecode", phoneCode).addParam("mobile", mobile).addParam("biz", bizScenario).addParam("voice", voice + "").addParam("captcha", mark).addParam("ctoken", imgToken);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * 打开H5页面，除忘记密码外需要passport和token
     *
     * @param url     h5URL的某一个entry值
     */
    public void jumpToH5(Activity context, int requestCode, H5URL url, String passport, String token) {
        // Resolves the page address first and stops if there is none. Only H5_FORGET opens without
        // cookies. Each other page needs both passport and token, and if either is empty the
        // method returns without starting anything or telling the caller. The result comes back
        // through the Activity's onActivityResult with requestCode.
        String h5Url = getH5Url(url);
        if (h5Url == null) return;
        boolean needCookies = true;
        if (url == H5URL.H5_FORGET) {
            needCookies = false;
        }
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("PP_WEB_URL", h5Url);
        intent.putExtra("PP_WEB_NEED_COOKIES", needCookies);
        if (needCookies) {
            if (TextUtils.isEmpty(passport) || TextUtils.isEmpty(token)) {
                return;
            }
            intent.putExtra("PP_WEB_PASSPORT", passport);
            intent.putExtra("PP_WEB_TOKEN", token);
        }
        // Starts WebViewActivity with the url, the cookie flag, and the passport and token when
        // cookies are needed.
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 初始化所有key,在子线程中异步处理
     */
    public synchronized void loadAllKey(Context context) {
        // Fetches only when the CMCC or telecom app id is empty. The fetch itself also fills the
        // channel id and the unicom keys when the server returns them.
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID) || TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID)) {
            getAllKey(context);
        }
    }

    /**
     * 初始化所有key,在阻塞线程处理
     */
    public synchronized void loadAllKeySync(Context context) {
        // Same condition as loadAllKey, but getAllKeySync runs on the calling thread, so this
        // method returns after the fetch.
        if (TextUtils.isEmpty(VALUE_CACHE_CMCC_APPID) || TextUtils.isEmpty(VALUE_CACHE_TELECOM_APPID)) {
            getAllKeySync(context);
        }
    }

    /**
     * 一键登录鉴权
     */
    public void loginAuth(Context context, QuickCallBack<QuickLoginData> back) {
        // Unlike canIUseQuickLogin, init and loginAuth run on the calling thread. On success, the
        // QuickLoginData passed to back carries the phone, token, openid and operator that the
        // one-tap login uses.
        QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(context);
            quickLoginActivity.loginAuth(context, back);
        } else {
            back.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP,
                    "Not support Operator!"));
        }
    }

    /**
     * 指纹登录 异步线程调用
     */
    public PassportLoginData loginByBiometricsSync(Context context, String passport, String mgrp, String type, String accessToken) throws Exception {
        // t is the current time in milliseconds as text. It is sent both as t and inside the hash,
        // so biomcer = hash(passport + mgrp + t). Example: passport "p", mgrp "g" and t "123" hash
        // the text "pg123". accessToken is the evaluated script result from loginByBiometrics.
        String t = String.valueOf(System.currentTimeMillis());
        BiometricsLoginRequest request = new BiometricsLoginRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, accessToken, true)).addParam("passport", passport).addParam("biomcer", CipherUtils.hashFunction.apply(passport + mgrp + t)).addParam("type", type).addParam("t", t);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Two stages: operator authorization first, then the six-argument loginByMobileQuick, which
     * receives phone, token, openid and operator and goes on to fetch the script and log in. An
     * authorization failure goes straight to callBack.
     */
    public void loginByMobileQuick(final Context context, final QuickCallBack<PassportLoginData> callBack) {
        final QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(context);
            quickLoginActivity.loginAuth(context, new QuickCallBack<QuickLoginData>() {
                @Override
                public void onSuccess(QuickLoginData data) {
                    // data.operator becomes tktype, so the operator code from authorization
                    // decides the channel sent to the server.
                    loginByMobileQuick(context, data.phone, data.token, data.openid, data.operator, callBack);
                }

                @Override
                public void onFailure(ResultDetailException e) {
                    callBack.onFailure(e);
                }
            });
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP,
                    "Not support Operator!"));
        }
    }

    /**
     * 快速手机号登陆 异步线程调用
     *
     * @param tktype      渠道 00 中国移动 01 中国电信 02 中国联通
     */
    public PassportLoginData loginByMobileQuickSync(Context context, String mobile, String qToken, String qOpenid, String accessToken, @Operator String tktype) throws Exception {
        // request_path labels the log entries written by this method.
        String request_path = "loginByMobileQuickSync";
        String response = "";
        try {
            // Reports failures to the log service before returning or rethrowing. Each report is a
            // blocking uploadLogSync with up to three attempts, so a failed login can add up to
            // three extra round trips.
            MobileQuickLoginRequest request = new MobileQuickLoginRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, accessToken, true)).addParam("q_token", qToken).addParam("q_openid", qOpenid).addParam("mobile", mobile).addParam("tktype", tktype);
            request.checkRequiredParams();
            response = httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg()));
            PassportLoginData returnData = request.createResponse(response);
            if (!returnData.isSuccessful()) {
                // The arguments map to method, code, message, mobile and extra. The status goes in
                // code and the raw reply body in extra.
                uploadLogSync(context, request_path, returnData.getStatus() + "", "", "", response);
            }
            return returnData;
        } catch (Exception e) {
            // The exception's toString is logged in extra, and then the same exception is rethrown
            // to the caller.
            uploadLogSync(context, request_path, "", "", "", e.toString());
            throw e;
        }
    }

    /**
     * 短信登陆 异步线程调用
     *
     * @param phoneCode        电话区号
     * @param mobile           手机号
     * @param mcode            短信验证码
     */
    public PassportLoginData loginByMobileSync(Context context, String phoneCode, String mobile, String mcode, String accessToken) throws Exception {
        try {
            MobileLoginRequest request = new MobileLoginRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, accessToken, true)).addParam("phonecode", phoneCode).addParam("mobile", mobile).addParam("mcode", mcode);
            request.checkRequiredParams();
            return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 用户名称登陆 ** 已经弃用
     *
     * @param passport         passport账号
     * @param password         密码
     * @param mark             图形验证码
     * @param phoneCode        电话区号
     * @param mobile           手机号
     * @param mcode            短信验证码
     */
    @Deprecated
    public PassportLoginData loginByPassportSync(Context context, String passport, String password, String mark, String imgToken, String phoneCode, String mobile, String mcode, String accessToken) throws Exception {
        // The password is hashed with CipherUtils.hashFunction before it is added as pwd. The
        // image code and SMS fields travel with it in the same request.
        PassportPwdLoginRequest request = new PassportPwdLoginRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, accessToken, true)).addParam("passport", passport).addParam("pwd", CipherUtils.hashFunction.apply(password)).addParam("captcha", mark).addParam("ctoken", imgToken).addParam("phonecode", phoneCode).addParam("mobile", mobile).addParam("mcode", mcode);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * 用户名称登陆 异步线程调用
     *
     * @param account          passport或者绑定的手机号或者邮箱
     * @param password         密码
     * @param mark             图形验证码
     * @param phoneCode        电话区号
     * @param mobile           手机号
     * @param mcode            短信验证码
     */
    public PassportLoginData loginByPwdSync(Context context, String account, String password, String mark, String imgToken, String phoneCode, String mobile, String mcode, String accessToken) throws Exception {
        // Same params as the deprecated passport login, but the account is sent as acc, so it may
        // hold a passport, a bound phone number or an email. pwd is sent only as the hash of
        // password.
        PwdLoginRequest request = new PwdLoginRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, accessToken, true)).addParam("acc", account).addParam("pwd", CipherUtils.hashFunction.apply(password)).addParam("captcha", mark).addParam("ctoken", imgToken).addParam("phonecode", phoneCode).addParam("mobile", mobile).addParam("mcode", mcode);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * 手机号数据安全登陆 异步线程调用
     *
     * @param phoneCode        电话区号
     * @param mobile           手机号
     * @param mcode            短信验证码
     * @param passport         passport账号
     */
    public PassportLoginData loginBySecurityMobileSync(Context context, String phoneCode, String mobile, String mcode, String passport, String accessToken) throws Exception {
        try {
            // Adds passport to the SMS login params, tying the SMS code to a given account.
            SecurityMobileLoginRequest request = new SecurityMobileLoginRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, accessToken, true)).addParam("phonecode", phoneCode).addParam("mobile", mobile).addParam("mcode", mcode).addParam("passport", passport);
            request.checkRequiredParams();
            return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same two-stage flow as loginByMobileQuick. Authorization supplies phone, token, openid and
     * operator, and the fourteen-argument overload then sends them together with the third-party
     * account data.
     */
    public void loginByThirdPlatformQuick(final Context context, final String openkey, final String openid, final String userid, final @Platform String platform, final String accesstoken, final String refreshtoken, final String expirein, final String reqrefer, final QuickCallBack<PassportLoginData> callBack) {
        final QuickLoginActivity quickLoginActivity = QuickLoginFactory.create(context);
        if (quickLoginActivity != null) {
            quickLoginActivity.init(context);
            quickLoginActivity.loginAuth(context, new QuickCallBack<QuickLoginData>() {
                @Override
                public void onSuccess(QuickLoginData data) {
                    // The authorization results fill q_mobile, q_token, q_openid and tktype; the
                    // other values are the caller's third-party data.
                    loginByThirdPlatformQuick(context, openkey, openid, userid, platform, accesstoken, refreshtoken, expirein, data.phone, data.token, data.openid, reqrefer, data.operator, callBack);
                }

                @Override
                public void onFailure(ResultDetailException e) {
                    callBack.onFailure(e);
                }
            });
        } else {
            callBack.onFailure(new ResultDetailException(ResultDetailException.NOT_SUPPORT_OP,
                    "Not support Operator!"));
        }
    }

    /**
     * 第三方快速登陆(华为，QQ，微信) 异步线程调用
     */
    public PassportLoginData loginByThirdPlatformQuickSync(Context context, String openkey, String openid, String userid, @Platform String platform, String accesstoken, String refreshtoken, String expirein, String q_mobile, String q_token, String q_openid, String reqrefer,@Operator String tktype) throws Exception {
        // Unlike loginByMobileQuickSync, the headers carry no access token, and no script step
        // happens before it. Logging on failure follows the same rules: status plus raw reply, or
        // exception text, then rethrow.
        String request_path = "loginByThirdPlatformQuickSync";
        String response = "";
        try {
            ThirdPlatformQuickLoginRequest request = new ThirdPlatformQuickLoginRequest().
                    setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).
                    addParam("openkey", openkey).
                    addParam("openid", openid).addParam("userid", userid).
                    addParam("platform", platform).
                    addParam("accesstoken", accesstoken).
                    addParam("refreshtoken", refreshtoken).
                    addParam("expirein", expirein).
                    addParam("mobile", q_mobile).
                    addParam("q_token", q_token).
                    addParam("q_openid", q_openid).
                    addParam("reqrefer", reqrefer).
                    addParam("tktype", tktype);
            request.checkRequiredParams();
            response = httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg()));
            PassportLoginData returnData = request.createResponse(response);
            if (!returnData.isSuccessful()) {
                uploadLogSync(context, request_path, returnData.getStatus() + "", "", "", response);
            }
            return returnData;
        } catch (Exception e) {
            uploadLogSync(context, request_path, "", "", "", e.toString());
            throw e;
        }
    }

    /**
     * 第三方登陆(华为，QQ，微信) 异步线程调用
     */
    public PassportLoginData loginByThirdPlatformSync(Context context, String openkey, String openid, String userid, @Platform String platform, String accesstoken, String refreshtoken, String loginCode, String loginPhoneCode, String loginMobile, String loginVCode, String reqrefer) throws Exception {
        // The arguments are sent under the server's param names: loginPhoneCode as phonecode,
        // loginMobile as mobile, loginVCode as mcode, and loginCode as expirein.
        ThirdPlatformLoginRequest request = new ThirdPlatformLoginRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("openkey", openkey).addParam("openid", openid).addParam("userid", userid).addParam("platform", platform).addParam("accesstoken", accesstoken).addParam("refreshtoken", refreshtoken).addParam("expirein", loginCode).addParam("phonecode", loginPhoneCode).addParam("mobile", loginMobile).addParam("mcode", loginVCode).addParam("reqrefer", reqrefer);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * 登出 异步线程调用
     */
    public DefaultData logoutSync(Context context, String passport, String accessToken) throws Exception {
        // The accessToken argument is sent as the appSessionToken param, not in the headers.
        LogoutRequest request = new LogoutRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("passport", passport).addParam("appSessionToken", accessToken);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    /**
     * Delegates with an empty gid, so the gid is looked up in the background.
     */
    public void registerAppIdAndKey(Context context, String appid, String appKey, String version) {
        registerAppIdAndKey(context, appid, appKey, version, "");
    }

    /**
     * 异步初始化所有参数，不等待全部参数加载完成
     */
    public synchronized void registerAppIdAndKey(Context context, String appId, String appKey,
                                                 String version, String gid) {
        // The first call wins. Later calls return at once until setOnlineEnvironment resets the
        // flag, so credentials passed to those later calls are ignored.
        if (isRegister) {
            return;
        }
        isRegister = true;
        DebugLog.log(TAG, "registerAppIdAndKey");
        // Uses the application context, so the background key and gid work holds the application
        // rather than the caller's Activity.
        Context appContext = context.getApplicationContext();
        // Must come before the appMsg setters. A mismatch runs clearCache, which empties appMsg's
        // id, key and version and would wipe the values set just below.
        checkEnvironmentState(appContext);
        appMsg.setAppId(appId);
        appMsg.setAppKey(appKey);
        appMsg.setAppVersion(version);

        DebugLog.init(appContext);

        // Assigned from appKey before loadAllKey starts the key fetch.
        GetAllKeyData.decoder = GetAllKeyData.decoder(appKey);
        loadAllKey(appContext);
        // A supplied gid goes into memory only: it is not saved to PassportPrefs and the gid
        // listener is not called. Otherwise getGid runs on a background thread, and a GidException
        // is only printed.
        if (!TextUtils.isEmpty(gid)) {
            VALUE_CACHE_GID = gid;
        } else {
            threadHelper.doInNewBackGround(() -> {
                try {
                    getGid(appContext);
                } catch (GidException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 同步初始化参数 会等到全部完成才会返回
     */
    public void registerAppIdAndKeySync(Context context, String appid, String appKey, String version) {
        // Delegates with an empty gid, so the gid request also runs on the calling thread.
        registerAppIdAndKeySync(context, appid, appKey, version, "");
    }

    /**
     * 同步初始化参数 会等到全部完成才会返回
     */
    public synchronized void registerAppIdAndKeySync(Context context,
                                                     String appId,
                                                     String appKey,
                                                     String version, String gid) {
        // Same first-call-wins guard as the asynchronous registration, sharing the same isRegister
        // flag.
        if (isRegister) {
            return;
        }
        isRegister = true;
        DebugLog.log(TAG, "registerAppIdAndKeySync");
        Context appContext = context.getApplicationContext();
        // Runs before the appMsg setters for the same reason as in registerAppIdAndKey: clearCache
        // would erase the new values.
        checkEnvironmentState(appContext);
        appMsg.setAppId(appId);
        appMsg.setAppKey(appKey);
        appMsg.setAppVersion(version);

        DebugLog.init(appContext);

        GetAllKeyData.decoder = GetAllKeyData.decoder(appKey);
        // Keys and then gid are fetched on the calling thread, so this method returns only after
        // both requests finish or fail. A GidException is printed, not thrown.
        loadAllKeySync(appContext);
        if (!TextUtils.isEmpty(gid)) {
            VALUE_CACHE_GID = gid;
        } else {
            try {
                getGid(appContext);
            } catch (GidException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置请求环境
     *
     * @param ifOnline 是否线上环境
     */
    public synchronized void setOnlineEnvironment(Context context, boolean ifOnline) {
        // Does nothing when the environment is unchanged. Otherwise it clears the CMCC, telecom
        // and app data and the saved app version, allows a new registration, and saves 1 or 0 for
        // checkEnvironmentState. The channel id, unicom keys and gid stay in memory, so after
        // switching, the caller must register again to reload credentials and keys.
        ApiSet set;
        if (ifOnline) {
            set = ApiSet.ONLINE;
        } else {
            set = ApiSet.TEST;
        }
        if (apiSet == set) {
            return;
        }
        apiSet = set;
        // 线上测试环境切换，清空appid等缓存数据
        clearCache(context);
        // 清空注册状态，重新registerAppIdAndKey时可以保存新参数
        isRegister = false;
        // Records the chosen environment. A later checkEnvironmentState that finds the default
        // ONLINE apiSet against a saved 0 clears the caches.
        PassportPrefs.getInstance(context).setEState(ifOnline ? 1 : 0);
    }

    /**
     * 配置H5页面样式
     *
     * @param closeIconId           关闭按钮Icon资源ID
     * @param pageTitleSize         标题高度
     * @param pageTitleTextSize     标题字体大小
     * @param pageBackground        页面背景色
     * @param pageTitleBackground   标题栏背景色
     * @param pageTitleTextColor    标题栏文字颜色
     */
    public void settingH5PageStyle(@DrawableRes int closeIconId,
                                   @Px int pageTitleSize,
                                   @Dimension int pageTitleTextSize,
                                   @ColorInt int pageBackground,
                                   @ColorInt int pageTitleBackground,
                                   @ColorInt int pageTitleTextColor){
        // Replaces all six style values together, without locking. Pages read them through the
        // getH5page* getters.
        this.h5pageCloseIconId = closeIconId;
        this.h5pageTitleSize = pageTitleSize;
        this.h5pageTitleTextSize = pageTitleTextSize;
        this.h5pageBackground = pageBackground;
        this.h5pageTitleBackground = pageTitleBackground;
        this.h5pageTitleTextColor = pageTitleTextColor;
    }

    /**
     * 上报日志
     *
     * @param extra   其他自定义字段
     */
    public DefaultData uploadLogSync(Context context, String method, String code, String ts, String message, String mobile, String extra) throws Exception {
        // Sends one log entry with SDK_VERSION as version. ts comes from the caller, so retries of
        // one entry can share one value.
        UploadLogRequest request = new UploadLogRequest().setExtraParams(HeaderBuilder.buildHeaders(context, appMsg, null, true)).addParam("method", method).addParam("code", code).addParam("message", message).addParam("mobile", mobile).addParam("ts", ts).addParam("version", SDK_VERSION).addParam("extra", extra);
        request.checkRequiredParams();
        return request.createResponse(httpClient.sendPostRequestSync(request.getApiName(), request.getExtraParams(), SignUtil.signParams(request.getParams(), getCheckedAppMsg())));
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * Runs changePassPortPwdSync on a background thread and calls the callback on that same
     * thread: onSuccess with the parsed reply, or onFailure with any exception. A null callback is
     * allowed and drops the result.
     */
    public void changePassPortPwd(final Context context, final String passport, final String appSessionToken, final String newpwd, final HttpCallBack<DefaultData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = changePassPortPwdSync(context, passport, appSessionToken, newpwd);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Background wrapper for changePassPortPwdResetSync with the same callback rules.
     */
    public void changePassPortPwdReset(final Context context, final String passport, final String appSessionToken, final String newpwd, final HttpCallBack<DefaultData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = changePassPortPwdResetSync(context, passport, appSessionToken, newpwd);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Background wrapper for changePassPortPwdSecsetSync; the callback runs on the worker thread.
     */
    public void changePassPortPwdSecset(final Context context, final String mcode, final String phone, final String newpwd, final String passport, final String phoneCode, final HttpCallBack<DefaultData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = changePassPortPwdSecsetSync(context, mcode, phone, newpwd, passport, phoneCode);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Background wrapper for checkImgVCodeSync; exceptions reach onFailure unwrapped.
     */
    public void checkImgVCode(final Context context, final String mark, final String imgToken, final HttpCallBack<DefaultData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = checkImgVCodeSync(context, mark, imgToken);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Background wrapper for doBindByBiometricsSync, returning GetTokenData through the callback.
     */
    public void doBindByBiometrics(final Context context, final String passport, final String appSessionToken, final String type, final HttpCallBack<GetTokenData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                GetTokenData data = doBindByBiometricsSync(context, passport, appSessionToken, type);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Background wrapper for doOpenBindSync, with the twelve request values passed through
     * unchanged.
     */
    public void doOpenBind(final Context context, final String passport, final String appSessionToken, final String openkey, final String openid, final String userid, final @Platform String platform, final String accesstoken, final String mcode, final String refreshtoken, final String expirein, final String reqrefer, final HttpCallBack<DefaultData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = doOpenBindSync(context, passport, appSessionToken, openkey, openid, userid, platform, accesstoken, mcode, refreshtoken, expirein, reqrefer);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Background wrapper for doOpenUnbindSync.
     */
    public void doOpenUnbind(final Context context, final String passport, final String appSessionToken, final @Platform String platform, final String mcode, final String reqrefer, final HttpCallBack<DefaultData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = doOpenUnbindSync(context, passport, appSessionToken, platform, mcode, reqrefer);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Background wrapper for getH5CookiesSync.
     */
    public void getH5Cookies(final Context context, final String passport, final String appSessionToken, final HttpCallBack<GetH5CookiesData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                GetH5CookiesData data = getH5CookiesSync(context, passport, appSessionToken);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * 获取H5页面的背景色
     */
    public int getH5pageBackground() {
        return h5pageBackground;
    }

    /**
     * 获取H5页面关闭按钮的资源ID
     */
    public int getH5pageCloseIconId() {
        return h5pageCloseIconId;
    }

    /**
     * 获取H5页面标题栏背景色
     */
    public int getH5pageTitleBackground() {
        return h5pageTitleBackground;
    }

    /**
     * 获取H5页面标题栏高度
     */
    public int getH5pageTitleSize() {
        return h5pageTitleSize;
    }

    /**
     * 获取H5页面标题字体颜色
     */
    public int getH5pageTitleTextColor() {
        return h5pageTitleTextColor;
    }

    /**
     * 获取H5页面标题字体大小
     */
    public int getH5pageTitleTextSize() {
        return h5pageTitleTextSize;
    }

    /**
     * Background wrapper for getImageVCodeSync.
     */
    public void getImageVCode(final Context context, final String token, final HttpCallBack<GetImageVCodeData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                GetImageVCodeData data = getImageVCodeSync(context, token);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Background wrapper for getSecCodeSync.
     */
    public void getSecCode(final Context context, final String passport, final String appSessionToken, final String bizScenario, final boolean voice, final String mark, final String imgToken, final HttpCallBack<DefaultData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = getSecCodeSync(context, passport, appSessionToken, bizScenario, voice, mark, imgToken);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Background wrapper for getSecurityInfoSync.
     */
    public void getSecurityInfo(final Context context, final String passport, final String appSessionToken, final HttpCallBack<SecurityInfoData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                SecurityInfoData data = getSecurityInfoSync(context, passport, appSessionToken);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * 获取码表
     */
    public TelCountry.CountryBean[] getTelCountryList() {
        // Returns the TelCountry.list array itself, not a copy, so changing its elements affects
        // every caller.
        return TelCountry.list;
    }

    /**
     * Background wrapper for getVCodeSync.
     */
    public void getVCode(final Context context, final String phoneCode, final String mobile, final @Biz String bizScenario, final boolean voice, final String mark, final String imgToken, final HttpCallBack<DefaultData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = getVCodeSync(context, phoneCode, mobile, bizScenario, voice, mark, imgToken);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Three steps: the script fetch on a new background thread, evaluation by JsEvaluator, then
     * the login request on a ThreadHelper background thread inside the evaluation callback. A
     * failure in the fetch, or in starting the evaluation, is wrapped in a JsSigException. A login
     * failure is passed on unwrapped.
     */
    public void loginByBiometrics(final Context context, final String passport, final String mgrp, final String type, final HttpCallBack<PassportLoginData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                String jsCode = getJsSig(context);
                JsEvaluator.getInstance(context).evaluateJavascript(context, jsCode, new JsEvaluator.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        // Runs the blocking login request on a ThreadHelper background thread
                        // rather than inside the evaluator's callback.
                        threadHelper.doInBackGround(() -> {
                            try {
                                PassportLoginData data = loginByBiometricsSync(context, passport, mgrp, type, result);
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess(data);
                                }
                            } catch (Exception e) {
                                if (httpCallBack != null) {
                                    httpCallBack.onFailure(e);
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * Same script-then-login flow as loginByBiometrics, ending in loginByMobileSync with the
     * evaluated result as accessToken.
     */
    public void loginByMobile(final Context context, final String phoneCode, final String mobile, final String mcode, final HttpCallBack<PassportLoginData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                String jsCode = getJsSig(context);
                JsEvaluator.getInstance(context).evaluateJavascript(context, jsCode, new JsEvaluator.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        threadHelper.doInBackGround(() -> {
                            try {
                                PassportLoginData data = loginByMobileSync(context, phoneCode, mobile, mcode, result);
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess(data);
                                }
                            } catch (Exception e) {
                                if (httpCallBack != null) {
                                    httpCallBack.onFailure(e);
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * 一键登录，先获取js签名再在后台请求登录
     *
     * @param tktype      渠道 00 中国移动 01 中国电信 02 中国联通
     */
    public void loginByMobileQuick(final Context context, final String mobile, final String qToken, final String qOpenid, final @Operator String tktype, final QuickCallBack<PassportLoginData> callBack) {
        // Reports through QuickCallBack, so errors are wrapped in ResultDetailException. A failure
        // in the script step gives JS_SIGN_EXCEPTION around a JsSigException. Any exception from
        // loginByMobileQuickSync gives SERVER_EXCEPTION.
        threadHelper.doInNewBackGround(() -> {
            try {
                String jsCode = getJsSig(context);
                JsEvaluator.getInstance(context).evaluateJavascript(context, jsCode, new JsEvaluator.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        threadHelper.doInBackGround(() -> {
                            try {
                                PassportLoginData data = loginByMobileQuickSync(context, mobile, qToken, qOpenid, result, tktype);
                                if (callBack != null) {
                                    callBack.onSuccess(data);
                                }
                            } catch (Exception e) {
                                if (callBack != null) {
                                    callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                if (callBack != null) {
                    callBack.onFailure(new ResultDetailException(ResultDetailException.JS_SIGN_EXCEPTION,
                            new JsSigException(e)));
                }
            }
        });
    }

    /**
     * 用户名称登陆 ** 已经弃用
     */
    @Deprecated
    public void loginByPassport(final Context context, final String passport, final String password, final String mark, final String imgToken, final String phoneCode, final String mobile, final String mcode, final HttpCallBack<PassportLoginData> httpCallBack) {
        // Deprecated script-then-login flow ending in loginByPassportSync.
        threadHelper.doInNewBackGround(() -> {
            try {
                String jsCode = getJsSig(context);
                JsEvaluator.getInstance(context).evaluateJavascript(context, jsCode, new JsEvaluator.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        threadHelper.doInBackGround(() -> {
                            try {
                                PassportLoginData data = loginByPassportSync(context, passport, password, mark, imgToken, phoneCode, mobile, mcode, result);
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess(data);
                                }
                            } catch (Exception e) {
                                if (httpCallBack != null) {
                                    httpCallBack.onFailure(e);
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * 用户名称登陆
     *
     * @param account       passport或者绑定的手机号或者邮箱
     */
    public void loginByPwd(final Context context, final String account, final String password, final String mark, final String imgToken, final String phoneCode, final String mobile, final String mcode, final HttpCallBack<PassportLoginData> httpCallBack) {
        // Script-then-login flow. The password is passed on as given and is hashed in
        // loginByPwdSync.
        threadHelper.doInNewBackGround(() -> {
            try {
                String jsCode = getJsSig(context);
                JsEvaluator.getInstance(context).evaluateJavascript(context, jsCode, new JsEvaluator.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        threadHelper.doInBackGround(() -> {
                            try {
                                PassportLoginData data = loginByPwdSync(context, account, password, mark, imgToken, phoneCode, mobile, mcode, result);
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess(data);
                                }
                            } catch (Exception e) {
                                if (httpCallBack != null) {
                                    httpCallBack.onFailure(e);
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * Script-then-login flow ending in loginBySecurityMobileSync.
     */
    public void loginBySecurityMobile(final Context context, final String phoneCode, final String mobile, final String mcode, final String passport, final HttpCallBack<PassportLoginData> httpCallBack) {
        threadHelper.doInNewBackGround(() -> {
            try {
                String jsCode = getJsSig(context);
                JsEvaluator.getInstance(context).evaluateJavascript(context, jsCode, new JsEvaluator.JsCodeCallback() {
                    @Override
                    public void onJsCodeResult(String result) {
                        threadHelper.doInBackGround(() -> {
                            try {
                                PassportLoginData data = loginBySecurityMobileSync(context, phoneCode, mobile, mcode, passport, result);
                                if (httpCallBack != null) {
                                    httpCallBack.onSuccess(data);
                                }
                            } catch (Exception e) {
                                if (httpCallBack != null) {
                                    httpCallBack.onFailure(e);
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(new JsSigException(e));
                }
            }
        });
    }

    /**
     * 第三方登陆(华为，QQ，微信)
     */
    public void loginByThirdPlatform(final Context context, final String openkey, final String openid, final String userid, final @Platform String platform, final String accesstoken, final String refreshtoken, final String loginCode, final String loginPhoneCode, final String loginMobile, final String loginVCode, final String reqrefer, final HttpCallBack<PassportLoginData> httpCallBack) {
        // Has no script step. loginByThirdPlatformSync sends its headers without an access token.
        threadHelper.doInNewBackGround(() -> {
            try {
                PassportLoginData data = loginByThirdPlatformSync(context, openkey, openid, userid, platform, accesstoken, refreshtoken, loginCode, loginPhoneCode, loginMobile, loginVCode, reqrefer);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });

    }

    /**
     * 第三方快速登陆(华为，QQ，微信)，在后台线程请求
     */
    public void loginByThirdPlatformQuick(final Context context, final String openkey, final String openid, final String userid, final @Platform String platform, final String accesstoken, final String refreshtoken, final String expirein, final String q_mobile, final String q_token, final String q_openid, final String reqrefer, final @Operator String tktype, final QuickCallBack<PassportLoginData> callBack) {
        // Called by the two-stage loginByThirdPlatformQuick after authorization. Every exception
        // is wrapped in a SERVER_EXCEPTION ResultDetailException for the QuickCallBack.
        threadHelper.doInNewBackGround(() -> {
            try {
                PassportLoginData data = loginByThirdPlatformQuickSync(context, openkey, openid, userid, platform, accesstoken, refreshtoken, expirein, q_mobile, q_token, q_openid, reqrefer, tktype);
                if (callBack != null) {
                    callBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (callBack != null) {
                    callBack.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, e));
                }
            }
        });
    }

    public void logout(final Context context, final String passport, final String appSessionToken, final HttpCallBack<DefaultData> httpCallBack) {
        // Background wrapper for logoutSync; appSessionToken becomes its accessToken argument.
        threadHelper.doInNewBackGround(() -> {
            try {
                DefaultData data = logoutSync(context, passport, appSessionToken);
                if (httpCallBack != null) {
                    httpCallBack.onSuccess(data);
                }
            } catch (Exception e) {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(e);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. A listener set after the gid is already in memory is not
     * called for that gid.
     */
    public void setGidListener(OnGidLoadedListener callBack) {
        gidListener = callBack;
    }

    /**
     * Later requests use the new client. A request that has already read the field keeps the
     * client it read.
     */
    public void setHttpClient(@NonNull BaseHttpClient baseHttpClient) {
        this.httpClient = baseHttpClient;
    }

    /**
     * Runs the retrying uploadLogSync on a background thread. No result or error reaches the
     * caller.
     */
    public void uploadLog(final Context context, final String method, final String code, final String message, final String mobile, final String extra) {
        threadHelper.doInNewBackGround(() -> {
            uploadLogSync(context, method, code, message, mobile, extra);
        });
    }

    /**
     * 上报日志，最多尝试三次，失败只打印异常，不抛出
     */
    public void uploadLogSync(Context context, String method, String code, String message, String mobile, String extra) {
        // Creates one ts for all attempts, so each retry of the same entry carries the same
        // timestamp.
        String ts = String.valueOf(System.currentTimeMillis());
        // Makes up to three requests. It stops at the first successful reply; an unsuccessful
        // reply or an exception moves on to the next attempt. Example: exception, then
        // unsuccessful, then success gives three requests, while success on the first try gives
        // one.
        for (int i = 0; i < 3; i++) {
            try {
                DefaultData data = uploadLogSync(context, method, code, ts, message, mobile, extra);
                if (data.isSuccessful()) {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * String codes sent as tktype. The one-tap flows pass QuickLoginData.operator in this slot. A
     * plain annotation like this does not restrict the values, so any string compiles.
     */
    public @interface Operator {
        String cmcc = "00";
        String telecom = "01";
        String unicom = "02";
        String not_support = "11";
    }

    /**
     * String values sent as the platform param in bind, unbind and third-party login calls. The
     * annotation marks parameters but does not check them.
     */
    public @interface Platform {
        String huawei = "huawei";
        String qq = "qq";
        String sina = "sina";
        String wechat = "wechat";
    }

    /**
     * Scenario strings sent as the biz param by getVCodeSync and the getVCode wrapper.
     */
    public @interface Biz {
        String bind = "bind";
        String mcode = "mcode";
        String signin = "signin";
        String signup = "signup";
        String unbind = "unbind";
    }


    /**
     * Receives either the evaluated script result from getJsKeySync or the exception from the
     * fetch or from onSuccess.
     */
    public interface JSkeyCallBack {
        void onSuccess(String jsKey);

        void onFailure(Exception e);
    }

    /**
     * Each constant resolves to one H5Api path in getH5Url. In jumpToH5, only H5_FORGET opens
     * without the passport and token cookies.
     */
    public enum H5URL {
        /**
         * 个人中心
         */
        H5_CENTER,
        /**
         * 绑定手机号
         */
        H5_PHONE,
        /**
         * 忘记密码 无参数
         */
        H5_FORGET,
        /**
         * 更换登录手机号
         */
        H5_CHANGE_LOGIN_PHONE,
        /**
         * 更换安全手机号
         */
        H5_CHANGE_SECURITY_PHONE,
        /**
         * 修改密码
         */
        H5_MODIFY_PASSWORD
    }

}
