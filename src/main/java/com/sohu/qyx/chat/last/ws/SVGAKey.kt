/*
 * Pairs two nullable Gson JsonObject values, text and image, kept from shrinking by @Keep.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep
import com.google.gson.JsonObject

@Keep
data class SVGAKey(
    val text: JsonObject?,
    val image: JsonObject?,
)
