/*
 * Fluent builder: callers chain setContext and setLocation, optionally add setErrorHandler, then
 * call build to get a MigratorOpenHelper with the subclass's migrations. The setters check
 * nothing, so build uses whatever was set before it, including null.
 */
package com.sydato.persistence;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteOpenHelper;

import com.sydato.android.migration.Migration;
import com.sydato.android.migration.MigratorOpenHelper;

/**
 * Builds the open helper of one database file; the subclass gives the database's migrations, and
 * their count is the schema version.
 */
public abstract class DatabaseOpenHelperBuilder {
    private Context context;
    private String location;
    private DatabaseErrorHandler errorHandler;

    /**
     * Called again on each build call.
     */
    protected abstract Migration[] getMigrations(Context context);

    public DatabaseOpenHelperBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public DatabaseOpenHelperBuilder setLocation(String location) {
        this.location = location;
        return this;
    }

    public DatabaseOpenHelperBuilder setErrorHandler(DatabaseErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    public SQLiteOpenHelper build() {
        // Only a set error handler picks the four-argument constructor. Otherwise the
        // three-argument one is used.
        if (errorHandler != null) {
            return new MigratorOpenHelper(context, location, getMigrations(context), errorHandler);
        }
        return new MigratorOpenHelper(context, location, getMigrations(context));
    }
}
