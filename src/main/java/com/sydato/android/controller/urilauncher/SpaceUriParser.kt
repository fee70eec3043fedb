package com.sydato.android.controller.urilauncher

import android.content.Context
import android.net.Uri

class SpaceUriParser(context: Context) : GBUriParser(context) {
    fun parse(uriString: String): SpaceUri {
        val uri = Uri.parse(uriString)
        assertValidHostAndScheme(uri)
        val host = uri.host
        // The base check also admits host "guide", so this narrows the accepted host to "space".
        if (host != "space") {
            throw ParseException("Invalid host")
        }
        val pathSegments = uri.pathSegments
        val spaceId = pathSegments.getOrNull(0) ?: throw ParseException("Invalid pathSegments")

        val route = pathSegments.getOrNull(1)
        return when (route) {
            null -> SpaceUri(spaceId, null)
            "home" -> SpaceUri(spaceId, uri.getQueryParameter("page") ?: "")
            else -> throw ParseException("Invalid pathSegments")
        }
    }
}
