/*
 * Opens the app's SQLite database through a single, lazily created SQLiteOpenHelper that CityDao
 * uses for all reads and writes. A new database gets a fresh city table, and an upgrade from
 * version 1 keeps the schema but deletes rows.
 */
package com.sydetec.miss.weather.core.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sydetec.miss.weather.MissWeatherApplication;

/**
 * The database helper
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    public DatabaseHelper(Context context) {
        // Version 2; raising this number makes SQLiteOpenHelper call onUpgrade with the old
        // version on the next open.
        super(context, "miss_weather.db", null, 2);
    }

    /**
     * synchronized so concurrent first calls, such as from io threads, create only one helper,
     * built on the application context.
     */
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            instance = new DatabaseHelper(MissWeatherApplication.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createSchema(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // upgrading from version 1 keeps only the current location row
        switch (oldVersion) {
            case 1:
                db.execSQL("DELETE FROM city " +
                        "WHERE is_current == 0");
                break;
            // Any old version other than 1 leaves the data untouched.
            default:
                break;
        }
    }

    private void createSchema(SQLiteDatabase db) {
        dropAndCreateCityTable(db);
    }

    private void dropAndCreateCityTable(SQLiteDatabase db) {
        // Dropping first lets the create succeed even if a city table already exists.
        db.execSQL("DROP TABLE IF EXISTS city");

        db.execSQL("CREATE TABLE city" +
                " (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "server_id TEXT," +
                "lat FLOAT," +
                "lng FLOAT," +
                "name TEXT," +
                "state TEXT," +
                "country TEXT," +
                "time_zone TEXT," +
                "timestamp LONG," +
                "is_current INTEGER" +
                ")");
    }

}
