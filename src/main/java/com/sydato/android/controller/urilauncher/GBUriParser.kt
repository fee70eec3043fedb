/*
 * Base for the URI parsers: it holds the default scheme and host sets from GBUriUtil and rejects
 * any URI outside them with an unchecked ParseException.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import android.net.Uri

abstract class GBUriParser(context: Context) {
    private val allowedHosts = GBUriUtil.getDefaultHosts(context)
    private val allowedSchemes = GBUriUtil.getDefaultSchemes(context)

    /**
     * GuideUriParser and SpaceUriParser call this before reading segments.
     */
    protected fun assertValidHostAndScheme(uri: Uri) {
        if (!allowedSchemes.contains(uri.scheme.toString())) {
            throw ParseException("Scheme not allowed")
        }
        if (!allowedHosts.contains(uri.host.toString())) {
            throw ParseException("Host not allowed for: $uri")
        }
    }

    class ParseException(detailMessage: String) : RuntimeException(detailMessage)
}
