/*
 * Opens printer.db at schema version 1. onCreate makes the table only when the file is new, and
 * onUpgrade does nothing.
 */
package com.telrovex.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the old app version's label database, whose LabelInfo table PrinterDatabase reads once
 * to migrate the labels (columns in the order PrinterDatabase reads them).
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "printer.db";
    private static final int VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // lid is the primary key, so there is one row per label id.
        db.execSQL("create table if not exists LabelInfo (lid text primary key, template_name text, width real, height real, createdate text, content text, base64 text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
