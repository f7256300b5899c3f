/*
 * Wraps the CtAuth pre-login call as a quick-login provider that reports operator code "01" and
 * yields a phone number, access code and gateway auth value. initSync, or init, which only
 * delegates to it, must run first: it initialises CtAuth with the app id and key and sets sdkUtil,
 * which the failure paths of loginAuth use. canQuickLogin clears the static cache, raises the
 * static fromCanQuickLogin flag and calls loginAuth. A pre-login that succeeds while that flag is
 * up is cached, so the next loginAuth inside the validity window reuses it once instead of calling
 * CtAuth again.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.exception.ResultDetailException;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * an impl for telecom quick-login
 */
public class TelecomQuickLoginActivity implements QuickLoginActivity {

    /**
     * Static, so the flag and the cached credentials below are shared by every instance; volatile
     * because they are written from the pre-login callback and read by other callers.
     */
    private static volatile boolean fromCanQuickLogin = false;
    /**
     * Cache deadline in epoch seconds; 0 means nothing is cached, because any current time is
     * larger.
     */
    private static volatile long loginExpiredTime = 0L;
    private static volatile String gwAuth;
    private static volatile String accessCode;

    public TelecomQuickLoginActivity() {
    }

    private PassportSDKUtil sdkUtil;

    @Override
    public void canQuickLogin(Context sdkContext, QuickCallBack<CanUseQuickData> back) {
        // Clearing the cache first means the availability check always performs a fresh pre-login
        // rather than consuming earlier credentials.
        fromCanQuickLogin = true;
        loginExpiredTime = 0;
        accessCode = null;
        gwAuth = null;
        loginAuth(sdkContext, new QuickCallBack<QuickLoginData>() {
            @Override
            public void onFailure(ResultDetailException e) {
                // The flag is lowered on both outcomes, so later direct loginAuth calls do not
                // refill the cache.
                fromCanQuickLogin = false;
                back.onFailure(e);
            }

            @Override
            public void onSuccess(QuickLoginData sdkMessageBean) {
                fromCanQuickLogin = false;
                back.onSuccess(new CanUseQuickData(sdkMessageBean.phone, "01"));
            }
        });
    }

    @Override
    public void initSync(Context sdkContext) {
        sdkUtil = PassportSDKUtil.getInstance();
        CtAuth.getInstance().init(sdkContext, sdkUtil.getTelecomAppidSync(sdkContext.getApplicationContext()), sdkUtil.getTelecomAppKeySync(sdkContext.getApplicationContext()), new TraceLogger() {
            @Override
            public void debug(String s, String s1) {
                //sdk log
            }

            @Override
            public void info(String s, String s1) {
                //sdk log
            }

            @Override
            public void warn(String s, String s1, Throwable throwable) {
                //sdk log
            }
        });
    }

    @Override
    public void loginAuth(Context sdkContext, QuickCallBack<QuickLoginData> back) {
        // Example: a pre-login at second 1000 with expiredTime 3600 sets the deadline to 4570. A
        // call at second 4569 takes the cached branch, and one at 4570 requests again.
        long currentTime = (new Date()).getTime() / 1000L;
        if (loginExpiredTime > currentTime) {
            // The cache is single-use: it is reset before the credentials are handed out, so a
            // second call inside the window goes back to CtAuth.
            loginExpiredTime = 0;
            // The phone comes from the shared PassportSDKUtil.phoneNum, which the last successful
            // parse updated; this class keeps no copy of its own.
            back.onSuccess(new QuickLoginData(PassportSDKUtil.phoneNum, "01", accessCode, gwAuth));
        } else {
            CtAuth.getInstance().requestPreLogin(null, requestPreLoginResponse -> {
                int resultCode = 0;
                String phone = null;
                String gwAuthTmp = null;
                String accesCodeTmp = null;
                int expiredTime = 0;
                try {
                    JSONObject root = new JSONObject(requestPreLoginResponse);
                    // Only result 0 carries a data object. For any other result the values stay
                    // null and the null check below reports failure.
                    resultCode = root.getInt("result");
                    if (resultCode == 0) {
                        JSONObject dataJson = new JSONObject(root.getString("data"));
                        accesCodeTmp = dataJson.getString("accessCode");
                        phone = dataJson.getString("number");
                        gwAuthTmp = dataJson.getString("gwAuth");
                        expiredTime = dataJson.getInt("expiredTime");
                    }
                } catch (JSONException e) {
                    // A parse error reports failure and uploads the raw response, then returns so
                    // that no success callback follows.
                    e.printStackTrace();
                    back.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "requestPreLogin"));
                    sdkUtil.uploadLog(sdkContext.getApplicationContext(), "requestPreLogin", Integer.toString(resultCode), e.toString(), phone, requestPreLoginResponse);
                    return;
                }
                if (phone != null) {
                    PassportSDKUtil.phoneNum = phone;
                }
                // Reached only when result was non-zero, since a successful parse sets both
                // values; an empty reason is uploaded with the raw response.
                if (accesCodeTmp == null || gwAuthTmp == null) {
                    back.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "requestPreLogin"));
                    sdkUtil.uploadLog(sdkContext.getApplicationContext(), "requestPreLogin", Integer.toString(resultCode), "", phone, requestPreLoginResponse);
                } else {
                    // Only pre-logins started by canQuickLogin are cached; the cache window ends
                    // 30 seconds short of the reported expiredTime.
                    if (fromCanQuickLogin) {
                        //mills to seconds
                        loginExpiredTime = (new Date()).getTime() / 1000L + expiredTime - 30;
                        accessCode = accesCodeTmp;
                        gwAuth = gwAuthTmp;
                    }
                    back.onSuccess(new QuickLoginData(phone, "01", accesCodeTmp, gwAuthTmp));
                }
            });
        }
    }

    @Override
    public void canQuickLoginSync(Context sdkContext, QuickCallBack<CanUseQuickData> back) {
        // Takes the same asynchronous path as canQuickLogin, so the result still arrives through
        // the callback.
        canQuickLogin(sdkContext, back);
    }

    @Override
    public void init(Context sdkContext) {
        initSync(sdkContext);
    }
}
