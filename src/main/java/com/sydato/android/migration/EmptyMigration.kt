package com.sydato.android.migration

import android.database.sqlite.SQLiteDatabase

/**
 * This migration does nothing.
 */
internal class EmptyMigration : Migration {

    /**
     * Kept as a placeholder so its position still counts toward the database version without
     * changing the schema.
     */
    override fun patch(database: SQLiteDatabase?) {
        // Do nothing
    }
}
