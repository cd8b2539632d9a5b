/*
 * Opens the on-device SQLite database KMBASE at schema version 1 and defines its one table,
 * KMTABLE. The table has an integer _id key, six text columns, two real columns and one integer
 * column. The public column-name fields are shared with the code that inserts rows, so CREATE
 * TABLE and the ContentValues keys use the same names.
 */
package com.evridor.voffka.specification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MaterialDatabase extends SQLiteOpenHelper {

    public static String COLUMN_LIST = "LIST";
    /**
     * INTEGER PRIMARY KEY makes _id an alias of the rowid, so an insert that leaves it out gets a
     * new id.
     */
    public static String COLUMN_ID = "_id";
    public static String COLUMN_PRIMECH = "PRIMECH";
    public static String COLUMN_GRUPPEN = "GRUPPEN";
    public static String COLUMN_GOST = "GOST";
    public static String COLUMN_PROFILE = "PROFILE";
    public static String COLUMN_STEEL = "STEEL";
    public static String COLUMN_DLINA = "DLINA";
    public static String COLUMN_KOLVO = "KOLVO";
    public static String COLUMN_MASSA = "MASSA";


    public MaterialDatabase(Context context) {
        // Database file KMBASE at schema version 1; raising this number makes onUpgrade run on the
        // next open.
        super(context, "KMBASE", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created, and reads the column names from the
        // static fields at that moment.
        db.execSQL("CREATE TABLE KMTABLE (" + COLUMN_ID + " INTEGER PRIMARY KEY, " +
                COLUMN_LIST + " TEXT, " +
                COLUMN_PRIMECH + " TEXT, " +
                COLUMN_GRUPPEN + " TEXT, " +
                COLUMN_GOST + " TEXT, " +
                COLUMN_PROFILE + " TEXT, " +
                COLUMN_STEEL + " TEXT, " +
                COLUMN_DLINA + " REAL, " +
                COLUMN_KOLVO + " INTEGER, " +
                COLUMN_MASSA + " REAL )");
    }


    @Override
    public void onOpen(SQLiteDatabase db) {
        // The file is attached to itself under the table's name, so that "VACUUM KMTABLE" names a
        // schema, as SQLite 3.15 and later read it, and compacts this file.
        db.execSQL("ATTACH DATABASE ? AS KMTABLE", new Object[]{db.getPath()});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade drops the table with every stored row, then recreates it empty.
        db.execSQL("drop table if exists " + "KMTABLE");

        onCreate(db);
    }
}
