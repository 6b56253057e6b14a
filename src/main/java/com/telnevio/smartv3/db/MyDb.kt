package com.telnevio.smartv3.db

import android.content.Context
import androidx.room.Room

/**
 * Holds the app's database. init runs once at start (MyDbInitializer); the DAOs are read from
 * mDatabase on any thread, the pages query it directly, so main-thread queries are allowed.
 */
object MyDb {
    const val DB_NAME = "smartv3.db"

    lateinit var mDatabase: AppDatabase

    fun init(context: Context) {
        mDatabase = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DB_NAME)
            .allowMainThreadQueries()
            .build()
    }
}
