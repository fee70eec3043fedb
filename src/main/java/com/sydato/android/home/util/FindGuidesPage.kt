package com.sydato.android.home.util

import com.sydato.android.R

/**
 * Defines the find guides page
 */
class FindGuidesPage : HomePage(2, "search", R.id.findGuides)
