/*
 * Parses a token response. On success the token key is required, so a missing key throws from the
 * constructor; a failed response leaves token null.
 */
package com.sohu.passport.core.beans;

import com.sohu.passport.common.ApiResponse;

import java.io.Serializable;

public class GetTokenData extends ApiResponse<GetTokenData.PassportToken> implements Serializable {

    public GetTokenData(String jsonStr) throws Exception {
        super(jsonStr);
        this.data = new PassportToken();
        if(isSuccessful() && this.jsonObj != null) {
            this.data.token = this.jsonObj.getString("token");
        }
    }


    public static class PassportToken implements Serializable {
        public String token;
    }

}
