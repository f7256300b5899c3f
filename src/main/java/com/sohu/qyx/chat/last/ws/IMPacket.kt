/*
 * Generic packet envelope whose body type T is chosen per message; fields start null or zero until
 * set.
 */
package com.sohu.qyx.chat.last.ws

import androidx.annotation.Keep

@Keep
class IMPacket<T> {

    var body: T? = null
    var op: String? = null
    var seq = 0
    var ver: String? = null
}
