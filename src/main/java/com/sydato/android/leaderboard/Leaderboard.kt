package com.sydato.android.leaderboard

import android.content.Intent
import android.os.Bundle

/**
 * Names one leaderboard of a guide. It travels as extras of the screen's intent (and so as the
 * fragment's arguments): the leaderboard id as text under "id", beside the guide id.
 */
data class Leaderboard(val id: Long, val guideId: Int) {

    fun toExtras(intent: Intent) {
        intent.putExtra(KEY_ID, id.toString())
        intent.putExtra(KEY_GUIDE_ID, guideId)
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_GUIDE_ID = "guideId"

        /**
         * The leaderboard named by the bundle, or null when it names none.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle?): Leaderboard? {
            val id = bundle?.getString(KEY_ID) ?: return null
            return Leaderboard(id.toLong(), bundle.getInt(KEY_GUIDE_ID))
        }
    }
}
