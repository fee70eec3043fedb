/*
 * Builds the launch intent for IdentityActivity from a guide URI by taking the base intent from
 * NewIntentFactory and adding an extra that opens the activity on the scan-code page.
 */
package com.sydato.android.identity.util

import android.content.Context
import android.content.Intent

import com.sydato.android.controller.urilauncher.GuideUri
import com.sydato.android.controller.urilauncher.NewIntentFactory
import com.sydato.android.identity.IdentityActivity

/**
 * Intent Factory for [IdentityActivity]
 */
class IdentityIntentFactory : NewIntentFactory(IdentityActivity::class.java) {
    override fun createBaseIntent(uri: GuideUri, context: Context): Intent {
        return super.createBaseIntent(uri, context).apply {
            putExtra(IdentityActivity.CURRENT_PAGE_KEY, IdentityActivity.PAGE_SCAN_CODE)
        }
    }
}
