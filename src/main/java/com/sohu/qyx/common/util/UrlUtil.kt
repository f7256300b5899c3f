/*
 * Appends query strings to web-page URLs and signs request parameter maps. Each signing method
 * writes a millisecond ts into the caller's map and flattens the map with getParamsString. It then
 * stores the result of one KeyUtil function, fed those UTF-8 bytes and the current uid, under
 * signature. The four signers differ only in which KeyUtil function they call.
 */
package com.sohu.qyx.common.util

import android.text.TextUtils
import com.sohu.qfnative.key.KeyUtil
import kotlin.jvm.JvmStatic

object UrlUtil  {
    /**
     * 构建带参数的H5url
     */
    @JvmStatic
    fun buildH5UrlParams(url: String, params: String): String {
        var h5UrlParams = url
        if (!TextUtils.isEmpty(params)) {
            // A '?' at index 0 is not counted; "page?x=1" plus "y=2" gives "page?x=1&y=2", and an
            // empty params returns url unchanged.
            val hasParamsAlready = url.indexOf('?') > 0
            h5UrlParams = if (hasParamsAlready) {
                "$url&$params"
            } else {
                "$url?$params"
            }
        }
        return h5UrlParams
    }

    fun addCommonParamContainsUidConsume(param: MutableMap<String, String?>) {
        // ts is written before the string is built so the signature covers it; uid falls back to
        // "" when no user is cached.
        param["ts"] = System.currentTimeMillis().toString()
        val queryString: String = getParamsString(param)
        param["signature"] = KeyUtil.getConsumeKey(queryString.toByteArray(Charsets.UTF_8), CacheUtil.userInfo?.uid
            ?: "")
    }

    fun addCommonParamContainsUidMedia(param: MutableMap<String, String?>) {
        param["ts"] = System.currentTimeMillis().toString()
        val queryString: String = getParamsString(param)
        param["signature"] = KeyUtil.getMediaKey(queryString.toByteArray(Charsets.UTF_8), CacheUtil.userInfo?.uid
            ?: "")
    }

    fun addCommonParamContainsUidPay(param: MutableMap<String, String?>) {
        param["ts"] = System.currentTimeMillis().toString()
        val queryString: String = getParamsString(param)
        param["signature"] = KeyUtil.getPayOrderKey(queryString.toByteArray(Charsets.UTF_8), CacheUtil.userInfo?.uid
            ?: "")
    }

    fun getCommonParam(param: MutableMap<String, String?>) {
        param["ts"] = System.currentTimeMillis().toString()
        val queryString: String = getParamsString(param)
        param["signature"] = KeyUtil.getSsKey(queryString.toByteArray(Charsets.UTF_8), CacheUtil.userInfo?.uid
            ?: "")
    }

    fun getParamsString(parameters: Map<String, String?>): String {
        // Counts the pairs already written so '&' goes only between them: {a=1, b=null, c=3}
        // yields "a=1&c=3", and an empty or all-null map gives ""; order is the map's own and
        // values are appended unencoded.
        var distance = 0
        val param = StringBuilder()
        for (key in parameters.keys) {
            val value = parameters[key]
            if (value != null) {
                if (distance != 0) {
                    param.append("&")
                }
                param.append(key)
                param.append("=")
                param.append(value)
                distance++
            }
        }
        return param.toString()
    }
}
