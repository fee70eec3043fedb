package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.util.router.UriLauncher

class ActionUriLauncher(context: Context, uriString: String) : UriLauncher<String>(uriString) {

    private val allowedHosts = GBUriUtil.getApplinksHosts(context)
    private val allowedSchemes = GBUriUtil.getApplinksSchemes(context)

    /**
     * Inspects the built internal URI, not the incoming link, because the inserted "space/ID"
     * moves the page segment to index 3. The item id is the "id" query parameter, which is null
     * when absent.
     */
    private fun trackPOIAnalytics(uriString: String) {
        val uri: Uri = Uri.parse(uriString)
        val pathSegments = uri.pathSegments
        val guidePage = pathSegments.getOrNull(3)

        if (guidePage == "poi") {
            AnalyticsTrackerUtil.trackEvent(
                    TrackerEventBuilder()
                            .setEvent("CodeScanned")
                            .addProperty("scan_type", "custom_list_item")
                            .addProperty("custom_list_item_id", uri.getQueryParameter("id"))
                            .build())
        }
    }

    override fun validateInternal(uriString: String, context: Context) {
        val uri: Uri = Uri.parse(uriString)

        // A null scheme becomes the string "null", which the set lacks, so links without a scheme
        // are rejected.
        if (!allowedSchemes.contains(uri.scheme.toString())) {
            throw ValidationException("Scheme not allowed")
        }

        if (!allowedHosts.contains(uri.host.toString())) {
            throw ValidationException("Host not allowed")
        }

        val pathSegments = uri.pathSegments

        // A missing fourth segment passes here, but parseLaunchObject rejects it later as an
        // invalid segment.
        val guidePage = pathSegments.getOrNull(3)
        if (guidePage != null && guidePage.isEmpty()) {
            throw ValidationException("Empty path segment")
        }
    }

    override fun getLaunchIntent(launchObject: String?, context: Context?): Intent = getIntent(launchObject, context)

    override fun parseLaunchObject(uriString: String, context: Context): String {
        val uri: Uri = Uri.parse(uriString)
        val spaceId = uri.pathSegments[2]
        val pathSegments = uri.pathSegments
        val guidePage = pathSegments.getOrNull(3)
        val url = when (guidePage) {
            "action" -> uri.getQueryParameter("gbUrl") ?: throw ValidationException("Missing gbUrl")
            "g" -> {
                val guideId = uri.pathSegments.getOrNull(5)
                val guidePage = uri.pathSegments.getOrNull(6)
                "gb://guide/$guideId/${guidePage ?: ""}"
            }
            else -> throw ValidationException("Invalid pathSegment")
        }.replace("://", "://space/$spaceId/")
        trackPOIAnalytics(url)
        return url
    }
}
