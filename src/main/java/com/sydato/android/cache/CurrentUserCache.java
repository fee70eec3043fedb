/*
 * Keeps the signed-in User in a cache named "current-user". getCurrentUser reads it from there
 * first. On a miss, it takes the user from a SnappyCurrentUserCache, then empties and closes that
 * store, and copies any user it found into this cache.
 */
package com.sydato.android.cache;

import android.content.Context;

import com.sydato.models.User;
import com.sydato.persistence.cache.GeneralCache;

public final class CurrentUserCache extends GeneralCache<User> {

    public CurrentUserCache(Context context) {
        super(context, DB_NAME);
    }

    public User getCurrentUser(Context context) {

        User user;

        if (null != (user = this.read(CURRENT_USER_KEY))) {
            return user;
        }

        SnappyCurrentUserCache snappyCurrentUserCache = new SnappyCurrentUserCache(context);
        user = snappyCurrentUserCache.getCurrentUser();
        // The old store is emptied and closed whether or not it held a user.
        snappyCurrentUserCache.deleteAll();
        snappyCurrentUserCache.close();

        if (null != user) {
            // null != user implies successful migration from the old snappy db cache
            this.write(user);
            return user;
        }

        return null;
    }

    @Override
    protected String generateKey(final User item) {
        // Every User maps to the same key, so each write replaces the stored user instead of
        // adding one.
        return CURRENT_USER_KEY;
    }

    private static final String DB_NAME = "current-user";
    private static final String CURRENT_USER_KEY = "current-user";

}
