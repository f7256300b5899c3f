/*
 * Holds passport, token and user fields; forceSetPwd defaults to 0 when omitted.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep
import okhttp3.Headers

@Keep
data class PassportInfo(
    val passport: String,
    val apptoken: String,
    val isNewUser: Int,
    val userid: String,
    val forceSetPwd: Int = 0,
    val mobile: String,
) {
    /**
     * Set after construction, and not part of equals or copy.
     */
    var headers: Headers? = null
}
