/*
 * Shows a session's external conference link, taken from the hosting context when that context is
 * an AdHocSessionDetailsContext. After inflation the view hides itself if the link is missing or
 * cannot be parsed. Otherwise it shows the link text and image. Tapping opens the link with
 * ACTION_VIEW and a long press copies it to the clipboard, and each action records an
 * AdHocEventMetrics event.
 */
package com.sydato.android.app.activity.guide.details

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.getSystemService
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.AdHocSessionDetailsContext
import com.sydato.android.databinding.ViewDetailsConferenceLinkBinding
import com.sydato.android.schedule.adhoc.AdHocEventMetrics
import com.sydato.util.ToastUtil

class DetailsConferenceLinkView(context: Context, attributeSet: AttributeSet): FrameLayout(context, attributeSet) {
    private val binding = ViewDetailsConferenceLinkBinding.inflate(LayoutInflater.from(context), this)
    /**
     * This is null when the view is hosted by any other context, and the view then hides itself in
     * onFinishInflate.
     */
    private val detailsContext = context as? AdHocSessionDetailsContext

    override fun onFinishInflate() {
        super.onFinishInflate()
        val externalLink = detailsContext?.scheduleItem?.externalLink
        // Uri.parse throws NullPointerException for a null string, so a missing link becomes a
        // null url here instead of a crash.
        val url = try {
            Uri.parse(externalLink)
        } catch (npe: NullPointerException) {
            null
        }
        // An empty string still parses, so emptiness is checked separately.
        if (externalLink.isNullOrEmpty() || url == null) {
            visibility = GONE
            return
        }
        binding.conferenceImage.setConferenceLink(externalLink)
        binding.conferenceLinkText.text = externalLink

        // If no app can handle the intent, the tap does nothing beyond the metric.
        setOnClickListener {
            trackEvent(AdHocEventMetrics.Method.TAPPED)
            val intent = Intent(Intent.ACTION_VIEW, url)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No app can open this link.
            }
        }
        setOnLongClickListener {
            trackEvent(AdHocEventMetrics.Method.COPIED)
            copyLinkToClipboard(externalLink)
            // Returning true consumes the long press, so the tap listener does not also fire.
            true
        }
    }

    private fun copyLinkToClipboard(link: String) {
        val clipboard = context.getSystemService<ClipboardManager>()
        val clip = ClipData.newPlainText(
            context.getString(R.string.ADHOC_SESSION_URL_LABEL),
            link
        )
        clipboard?.setPrimaryClip(clip)
        ToastUtil.showToastBottom(context, R.string.ADHOC_SESSION_URL_COPIED)
    }

    /**
     * No metric is sent without a schedule item; the guide id is narrowed to Int for the metrics
     * call.
     */
    private fun trackEvent(method: AdHocEventMetrics.Method) {
        val scheduleItem = detailsContext?.scheduleItem
        if (scheduleItem != null) {
            AdHocEventMetrics().onExternalLinkFollowed(scheduleItem.guideId.toInt(), scheduleItem.builderId, method)
        }
    }
}
