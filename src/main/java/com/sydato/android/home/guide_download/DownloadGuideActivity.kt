/*
 * Screen showing download details for one HomeGuide. Callers use makeIntent or start, which pack
 * the guide and DownloadExtras as extras. onCreate reads both back, binds them to the details view
 * as GuideDownloadData, and wires the view-more control, the close button and the overlay to
 * finish. Util.lockActivityOrientation in onCreate pairs with Util.unlockOrientation in finish.
 * The overlay and status background fade in once the enter animation completes.
 */
package com.sydato.android.home.guide_download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import com.sydato.android.R
import com.sydato.android.databinding.ActivityDownloadGuideBinding
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.home.HomeGuide
import com.sydato.util.Util

class DownloadGuideActivity : ObservableActivity() {
    private lateinit var binding: ActivityDownloadGuideBinding

    companion object {
        /**
         * Extra keys shared by makeIntent and onCreate; both sides must use these same names.
         */
        val guideKey = "guide"
        val downloadExtrasKey = "downloadExtras"

        @JvmStatic
        fun makeIntent(context: Context,
                       guide: HomeGuide,
                       downloadExtras: DownloadExtras): Intent {
            val intent = Intent(context, DownloadGuideActivity::class.java)
            intent.putExtra(guideKey, guide)
            intent.putExtra(downloadExtrasKey, downloadExtras)
            // If this activity is already on top, the intent goes to that instance instead of
            // stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return intent
        }

        fun start(context: Context,
                  guide: HomeGuide,
                  downloadExtras: DownloadExtras) {
            context.startActivity(makeIntent(context, guide, downloadExtras))
        }
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish(): the screen below gets no enter animation while this one fades
        // out.
        overridePendingTransition(0, R.anim.fade_out)
        Util.unlockOrientation(this@DownloadGuideActivity)
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDownloadGuideBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required. An intent not built by makeIntent may lack them, and the !!
        // then throws.
        val guide = intent.getParcelableExtra<Parcelable>(guideKey)!! as HomeGuide
        val downloadExtras = intent.getParcelableExtra<Parcelable>(downloadExtrasKey)!! as DownloadExtras

        binding.downloadDetails.bindObject(GuideDownloadData(guide, downloadExtras))
        binding.viewMore.setScrollView(binding.scrollView)
        binding.viewMore.setTargetView(binding.downloadDetails.detailsDescription)

        // The description's top margin is handed to viewMore as its scroll padding.
        val marginLayoutParams = binding.downloadDetails.detailsDescription.layoutParams as ViewGroup.MarginLayoutParams
        binding.viewMore.setScrollPadding(marginLayoutParams.topMargin)

        binding.close.setOnClickListener {
            finish()
        }
        binding.overlay.setOnClickListener { finish() }
        Util.lockActivityOrientation(this@DownloadGuideActivity)
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        // alphaBy adds 0.5 to the overlay's current alpha over 150 ms, for example from 0 to 0.5.
        // The status background goes to full opacity. Starting both only after the enter
        // transition keeps the fades from overlapping it.
        binding.overlay.animate()
                       .setDuration(150L)
                       .setInterpolator(DecelerateInterpolator())
                       .alphaBy(0.5f)
                       .start()
        binding.fakeStatusBackground.animate()
                                    .setDuration(150L)
                                    .setInterpolator(DecelerateInterpolator())
                                    .alpha(1f)
                                    .start()
    }
}
