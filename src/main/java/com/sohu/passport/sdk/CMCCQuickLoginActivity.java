/*
 * Implements the quick-login steps on top of the operator SDK's AuthnHelper. init must run first,
 * because it sets both helper fields that the other methods use. canQuickLogin calls getPhoneInfo
 * and stores the returned securityphone value in the static phoneNum and in
 * PassportSDKUtil.phoneNum. loginAuth then asks for a token and reports it together with that
 * stored number. Each step counts as a success only when the result code matches SUCCESS_CODE and
 * the expected field is present. Otherwise the callback's onFailure is called and the raw response
 * goes to uploadLog.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.sohu.passport.common.QuickCallBack;
import com.sohu.passport.exception.ResultDetailException;
import com.sohu.passport.utils.log.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CMCCQuickLoginActivity implements QuickLoginActivity {

    private AuthnHelper authnHelper;
    /**
     * Any other code is passed to onFailure as the exception's numeric code.
     */
    private static final String SUCCESS_CODE = "103000";
    private PassportSDKUtil sdkUtil;
    /**
     * The field is static and volatile, so it is shared by every instance and thread. It stays ""
     * until a getPhoneInfo call succeeds, so a loginAuth run before that reports an empty number.
     */
    private static volatile String phoneNum = "";

    @Override
    public void init(Context context) {
        sdkUtil = PassportSDKUtil.getInstance();
        authnHelper = AuthnHelper.getInstance(context);
    }

    @Override
    public void initSync(Context context) {
        // This has the same effect as init. The synchronous difference lies only in
        // canQuickLoginSync.
        init(context);
    }

    @Override
    public void canQuickLogin(final Context context, final QuickCallBack<CanUseQuickData> callBack) {
        authnHelper.getPhoneInfo(sdkUtil.getCMCCAppid(context.getApplicationContext()), sdkUtil.getCMCCAppKey(context.getApplicationContext()), new CanQuickLoginCallback(context, callBack));
    }

    @Override
    public void canQuickLoginSync(final Context context, final QuickCallBack<CanUseQuickData> callBack) {
        // This differs from canQuickLogin only in using the Sync getters for the app id and key.
        authnHelper.getPhoneInfo(sdkUtil.getCMCCAppidSync(context.getApplicationContext()), sdkUtil.getCMCCAppKeySync(context.getApplicationContext()), new CanQuickLoginCallback(context, callBack));
    }


    /**
     * Keeps the caller's context and callback so the asynchronous getPhoneInfo result can be
     * reported and logged.
     */
    public class CanQuickLoginCallback implements TokenListener {
        private Context context;
        private QuickCallBack<CanUseQuickData> callBack;

        public CanQuickLoginCallback(Context context, QuickCallBack<CanUseQuickData> callBack) {
            this.context = context;
            this.callBack = callBack;
        }

        @Override
        public void onGetTokenComplete(JSONObject object) {
            if (object != null) {
                DebugLog.logPassport("getPhoneInfo===>" + object.toString());
                try {
                    // A missing resultCode makes getString throw JSONException. That is reported
                    // as JSON_EXCEPTION through the catch below.
                    String resultCode = object.getString("resultCode");
                    if (SUCCESS_CODE.equals(resultCode) && object.has("securityphone")) {
                        phoneNum = object.getString("securityphone");
                        // The number is also copied into PassportSDKUtil.phoneNum so code outside
                        // this class can read it.
                        PassportSDKUtil.phoneNum = phoneNum;
                        callBack.onSuccess(new CanUseQuickData(phoneNum, "00"));
                    } else {
                        // Integer.valueOf needs a numeric code. A non-numeric one throws
                        // NumberFormatException, which the JSONException handler does not catch.
                        callBack.onFailure(new ResultDetailException(Integer.valueOf(resultCode), "getPhoneInfo result : " + object.toString()));
                        // The phoneNum logged here is the last successfully fetched number, or "".
                        sdkUtil.uploadLog(context.getApplicationContext(), "getPhoneInfo", "", "", phoneNum, object.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "getPhoneInfo : " + e.toString()));
                    sdkUtil.uploadLog(context.getApplicationContext(), "getPhoneInfo", "", e.toString(), phoneNum, object.toString());
                }
            } else {
                // A null response is reported with the same JSON_EXCEPTION code as a parse error.
                callBack.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "getPhoneInfo result : null"));
                sdkUtil.uploadLog(context.getApplicationContext(), "getPhoneInfo", "", "getPhoneInfo result : null", phoneNum, "");
            }
        }
    }


    @Override
    public void loginAuth(final Context context, final QuickCallBack<QuickLoginData> callBack) {
        authnHelper.loginAuth(sdkUtil.getCMCCAppid(context.getApplicationContext()), sdkUtil.getCMCCAppKey(context.getApplicationContext()), new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject object) {
                if (object != null) {
                    try {
                        // only the result code is logged; the response carries the login token
                        DebugLog.logPassport("loginAuth===>" + object.optString("resultCode"));
                        String resultCode = object.getString("resultCode");
                        // Both conditions are required. For example, code "103000" with no token
                        // field takes the failure branch with code 103000.
                        if (SUCCESS_CODE.equals(resultCode) && object.has("token")) {
                            String token = object.getString("token");
                            // phoneNum comes from the most recent successful canQuickLogin.
                            callBack.onSuccess(new QuickLoginData(phoneNum, "00", token, "_"));
                        } else {
                            callBack.onFailure(new ResultDetailException(Integer.valueOf(resultCode), "loginAuth result : " + object.toString()));
                            sdkUtil.uploadLog(context.getApplicationContext(), "loginAuth", "", "", phoneNum, object.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "loginAuth : " + e.toString()));
                        sdkUtil.uploadLog(context.getApplicationContext(), "loginAuth", "", e.toString(), phoneNum, object.toString());
                    }
                } else {
                    callBack.onFailure(new ResultDetailException(ResultDetailException.JSON_EXCEPTION, "loginAuth result : null"));
                    sdkUtil.uploadLog(context.getApplicationContext(), "loginAuth", "", "loginAuth result : null", phoneNum, "");
                }
            }
        });
    }
}
