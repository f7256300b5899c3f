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
    public final ApiInfo changePwdApi; // change password
    public final ApiInfo resetPwdApi; // reset password
    public final ApiInfo secsetPwdApi; // set password by security mobile
    public final ApiInfo logoutApi; // logout
    public final ApiInfo openBindApi; // bind third-party account
    public final ApiInfo openUnbindApi; // unbind third-party account
    public final ApiInfo secCodeApi; // SMS code to the account's security mobile
    public final ApiInfo uploadLogApi; // upload log
    public final ApiInfo vCodeApi; // SMS code to a mobile
    public final ApiInfo biometricsLoginApi; // biometrics login
    public final ApiInfo mobileLoginApi; // SMS code login
    public final ApiInfo mobileQuickLoginApi; // one-tap login
    public final ApiInfo passportPwdLoginApi; // passport + password login (deprecated)
    public final ApiInfo pwdLoginApi; // account + password login
    public final ApiInfo securityMobileLoginApi; // security mobile login
    public final ApiInfo thirdPlatformLoginApi; // third-party login
    public final ApiInfo thirdPlatformQuickLoginApi; // third-party login with one-tap mobile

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
        changePwdApi = new ApiInfo(host, "/sdk/pwd/change", "passport", "appSessionToken", "newpwd");
        resetPwdApi = new ApiInfo(host, "/sdk/pwd/reset", "passport", "appSessionToken", "newpwd");
        secsetPwdApi = new ApiInfo(host, "/sdk/pwd/secset", "mcode", "mobile", "newpwd");
        logoutApi = new ApiInfo(host, "/sdk/logout", "passport", "appSessionToken");
        openBindApi = new ApiInfo(host, "/sdk/open/bind", "passport", "appSessionToken", "openid", "platform", "accesstoken");
        openUnbindApi = new ApiInfo(host, "/sdk/open/unbind", "passport", "appSessionToken", "platform");
        secCodeApi = new ApiInfo(host, "/sdk/vcode/security", "passport", "appSessionToken", "biz");
        uploadLogApi = new ApiInfo(host, "/sdk/log", "method");
        vCodeApi = new ApiInfo(host, "/sdk/vcode", "mobile", "biz");
        biometricsLoginApi = new ApiInfo(host, "/sdk/login/biometrics", "passport", "biomcer", "type", "t");
        mobileLoginApi = new ApiInfo(host, "/sdk/login/mobile", "mobile", "mcode");
        mobileQuickLoginApi = new ApiInfo(host, "/sdk/login/quick", "q_token", "tktype");
        passportPwdLoginApi = new ApiInfo(host, "/sdk/login/passport", "passport", "pwd");
        pwdLoginApi = new ApiInfo(host, "/sdk/login/pwd", "acc", "pwd");
        securityMobileLoginApi = new ApiInfo(host, "/sdk/login/security", "mobile", "mcode", "passport");
        thirdPlatformLoginApi = new ApiInfo(host, "/sdk/login/open", "openid", "platform", "accesstoken");
        thirdPlatformQuickLoginApi = new ApiInfo(host, "/sdk/login/open/quick", "openid", "platform", "accesstoken", "q_token", "tktype");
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
