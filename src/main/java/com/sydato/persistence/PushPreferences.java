/*
 * Stores push notification switches in the private push SharedPreferences file: one per guide,
 * under a key such as push:42 for guide 42, and one for user connection pushes. Both default to
 * enabled when unset. Changing a guide's switch posts an Updated event and asks the current Push
 * implementation to resubscribe, so Push.setPushImplementation has to have been called before
 * setPushEnabled changes a value.
 */
package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

public class PushPreferences {
    private static final String USER_CONNECTION_PUSH_KEY = "user_connection_push";
    private final SharedPreferences preferences;
    private final Context context;

    public PushPreferences(Context context) {
        this.preferences = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        this.context = context;
    }

    private String getGuidePushKey(int guideId) {
        return "push:" + guideId;
    }

    public boolean isConnectionPushEnabled() {
        return preferences.getBoolean(USER_CONNECTION_PUSH_KEY, true);
    }
    public boolean isPushEnabled(int guideId) {
        return preferences.getBoolean(getGuidePushKey(guideId), true);
    }

    public void setPushEnabled(boolean newState, int guideId) {
        // Writes only when the value changes: with a stored true and newState false, !true ==
        // false holds, so the key is saved, while asking for the value already stored does nothing
        // and posts no event.
        if (!isPushEnabled(guideId) == newState) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(getGuidePushKey(guideId), newState);
            editor.commit();

            // Posted after the commit, so subscribers reading isPushEnabled see the new value.
            Updated.post();

            // resubscribe so the guide's channel follows the new setting
            Push.get().refresh();
        }
    }

    public void setUserConnectionPush(boolean newState) {
        preferences.edit()
                .putBoolean(USER_CONNECTION_PUSH_KEY, newState)
                .commit();
    }

    public static class Updated {
        public static void post() {
            EventBus.getDefault().post(new Updated());
        }
    }
}
