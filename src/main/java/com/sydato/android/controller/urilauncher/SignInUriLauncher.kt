/*
 * Accepts https applinks whose fourth path segment is "login" and passes the fifth segment to
 * ValidateMagicLinkTokenActivity. Unlike ActionUriLauncher, it builds the intent directly rather
 * than through getIntent.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydato.android.attendance.activity.ValidateMagicLinkTokenActivity
import com.sydato.util.router.UriLauncher

class SignInUriLauncher(context: Context, uriString: String) : UriLauncher<String>(uriString) {

    private val allowedHosts = GBUriUtil.getApplinksHosts(context)
    /**
     * Uses the same applink allow-lists as ActionUriLauncher.
     */
    private val allowedSchemes = GBUriUtil.getApplinksSchemes(context)

    override fun validateInternal(uriString: String, context: Context) {
        val uri: Uri = Uri.parse(uriString)

        if (!allowedSchemes.contains(uri.scheme.toString())) {
            throw ValidationException("Scheme not allowed")
        }

        if (!allowedHosts.contains(uri.host.toString())) {
            throw ValidationException("Host not allowed")
        }

        val pathSegments = uri.pathSegments

        val guidePage = pathSegments.getOrNull(3)

        // A missing fourth segment is null, which also fails this check.
        if (guidePage != "login") {
            throw ValidationException("Invalid pathSegment")
        }
    }

    override fun getLaunchIntent(launchObject: String, context: Context): Intent = ValidateMagicLinkTokenActivity.makeIntent(context, launchObject)

    override fun parseLaunchObject(uriString: String, context: Context): String {
        val uri: Uri = Uri.parse(uriString)
        val pathSegments = uri.pathSegments
        return pathSegments.getOrNull(4) ?: ""
    }
}
