/*
 * Signs request parameter maps. It adds appid, version, timestamp and a random nonce, joins every
 * pair sorted by key into a query string, hashes that string followed by the app key, and stores
 * the result under "sig".
 */
package com.sohu.passport.utils.javascript;

import androidx.annotation.NonNull;

import com.sohu.passport.core.beans.AppMsgBean;
import com.sohu.passport.utils.CipherUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SignUtil {

    /**
     * 构建基础请求参数
     */
    public static HashMap<String, String> buildBaseParams(String appid, String appVersion) {
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appid); //appid
        params.put("vs", appVersion); //应用版本号
        params.put("timestamp", System.currentTimeMillis() + ""); // 时间戳
        //nonce 随机串
        String uuid = UUID.randomUUID().toString();
        // The nonce is the hash of a random UUID joined with the current millis.
        params.put("nonce", CipherUtils.hashFunction.apply(uuid + System.currentTimeMillis()));
        return params;
    }

    // 哈希方法
    private static String hashString(String jsonQueryString,String appKeySecret){
        return CipherUtils.hashFunction.apply(jsonQueryString + appKeySecret);
    }

    /**
     * 参数处理 为拼接键值对字符串
     */
    public static String buildQueryString(Map<String, String> params) {
        // Keys sort in String natural order, so uppercase comes before lowercase. Null values
        // become empty, and nothing is URL-encoded. For example, {b=2, a=null} gives "a=&b=2".
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        String queryString = "";
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            queryString += key + "=" + (params.get(key) == null ? "" : params.get(key));
            if (i != keys.size() - 1) {
                queryString += "&";
            }
        }
        return queryString;
    }

    /**
     * 添加基础参数，添加sign 参数
     */
    public static HashMap<String, String> signParams(HashMap<String, String> params, @NonNull AppMsgBean appMsg) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.putAll(buildBaseParams(appMsg.getAppId(), appMsg.getAppVersion()));
        //参数按键字典序排序拼接后签名
        String paramsQueryString = buildQueryString(params);
        params.put("sig", hashString(paramsQueryString,appMsg.getAppKey()));
        return params;
    }
}
