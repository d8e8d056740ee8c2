/*
 * Room DAO for the User table behind the wind history. Selection is kept in the rows, so deleting
 * takes two steps: updateMultipleSelect flags rows, deleteByAllTrueFlag removes every flagged one,
 * and selectionRemove clears all flags.
 */
package com.evmerel.anemometeruvindex.datalayers.RoomDatabase

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Wind history rows; isDelete holds a row's selection flag.
 */
@Dao
interface UserDao {
    @Query("SELECT * FROM User")
    fun getAll(): List<User>

    @Insert
    fun insert(user: User)

    /**
     * Removes one row by its uid, whatever its flag.
     */
    @Query("DELETE FROM User WHERE uid = :uid")
    fun deleteByUIDofAccess(uid: Int)

    @Query("DELETE FROM User WHERE isDelete = 1")
    fun deleteByAllTrueFlag()

    /**
     * Clears every row's flag, leaving no rows flagged.
     */
    @Query("UPDATE User SET isDelete = 0")
    fun selectionRemove()

    @Query("UPDATE User SET isDelete = :isSelect WHERE uid = :uid")
    fun updateMultipleSelect(uid: Int, isSelect: Boolean)
}
