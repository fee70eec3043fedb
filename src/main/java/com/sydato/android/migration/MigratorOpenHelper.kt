/*
 * Opens a SQLite database whose schema version is the number of migrations, so each array entry is
 * one version step. A new database runs every migration in order, while an upgrade runs only the
 * entries from the old version up to the new one, so appending an entry raises the version and
 * applies just that entry to existing databases.
 */
package com.sydato.android.migration

import android.annotation.SuppressLint
import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MigratorOpenHelper : SQLiteOpenHelper {

    private val migrations: Array<out Migration>

    @SuppressLint("NewApi")
    constructor(context: Context?, name: String?, migrations: Array<out Migration>, errorHandler: DatabaseErrorHandler?) : super(context, name, null, migrations.size, errorHandler) {
        this.migrations = migrations
    }

    constructor(context: Context?, name: String?, migrations: Array<out Migration>) : super(context, name, null, migrations.size) {
        this.migrations = migrations
    }

    override fun onCreate(database: SQLiteDatabase) {
        for (migration in migrations) {
            migration.patch(database)
        }
    }


    override fun onUpgrade(database: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Indexes match versions: an upgrade from 2 to 5 runs migrations[2], [3] and [4].
        for (i in oldVersion..newVersion - 1) {
            migrations[i].patch(database)
        }
    }

}
