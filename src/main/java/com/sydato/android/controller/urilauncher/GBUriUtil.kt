/*
 * Supplies the allow-lists for URI validation. The default schemes and hosts cover internal
 * gb-style URIs and are used by GBUriParser; the applink schemes and hosts cover the https
 * launchers. Each call builds a fresh HashSet.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import com.sydato.android.R

class GBUriUtil {

    companion object {

        @JvmStatic
        fun getDefaultSchemes(context: Context): Set<String> = hashSetOf(
                "gb",
                "guidebook",
                context.getString(R.string.app_scheme)
        )

        fun getApplinksSchemes(context: Context): Set<String> = hashSetOf("https")

        fun getDefaultHosts(context: Context): Set<String> = hashSetOf(
                "guide",
                "space"
        )

        fun getApplinksHosts(context: Context): Set<String> = hashSetOf(
                "m.app.example",
                "app.example",
                "dev.app.example",
                "beta.app.example",
                context.getString(R.string.applink_host),
                context.getString(R.string.applink_host_staging)
        )
    }
}
