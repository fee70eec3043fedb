package com.sydato.materialscroller

/**
 * An adapter that names the category (such as the initial letter) of the item at a position, for
 * the alphabet bubble to show while scrolling.
 */
interface CategoryProvider {
    fun getCategoryForPosition(position: Int): String?
}
