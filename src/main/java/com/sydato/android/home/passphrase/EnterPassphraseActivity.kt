/*
 * Screen where the user types a passphrase to fetch a guide. Continue passes any non-empty text to
 * FetchGuideDetailsActivity; empty text shows a short snackbar instead. A text watcher shows the
 * clear button while there is text and hides it once the field is empty. Both the hardware back
 * key and the toolbar home arrow go through onBackPressed, which may launch the current space
 * before the screen finishes. The companion gives callers an intent factory, a direct start helper
 * and a request code.
 */
package com.sydato.android.home.passphrase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ActivityEnterPassphraseBinding
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity
import com.sydato.android.util.SimpleTextWatcher
import com.sydato.models.ThemeColor
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.util.SpaceLaunchUtil

class EnterPassphraseActivity : ObservableActivity() {
    private lateinit var binding: ActivityEnterPassphraseBinding

    override val statusBarThemeColor: ThemeColor
        get() = ThemeColor.APP_BGD

    override val statusBarColorFactor: Float
        get() = 0.06f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnterPassphraseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val statusBarColor = AppThemeUtil.getColor(this, R.color.app_bgd)
        // The content view and the toolbar share this one shade, taken from the app background
        // moved by 0.03, so the two surfaces match.
        val lightenedColor = ColorUtil.lightenOrDarkenColorByAmount(statusBarColor, 0.03f, true)
        val titleTextColor = AppThemeUtil.getColor(this, R.color.app_bgd_text_main)

        binding.contentView.setBackgroundColor(lightenedColor)
        binding.toolbar.setBackgroundColor(lightenedColor)
        binding.toolbar.setTitleTextColor(titleTextColor)

        binding.clearButton.setOnClickListener {
            clearPassphrase()
        }

        binding.continueButton.setOnClickListener {
            redeem()
        }

        binding.passphrase.addTextChangedListener(object: SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                // The watcher runs only after an edit, so it toggles the button when text changes
                // but does not set its state when the screen is created.
                binding.clearButton.visibility = if (editable == null || editable.isEmpty()) View.GONE else View.VISIBLE
            }
        })
    }

    public override fun onBackPressed() {
        val currentSpaceUid = SpacesManager.get().currentSpace.uid
        // This runs before super.onBackPressed finishes the activity, so any space launch starts
        // while this screen is still alive. Whether a launch happens depends on SpaceLaunchUtil
        // and isLaunchedFromDeepLink.
        SpaceLaunchUtil.launchSpaceIfNeeded(this, currentSpaceUid, isLaunchedFromDeepLink)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow reuses the back path, so both exits get the same
                // space-launch handling.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun clearPassphrase() {
        binding.passphrase.setText(null)
    }

    private fun redeem() {
        // Only empty input is rejected; a passphrase of a single space passes and is sent to the
        // fetch screen unchanged.
        if (validateCode(binding.passphrase.text.toString())) {
            val passphrase: String = binding.passphrase.text.toString()
            startActivity(FetchGuideDetailsActivity.makeIntent(this, passphrase))
        }
        else {
            Snackbar.make(binding.contentView, R.string.PASSPHRASE_EMPTY, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun validateCode(code: String?): Boolean {
        return (code != null && code.isNotEmpty())
    }

    companion object {
        @JvmStatic
        val PASSPHRASE_ENTRY_REQUEST_CODE: Int = 9000

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, EnterPassphraseActivity::class.java)
        }

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EnterPassphraseActivity::class.java))
        }
    }
}
