/*
 * Stores experiment values in a private SharedPreferences file, writing a whole map in one edit
 * and reading booleans back.
 */
package com.sydato.experiments

import android.content.Context
import android.content.SharedPreferences
import java.util.HashMap

class SharedPrefsExperimentsPersister(context: Context): ExperimentsPersister {
    private val sharedPrefsName: String = "Experiments-Cache"
    private val prefs: SharedPreferences = context.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)

    override fun getBoolean(key: String) = prefs.getBoolean(key, false)

    override fun hasBoolean(key: String) = prefs.contains(key)

    override fun save(experiments: HashMap<String, Any>) {
        val editor = prefs.edit()

        experiments.forEach {
            val key = it.key
            // Boolean, String, Int, Float and Long values are written. Any other type is skipped
            // by return@forEach, which moves on to the next entry.
            when (val value = it.value) {
                is Boolean -> editor.putBoolean(key, value)
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Float -> editor.putFloat(key, value)
                is Long -> editor.putLong(key, value)
                else -> return@forEach
            }
        }
        // apply updates the in-memory preferences at once and writes to disk asynchronously.
        editor.apply()
    }
}
