/*
 * Shows the offboarding screen and carries out what OffboardingPresenter decides. onCreate
 * inflates the layout, builds the presenter for the last opened guide of the current space, wires
 * the two buttons and registers with the default EventBus, which onDestroy undoes. The presenter
 * calls back through the Listener methods to show a pending guide, queue a deferred download or
 * open a URL, and it asks this activity whether the package checked in isGuidebookInstalled is
 * present. Analytics events go out when the screen is created and before each link is opened.
 */
package com.sydato.android.offboarding

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.app.activity.discovery.DeferredDownloadHelper
import com.sydato.android.databinding.ActivityOffboardingBinding
import com.sydato.module_common.activity.GuidebookActivity
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OffboardingActivity : GuidebookActivity(), OffboardingPresenter.Listener {
    companion object {
        public fun start(context: Context) {
            context.startActivity(Intent(context, OffboardingActivity::class.java))
        }
    }

    lateinit private var binding: ActivityOffboardingBinding;
    val deferredDownloadHelper = DeferredDownloadHelper()
    /**
     * Read when the activity object is constructed, before onCreate, so SpacesManager must already
     * have a current space by then.
     */
    val currentSpaceUid = SpacesManager.get().currentSpace.uid

    private fun fireOffboardAttemptEvent(isDownloaded: Boolean, gbUri: String) {
        val trackerEvent = TrackerEventBuilder()
                .setEvent("OffboardAttempt")
                .addProperty("app_uid", getString(R.string.app_uid))

        // guide_id is added only when the current space has a last opened guide.
        val guide = GuideUtil.getLastOpenedGuide(currentSpaceUid)
        if (guide != null) {
            trackerEvent.addProperty("guide_id", guide.id)
        }

        trackerEvent.addProperty("guidebook_is_downloaded", isDownloaded)
        trackerEvent.addProperty("gburl", gbUri)
        AnalyticsTrackerUtil.trackEvent(trackerEvent.build());
    }

    private fun fireOffboardViewEvent() {
        val trackerEvent = TrackerEventBuilder()
                .setEvent("OffboardView")
                .addProperty("app_uid", getString(R.string.app_uid))

        val guide = GuideUtil.getLastOpenedGuide(currentSpaceUid)
        if (guide != null) {
            trackerEvent.addProperty("guide_id", guide.id)
        }

        AnalyticsTrackerUtil.trackEvent(trackerEvent.build());
    }

    /**
     * An installed package counts only from versionCode 60000 up, so 59999 gives false; a missing
     * package also gives false.
     */
    private fun isGuidebookInstalled(): Boolean {
        try {
            if (packageManager.getPackageInfo("com.sydato.android", PackageManager.GET_META_DATA).versionCode >= 60000) {
                return true
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

    private fun onLearnMoreClicked() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse("https://support.example/hc/en-us/articles/terminology#space")
        this.startActivity(intent)
    }

    /**
     * The completion callback is empty, so nothing happens here when the queued download finishes.
     */
    override fun enqueueDeferredDownload(guideUid: String?, spaceUid: String) {
        deferredDownloadHelper.enqueueDownload(this, guideUid, spaceUid) {}
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun launchDeepLink(installUrl: String, gbUri: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(installUrl)

        // The event records whether the package is installed at click time and is sent before the
        // intent is started.
        fireOffboardAttemptEvent(isGuidebookInstalled(), gbUri)

        this.startActivity(intent);
    }

    /**
     * Finishes this activity and those below it in the task with the same affinity, not just this
     * screen.
     */
    override fun onBackPressed() {
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOffboardingBinding.inflate(getLayoutInflater())
        setContentView(binding.root)

        // The presenter calls showPendingDownload from its init block, so binding must be set
        // before this line. URLs use the space_uid string resource, while the guide lookup uses
        // currentSpaceUid.
        val presenter = OffboardingPresenter(
                GuideUtil.getLastOpenedGuide(currentSpaceUid),
                getString(R.string.space_uid),
                object: OffboardingPresenter.GuidebookInstalledProvider {
                   override fun isGuidebookInstalled(): Boolean {
                       return this@OffboardingActivity.isGuidebookInstalled()
                   }
               },
               this
        )

        binding.subtitleText.setText(getString(R.string.OFFBOARDING_SUBTITLE, getString(R.string.application_name)))

        // The presenter is kept alive only through this click listener.
        binding.openInGuidebook.setOnClickListener { presenter.onClick() }
        binding.learnMore.setOnClickListener { onLearnMoreClicked() }

        // Registration must come before the sticky DismissOffboardingEvent can be delivered.
        EventBus.getDefault().register(this);

        fireOffboardViewEvent()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. Because the subscription is sticky, an event posted
     * before registration still closes the screen as soon as it opens.
     */
    @Suppress("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(doe: DismissOffboardingEvent) {
        finish()
    }

    override fun showPendingDownload(guide: HomeGuide) {
        binding.upcomingGuideDownloadContainer.visibility = View.VISIBLE
        // A non-empty raw icon wins; otherwise the plain icon is used.
        if (guide.getIconRaw() != null && guide.getIconRaw().isNotEmpty()) {
            binding.guideIcon.setImageSet(guide.getIconRaw())
        } else {
            binding.guideIcon.setImageSet(guide.getIcon())
        }

        // show the download text with the actual guide title in bold text
        val text = getString(R.string.OFFBOARDING_GUIDE_DOWNLOAD_TEXT, guide.getName())
        // Bolds the first occurrence of the name, e.g. "Download Paris" with name "Paris" gives
        // index 9 and a span from 9 to 14.
        val index = text.indexOf(guide.getName())
        val s: SpannableStringBuilder = SpannableStringBuilder(text)
        s.setSpan(StyleSpan(Typeface.BOLD), index, index + guide.getName().length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        binding.guideDownloadText.text = s
    }
}
