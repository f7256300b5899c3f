/*
 * Gathers small stateless helpers: number formatting and rounding, a device identifier lookup that
 * logs each step through addLoginLog, a mapping from payment codes to display labels, and regex
 * checks for mobile numbers and email addresses. The methods share no state.
 */
package com.sohu.qyx.common.util

import android.media.MediaDrm
import android.provider.Settings
import com.sohu.qyx.common.ext.util.addLoginLog
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.UUID

object StringUtils {

    /** 输入多少就返回多少，输入小数也返回小数，不进行四舍五入**/
    fun getNoMoreThanTwoDigits(number: Double): String {
        // FLOOR with at most two optional decimals drops extra digits and trailing zeros: 3.149
        // gives "3.14" and 2.50 gives "2.5". Negative values move downward, so -1.231 gives
        // "-1.24".
        val df = DecimalFormat("0.##")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(number)
    }

    /**
     * Widevine device id as hex; falls back to ANDROID_ID, or a random UUID if that is missing.
     */
    fun getWidevineID(): String {
        var deviceId: String
        try {
            val WIDEVINE_UUID = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
            val wvDrm = MediaDrm(WIDEVINE_UUID)
            // The inner finally releases the MediaDrm even when reading the property throws, and
            // that exception still reaches the outer catch.
            val widevineId = try {
                wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            } finally {
                wvDrm.release()
            }
            val sb = StringBuilder()
            for (b in widevineId) {
                // Each byte, negative ones included, is written as two lowercase hex digits, so n
                // bytes give a 2n-character string.
                sb.append(String.format("%02x", b))
            }
            deviceId = sb.toString()
            addLoginLog("widevineId: $deviceId ")
        } catch (e: Exception) {
            e.printStackTrace()
            var myWidevineId = UUID.randomUUID().toString()
            addLoginLog("UUID: $myWidevineId ")
            val androidId = Settings.System.getString(
                AppContext.getContext().contentResolver, Settings.Secure.ANDROID_ID
            )
            addLoginLog("ANDROID_ID: $androidId ")
            deviceId = androidId ?: myWidevineId
        } catch (r: Error) {
            r.printStackTrace()
            var myWidevineId = UUID.randomUUID().toString()
            addLoginLog("UUID: $myWidevineId ")
            val androidId = Settings.System.getString(
                AppContext.getContext().contentResolver, Settings.Secure.ANDROID_ID
            )
            addLoginLog("ANDROID_ID: $androidId ")
            deviceId = androidId ?: myWidevineId
        }
        return deviceId
    }


    /**
    将{@param param}至最接近的{@param fi}的倍数的数。如，fi=1000,10234返回10000，500返回1000
     */
    fun roundTo(param: Int, fi: Int) =
        let {
            // A zero step returns param unchanged and avoids division by zero. Otherwise a
            // remainder below half the step rounds down, and one at half or above rounds up. For
            // fi=1000, param=10234 leaves 234 and gives 10000, while param=500 leaves 500, which
            // is not below 500, and gives 1000. Exact multiples are returned as they are.
            if (fi == 0) {
                param
            } else {
                var result = param
                val divide = param % fi
                if (divide != 0) {
                    result = if (divide < fi / 2) {
                        param / fi * fi
                    } else {
                        param / fi * fi + fi
                    }
                    result
                } else {
                    result
                }
            }
        }

    /**
     * Maps a payment channel code to its Chinese display label. Any unrecognised code, including
     * one that differs only in case, yields an empty string.
     */
    fun getPaymentStr(s: String): String {
        return when (s) {
            "alipay" -> "支付宝"
            "huabei" -> "花呗"
            "weixin" -> "微信"
            "baitiao" -> "白条"
            "unionpay" ->"银联"
            "jdpay" -> "京东"
            else -> ""
        }
    }


    /** A mainland mobile number: 11 digits starting with 1. */
    fun checkMobileIsValid(mobile: String): Boolean = Regex("^1\\d{10}$").matches(mobile)

    fun checkEmailIsValid(email: String): Boolean = Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$").matches(email)
}
