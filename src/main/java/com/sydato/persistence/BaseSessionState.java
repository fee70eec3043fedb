/*
 * Holds one process-wide session object, loaded from the "session_state" preferences on the first
 * getInstance call and read from memory after that. setData changes memory and preferences
 * together, then tells the observers.
 */
package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.util.SmartObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's session: data holds the user's token (JWT), null when signed out. It is
 * kept in the app's preferences, and observers hear each change made through setData.
 */
public class BaseSessionState {
    private static final String PREFS_NAME = "session_state";
    private static final String KEY_DATA = "data";

    private static BaseSessionState instance;

    public String data;

    private final List<SmartObserver<String>> observers = new ArrayList<>();

    private BaseSessionState(String data) {
        this.data = data;
    }

    /**
     * Synchronized so that two threads calling at the same time cannot build two instances. Later
     * calls return the same object without reading preferences again.
     */
    public static synchronized BaseSessionState getInstance() {
        if (instance == null) {
            instance = new BaseSessionState(preferences().getString(KEY_DATA, null));
        }
        return instance;
    }

    private static SharedPreferences preferences() {
        return Persistence.APPLICATION.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getData() {
        return data;
    }

    /**
     * The field is set before apply() writes the preferences in the background, so getData sees
     * the new value at once. Observers are notified over a copy of the list, so one can add an
     * observer during update.
     */
    public void setData(String data) {
        this.data = data;
        preferences().edit().putString(KEY_DATA, data).apply();
        for (SmartObserver<String> observer : new ArrayList<>(observers)) {
            observer.update(data);
        }
    }

    /**
     * An empty string counts as signed out, just like null.
     */
    public boolean hasData() {
        return data != null && !data.isEmpty();
    }

    public boolean isUserLoggedIn() {
        return hasData();
    }

    public void addObserver(SmartObserver<String> observer) {
        observers.add(observer);
    }
}
