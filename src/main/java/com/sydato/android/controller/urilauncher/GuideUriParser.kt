/*
 * Parses a validated gb-style URI into a GuideUri holding the module, the numeric item id, the
 * sub-module and the query parameters, reading segments at positions that depend on the host.
 * getModuleFromUrl wraps parse and turns a ParseException into an empty string.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.net.Uri
import com.sydato.util.Util
import com.sydato.util.router.UriLauncher

class GuideUriParser(val context: Context) : GBUriParser(context) {
    /**
     * Given a guide module URL, return the module name. Returns empty string if the URL can't be parsed.
     */
    fun getModuleFromUrl(urlString: String): String {
        try {
            return parse(urlString).module ?: ""
        } catch (e: ParseException) {
            e.printStackTrace()
            return ""
        }
    }

    fun parse(uriString: String): GuideUri {
        val uri = Uri.parse(uriString)
        assertValidHostAndScheme(uri)

        // Segment positions differ between guide-scoped and space-scoped URIs
        var moduleIndex: Int
        var itemIdIndex: Int
        var subModuleIndex: Int
        val pathSegments = uri.pathSegments
        when (uri.host) {
            "guide" -> {
                moduleIndex = -1
                itemIdIndex = 0
                subModuleIndex = 1
            }
            "space" -> {
                moduleIndex = 0
                itemIdIndex = 2
                subModuleIndex = 3
            } else -> throw UriLauncher.ValidationException("Format not allowed")
        }

        val module = pathSegments.getOrNull(moduleIndex)
        val itemIdString = pathSegments.getOrNull(itemIdIndex)
        val itemId = when (itemIdString == null) {
            true -> -1
            false -> Util.parseId(itemIdString)
        }
        val subModule = pathSegments.getOrNull(subModuleIndex)

        val uriParams = GuideUri.Parameters()
        // When a name repeats, getQueryParameter returns only its first value.
        for (name in Util.getQueryParameterNames(uri)) {
            uriParams.put(name, uri.getQueryParameter(name))
        }

        return GuideUri(module, itemId, subModule, uriParams, uriString)
    }
}
