/*
 * Title and content text pair, with names kept by @Keep.
 */
package com.sohu.qyx.user.data

import androidx.annotation.Keep

@Keep
data class CancelContent(val title:String,val content:String)
