/*
 * Reads lyric text line by line, and each line is trimmed before matching. A KRC line is tried
 * first: it gives its own start and duration, with its word tags removed. An LRC line gets a start
 * in milliseconds and a placeholder duration, which the next LRC line replaces with the gap
 * between the two starts. Lines that match neither form, such as header tags with letters, are
 * skipped. Null input gives an empty list.
 */
package music

import com.sohu.qyx.room.data.KrcLineInfo

/**
 * Parses KRC lyrics ("[start,duration]<offset,duration,0>word...") into timed lines. Lines in LRC
 * form ("[mm:ss.xx]text") are read too; each lasts until the next line starts.
 */
object LyricParser {
    private val krcLine = Regex("""^\[(\d+),(\d+)](.*)$""")
    private val lrcLine = Regex("""^\[(\d+):(\d+)(?:[.:](\d+))?](.*)$""")
    /**
     * Removes every word-timing tag, leaving only the words.
     */
    private val wordTag = Regex("""<\d+,\d+,\d+>""")
    /**
     * Marks an LRC line whose end is not known yet; the last LRC line keeps this value.
     */
    private const val UNTIL_NEXT = Long.MAX_VALUE / 2

    fun parse(lyric: String?): List<KrcLineInfo> {
        val lines = ArrayList<KrcLineInfo>()
        lyric ?: return lines
        for (raw in lyric.lines()) {
            val line = raw.trim()
            val krc = krcLine.find(line)
            val lrc = if (krc == null) lrcLine.find(line) else null
            if (krc != null) {
                val (start, duration, words) = krc.destructured
                lines.add(KrcLineInfo(start.toLong(), duration.toLong(), words.replace(wordTag, "")))
            } else if (lrc != null) {
                val (min, sec, frac, words) = lrc.destructured
                // The fraction is padded or cut to three digits of milliseconds: ".5" gives 500,
                // ".45" gives 450 and ".1234" gives 123.
                val fracMs = if (frac.isEmpty()) 0L else (frac + "00").substring(0, 3).toLong()
                // For example, [01:02.50] gives 60000 + 2000 + 500 = 62500.
                val start = min.toLong() * 60_000 + sec.toLong() * 1000 + fracMs
                // Only a pending LRC line is closed; a KRC line just before keeps its own
                // duration.
                if (lines.isNotEmpty() && lines.last().durationMs == UNTIL_NEXT) {
                    val last = lines.removeAt(lines.size - 1)
                    lines.add(last.copy(durationMs = start - last.startTimeMs))
                }
                lines.add(KrcLineInfo(start, UNTIL_NEXT, words))
            }
        }
        return lines
    }
}
