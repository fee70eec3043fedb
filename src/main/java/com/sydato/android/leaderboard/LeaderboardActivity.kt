package com.sydato.android.leaderboard

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.sydato.module_common.activity.SingleFragmentModuleActivity
import com.sydato.ui.util.ActionBarUtil

/**
 * The guide's leaderboard on a screen of its own, opened from the feed's leaderboard card (and
 * the leaderboard link): a LeaderboardFragment whose arguments are this screen's extras (the
 * guide's GuideParams, the link's leaderboard).
 */
class LeaderboardActivity : SingleFragmentModuleActivity() {

    override fun makeFragment(): Fragment {
        val fragment: Fragment = LeaderboardFragment()
        fragment.arguments = intent.extras
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActionBarUtil.setHomeButton(this, supportActionBar)
    }
}
