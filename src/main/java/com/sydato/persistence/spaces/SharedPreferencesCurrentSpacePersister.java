/*
 * Keeps the current space's uid under one key in a private preferences file named "spaces". The
 * default uid is fixed when the persister is constructed and is never stored.
 */
package com.sydato.persistence.spaces;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.persistence.Space;

/**
 * Remembers the current space's uid in shared preferences; the default space is the one the app
 * is made for.
 */
public class SharedPreferencesCurrentSpacePersister implements CurrentSpacePersister {
    private static final String PREFERENCES_NAME = "spaces";
    private static final String KEY_CURRENT_SPACE = "current_space_uid";

    private final SharedPreferences preferences;
    private final String defaultSpaceUid;

    public SharedPreferencesCurrentSpacePersister(Context context, String defaultSpaceUid) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        this.defaultSpaceUid = defaultSpaceUid;
    }

    @Override
    public String getCurrentSpaceUid() {
        // Null until setCurrentSpace has been called once.
        return preferences.getString(KEY_CURRENT_SPACE, null);
    }

    @Override
    public String getDefaultSpaceUid() {
        return defaultSpaceUid;
    }

    @Override
    public void setCurrentSpace(Space space) {
        // apply writes to disk in the background, but getCurrentSpaceUid sees the new uid at once.
        preferences.edit().putString(KEY_CURRENT_SPACE, space.getUid()).apply();
    }
}
