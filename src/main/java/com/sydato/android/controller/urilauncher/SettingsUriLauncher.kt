/*
 * Maps any URI to the settings activity without reading it, but validateInternal rejects every URI
 * with a ValidationException, so validation never passes here.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import com.sydato.android.app.activity.settings.SettingsActivity

class SettingsUriLauncher(uriString: String) : InternalUriLauncher<String>(uriString) {
    override fun parseLaunchObject(uriString: String, context: Context) = uriString

    override fun validateInternal(uriString: String, context: Context) {
        throw ValidationException("Only debug builds can have access to this!")
    }

    override fun getBaseIntent(uriString: String, context: Context): Intent {
        return SettingsActivity.getIntent(context)
    }
}
