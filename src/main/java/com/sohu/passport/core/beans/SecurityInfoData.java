/*
 * Parses account security details: two mobile fields and wxNick. All three are optional reads, so
 * on success a missing key becomes an empty string, and on a failed response each field stays
 * null.
 */
package com.sohu.passport.core.beans;

import com.sohu.passport.common.ApiResponse;

import java.io.Serializable;

public class SecurityInfoData extends ApiResponse<SecurityInfoData.PassportSecurityInfo> implements Serializable {

    public SecurityInfoData(String jsonStr) throws Exception {
        super(jsonStr);
        this.data = new PassportSecurityInfo();
        if(isSuccessful() && this.jsonObj != null) {
            this.data.creMobile = this.jsonObj.optString("creMobile");
            this.data.secMobile = this.jsonObj.optString("secMobile");
            this.data.wxNick = this.jsonObj.optString("wxNick");
        }
    }


    public static class PassportSecurityInfo implements Serializable {
        public String creMobile;
        public String secMobile;
        public String wxNick;
    }

}
