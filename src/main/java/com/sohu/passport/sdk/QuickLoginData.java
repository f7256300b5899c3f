package com.sohu.passport.sdk;

/**
 * The operator's one-tap authorisation: the number, operator code, token and openid (gwAuth for
 * telecom, "_" where the operator has none) sent on to the passport server.
 */
public class QuickLoginData {
    public final String phone;
    public final String operator;
    public final String token;
    public final String openid;

    public QuickLoginData(String phone, String operator, String token, String openid) {
        this.phone = phone;
        this.operator = operator;
        this.token = token;
        this.openid = openid;
    }
}
