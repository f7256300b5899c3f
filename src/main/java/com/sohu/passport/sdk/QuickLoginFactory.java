/*
 * Chooses the QuickLoginActivity implementation that matches the operator type reported by
 * AuthnHelper.getNetworkType. It returns null when the context is null or the type is not 1, 2 or
 * 3.
 */
package com.sohu.passport.sdk;

import android.content.Context;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.sohu.passport.utils.log.DebugLog;

import org.json.JSONObject;

/**
 *  运营商工厂类
 */
class QuickLoginFactory {

    public QuickLoginFactory() {
        
    }

    /**
     * 创建对应运营商实体
     */
    public static QuickLoginActivity create(Context context) {
        if (context == null) {
            return null;
        }
        AuthnHelper authnHelper = AuthnHelper.getInstance(context);
        QuickLoginActivity instance = null;
        JSONObject response = authnHelper.getNetworkType(context);
        // A null response counts as operator 0. optInt also gives 0 when the key is missing or not
        // numeric, so both cases fall to default.
        int operator = response == null ? 0 : response.optInt("operatortype");
        DebugLog.logPassport("operator : " + operator);
        // The detected type and raw response are uploaded on every call, even when no instance is
        // created.
        PassportSDKUtil.getInstance().uploadLog(context, "getNetworkType", "", "operator : " + operator, "", response == null ? "" : response.toString());
        switch (operator) {
            case 1:
                instance = new CMCCQuickLoginActivity();
                break;
            case 2:
                instance = new UnicomQuickLoginActivity();
                break;
            case 3:
                instance = new TelecomQuickLoginActivity();
                break;
            // Unknown types leave instance null, so callers must handle a null result.
            default:
                break;
        }
        return instance;
    }
}
