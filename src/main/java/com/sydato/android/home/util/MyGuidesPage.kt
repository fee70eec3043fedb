package com.sydato.android.home.util

import com.sydato.android.R

/**
 * Defines the my guides page
 */
class MyGuidesPage : HomePage(0, "my_guides", R.id.myGuides)
