/*
 * Runs MigrationDbUtils.executeSqlScript on an in-memory SQLite database built for each test, then
 * checks the count it returns and the table afterwards. One script repeats an existing column
 * before adding a new one. The other drops a column from a table that has a key, a default and an
 * index.
 */
package com.sydato.android.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A guide's schema step that adds a column the table already has (a guide whose bundle already
 * came with it) leaves the table and its rows as they are, and the script goes on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationStepTest {

    @Test
    public void stepAddingAnExistingColumnLeavesTheTableAndTheScriptGoesOn() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE guidebook_event (id INTEGER PRIMARY KEY, quick_info TEXT)");
        db.execSQL("INSERT INTO guidebook_event (id, quick_info) VALUES (1, 'kept')");

        int done = MigrationDbUtils.executeSqlScript(db,
                "ALTER TABLE guidebook_event ADD COLUMN quick_info TEXT;\n"
                        + "ALTER TABLE guidebook_event ADD COLUMN registration_end_date TEXT;\n");

        // Of the two statements, only the one adding the new column is counted.
        assertEquals(1, done);
        // Selecting registration_end_date fails if the second statement was not applied, so this
        // query shows that the script went on past the duplicate.
        Cursor cursor = db.rawQuery("SELECT quick_info, registration_end_date FROM guidebook_event", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("kept", cursor.getString(0));
        cursor.close();
        db.close();
    }

    @Test
    public void stepDroppingAColumnKeepsTheTablesKeyDefaultsAndIndexes() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE guidebook_event (id INTEGER PRIMARY KEY, name TEXT NOT NULL DEFAULT '', quick_info TEXT)");
        db.execSQL("CREATE INDEX event_name ON guidebook_event (name)");
        db.execSQL("INSERT INTO guidebook_event (id, name, quick_info) VALUES (1, 'Opening', 'dropped')");

        int done = MigrationDbUtils.executeSqlScript(db, "ALTER TABLE guidebook_event DROP COLUMN quick_info;\n");

        assertEquals(1, done);
        // Inserting only the id works only if name kept its NOT NULL default. The count staying at
        // 1 shows that id is still the key by which the row is replaced.
        db.execSQL("INSERT OR REPLACE INTO guidebook_event (id) VALUES (1)");
        Cursor cursor = db.rawQuery("SELECT * FROM guidebook_event", null);
        assertEquals(1, cursor.getCount());
        assertEquals(-1, cursor.getColumnIndex("quick_info"));
        cursor.close();
        // The index created before the drop must still exist under its name.
        assertEquals(1, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM sqlite_master WHERE type = 'index' AND name = 'event_name'", null));
        db.close();
    }
}
