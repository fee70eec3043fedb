package com.sydato.android;

import android.app.Application;

import org.robolectric.annotation.Config;

/**
 * The start while the manifest's application class is not in the build yet: a plain Application
 * stands in for it (build/start says so).
 */
@Config(application = Application.class)
public class StartAppPlain extends StartApp {
}
