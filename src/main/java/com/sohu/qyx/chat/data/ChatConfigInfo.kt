/*
 * Holds one nullable quickChat string, kept whole by @Keep under shrinking.
 */
package com.sohu.qyx.chat.data

import androidx.annotation.Keep

@Keep
data class ChatConfigInfo(val quickChat: String?)
