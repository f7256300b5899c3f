/*
 * Stores and reads back the QQ openid, token and expiry in the MMKV store with id "user". Reads of
 * missing keys give an empty string. The expiry is saved as a string and parsed back to a Long.
 */
package account

import com.tencent.mmkv.MMKV

/**
 * The QQ session (openid, token, expiry) kept in the "user" store, which logout clears.
 */
object UserDataHelper {
    private const val QQ_OPEN_ID = "qq_open_id"
    private const val QQ_TOKEN = "qq_token"
    private const val QQ_EXPIRES_IN = "qq_expires_in"

    private val kv: MMKV by lazy { MMKV.mmkvWithID("user") }

    fun getQQOpenId(): String = kv.decodeString(QQ_OPEN_ID) ?: ""

    fun getQQToken(): String = kv.decodeString(QQ_TOKEN) ?: ""

    /**
     * A missing or non-numeric stored value reads as 0L.
     */
    fun getQQExpiresIn(): Long = kv.decodeString(QQ_EXPIRES_IN)?.toLongOrNull() ?: 0L

    fun cacheQQInfo(openId: String, accessToken: String, expiresIn: Long) {
        kv.encode(QQ_OPEN_ID, openId)
        kv.encode(QQ_TOKEN, accessToken)
        kv.encode(QQ_EXPIRES_IN, expiresIn.toString())
    }
}
