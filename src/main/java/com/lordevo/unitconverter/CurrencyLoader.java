/*
 * Keeps currency rates in one SQLite table, keyed by an integer id. Each row holds a base
 * currency, a target currency and the rate as text. Rows are written one at a time and read back
 * per base, ordered by id.
 */
package com.lordevo.unitconverter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CurrencyLoader extends SQLiteOpenHelper {

    private static final String DB_NAME = "currency.db";
    private static final String TABLE = "rates";

    public CurrencyLoader(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY, base TEXT, target TEXT, val TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addEntry(String id, String base, String target, String value) {
        ContentValues values = new ContentValues();
        // id must parse as an int, or parseInt throws NumberFormatException. Since id is the
        // primary key, replace overwrites an older row with that id instead of adding a second
        // one.
        values.put("id", Integer.parseInt(id));
        values.put("base", base);
        values.put("target", target);
        values.put("val", value);
        // the callers keep no loader open, so each write closes the database
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.replace(TABLE, null, values);
        }
    }

    public Cursor Viewdata(String base) {
        return getReadableDatabase().query(TABLE, new String[]{"val"}, "base = ?", new String[]{base}, null, null, "id");
    }
}
