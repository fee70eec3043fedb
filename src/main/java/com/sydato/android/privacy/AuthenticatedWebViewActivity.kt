package com.sydato.android.privacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.sydato.android.databinding.ActivityAuthenticatedWebviewBinding
import com.sydato.module_common.activity.ObservableActivity

/**
 * Shows one page of the API host for the signed-in user (the "url" extra) in an
 * AuthenticatedWebView, under a toolbar with the "title" extra; the loading overlay stays until
 * the page loaded or failed, and the page closing its window closes the screen.
 */
class AuthenticatedWebViewActivity : ObservableActivity(), AuthenticatedWebView.Listener {

    private lateinit var binding: ActivityAuthenticatedWebviewBinding

    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"

        @JvmStatic
        fun createIntent(context: Context, url: String, title: String): Intent {
            return Intent(context, AuthenticatedWebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
        }
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)

        binding = ActivityAuthenticatedWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            title = intent.getStringExtra(EXTRA_TITLE)
        }

        binding.webView.setListener(this)
        binding.loadingView.show()
        intent.getStringExtra(EXTRA_URL)?.let { binding.webView.loadUrl(it) }
    }

    override fun onLoadingComplete() {
        binding.loadingView.hide()
    }

    override fun onError() {
        binding.loadingView.hide()
    }

    override fun onCloseWindow() {
        finish()
    }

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
