/*
 * Parses a gid response into PassportGid. On success gid is read with getString, so a missing key
 * throws from the constructor; on a failed response gid stays null.
 */
package com.sohu.passport.core.beans;

import com.sohu.passport.common.ApiResponse;

import java.io.Serializable;

public class GetGidData extends ApiResponse<GetGidData.PassportGid> implements Serializable {

    public GetGidData(String jsonStr) throws Exception {
        super(jsonStr);
        this.data = new PassportGid();
        if(isSuccessful() && this.jsonObj != null) {
            this.data.gid = this.jsonObj.getString("gid");
        }
    }


    public static class PassportGid implements Serializable {
        public String gid;
    }

}
