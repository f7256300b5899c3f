/*
 * Formats epoch-millisecond timestamps as date text and tests whether two timestamps lie within
 * ten minutes of each other. All members are stateless companion functions: each formatter builds
 * a new SimpleDateFormat per call, and formatRelative compares the given time with the current
 * clock in the system default zone. formatRelative always returns text, even if the date
 * comparison throws.
 */
package app.chat

import android.icu.text.SimpleDateFormat

import com.sohu.qyx.common.util.YLog

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar

class TimeUtils {
    companion object {
        /**
         * Output looks like year/month/day hour:minute in 24-hour form, in the formatter's default
         * time zone.
         */
        fun formatSlash(time: Long): String {
            val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
            return dateFormat.format(time)
        }

        fun formatChinese(time: Long): String {
            // Same fields as formatSlash, with the Chinese year, month and day characters as
            // separators.
            val dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
            return dateFormat.format(time)
        }

        fun formatRelative(time: Long): String {
            // Set before the try so that the finally block has a formatter even when the
            // comparison code throws.
            var dateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
            try {
                try {
                    // Both now and the given time are converted with ZoneId.systemDefault(), so
                    // the calendar fields compared below are local wall-clock values.
                    val cal = LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(System.currentTimeMillis()),
                        ZoneId.systemDefault()
                    )
                    val cal2 = LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(time),
                        ZoneId.systemDefault()
                    )
                    val year1 = cal.year
                    val month1 = cal.monthValue
                    val day1 = cal.dayOfMonth
                    val h1 = cal.hour
                    val m1 = cal.minute
                    val year2 = cal2.year
                    val month2 = cal2.monthValue
                    val day2 = cal2.dayOfMonth
                    val h2 = cal2.hour
                    val m2 = cal2.minute
                    val dayOfWeek = cal2.dayOfWeek.value
                    // An exclusive range; for day1 = 10 it covers days 3 through 8, leaving day 9
                    // to the yesterday branch and day 10 to the today branch.
                    val lastWeek = (day1 - 7) until (day1 - 1)
                    // Every case (today, yesterday, last week, older) currently uses the full date pattern
                    dateFormat = if (year1 == year2 && month1 == month2 && day1 == day2) {
                        SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                    } else if (year1 == year2 && month1 == month2 && day1 - 1 == day2) {
                        SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                    } else if (year1 == year2 && month1 == month2 && day2 in lastWeek) {
                        SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                    } else if (year1 > year2) {
                        SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                    } else if (year1 == year2 && month1 > month2) {
                        SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                    } else if (year1 == year2 && month1 == month2 && day2 < day1 - 7) {
                        SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                    } else {
                        SimpleDateFormat("yyyy年MM月dd日 HH:mm")
                    }
                } catch (e: Exception) {
                    // Only a non-null exception message is logged; the formatter keeps its initial
                    // pattern.
                    e.message?.let { YLog.e("TimeUtils", it) }
                }
            } finally {
                // The return in finally runs on both paths, so the caller always gets a formatted
                // string and never sees an exception.
                return dateFormat.format(time)
            }

        }

        // True when now lies strictly within ten minutes before or after beforeTime
        fun isWithinTenMinutes(beforeTime: Long, now: Long): Boolean {
            // A zero in either argument returns false without comparing.
            if (beforeTime != 0L && now != 0L) {
                // c becomes beforeTime plus 10 minutes and c2 beforeTime minus 10 minutes, forming
                // the window that now is tested against.
                val c: Calendar = Calendar.getInstance()
                val c2 = Calendar.getInstance()
                val c3 = Calendar.getInstance()
                c.timeInMillis = beforeTime
                c2.timeInMillis = beforeTime
                c.add(Calendar.MINUTE, +10)
                c2.add(Calendar.MINUTE, -10)
                c3.timeInMillis = now
                // Both comparisons are strict, so with beforeTime 12:00 a now of 12:09:59 returns
                // true but exactly 12:10 returns false.
                if (c3.before(c) && c3.after(c2)) {
                    return true
                }
            }
            return false
        }
    }
}
