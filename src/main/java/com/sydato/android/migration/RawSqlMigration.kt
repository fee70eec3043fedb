/*
 * Runs a fixed SQL script as one migration step; a null database is skipped, and an IOException is
 * only printed, not rethrown.
 */
package com.sydato.android.migration

import android.database.sqlite.SQLiteDatabase

import java.io.IOException

class RawSqlMigration(private val sql: String) : Migration {

    override fun patch(database: SQLiteDatabase?) {
        if (database != null) {
            try {
                MigrationDbUtils.executeSqlScript(database, sql)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
