/*
 * Parses the response that carries web login cookie values; PassportCookie holds them together
 * with the cookie names that WebViewActivity writes.
 */
package com.sohu.passport.core.beans;

import com.sohu.passport.common.ApiResponse;

import java.io.Serializable;

public class GetH5CookiesData extends ApiResponse<GetH5CookiesData.PassportCookie> implements Serializable {

    public GetH5CookiesData(String jsonStr) throws Exception {
        super(jsonStr);
        this.data = new PassportCookie();
        if(isSuccessful() && this.jsonObj != null) {
            // Every field except ppok uses getString, so on success a missing key throws
            // JSONException out of the constructor. ppok falls back to an empty string, and on a
            // failed response all fields stay null.
            this.data.passport = this.jsonObj.getString("passport");
            this.data.ppinf = this.jsonObj.getString("ppinf");
            this.data.ppok = this.jsonObj.optString("ppok");
            this.data.pprdig = this.jsonObj.getString("pprdig");
            this.data.ppsmu = this.jsonObj.getString("ppsmu");
        }
    }

    public static class PassportCookie implements Serializable {

        /**
         * Cookie names used as the left side of the name=value strings.
         */
        public final static String COOKIE_KEY_SSTOKEN = "sstoken";
        public final static String COOKIE_KEY_GID = "gidinf";
        public final static String COOKIE_KEY_PPINF = "ppinf";
        public final static String COOKIE_KEY_PPOK = "ppok";//可能没有ppok字段，所以这里要小心
        public final static String COOKIE_KEY_PPRDIG = "pprdig";
        public final static String COOKIE_KEY_PPSMU = "ppsmu";

        public String passport;
        public String ppinf;
        public String ppok;
        public String pprdig;
        public String ppsmu;
    }
}
