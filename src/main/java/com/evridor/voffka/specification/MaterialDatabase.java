package com.evridor.voffka.specification;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Schema helper for the "KMBASE" database, which has the single table KMTABLE. The column name
 * constants are shared with the inserts in GridActivitySecond.
 */
public class MaterialDatabase extends SQLiteOpenHelper {

    public static String listColumn = "LIST";
    public static String idColumn = "_id";
    public static String primeCharColumn = "PRIMECH";
    public static String groupColumn = "GRUPPEN";
    public static String gostColumn = "GOST";
    public static String profileColumn = "PROFILE";
    public static String steelColumn = "STEEL";
    public static String lengthColumn = "DLINA";
    public static String quantityColumn = "KOLVO";
    public static String massColumn = "MASSA";


    public MaterialDatabase(Context context) {
        // onCreate runs only when the database file does not exist yet. Existing installs pick up
        // a schema change only when this version is raised, which triggers onUpgrade.
        super(context, "KMBASE", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An _id column declared INTEGER PRIMARY KEY aliases the rowid, so inserts that leave it
        // out get a new id.
        db.execSQL("CREATE TABLE KMTABLE (" + idColumn + " INTEGER PRIMARY KEY, " +
                listColumn + " TEXT, " +
                primeCharColumn + " TEXT, " +
                groupColumn + " TEXT, " +
                gostColumn + " TEXT, " +
                profileColumn + " TEXT, " +
                steelColumn + " TEXT, " +
                lengthColumn + " REAL, " +
                quantityColumn + " INTEGER, " +
                massColumn + " REAL )");
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("drop table if exists TABLE " + "KM");

        onCreate(db);
    }
}
