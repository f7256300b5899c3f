package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Dates as "yyyy-MM-dd" text, calendar fields with 1-based months, ages and star signs.
 */
object DateUtil {
    private const val PATTERN = "yyyy-MM-dd"

    private val constellations = arrayOf(
        "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
        "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"
    )

    /** The first day of each month that belongs to the next sign. */
    private val constellationEdges = intArrayOf(20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22)

    fun Calendar.formatDate(): String = SimpleDateFormat(PATTERN, Locale.getDefault()).format(time)

    /**
     * Null when the text is not a date of that pattern.
     */
    fun String.parseDate(): Calendar? {
        return try {
            val date = SimpleDateFormat(PATTERN, Locale.getDefault()).parse(this) ?: return null
            Calendar.getInstance().apply { time = date }
        } catch (e: Exception) {
            null
        }
    }

    fun Calendar.getYear(): Int = get(Calendar.YEAR)

    fun Calendar.getMonth(): Int = get(Calendar.MONTH) + 1

    fun Calendar.getDay(): Int = get(Calendar.DAY_OF_MONTH)

    /**
     * Full years from this birth time (ms) to today; a birthday later this year does not count yet.
     */
    fun Long.getAge(): Int {
        val birth = Calendar.getInstance().apply { timeInMillis = this@getAge }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR)
        if (now.getMonth() < birth.getMonth() || now.getMonth() == birth.getMonth() && now.getDay() < birth.getDay()) age--
        return age
    }

    /**
     * The star sign of a 1-based month and day, e.g. 3, 21 is 白羊座.
     */
    fun getConstellation(month: Int, day: Int): String {
        val index = if (day < constellationEdges[month - 1]) month - 1 else month
        return constellations[index % 12]
    }

    /**
     * The last twelve months, newest first, as 1-based month numbers.
     */
    fun getMonthList(): List<Int> {
        val now = Calendar.getInstance().getMonth()
        return (0 until 12).map { (now - 1 - it + 12) % 12 + 1 }
    }
}
