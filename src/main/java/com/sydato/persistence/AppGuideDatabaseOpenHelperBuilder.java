package com.sydato.persistence;

import android.content.Context;

import com.sydato.android.migration.EmptyMigration;
import com.sydato.android.migration.Migration;

/**
 * The app's own database beside a guide's bundle (app_guide.db); it has no tables yet, so its
 * schema is one empty step.
 */
public class AppGuideDatabaseOpenHelperBuilder extends DatabaseOpenHelperBuilder {
    @Override
    protected Migration[] getMigrations(Context context) {
        return new Migration[]{new EmptyMigration()};
    }
}
