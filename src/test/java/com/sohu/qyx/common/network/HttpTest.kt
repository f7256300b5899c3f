/*
 * Sends BaseNetUtil requests to the local Backend, which the backendUp rule starts and stops
 * around each test. Each test captures the ResponseCallback result in a local var, waits for it to
 * be set, and then asserts on it. The signature test also pulls the recorded request off the
 * backend's server and recomputes the signature from its query.
 */
package com.sohu.qyx.common.network

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sohu.qfnative.key.KeyUtil
import com.sohu.qyx.backend.Backend
import com.sohu.qyx.common.data.OpenBannerEntity
import com.sohu.qyx.common.data.UserInfo
import com.sohu.qyx.common.net.ResponseCallback
import com.sohu.qyx.common.util.BaseNetUtil
import com.sohu.qyx.common.util.UrlUtil
import com.sohu.qyx.signIn
import com.sohu.qyx.upForEachTest
import com.sohu.qyx.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TreeMap
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpTest {
    private val backend = Backend()

    @get:Rule
    val backendUp = upForEachTest(backend)

    @Test
    fun bannerReachesTheServerAndArrivesParsed() {
        // Seeds banner type 2 so getBanner(2) has exactly this entry to return, and the assertion
        // reads the url of element 0.
        backend.store.banners[2] = JsonArray().apply {
            add(JsonObject().apply { addProperty("pic", "https://img.example/res/a.png"); addProperty("url", "https://h5.example/a") })
        }
        var banner: OpenBannerEntity? = null
        BaseNetUtil().getBanner(2, object : ResponseCallback<OpenBannerEntity>() {
            override fun onSuccess(result: OpenBannerEntity) {
                banner = result
            }
        })
        waitUntil { banner != null }
        assertEquals("https://h5.example/a", banner!![0].url)
    }

    @Test
    fun serverErrorCodeReachesOnError() {
        var error: Pair<Int, String?>? = null
        // This test never calls signIn, and it expects the user-center call to end in onError with
        // code 401 rather than in onSuccess.
        BaseNetUtil.getUserCenter(object : ResponseCallback<UserInfo>() {
            override fun onError(code: Int, msg: String?) {
                error = code to msg
            }
        })
        waitUntil { error != null }
        assertEquals(401, error!!.first)
    }

    @Test
    fun requestCarriesTheSignatureOfItsParameters() {
        signIn(backend, "1001")
        var done = false
        BaseNetUtil().getBanner(7, object : ResponseCallback<OpenBannerEntity>() {
            override fun onFinish() {
                done = true
            }
        })
        waitUntil { done }
        // generateSequence stops at the first null that takeRequest returns. first then picks the
        // banner request out of any other recorded ones, and throws if there is none.
        val url = generateSequence { backend.server().takeRequest(0, TimeUnit.SECONDS) }
            .first { it.path!!.startsWith("/home/v1/banner.android") }.requestUrl!!
        val params = TreeMap<String, String?>()
        // The TreeMap makes getParamsString see the keys in sorted order. The signature is rebuilt
        // from every parameter except signature itself, keyed with uid 1001, the uid signed in
        // above.
        url.queryParameterNames.filter { it != "signature" }.forEach { params[it] = url.queryParameter(it) }
        assertEquals("7", params["type"])
        val expected = KeyUtil.getSsKey(UrlUtil.getParamsString(params).toByteArray(), "1001")
        assertEquals(expected, url.queryParameter("signature"))
        // Changing only type from 7 to 8 must give a different value, so the match above depends
        // on the parameters.
        assertNotEquals(expected, KeyUtil.getSsKey(UrlUtil.getParamsString(params + ("type" to "8")).toByteArray(), "1001"))
    }
}
