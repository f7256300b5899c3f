package com.sohu.passport.common;

import org.json.JSONObject;

/**
 * A passport response body {"status":…, "message":…, "data":…}. Subclasses fill data from jsonObj,
 * the "data" member as decodeData returns it.
 */
public class ApiResponse<T> extends BaseData {
    public T data;
    public JSONObject jsonObj;

    public ApiResponse(String jsonStr) throws Exception {
        JSONObject root = new JSONObject(jsonStr);
        this.status = root.getInt("status");
        this.message = root.optString("message");
        this.jsonObj = decodeData(root.opt("data"));
    }

    public JSONObject decodeData(Object json) {
        return json instanceof JSONObject ? (JSONObject) json : null;
    }

    public boolean isSuccessful() {
        return status == 200;
    }

    public T getData() {
        return data;
    }
}
