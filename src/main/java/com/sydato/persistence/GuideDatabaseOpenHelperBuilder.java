/*
 * Supplies the database migrations from the string-array resource R.array.migrations, turning each
 * entry in order into a Migration: a blank entry becomes an EmptyMigration and any other entry a
 * RawSqlMigration holding that SQL text.
 */
package com.sydato.persistence;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.android.migration.EmptyMigration;
import com.sydato.android.migration.Migration;
import com.sydato.android.migration.RawSqlMigration;

public class GuideDatabaseOpenHelperBuilder extends DatabaseOpenHelperBuilder {
    @Override
    protected Migration[] getMigrations(Context context) {
        String[] rawMigrations = context.getResources().getStringArray(R.array.migrations);

        Migration[] result = new Migration[rawMigrations.length];

        for (int i = 0; i < rawMigrations.length; ++i) {
            String rawMigration = rawMigrations[i];
            // A blank entry still fills its slot, so each result index matches its resource index.
            if (TextUtils.isEmpty(rawMigration)) {
                result[i] = new EmptyMigration();
            } else {
                result[i] = new RawSqlMigration(rawMigration);
            }
        }
        return result;
    }
}
