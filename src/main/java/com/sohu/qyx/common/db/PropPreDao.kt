/*
 * Declares the Room queries for the propEntity table, keyed by id, with lookups by id or for the
 * whole table.
 */
package com.sohu.qyx.common.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.sohu.qyx.common.data.PropEntity

@Dao
interface PropPreDao {
    /**
     * This vararg insert aborts on a duplicate id, while the list overload below replaces the old
     * row.
     */
    @Insert
    fun addPropEntity(vararg propEntity: PropEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addPropEntity(propEntities: List<PropEntity>)

    @Delete
    fun deletePropEntity(vararg propEntity: PropEntity)

    /**
     * REPLACE applies only when the update hits a uniqueness conflict. Rows whose id is absent are
     * not inserted.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updatePropEntity(propEntities: List<PropEntity>)

    @Query("SELECT * FROM propEntity")
    fun queryAllProp():List<PropEntity>

    /**
     * Returns null when no prop has this id.
     */
    @Query("SELECT * FROM propEntity WHERE id = :id")
    fun queryPropEntity(id: Int):PropEntity?

}
