/*
 * Creates the device table the first time the named SQLite database is opened, at schema version
 * 1, with no upgrade steps defined.
 */
package com.android.mltcode.paycertificationapi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库
 */
public class DeviceDbHelper extends SQLiteOpenHelper {

    public DeviceDbHelper(Context context, String name) {
        // Uses the default cursor factory (null) and version 1.
        this(context, name, null, 1);
    }

    public DeviceDbHelper(Context context,
                          String name,
                          SQLiteDatabase.CursorFactory factory,
                          int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLiteOpenHelper runs this only when the database file does not exist yet. Later schema
        // changes therefore need a version bump.
        sqLiteDatabase.execSQL("CREATE TABLE device (" +
                "bt_address TEXT," +
                "name TEXT, " +
                " photo TEXT, " +
                "protocol INTEGER, " +
                "type INTEGER, " +
                "sub_type INTEGER, " +
                "vendor INTEGER" +
                ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
