package com.sydato.android.cache;

import android.content.Context;

import com.sydato.models.User;

/**
 * The current user as older versions of the app stored it, in a snappy database; CurrentUserCache
 * moves it to its own store once and then wipes this one.
 */
public final class SnappyCurrentUserCache extends SnappyCache<User> {

    private static final String DB_NAME = "current-user";
    private static final String CURRENT_USER_KEY = "current-user";
    private static final int LATEST_DB_VERSION = 1;

    public SnappyCurrentUserCache(Context context) {
        super(context, DB_NAME);
    }

    public User getCurrentUser() {
        return read(String.format("%s:%s", dbName, CURRENT_USER_KEY), User.class);
    }

    @Override
    protected String generateKey(final User object) {
        return CURRENT_USER_KEY;
    }

    @Override
    protected int getLatestDbVersion() {
        return LATEST_DB_VERSION;
    }

    @Override
    protected void migrate(final int old, final int updated) {
    }

    @Override
    protected boolean shouldClearOnUpgrade() {
        return true;
    }
}
