package com.sydato.android.home.util

import com.sydato.android.R

/**
 * Defines the explore page
 */
class ExplorePage : HomePage(1, "explore", R.id.explore)
