/*
 * Hosts the guide onboarding web flow in a GuideSetupView for one attendee and account. start puts
 * the attendee id, account id and GuideParams into the intent and fades the screen in. onCreate
 * reads the ids back and closes at once if either is missing; otherwise it builds the URL and
 * hands it, with the guide, to the view. The skip item, a close request from the web view, a load
 * error and invalid ids all end in finish, which fades out and posts a GuideSetupClosedEvent.
 */
package com.sydato.android.privacy

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import com.sydato.android.R
import com.sydato.android.databinding.ActivityGuideSetupBinding
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.GuideActivity
import com.sydato.rest.Settings

class GuideSetupActivity : GuideActivity(), AuthenticatedWebView.Listener {

    private lateinit var binding: ActivityGuideSetupBinding
    private var hasWebViewLoaded = false
    private var webViewError = false

    /**
     * -1 means the id was not supplied, and getLongExtra returns it when the extra is absent.
     */
    private var attendeeId = -1L
    private var accountId = -1L

    companion object {
        val ATTENDEE_ID_KEY = "attendeeId"
        val ACCOUNT_ID_KEY = "accountId"

        @JvmStatic
        fun start(context: Activity, guideId: Long, attendeeId: Long, accountId: Long) {
            val intent = Intent(context, GuideSetupActivity::class.java)
            intent.putExtra(ATTENDEE_ID_KEY, attendeeId)
            intent.putExtra(ACCOUNT_ID_KEY, accountId)
            GuideParams(guideId).setAsExtras(intent)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private fun makeUrl(attendeeId: Long, accountId: Long, guideId: Long): String {
        val host = Settings.getAPIHost(this)
        return "$host/onboarding-flow/?attendeeId=$attendeeId&accountId=$accountId&guideId=$guideId"
    }

    /**
     * The event is posted on every close, whatever the reason, right after the fade transition is
     * set.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        GuideSetupClosedEvent().post()
    }

    override fun onCloseWindow() {
        finish()
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        binding = ActivityGuideSetupBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        binding.guideSetupView.toolbar.title = resources.getString(R.string.GUIDE_SETUP)
        setSupportActionBar(binding.guideSetupView.toolbar)

        with(intent) {
            attendeeId = getLongExtra(ATTENDEE_ID_KEY, -1)
            accountId = getLongExtra(ACCOUNT_ID_KEY, -1)
        }
        // If either id is missing, the activity ends before any URL is built and the web view is
        // never loaded.
        if (attendeeId == -1L || accountId == -1L) {
            Log.d("Invalid ID!", "attendeeId: $attendeeId accountId: $accountId")
            onCloseWindow()
            return
        }

        // guideId and guide are supplied by the GuideActivity base class.
        val url = makeUrl(attendeeId, accountId, guideId)
        binding.guideSetupView.setupWebView(guide, url, this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.guide_setup_dialog, menu)
        return true
    }


    /**
     * A load error closes the flow instead of showing a retry state; webViewError is only
     * recorded.
     */
    override fun onError() {
        webViewError = true
        finish()
    }

    /**
     * Hides the spinner that GuideSetupView shows from the moment it is inflated.
     */
    override fun onLoadingComplete() {
        hasWebViewLoaded = true
        binding.guideSetupView.setLoading(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.skip -> {
                finish()
                return true
            }
        }
        return false
    }

}
