/*
 * Builds the screen from ActivitySettingsBinding and, at create time, adds the debug panel layout
 * into its activitySettings container. The companion object supplies the intent that launches it.
 */
package com.sydato.android.app.activity.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sydato.android.databinding.ActivitySettingsBinding
import com.sydato.android.databinding.ViewSettingsDebugBinding
import com.sydato.module_common.activity.ObservableActivity

/**
 * The debug settings screen: it shows this build's resource values (SettingsDebugView).
 */
class SettingsActivity : ObservableActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, SettingsActivity::class.java)
    }

    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // attachToRoot true places the panel under activitySettings. Its binding is not kept
        // because SettingsDebugView fills in its own text in onFinishInflate.
        ViewSettingsDebugBinding.inflate(layoutInflater, binding.activitySettings, true)
    }
}
