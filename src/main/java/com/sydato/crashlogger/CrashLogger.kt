package com.sydato.crashlogger

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashLogger {

    /**
     * Stays null until crash reporting is enabled, and every call below is then a no-op.
     */
    private var crashlytics: FirebaseCrashlytics? = null

    @JvmStatic
    fun enableCrashReporting(context: Context, enabled: Boolean) {
        crashlytics = if (enabled) {
            // Firebase must be initialised before getInstance, which would otherwise fail.
            FirebaseApp.initializeApp(context)
            FirebaseCrashlytics.getInstance()
        } else {
            // Disabling only drops the reference; later logs and keys are silently ignored.
            null
        }
    }

    @JvmStatic
    fun log(message: String) {
        crashlytics?.log(message)
    }

    @JvmStatic
    fun logException(exception : Throwable) {
        crashlytics?.recordException(exception)
    }

    /** Set an int value in Firebase. */
    @JvmStatic
    fun setInt(key: String, value: Int) {
        crashlytics?.setCustomKey(key, value)
    }

    /** Set a long value in Firebase. */
    @JvmStatic
    fun setLong(key: String, value: Long) {
        crashlytics?.setCustomKey(key, value)
    }

    /** Set a bool value in Firebase. */
    @JvmStatic
    fun setBool(key: String, value: Boolean) {
        crashlytics?.setCustomKey(key, value)
    }

    /** Set a string value in Firebase. */
    @JvmStatic
    fun setString(key: String, value: String) {
        crashlytics?.setCustomKey(key, value)
    }
}
