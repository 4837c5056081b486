/*
 * Persists City records in a SQLite table named city and reads them back. insertCity, updateCity
 * and deleteCity each wrap a single write in an Observable subscribed on the io scheduler:
 * subscribing opens a transaction, onNext performs the write and onCompleted commits and ends it,
 * so callers return before the write happens. loadCities returns an Observable that queries every
 * row when subscribed and emits them as one list, using readCity to map each cursor row.
 * toContentValues and readCity are the two halves of the column mapping, and saveCurrentLocation
 * uses insertCity to add the row for the device location.
 */
package com.sydetec.miss.weather.core.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydetec.miss.weather.AppSettings;
import com.sydetec.miss.weather.core.model.City;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The city data access object
 *
 */
public class CityDao {

    public static void saveCurrentLocation() {
        // AppSettings is marked only in insertCity's onCompleted, after the insert commits, so
        // this guard sees the row as saved only once that asynchronous write has finished.
        if (!AppSettings.hasCurrentLocation()){
            City city = new City();
            city.isCurrent = true;
            city.timeZone = TimeZone.getDefault().getID();
            // toContentValues stores this value in the server_id column; the row's own key is
            // assigned by the database.
            city.id = "current_location";
            insertCity(city);
        }
    }

    /**
     * Insert the city
     *
     * @param city The city to insert
     */
    public static void insertCity(City city) {
        if (city != null) {
            // A null city or a null database makes the call do nothing.
            final SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            if (db != null) {
                // Observable.just emits the city once and then completes, so onNext and
                // onCompleted each run once per call, on the io scheduler rather than the caller's
                // thread.
                Observable.just(city).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Any transaction still open on this connection is ended without being
                        // marked successful, which rolls it back, so the new transaction does not
                        // nest inside it.
                        if (db.inTransaction()) {
                            db.endTransaction();
                        }
                        db.beginTransaction();
                    }
                }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<City>() {
                    @Override
                    public void onCompleted() {
                        // The commit happens only here; if onNext throws, onError runs instead and
                        // this step is skipped.
                        db.setTransactionSuccessful();
                        db.endTransaction();
                        // This is the city passed to insertCity; the saved flag is recorded only
                        // after its row is committed, which is what saveCurrentLocation checks.
                        if (city.isCurrent) {
                            AppSettings.markCurrentLocationSaved();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(City city) {
                        insertCity(city);
                    }

                    public void insertCity(City city) {
                        // db.insert returns the new row's autoincrement id, or -1 if the insert
                        // fails; it is kept on the city as a string so later updateCity and
                        // deleteCity calls can target the row.
                        city.dbId = String.valueOf(db.insert("city",
                                null, toContentValues(city)));
                    }
                });
            }
        }
    }


    /**
     * Update the city
     *
     * @param city The city to update
     */
    public static void updateCity(City city) {
        if (city != null) {
            final SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            if (db != null) {
                // Same transaction pattern as insertCity: open on subscribe, write in onNext,
                // commit in onCompleted, all on the io scheduler.
                Observable.just(city).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (db.inTransaction()) {
                            db.endTransaction();
                        }
                        db.beginTransaction();
                    }
                }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<City>() {
                    @Override
                    public void onCompleted() {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(City city) {
                        updateRow(city);
                    }

                    public void updateRow(City city) {
                        // Matches the table's id column against city.dbId, so dbId must hold the
                        // row id set by insertCity or readCity.
                        db.update("city", toContentValues(city),
                                "id = ?",
                                new String[]{city.dbId});
                    }
                });
            }
        }
    }

    /**
     * Delete the city
     *
     * @param city The city to delete
     */
    public static void deleteCity(City city) {
        if (city != null) {
            final SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase();
            if (db != null) {
                Observable.just(city).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (db.inTransaction()) {
                            db.endTransaction();
                        }
                        db.beginTransaction();
                    }
                }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<City>() {
                    @Override
                    public void onCompleted() {
                        db.setTransactionSuccessful();
                        db.endTransaction();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(City city) {
                        deleteRow(city);
                    }

                    public void deleteRow(City city) {
                        // Deletes by the row id in city.dbId only; server_id is not consulted, so
                        // rows sharing a server_id are removed one at a time.
                        db.delete("city",
                                "id = ?",
                                new String[]{city.dbId});
                    }
                });
            }
        }
    }

    /**
     * Load cities in the database
     *
     * @return The cities
     */
    public static Observable<List<City>> loadCities() {
        // No scheduler is applied here, so the query runs on whichever thread subscribes unless
        // the caller adds subscribeOn.
        return Observable.create(new Observable.OnSubscribe<List<City>>() {
            @Override
            public void call(Subscriber<? super List<City>> subscriber) {
                readCities(subscriber);
            }

            public void readCities(Subscriber<? super List<City>> subscriber) {
                List<City> cities = new ArrayList<>();
                SQLiteDatabase db = DatabaseHelper.getInstance().getReadableDatabase();
                Cursor cursor = null;
                try {
                    // Reads every column of every row, sorted by row id ascending and then by
                    // is_current descending.
                    cursor = db.query("city", null,
                            null, null, null, null,
                            "id asc, is_current desc",
                            null);
                    while (cursor.moveToNext()) {
                        City city = readCity(cursor);
                        cities.add(city);
                    }
                    // The list is emitted once, even when empty, unless the subscriber has already
                    // unsubscribed.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(cities);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Query or mapping failures go to the subscriber instead of being thrown out
                    // of call.
                    subscriber.onError(e);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        });
    }

    public static City readCity(Cursor cursor) {
        City city = new City();

        // The table's autoincrement id becomes dbId, while server_id fills city.id;
        // toContentValues maps city.id back to server_id and never writes id.
        city.dbId = cursor.getString(cursor.getColumnIndex("id"));
        city.id = cursor.getString(cursor.getColumnIndex("server_id"));
        city.lat = cursor.getString(cursor.getColumnIndex("lat"));
        city.lng = cursor.getString(cursor.getColumnIndex("lng"));
        city.name = cursor.getString(cursor.getColumnIndex("name"));
        city.state = cursor.getString(cursor.getColumnIndex("state"));
        city.country = cursor.getString(cursor.getColumnIndex("country"));
        city.timeZone = cursor.getString(cursor.getColumnIndex("time_zone"));
        // Any positive stored value counts as current; zero reads as false.
        city.isCurrent = cursor.getInt(cursor.getColumnIndex("is_current")) > 0;

        return city;
    }


    public static ContentValues toContentValues(City city) {
        ContentValues values = new ContentValues();

        // The id column is left out so inserts get an autoincrement key and updates keep the
        // existing one.
        values.put("server_id", city.id);
        values.put("lat", city.lat);
        values.put("lng", city.lng);
        values.put("name", city.name);
        values.put("state", city.state);
        values.put("country", city.country);
        values.put("time_zone", city.timeZone);
        // Refreshed to the current time on every insert and update.
        values.put("timestamp", System.currentTimeMillis());
        values.put("is_current", city.isCurrent);

        return values;
    }

}
