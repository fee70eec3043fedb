package com.sydato.common;

import android.app.Application;

/**
 * The base of the app's Application: once created, it is reachable as {@link #INSTANCE} by code
 * that has no Context of its own.
 */
public abstract class BaseGuidebookApplication extends Application {

    public static BaseGuidebookApplication INSTANCE;

    @Override
    public void onCreate() {
        INSTANCE = this;
        super.onCreate();
    }
}
