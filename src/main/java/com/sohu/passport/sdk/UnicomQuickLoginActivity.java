/*
 * Wraps UiOauthManager login as a quick-login provider that reports operator code "02" and yields
 * a phone value and access code, passing "_" in the gateway auth position. init, or initSync,
 * which only delegates to it, configures SDKManager with the key pair from PassportSDKUtil. It
 * also stores sdkUtil and the context, and the login callbacks use both. canQuickLogin clears the
 * static cache, raises fromCanQuickLogin and calls loginAuth. An access code obtained while that
 * flag is up is cached with the response's "exp" value, and the next loginAuth before that moment
 * reuses it once.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.sdk.base.api.CallBack;
import com.sdk.base.api.ToolUtils;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.exception.ResultDetailException;

import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * an impl for unicom quick-login
 */
public class UnicomQuickLoginActivity implements QuickLoginActivity {

    /**
     * Context kept from init: the login callbacks release the SDK connection on this one, not on
     * the context passed to loginAuth.
     */
    private Context sdkContext;

    /**
     * Passed to UiOauthManager.login as its timeout argument.
     */
    private static final int TIMEOUT = 15;

    /**
     * Static and volatile, so the flag and the cache are shared by every instance and visible
     * across threads.
     */
    private static volatile boolean fromCanQuickLogin = false;

    /**
     * Compared against Date.getTime(), the current epoch milliseconds; 0 means nothing is cached.
     */
    private static volatile long loginExpiredTime = 0;
    private static volatile String accessCode;

    private PassportSDKUtil sdkUtil;

    public UnicomQuickLoginActivity() {
    }

    @Override
    public void canQuickLogin(Context sdkContext, QuickCallBack<CanUseQuickData> back) {
        fromCanQuickLogin = true;
        // Resetting the cache here forces a real login for the availability check instead of
        // reusing earlier credentials.
        loginExpiredTime = 0;
        accessCode = null;
        loginAuth(sdkContext, new QuickCallBack<QuickLoginData>() {
            @Override
            public void onFailure(ResultDetailException e) {
                fromCanQuickLogin = false;
                back.onFailure(e);
            }

            @Override
            public void onSuccess(QuickLoginData sdkMessageBean) {
                fromCanQuickLogin = false;
                back.onSuccess(new CanUseQuickData(sdkMessageBean.phone, "02"));
            }
        });
    }

    @Override
    public void init(Context sdkContext) {
        sdkUtil = PassportSDKUtil.getInstance();
        this.sdkContext = sdkContext;

        // SDKManager is configured globally: caching off, then init with the key pair from
        // PassportSDKUtil, then security type 0. All of this happens before loginAuth can run.
        SDKManager.setDebug(true);
        SDKManager.setUseCache(false);
        SDKManager.init(sdkContext, sdkUtil.getUnicomPrivateKey(sdkContext), sdkUtil.getUnicomPublicKey(sdkContext));
        SDKManager.securityType(0);
        String result = "AppMd5=" + ToolUtils.getAppMd5(sdkContext);

    }


    @Override
    public void loginAuth(Context sdkContext, QuickCallBack<QuickLoginData> back) {
        long currentTime = (new Date()).getTime();
        // Single-use cache: the deadline is reset before returning, so a repeat call inside the
        // window performs a new login.
        if (loginExpiredTime > currentTime) {
            loginExpiredTime = 0;
            back.onSuccess(new QuickLoginData(PassportSDKUtil.phoneNum, "02", accessCode, "_"));
        } else {
            UiOauthManager.getInstance(sdkContext).login(TIMEOUT, new CallBack<Object>() {
                @Override
                public void onFailed(int code, int status, String statusMsg, String seq) {
                    try {
                        // The connection is released on both outcomes. An IllegalArgumentException
                        // from the release is ignored, so the callback still reports its result.
                        SDKManager.releaseConnect(UnicomQuickLoginActivity.this.sdkContext);
                    } catch (IllegalArgumentException e) {
                    }
                    // This text, holding code, status, message and sequence, becomes both the
                    // exception detail and the uploaded log; status is sent as the log's code.
                    String logInfo = String.format(Locale.getDefault(), "login.onFailed code=%d, status=%d, msg=%s, seq=%s",
                            code, status, statusMsg, seq);
                    back.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, logInfo));
                    sdkUtil.uploadLog(sdkContext.getApplicationContext(), "login.onFailed", Integer.toString(status), logInfo, PassportSDKUtil.phoneNum, "");

                }

                @Override
                public void onSuccess(int code, String msg, int status, Object data, String seq) {
                    try {
                        SDKManager.releaseConnect(UnicomQuickLoginActivity.this.sdkContext);
                    } catch (IllegalArgumentException e) {
                    }
                    String phone = null;
                    String accessCodeTmp = null;
                    long expiredTimeTmp = 0L;
                    String logInfo = String.format(Locale.getDefault(), "login.onSuccess code=%d, status=%d, msg=%s, seq=%s, response=%s",
                            code, status, msg, seq, data);
                    // Only code 0 is parsed. Any other code leaves accessCodeTmp null and ends in
                    // the failure branch below.
                    if (code == 0) {
                        try {
                            // data is read through its toString(), so it must render as JSON
                            // holding accessCode, fakeMobile and exp.
                            JSONObject respJson = new JSONObject(data.toString());
                            accessCodeTmp = respJson.getString("accessCode");
                            phone = respJson.getString("fakeMobile");
                            expiredTimeTmp = respJson.getLong("exp");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            back.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, logInfo));
                            sdkUtil.uploadLog(sdkContext.getApplicationContext(), "login.onSuccess", Integer.toString(status), logInfo, phone, "");
                            return;
                        }
                    }

                    if (phone != null) {
                        // Stored in the shared phoneNum, which the cached branch of loginAuth
                        // later returns.
                        PassportSDKUtil.phoneNum = phone;
                    }
                    if (accessCodeTmp != null) {
                        // exp is stored unchanged as the deadline, so it must be epoch
                        // milliseconds for the comparison in loginAuth to hold.
                        if (fromCanQuickLogin) {
                            loginExpiredTime = expiredTimeTmp;
                            accessCode = accessCodeTmp;
                        }
                        back.onSuccess(new QuickLoginData(phone, "02", accessCodeTmp, "_"));
                    } else {
                        back.onFailure(new ResultDetailException(ResultDetailException.SERVER_EXCEPTION, logInfo));
                        sdkUtil.uploadLog(sdkContext.getApplicationContext(), "login.onSuccess", Integer.toString(status), logInfo, phone, "");

                    }
                }
            });
        }
    }

    @Override
    public void canQuickLoginSync(Context sdkContext, QuickCallBack<CanUseQuickData> back) {
        // Delegates unchanged; the answer arrives through the callback.
        canQuickLogin(sdkContext, back);
    }

    @Override
    public void initSync(Context sdkContext) {
        init(sdkContext);
    }
}
