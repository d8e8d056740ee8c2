/*
 * Room entity for one saved wind reading, stored as a row of the User table.
 */
package com.evmerel.anemometeruvindex.datalayers.RoomDatabase

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Inserting with uid 0 lets Room assign the key; the isSelected property is stored in the isDelete
 * column, so SQL must use that column name.
 */
@Entity
data class User(
    @PrimaryKey(autoGenerate = true) val uid: Int,
    @ColumnInfo(name = "city_name") val cityName: String?,
    @ColumnInfo(name = "time") val time: String?,
    @ColumnInfo(name = "degree") val degree: Double = 0.0,
    @ColumnInfo(name = "direction") val direction: String?,
    @ColumnInfo(name = "bft") val bft: Int = 0,
    @ColumnInfo(name = "speed") val speed: Double = 0.0,
    @ColumnInfo(name = "isDelete") var isSelected: Boolean = false
)
