/*
 * Shows an activity styled as a dialog that asks the user to rate the app with stars and swaps in
 * a follow-up panel that depends on the score. A full rating leads to a panel whose OK button
 * opens the app's store listing. A lower rating leads to a panel whose OK button opens an email
 * chooser filled with device details. The Dismiss button, the Later button and a touch outside the
 * dialog all log a dismissal with the current rating and close the dialog. Either link logs its
 * tap, then logs never-show-again and closes. The two panels are inflated once and exchanged
 * inside a ViewSwitcher, and view tags decide whether a swap is needed.
 */
package com.sydato.android.appReview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager.LayoutParams
import android.widget.RatingBar
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.appReview.persistence.AppReviewRequestManager
import com.sydato.android.databinding.AppReviewBinding
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.util.ContactUtil

class AppReviewDialog : ObservableActivity() {
    companion object {
        private const val LAUNCH_URI = "market://launch?id=com.sydato.android"
        private const val PLAY_STORE_URI = "http://play.google.com/store/apps/details?id=com.sydato.android"

        @JvmStatic
        fun start(context: Context) {
            // The new-task flag lets this be started from a non-activity context such as an
            // application context.
            val intent = Intent(context, AppReviewDialog::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
    private lateinit var binding: AppReviewBinding

    private lateinit var positiveView: View
    private lateinit var negativeView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Let touches outside the dialog pass through and be reported as ACTION_OUTSIDE
        window.setFlags(LayoutParams.FLAG_NOT_TOUCH_MODAL, LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.setFlags(LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)

        binding = AppReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val resetColor = AppThemeUtil.getColor(this, R.color.layer_bgd)

        // The title background is a shade derived from the layer background color by a small 0.02
        // adjustment.
        val reviewColor = ColorUtil.lightenOrDarkenColorByAmount(resetColor, 0.02f, true)
        binding.reviewDialogTitle.setBackgroundColor(reviewColor)

        // Only a rating equal to numStars counts as positive. With 5 stars, a rating of 4.5 or 4
        // takes the negative path. The listener fires on every change, so re-rating rebinds the
        // buttons and may swap the panel.
        binding.stars.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, rating, _ ->
            if (rating < binding.stars.numStars) {
                onNegativeRating()
            } else {
                onPositiveRating()
            }
        }

        // These are inflated without a parent so that populateDetailView can add them to the
        // switcher later.
        positiveView = LayoutInflater.from(this).inflate(R.layout.positive_review, null)
        negativeView = LayoutInflater.from(this).inflate(R.layout.negative_review, null)

        // Until a rating is picked, the positive button acts as Dismiss and the negative button is
        // inactive; both are rebound on the first rating.
        binding.buttonBar.positiveButton.text = getString(R.string.DISMISS)
        binding.buttonBar.positiveButton.setOnClickListener {
            AppReviewRequestManager.get().logPromptDismissed(binding.stars.rating)
            finish()
        }
        binding.buttonBar.negativeButton.isClickable = false
    }

    /**
     * An outside touch is treated as a dismissal and logged just as the Dismiss button is.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_OUTSIDE) {
            AppReviewRequestManager.get().logPromptDismissed(binding.stars.rating)
            finish()
            return true
        }
        return super.onTouchEvent(event)
    }

    private fun onNegativeRating() {
        setNegativeButtonClickListener()
        populateDetailView(negativeView)

        // This replaces the Dismiss handler, so after a low rating the positive button sends
        // feedback instead.
        binding.buttonBar.positiveButton.setOnClickListener {
            val emailIntent = ContactUtil.getEmailIntent(getString(R.string.SUPPORT_EMAIL))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Guidebook App Issue")
            // The body carries the OS release, manufacturer, model and current space id. It also
            // carries the guide id, or "N/A" when GUIDE_ID is negative, then the rating as an
            // integer (3.0 becomes 3) and a fixed version string.
            emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.REVIEW_PROMPT_EMAIL_ATTACHMENT,
                    Build.VERSION.RELEASE,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    SpacesManager.get().currentSpace.id,
                    if (GlobalsUtil.GUIDE_ID < 0) "N/A" else GlobalsUtil.GUIDE_ID,
                    binding.stars.rating.toInt(),
                    "v7.18.0"))

            ContextCompat.startActivity(this, Intent.createChooser(emailIntent, getString(R.string.REVIEW_PROMPT_CHOOSE_EMAIL_CLIENT)), null)

            // The feedback path also ends in onPositiveAction, so sending feedback suppresses
            // future prompts as well.
            AppReviewRequestManager.get().logFeedbackLinkTapped(binding.stars.rating)

            onPositiveAction()
        }
    }

    private fun onPositiveAction() {
        AppReviewRequestManager.get().logNeverShowAgain()
        finish()
    }

    private fun onPositiveRating() {
        setNegativeButtonClickListener()
        populateDetailView(positiveView)

        binding.buttonBar.positiveButton.setOnClickListener {
            try {
                // It first tries the market launch URI. If no app handles it,
                // ActivityNotFoundException falls back to the web listing.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(LAUNCH_URI)))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URI)))
            }

            AppReviewRequestManager.get().logReviewLinkTapped(binding.stars.rating)

            onPositiveAction()
        }
    }

    private fun populateDetailView(view: View) {
        // Only while the shown child has no tag, meaning the initial content, are the buttons
        // relabelled OK and Later.
        if (binding.viewSwitcher.currentView.tag == null) {
            binding.buttonBar.positiveButton.setText(R.string.OK)
            binding.buttonBar.negativeButton.setText(R.string.LATER)
        }

        // If the requested panel is already showing, as with a second rating on the same side,
        // nothing is added.
        if (binding.viewSwitcher.currentView.tag != view.tag) {
            binding.viewSwitcher.addView(view)
            binding.viewSwitcher.showNext()
        }

        // After an add and showNext, the old child sits at index 0 and is removed, so the switcher
        // keeps one child. This also frees the removed panel to be added again later.
        if (binding.viewSwitcher.childCount > 1) {
            binding.viewSwitcher.removeViewAt(0)
        }
    }

    private fun setNegativeButtonClickListener() {
        // Makes the negative button, disabled in onCreate, clickable and binds it as Later, which
        // logs a dismissal and closes the dialog.
        binding.buttonBar.negativeButton.isClickable = true
        binding.buttonBar.negativeButton.setOnClickListener {
            AppReviewRequestManager.get().logPromptDismissed(binding.stars.rating)
            finish()
        }
    }
}
