/*
 * Customizes the HTTP module for every request: caching is off, keep-alive is on, the cached
 * cookie is added as a header, common parameters are merged unless a signature is present, and
 * responses are mapped into ResultBean. customDeserialize reads the status, message and data
 * fields with a Gson that turns null strings into empty ones. It then defers to the base class for
 * the final result.
 */
package com.sohu.qyx.common.network

import androidx.annotation.NonNull
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sohu.qianfan.qfhttp.base.QFHttp
import com.sohu.qianfan.qfhttp.base.QFHttpModule
import com.sohu.qyx.common.util.CacheUtil
import com.sohu.qyx.common.util.UrlUtil
import com.sohu.qyx.common.util.YLog
import java.lang.reflect.Type
import java.util.TreeMap
import request.RequestBuilder
import com.sohu.qyx.common.net.ResultBean
import json.JsonUtils
import okhttp3.OkHttpClient

class SohuHttpModule : QFHttpModule() {
    companion object {
        fun get(): SohuHttpModule {
            return SohuHttpModule()
        }
    }

    private val specialGson: Gson = NotEmptyStrGson.get()


    override fun <E : QFHttpModule> configDefaultBuilder(builder: RequestBuilder<E>) {
        super.configDefaultBuilder(builder)
        builder.cacheEnabled = false
    }

    /**
     * 配置返回数据的定制化字段
     */
    override fun <T> customDeserialize(
        result: ResultBean<T>,
        jsonObj: JsonObject,
        gson: Gson,
        typeOfT: Type
    ): Boolean {
        val status = jsonObj["status"]
        // A present message key wins even when its value is JSON null, because get then returns
        // JsonNull rather than null; msg is used only when message is absent.
        val msg = jsonObj.get("message") ?: jsonObj.get("msg")
        val data = jsonObj.get("data")
        // Without a status field the whole object is parsed as data, so {"id":1} becomes data with
        // STATUS_NORMAL.
        if (status == null) {
            result.status = QFHttp.ResultStatus.STATUS_NORMAL
            result.data = JsonUtils.fromJsonObject(specialGson, jsonObj, typeOfT)
        } else {
            val code = status.asInt
            result.code = code
            result.status =
                (if (code == 200) QFHttp.ResultStatus.STATUS_SUCCESS else QFHttp.ResultStatus.STATUS_ERROR)
            // For {"status":200,"msg":"ok"} the text "ok" itself is parsed as data, and message
            // stays unset.
            if (code == 200 && (data == null || data.isJsonNull)) {
                // 如果返回data是null,并且code=200
                // 将msg作为data
                result.data = JsonUtils.fromJsonElement(specialGson, msg, typeOfT)
            } else {
                result.message = msg?.takeUnless { it.isJsonNull }?.asString ?: ""
                if (data != null) // 数据不是null
                    // With a non-200 code, a data key that holds JSON null still reaches this
                    // branch and is parsed from that null element.
                    result.setData(JsonUtils.fromJsonElement(specialGson, data, typeOfT))
            }
        }
        return super.customDeserialize(result, jsonObj, gson, typeOfT)
    }

    override fun <E : QFHttpModule> onBuilderCreated(@NonNull builder: RequestBuilder<E>) {
        super.onBuilderCreated(builder)
        //设置请求保持连接
        builder.keepAlive = true
    }

    /**
     * 构造完成的 OkHttpClient 配置
     *
     * @param builder 配置信息
     */
    override fun onOkHttpBuildCreate(
        clientType: QFHttp.QFHttpType,
        builder: OkHttpClient.Builder
    ): OkHttpClient.Builder? {
        val interceptor = QFHttpLoggingInterceptor { message ->
            if (clientType == QFHttp.QFHttpType.QF_HTTP) {
                YLog.e("qfsdkHttpRequest", message)
            } else if (clientType == QFHttp.QFHttpType.QF_SOCKET) {
                YLog.e("qfsdkSocketRequest", message)
            }
        }
        // Log lines go to the HTTP or socket tag depending on the client type.
        interceptor.setLevel(QFHttpLoggingInterceptor.Level.NONE)
        return builder.addInterceptor(interceptor)
    }

    override fun getHeaders(originalHeader: MutableMap<String, String?>): Boolean {
        val cookie = CacheUtil.appCookie
        if (cookie != null) {
            originalHeader["Cookie"] = cookie
        }


        return false
    }

    /**
     * 嵌入公共参数等信息
     */
    override fun getParams(originalParams: TreeMap<String, String?>): Boolean {

        // When the caller has already set a signature, UrlUtil.getCommonParam is skipped entirely,
        // so no common parameters are added.
        if (!originalParams.containsKey("signature")) {
            // 优先使用自定义的 signature, 添加通用参数
            UrlUtil.getCommonParam(originalParams)
        }

        return false
    }


}
