package com.sydato.android.migration

import android.database.sqlite.SQLiteDatabase

/**
 * One step of a database's schema: MigratorOpenHelper runs step i to bring version i to i+1.
 */
interface Migration {
    fun patch(database: SQLiteDatabase?)
}
