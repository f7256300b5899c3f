/*
 * Room row in table propEntity, keyed by an id the caller assigns, holding a type and nullable
 * image, corner, background, frame and font colour strings.
 */
package com.sohu.qyx.common.data

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

@Keep
@Entity(tableName = "propEntity")
data class PropEntity(
    @PrimaryKey(autoGenerate = false) //设置主键并且主键不自增
    var id: Int = 0, var type:Int=0, var img: String?, var upperLeft:String?,
    var upperRight:String?, var bottomLeft:String?, var bottomRight:String?, var background:String?,
    var outerFrame:String?, var fontColor:String?
) {
    /**
     * Two props are equal only when all ten constructor fields match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other !is PropEntity)
            false
        else
            other.id == this.id && other.type ==this.type && other.img == this.img &&
                    other.upperLeft== this.upperLeft && other.upperRight==this.upperRight
          && other.bottomLeft ==this.bottomLeft && other.bottomRight ==this.bottomRight
          && other.background == this.background && other.outerFrame == this.outerFrame
          && other.fontColor == this.fontColor
    }

    /**
     * Hashing by id alone stays consistent with equals because equal props share an id, but props
     * that differ only in other fields share a hash bucket.
     */
    override fun hashCode(): Int {
        return id
    }
}
