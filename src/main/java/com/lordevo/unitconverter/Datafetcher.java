/*
 * Builds the units database from a SQL script in the app's assets when SQLiteOpenHelper first
 * creates it, then answers conversion queries on its unit table. opendb must run before Viewunit,
 * which uses the db field it sets.
 */
package com.lordevo.unitconverter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class Datafetcher extends SQLiteOpenHelper {

    private static final String DB_NAME = "units.db";
    private static final String DB_FILE = "units.sql";
    // a unit is found under the name the spinner shows and under the form checker() gives it
    private static final String NAME_FORM = "replace(replace(replace(%s, '\u00B2', '2'), '\u00B3', '3'), '\u00B0', char(65533))";
    // one source unit in the category's base unit, then in each unit of the category, in spinner order
    private static final String UNIT_VALUES = "SELECT CAST(CASE WHEN t.inverse THEN t.factor / s.base"
            + " ELSE (s.base - t.offset) / t.factor END AS TEXT) AS unit_value"
            + " FROM unit t, (SELECT factor + offset AS base FROM unit WHERE tbl = ? AND opid = ? AND "
            + String.format(NAME_FORM, "name") + " = " + String.format(NAME_FORM, "?") + " ORDER BY rowid LIMIT 1) s"
            + " WHERE t.tbl = ? AND t.opid = ? ORDER BY t.rowid";

    private final Context context;
    private SQLiteDatabase db;

    public Datafetcher(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (InputStream in = context.getAssets().open(DB_FILE)) {
            // Statements split at a semicolon followed by optional whitespace and a newline, so
            // each statement must end its line with ';', while a ';' in the middle of a line stays
            // inside one statement.
            Scanner statements = new Scanner(in, "UTF-8").useDelimiter(";\\s*\n");
            while (statements.hasNext()) {
                db.execSQL(statements.next());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DB_FILE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void opendb() {
        db = getReadableDatabase();
    }

    public Cursor Viewunit(int table, int opid, String unit) {
        String t = String.valueOf(table), o = String.valueOf(opid);
        // Arguments bind in query order: tbl, opid and unit for the source subquery, then tbl and
        // opid again for the target rows. An unmatched unit name leaves the subquery empty, so the
        // cursor is empty. Example: a source with factor 1000 and offset 0 gives base 1000, and a
        // non-inverse target with factor 1 and offset 0 gives (1000 - 0) / 1 = 1000.
        return db.rawQuery(UNIT_VALUES, new String[]{t, o, unit, t, o});
    }
}
