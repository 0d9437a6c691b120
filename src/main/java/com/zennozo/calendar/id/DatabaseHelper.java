/*
 * Creates and maintains the SQLite database "dbcal" through Android's SQLiteOpenHelper, which
 * calls onCreate the first time the database is opened and onUpgrade when the stored version is
 * lower than the one passed to the constructor. onCreate builds the imagecal table and seeds it
 * with one row. onUpgrade drops that table and rebuilds it, so its rows are lost.
 */
package com.zennozo.calendar.id;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "dbcal";
    /**
     * Column names for imagecal, reused as ContentValues keys so inserts match the schema.
     */
    public static final String IMAGEPATH = "imagepath";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String SMONTH = "smonth";

    public DatabaseHelper(Context context)
    {
        // Version 1 is passed. Raising it makes the framework run onUpgrade on databases that
        // already exist.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE imagecal (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "smonth INTEGER, " +
                "imagepath TEXT, " +
                "height INTEGER, " +
                "width INTEGER);");

            // The numeric columns are given strings. SQLite's INTEGER affinity stores them as
            // numbers, so smonth is saved as 1.
            ContentValues cv = new ContentValues();
            cv.put(IMAGEPATH, "default");
            cv.put(SMONTH, "1");
            cv.put(HEIGHT, "100");
            cv.put(WIDTH, "200");
            db.insert("imagecal", IMAGEPATH, cv);
    }

    /**
     * Creates a holiday table and inserts another seed row into imagecal. It needs a writable
     * database and can run only once, because CREATE TABLE fails if holiday already exists.
     */
    public void initHoliday(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE holiday (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "sdate date, " +
                "syear INTEGER, " +
                "sname TEXT, " +
                " stype INTEGER, "+
                "status, INTEGER);");

        ContentValues cv = new ContentValues();
        cv.put(IMAGEPATH, "default");
        cv.put(SMONTH, "1");
        cv.put(HEIGHT, "100");
        cv.put(WIDTH, "200");
        db.insert("imagecal", IMAGEPATH, cv);

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Log.w("Constants", "Upgrading database, which will destroy all old data");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        Log.w("Constants", "Upgrading database, which will destroy all old data");
        // IF EXISTS keeps the drop from failing when the table is absent. onCreate then rebuilds
        // it with a single fresh seed row.
        db.execSQL("DROP TABLE IF EXISTS imagecal");
        onCreate(db);
    }
}
