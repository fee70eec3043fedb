package com.sydato.android.migration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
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

        assertEquals(1, done);
        Cursor cursor = db.rawQuery("SELECT quick_info, registration_end_date FROM guidebook_event", null);
        assertTrue(cursor.moveToFirst());
        assertEquals("kept", cursor.getString(0));
        cursor.close();
        db.close();
    }
}
