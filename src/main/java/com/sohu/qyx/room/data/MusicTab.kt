/*
 * Holds music tabs as an ArrayList of MusicTabItem; every override only forwards to ArrayList, so
 * lookups and removal compare items by data-class equality on playlistId and subject.
 */
package com.sohu.qyx.room.data

import androidx.annotation.Keep

/**
 * Music歌单列表
 */
@Keep
class MusicTab : ArrayList<MusicTabItem>(){
    override fun contains(element: MusicTabItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: MusicTabItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: MusicTabItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Removes only the first equal item; later duplicates stay in the list.
     */
    override fun remove(element: MusicTabItem): Boolean {
        return super.remove(element)
    }

    override fun removeAt(index: Int): MusicTabItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size
}
