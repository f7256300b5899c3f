/*
 * Maps a single digit count from 0 to 9 to its matching mipmap image resource; any other count,
 * including negatives and 10, returns Integer.MAX_VALUE instead of a resource id.
 */
package app.room

import com.sohu.qyx.room.R

object GiftCountIcons {
    fun giftCountIcon(count: Int) = when (count) {
        0 -> R.mipmap.room_gift_count_0
        1 -> R.mipmap.room_gift_count_1
        2 -> R.mipmap.room_gift_count_2
        3 -> R.mipmap.room_gift_count_3
        4 -> R.mipmap.room_gift_count_4
        5 -> R.mipmap.room_gift_count_5
        6 -> R.mipmap.room_gift_count_6
        7 -> R.mipmap.room_gift_count_7
        8 -> R.mipmap.room_gift_count_8
        9 -> R.mipmap.room_gift_count_9
        else -> Integer.MAX_VALUE
    }
}
