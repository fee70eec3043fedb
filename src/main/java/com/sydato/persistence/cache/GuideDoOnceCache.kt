/*
 * Records one-time actions per guide by storing each key as its own value, so hasDone becomes true
 * once setHasDoneOnce has written that key.
 */
package com.sydato.persistence.cache

import android.content.Context

class GuideDoOnceCache : GuideSpecificCache<String>{

    constructor(
        context: Context,
        guideProductIdentifier: String
    ) : super(context, DB_NAME, guideProductIdentifier, null)

    /**
     * The item is its own key, which lets read(key) find what write(key) stored.
     */
    override fun generateKey(key: String): String {
        return key
    }

    fun hasDone(key: String): Boolean {
        return read(key) != null
    }

    fun setHasDoneOnce(key: String) {
        write(key)
    }

    companion object {
        private const val DB_NAME = "do_once"
        const val TIMEZONE_AWARENESS_KEY = "timezone_awareness_key"
        const val MENU_TIP_KEY = "menu_tip_key"
    }
}
