/*
 * Resolves string resource ids through Android Resources, either plain or formatted, for the
 * Strings interface.
 */
package com.sydato.common.presenter_utils

import android.content.res.Resources

class ResourceStrings(private val resources: Resources) : Strings {
    override fun getString(res: Int): String {
        return resources.getString(res)
    }

    override fun getString(res: Int, vararg formatArgs: String): String {
        return resources.getString(res, *formatArgs)
    }
}
