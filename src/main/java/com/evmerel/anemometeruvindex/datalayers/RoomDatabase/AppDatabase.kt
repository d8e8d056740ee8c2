/*
 * Declares the Room database holding the User table and lazily builds one shared instance from the
 * application context, using double-checked locking.
 */
package com.evmerel.anemometeruvindex.datalayers.RoomDatabase

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [User::class], version = 1)
abstract class AppDatabase : RoomDatabase() {
    abstract fun userDao() : UserDao
    companion object{
        @Volatile
        private var INSTANCE : AppDatabase ? = null
        fun getInstance(context: Context) : AppDatabase? {
            if (INSTANCE==null){
                synchronized(AppDatabase::class){
                    // Checked again inside the lock, because another thread may have built the
                    // database while this one waited; @Volatile makes that write visible to every
                    // thread.
                    if (INSTANCE == null) {
                        // allowMainThreadQueries lets DAO calls run on the UI thread without Room
                        // throwing.
                        INSTANCE = Room.databaseBuilder<AppDatabase>(context.applicationContext,
                            AppDatabase::class.java,"wind_history.db").allowMainThreadQueries().build()
                    }
                }
            }
            return INSTANCE
        }
        /**
         * Only drops the cached reference, so the next getInstance builds a new database object.
         */
        fun destroyInstance(){
            INSTANCE = null
        }
    }
}
