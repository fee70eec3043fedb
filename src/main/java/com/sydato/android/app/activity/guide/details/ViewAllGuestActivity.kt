/*
 * Shows the guest list for one schedule item of a guide. `startActivity` puts the item id and the
 * guide parameters into the intent. `onCreate` reads the id back and passes it, with the guide, to
 * `allGuestView`. It then installs that view's toolbar as the action bar, with a cancel icon as
 * the back button.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.sydato.android.R
import com.sydato.android.databinding.ActivityViewGuestsBinding
import com.sydato.module_common.GuideParams
import com.sydato.ui.util.ActionBarUtil

@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.GuideActivity::class)
class ViewAllGuestActivity : Hilt_ViewAllGuestActivity() {

    private lateinit var binding: ActivityViewGuestsBinding

    companion object {
        private const val SCHEDULE_ITEM_ID = "SCHEDULE_ITEM_ID"

        fun startActivity(context: Context, guideId: Long, itemId: Long) {
            val intent = Intent(context, ViewAllGuestActivity::class.java)
            intent.putExtra(SCHEDULE_ITEM_ID, itemId)
            GuideParams(guideId).setAsExtras(intent)
            context.startActivity(intent)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewGuestsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // `Bundle.getLong` returns 0 when the key is missing, so `itemId` is null only when the
        // intent or its extras are null. An intent without the extra yields 0, not null.
        val itemId = intent?.extras?.getLong(SCHEDULE_ITEM_ID)

        if(itemId != null) {
            binding.allGuestView.onCreate(itemId, guide)
        } else {
            binding.allGuestView.onCreate(null, guide)
        }

        binding.allGuestView.toolbar.setTitle(R.string.ADHOC_SESSION_GUESTS)
        // The title is set on the toolbar before it becomes the support action bar.
        setSupportActionBar(binding.allGuestView.toolbar)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_cancel_24, R.color.navbar_icon_primary)
    }

    /**
     * Returns false for every item, including after the home button has triggered back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return false
            }
        }
        return false
    }

}
