/*
 * Theme subclass with identifying and timestamp fields, whose color lookup falls back to
 * Color.BLACK for keys the theme lacks.
 */
package com.sydato.persistence

import android.graphics.Color
import com.sydato.chameleon.Theme
import com.sydato.models.ThemeColor

open class BaseAppTheme : Theme() {

    var uuid: String? = null
    var id: Int = 0
    var name: String? = null
    var createdAt: String? = null
    var lastUpdated: String? = null

    override fun get(key: ThemeColor): Int {
        // containsKey is checked first, so the non-null assertion only runs for keys that are
        // present.
        return if (containsKey(key)) {
            super.get(key)!!
        } else Color.BLACK
    }
}
