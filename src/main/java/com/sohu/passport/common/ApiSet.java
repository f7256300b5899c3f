package com.sohu.passport.common;

/**
 * The passport server's APIs in one environment: ONLINE or TEST host. Each request class takes its
 * ApiInfo from PassportSDKUtil.apiSet.
 */
public enum ApiSet {
    ONLINE("https://m.passport.example"),
    TEST("https://tstm.passport.example");

    public final ApiInfo allKeyApi;
    public final ApiInfo gidApi;
    public final ApiInfo jsSigApi;
    public final ApiInfo imageVCodeApi;
    public final ApiInfo h5CookiesApi;
    public final ApiInfo securityInfoApi;
    public final ApiInfo tokenApi;
    public final ApiInfo webViewApi;
    public final ApiInfo defaultApi;   // check image captcha
    public final ApiInfo defaultApi2;  // change password
    public final ApiInfo defaultApi3;  // reset password
    public final ApiInfo defaultApi4;  // set password by security mobile
    public final ApiInfo defaultApi5;  // logout
    public final ApiInfo defaultApi6;  // bind third-party account
    public final ApiInfo defaultApi7;  // unbind third-party account
    public final ApiInfo defaultApi8;  // SMS code to the account's security mobile
    public final ApiInfo defaultApi9;  // upload log
    public final ApiInfo defaultApi10; // SMS code to a mobile
    public final ApiInfo passportLoginApi1; // biometrics login
    public final ApiInfo passportLoginApi2; // SMS code login
    public final ApiInfo passportLoginApi3; // one-tap login
    public final ApiInfo passportLoginApi4; // passport + password login (deprecated)
    public final ApiInfo passportLoginApi5; // account + password login
    public final ApiInfo passportLoginApi6; // security mobile login
    public final ApiInfo passportLoginApi7; // third-party login
    public final ApiInfo passportLoginApi8; // third-party login with one-tap mobile

    ApiSet(String host) {
        allKeyApi = new ApiInfo(host, "/sdk/keys");
        gidApi = new ApiInfo(host, "/sdk/gid");
        jsSigApi = new ApiInfo(host, "/sdk/jssig", "var");
        imageVCodeApi = new ApiInfo(host, "/sdk/captcha/image", "ctoken");
        h5CookiesApi = new ApiInfo(host, "/sdk/h5cookies", "passport", "appSessionToken");
        securityInfoApi = new ApiInfo(host, "/sdk/security/info", "passport", "appSessionToken");
        tokenApi = new ApiInfo(host, "/sdk/biometrics/bind", "passport", "appSessionToken", "type");
        webViewApi = new ApiInfo(host, "/");
        defaultApi = new ApiInfo(host, "/sdk/captcha/check", "captcha", "ctoken");
        defaultApi2 = new ApiInfo(host, "/sdk/pwd/change", "passport", "appSessionToken", "newpwd");
        defaultApi3 = new ApiInfo(host, "/sdk/pwd/reset", "passport", "appSessionToken", "newpwd");
        defaultApi4 = new ApiInfo(host, "/sdk/pwd/secset", "mcode", "mobile", "newpwd");
        defaultApi5 = new ApiInfo(host, "/sdk/logout", "passport", "appSessionToken");
        defaultApi6 = new ApiInfo(host, "/sdk/open/bind", "passport", "appSessionToken", "openid", "platform", "accesstoken");
        defaultApi7 = new ApiInfo(host, "/sdk/open/unbind", "passport", "appSessionToken", "platform");
        defaultApi8 = new ApiInfo(host, "/sdk/vcode/security", "passport", "appSessionToken", "biz");
        defaultApi9 = new ApiInfo(host, "/sdk/log", "method");
        defaultApi10 = new ApiInfo(host, "/sdk/vcode", "mobile", "biz");
        passportLoginApi1 = new ApiInfo(host, "/sdk/login/biometrics", "passport", "biomcer", "type", "t");
        passportLoginApi2 = new ApiInfo(host, "/sdk/login/mobile", "mobile", "mcode");
        passportLoginApi3 = new ApiInfo(host, "/sdk/login/quick", "q_token", "tktype");
        passportLoginApi4 = new ApiInfo(host, "/sdk/login/passport", "passport", "pwd");
        passportLoginApi5 = new ApiInfo(host, "/sdk/login/pwd", "acc", "pwd");
        passportLoginApi6 = new ApiInfo(host, "/sdk/login/security", "mobile", "mcode", "passport");
        passportLoginApi7 = new ApiInfo(host, "/sdk/login/open", "openid", "platform", "accesstoken");
        passportLoginApi8 = new ApiInfo(host, "/sdk/login/open/quick", "openid", "platform", "accesstoken", "q_token", "tktype");
    }

    /**
     * One API: name is the full URL the request is posted to, requiredParams what
     * checkRequiredParams demands before sending.
     */
    public static final class ApiInfo {
        public final String baseUrl;
        public final String name;
        public final String[] requiredParams;

        ApiInfo(String baseUrl, String path, String... requiredParams) {
            this.baseUrl = baseUrl;
            this.name = baseUrl + path;
            this.requiredParams = requiredParams;
        }
    }
}
