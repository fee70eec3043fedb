package com.sydato.android.leaderboard

import com.sydato.module_common.activity.ObservableActivity

/**
 * The guide's leaderboard on a screen of its own, opened from the feed's leaderboard card (and
 * the leaderboard link) with the guide's GuideParams extras. Plain form: the leaderboard module
 * (its fragment and view model) is not in the build yet.
 */
class LeaderboardActivity : ObservableActivity()
