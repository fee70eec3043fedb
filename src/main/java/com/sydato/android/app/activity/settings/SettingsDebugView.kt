package com.sydato.android.app.activity.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.sydato.android.databinding.ViewSettingsDebugBinding

/**
 * Shows the build's resource values as the resources XML that SettingsDebugBuildValues writes.
 */
class SettingsDebugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        ViewSettingsDebugBinding.bind(this).debugSettings.text = SettingsDebugBuildValues(context).build()
    }
}
