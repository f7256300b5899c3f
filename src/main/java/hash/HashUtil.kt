package hash

import java.security.MessageDigest

object HashUtil {
    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
