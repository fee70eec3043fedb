/*
 * Hosts a full-screen location picker for one guide and hands the chosen location back to the
 * caller as an activity result. makeIntent stores the guide id as extras, and onCreate inflates
 * the view binding and passes the activity's guide to the embedded select view. The choice arrives
 * as a GuideLocationSelectedEvent on the default EventBus, and this activity listens for it only
 * between onResume and onPause. The handler puts the location under LOCATION_KEY, sets RESULT_OK
 * and finishes. The home button finishes with no result, and the search menu item shows and
 * focuses the search field.
 */
package com.sydato.android.schedule.adhoc.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.sydato.android.R
import com.sydato.android.databinding.ActivityAdhocLocationSelectBinding
import com.sydato.android.schedule.adhoc.GuideLocationSelectedEvent
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.GuideActivity
import com.sydato.ui.util.ActionBarUtil
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AdHocLocationSelectActivity : GuideActivity() {

    companion object {

        /**
         * Extra key under which onEvent stores the selected location in the result intent; callers
         * read the location back with this key.
         */
        const val LOCATION_KEY = "LOCATION"
        const val LOCATION_REQUEST_CODE = 1468

        fun makeIntent(context: Context, guideId: Long): Intent {
            val intent = Intent(context, AdHocLocationSelectActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)
            return intent
        }

    }

    private lateinit var binding: ActivityAdhocLocationSelectBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdhocLocationSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The binding is assigned before this call, and the select view gets the guide that
        // GuideActivity provides before the toolbar becomes the action bar.
        binding.adHocLocationSelectView.init(this.guide)
        binding.adHocLocationSelectView.toolbar.setTitle(R.string.ADD_LOCATION)
        setSupportActionBar(binding.adHocLocationSelectView.toolbar)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_cancel_24, R.color.navbar_icon_primary)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)
        return true
    }

    /**
     * Runs on the main thread, so setResult and finish are called on the UI thread. It fires only
     * while the activity is registered, which is between onResume and onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GuideLocationSelectedEvent) {
        // set result
        val returnIntent = Intent()
        returnIntent.putExtra(LOCATION_KEY, event.location)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        if (item.itemId == R.id.search) {
            binding.adHocLocationSelectView.searchView.visibility = View.VISIBLE
            binding.adHocLocationSelectView.searchView.focusEditText()
        }
        // After the search item shows the field, the call still falls through to the superclass.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

}
