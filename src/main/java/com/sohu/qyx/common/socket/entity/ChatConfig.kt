/*
 * @Keep read-only holder of three Int settings; its val fields cannot change after construction.
 */
package com.sohu.qyx.common.socket.entity

import androidx.annotation.Keep

@Keep
data class ChatConfig(
    val strangerLimitAll: Int,
    val strangerLimitTen: Int,
    val blacklist: Int
)
