/*
 * Shows the user-interests web page for the current user and guide in an authenticated web view. A
 * spinner shows while the page loads, and an empty-state view with a retry button shows on
 * failure. onCreate sets this activity as the web view listener and calls refresh, which resets
 * two flags and starts the load. The listener callbacks onLoadingComplete and onError set those
 * flags and call refreshLoadingState to choose which view is visible. When the activity is
 * destroyed, it asks AppStateUtil to recheck public visibility for the current guide.
 */
package com.sydato.android.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.sydato.android.R
import com.sydato.android.databinding.ActivityPrivacyCenterBinding
import com.sydato.android.util.AppStateUtil
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings

class EditInterestsActivity : ObservableActivity(), AuthenticatedWebView.Listener {

    private lateinit var binding: ActivityPrivacyCenterBinding
    /**
     * Set by onLoadingComplete and cleared by refresh; once true, the web view shows unless
     * webViewError is also set.
     */
    private var loadedOnce = false
    private var webViewError = false

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(getIntent(context))
        }

        fun getIntent(context: Context): Intent {
            return Intent(context, EditInterestsActivity::class.java)
        }
    }
    
    /**
     * Appends the ids to the host as query values, so accountId 42 with short name abc gives
     * host/user-interests-webview/?accountId=42&guideShortName=abc.
     */
    private fun makeUrl(accountId: Int, guideShortName: String): String {
        val host = Settings.getAPIHost(this)
        return "$host/user-interests-webview/?accountId=$accountId&guideShortName=$guideShortName"
    }

    /**
     * Both flags are cleared before loading so the spinner shows again, including on a retry from
     * the empty state. GlobalsUtil.CURRENT_USER must be non-null or the !! throws, while a missing
     * guide only leaves the short name blank.
     */
    private fun refresh() {
        loadedOnce = false
        webViewError = false
        refreshLoadingState()
        val shortName = GlobalsUtil.GUIDE?.summary?.shortName ?: ""
        binding.webView.loadUrl(makeUrl(GlobalsUtil.CURRENT_USER!!.id, shortName))
    }

    private fun refreshLoadingState() {
        // An error takes priority over loaded, so a failure reported after a successful load still
        // shows the empty state; each branch leaves exactly one of the three views visible.
        when {
            webViewError -> {
                binding.emptyState.visibility = View.VISIBLE
                binding.loading.visibility = View.GONE
                binding.webView.visibility = View.GONE
            }
            loadedOnce -> {
                binding.emptyState.visibility = View.GONE
                binding.loading.visibility = View.GONE
                binding.webView.visibility = View.VISIBLE
            }
            else -> {
                binding.loading.visibility = View.VISIBLE
                binding.emptyState.visibility = View.GONE
                binding.webView.visibility = View.GONE
            }
        }
    }

    private fun refreshPublicVisibilityForCurrentGuide() {
        val guideId = GlobalsUtil.GUIDE?.guideId
        if (guideId != null) {
            AppStateUtil.checkPublicVisibilityForGuide(applicationContext, guideId.toLong())
        }
    }

    override fun onCloseWindow() {
        finish()
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        binding = ActivityPrivacyCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.webView.setListener(this)
        binding.emptyState.button.setOnClickListener { refresh() }

        supportActionBar?.apply {
            this.title = getString(R.string.PRIVACY_CENTER)
        }

        refresh()

    }

    /**
     * The visibility check runs before super.onDestroy, and only when a guide is set.
     */
    override fun onDestroy() {
        refreshPublicVisibilityForCurrentGuide()
        super.onDestroy()
    }


    override fun onError() {
        webViewError = true
        refreshLoadingState()
    }

    override fun onLoadingComplete() {
        loadedOnce = true
        refreshLoadingState()
    }

    /**
     * Only the home button is handled, by closing the screen; other items return false without
     * reaching super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }

        return false
    }

}
