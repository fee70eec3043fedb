package com.sydato.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sydato.android.migration.Migration;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * The app database: its one migration creates the tables of the app's DAOs that are missing.
 */
public class GuidebookDatabaseOpenHelperBuilder extends DatabaseOpenHelperBuilder {
    @Override
    protected Migration[] getMigrations(Context context) {
        return new Migration[]{
                new Migration() {
                    @Override
                    public void patch(SQLiteDatabase database) {
                        DaoMaster.createAllTables(new StandardDatabase(database), true);
                    }
                }
        };
    }
}
