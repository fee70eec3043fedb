/*
 * Describes the home pages by position, name and menu item ID, and turns any of those three keys
 * back into a page. Each lookup builds a new instance of one of the three page types, and unknown
 * keys throw.
 */
package com.sydato.android.home.util

import androidx.annotation.IdRes
import com.sydato.android.R

/**
 * Defines the model for a specific page, its ordinal position, page name, and its UI element ID
 */
open class HomePage(val ordinal : Int, val pageName : String, @IdRes val menuId : Int) {
    companion object {
        @JvmStatic
        fun getPageByIndex(index: Int) : HomePage {
            // Indexes outside 0 to 2 throw IndexOutOfBoundsException; for example index 1 gives an
            // ExplorePage whose ordinal is also 1.
            return when (index) {
                0 -> MyGuidesPage()
                1 -> ExplorePage()
                2 -> FindGuidesPage()
                else -> throw IndexOutOfBoundsException("$index is out of bounds!")
            }
        }

        @JvmStatic
        fun getPageByName(name: String) : HomePage {
            // Names match the pageName values the subclasses pass in, such as "search" for
            // FindGuidesPage.
            return when (name) {
                "my_guides" -> MyGuidesPage()
                "explore" -> ExplorePage()
                "search" -> FindGuidesPage()
                else -> throw UnsupportedOperationException("$name is not a valid page name!")
            }
        }

        @JvmStatic
        fun getPageById(@IdRes id : Int) : HomePage {
            // Any menu ID other than the three page items throws UnsupportedOperationException.
            return when (id) {
                R.id.myGuides -> MyGuidesPage()
                R.id.explore -> ExplorePage()
                R.id.findGuides -> FindGuidesPage()
                else -> throw UnsupportedOperationException("$id is not a valid page ID!")
            }
        }

    }
}
