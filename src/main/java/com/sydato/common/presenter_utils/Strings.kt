package com.sydato.common.presenter_utils

/**
 * Reads string resources, so that presenters need no Context.
 */
interface Strings {
    fun getString(res: Int): String

    fun getString(res: Int, vararg formatArgs: String): String
}
