package com.sohu.qyx.common.data

import androidx.annotation.Keep

/**
 * 我的工会
 */
@Keep
data class MyGuildEntity(val info: Info?,val status:Int)
