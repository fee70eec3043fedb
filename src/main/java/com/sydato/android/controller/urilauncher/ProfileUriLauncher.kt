/*
 * Validates "profile" URIs and maps their first path segment to a screen: no path opens the user
 * profile, "settings" opens the settings editor, "connections" opens profile tab 2 and
 * "privacy-settings" opens the privacy center. Signed-out users go to SSO login when AccountUtil
 * reports a gated SSO client, and to the sign-up fork otherwise. The launch object is the URI
 * string unchanged, so getBaseIntent parses it again.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydato.android.feature.user.profile.UserProfileActivity
import com.sydato.android.feature.user.profile.edit_settings.view.EditSettingsActivity
import com.sydato.android.privacy.PrivacyCenterActivity
import com.sydato.android.registration.SignUpForkActivity
import com.sydato.android.spaces.SSOLoginSplashActivity
import com.sydato.android.util.AccountUtil
import com.sydato.persistence.util.GlobalsUtil

class ProfileUriLauncher(uriString: String) : InternalUriLauncher<String>(uriString) {

    /**
     * Accepts an empty path or one of three first segments; anything else throws, naming the
     * actual segment.
     */
    private fun assertHasPath(uri: Uri) {
        val pathSegments = uri.pathSegments
        if (!(pathSegments.isEmpty() || pathSegments[0] == "privacy-settings" || pathSegments[0] == "settings"
                    || pathSegments[0] == "connections")) {
            throw ValidationException("Expected path: \"privacy-settings\" or \"settings\", actual path: \"" + pathSegments[0] + "\"")
        }
    }

    override fun parseLaunchObject(uriString: String, context: Context) = uriString

    override fun validateInternal(uriString: String, context: Context) {
        // Runs the inherited check first, then requires host "profile", then applies the path
        // rule.
        super.validateInternal(uriString, context)
        val uri = Uri.parse(uriString)
        assertValidHost("profile", uri.host)
        assertHasPath(uri)
    }

    override fun getBaseIntent(launchObject: String, context: Context): Intent {
        val pathSegments = Uri.parse(launchObject).pathSegments
        if (pathSegments.isEmpty()) {
            return if (GlobalsUtil.CURRENT_USER == null) {
                if (AccountUtil.isGatedSSOClient()) {
                    SSOLoginSplashActivity.makeIntentForCurrentSpace(context)
                } else {
                    SignUpForkActivity.getIntent(context)
                }
            } else {
                UserProfileActivity.getIntent(context)
            }
        } else if (pathSegments[0] == "settings"){

            // Signed-out users reach the sign-up fork with the privacy center intent as its second
            // argument, as in the "privacy-settings" branch.
            return if (GlobalsUtil.CURRENT_USER == null) {
                if (AccountUtil.isGatedSSOClient()) {
                    SSOLoginSplashActivity.makeIntentForCurrentSpace(context)
                } else {
                    SignUpForkActivity.getIntent(context, PrivacyCenterActivity.getIntent(context))
                }
            } else {
                EditSettingsActivity.getIntent(context)
            }

        } else if (pathSegments[0] == "connections") {
            // The connections tab of the profile (a connection request's notification opens it).
            return if (GlobalsUtil.CURRENT_USER == null) {
                if (AccountUtil.isGatedSSOClient()) {
                    SSOLoginSplashActivity.makeIntentForCurrentSpace(context)
                } else {
                    SignUpForkActivity.getIntent(context)
                }
            } else {
                // Uses tab argument 2, while ChatIntentFactory passes 0 and the bare profile
                // branch passes none.
                UserProfileActivity.getIntent(context, 2)
            }
        } else if (pathSegments[0] == "privacy-settings") {
            return if (GlobalsUtil.CURRENT_USER == null) {
                if (AccountUtil.isGatedSSOClient()) {
                    SSOLoginSplashActivity.makeIntentForCurrentSpace(context)
                } else {
                    SignUpForkActivity.getIntent(context, PrivacyCenterActivity.getIntent(context))
                }
            } else {
                PrivacyCenterActivity.getIntent(context)
            }
        }

        // Reached only for a first segment outside the four handled values, which assertHasPath
        // rejects during validation.
        throw ValidationException("Path not recognized")
    }
}
