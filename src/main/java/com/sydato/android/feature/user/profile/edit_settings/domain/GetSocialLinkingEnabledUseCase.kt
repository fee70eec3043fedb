/*
 * Returns true when at least one of the Facebook, Twitter or LinkedIn social-linking boolean
 * resources is enabled. It reads the resources synchronously, so it needs no coroutine.
 */
package com.sydato.android.feature.user.profile.edit_settings.domain

import android.content.Context
import com.sydato.android.R
import javax.inject.Inject

class GetSocialLinkingEnabledUseCase @Inject constructor(
    private val context: Context,
) {
    operator fun invoke(): Boolean {
        return context.resources.getBoolean(R.bool.facebook_social_linking_enabled)
                || context.resources.getBoolean(R.bool.twitter_social_linking_enabled)
                || context.resources.getBoolean(R.bool.linkedin_social_linking_enabled)
    }
}
