package com.sydato.android;

import org.robolectric.annotation.Config;
import org.robolectric.pluginapi.config.GlobalConfigProvider;

/**
 * The resource qualifiers the start command runs the app with (build/start's QUALIFIERS, passed
 * as -Dqualifiers): mcc001 starts the enterprise build, mcc002 the standalone build (README: build
 * types). Robolectric takes this as its global configuration; a test's own @Config comes first.
 */
public class StartQualifiers implements GlobalConfigProvider {
    @Override
    public Config get() {
        return new Config.Builder().setQualifiers(System.getProperty("qualifiers", "")).build();
    }
}
