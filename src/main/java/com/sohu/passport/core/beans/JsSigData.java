/*
 * Parses a response whose data payload is a plain string; a failed response leaves data unset.
 */
package com.sohu.passport.core.beans;

import com.sohu.passport.common.ApiResponse;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsSigData extends ApiResponse<String> implements Serializable {


    public JsSigData(String jsonStr) throws Exception {
        super(jsonStr);
        if(isSuccessful() && this.jsonObj != null) {
            this.data = this.jsonObj.opt("data").toString();
        }
    }

    @Override
    public JSONObject decodeData(Object json) {
        if (json instanceof String) {
            try {
                JSONObject object = new JSONObject();
                object.put("data", json);
                return object;
            } catch (JSONException e) {
            }
        }
        return null;
    }
}
