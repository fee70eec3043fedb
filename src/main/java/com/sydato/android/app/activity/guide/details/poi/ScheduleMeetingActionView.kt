/*
 * Shows one button that opens the POI's meeting URL in an authenticated web view, titled with the
 * schedule-meeting string; the view drops out of layout when the POI from the surrounding
 * PoiDetailsContext has no meeting URL.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewContactActionPoiBinding
import com.sydato.android.privacy.AuthenticatedWebViewActivity

class ScheduleMeetingActionView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private val binding = ViewContactActionPoiBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This is read from the context on each access. It is false when the context is not a
     * PoiDetailsContext, when the POI is null, or when the URL is null or empty.
     */
    private val hasMeetingURL: Boolean
        get() {
            val meetingURL = (context as? PoiDetailsContext)?.poi?.meetingURL
            return !meetingURL.isNullOrEmpty()
        }

    private val meetingUrl: String?
        get() = (context as? PoiDetailsContext)?.poi?.meetingURL

    private fun showScheduleMeetingAction() {
        // The non-null assertion relies on onFinishInflate attaching this click handler only after
        // hasMeetingURL returned true.
        val url: String = meetingUrl!!
        val actionTitle = context.resources.getString(R.string.SCHEDULE_MEETING)

        val intent = AuthenticatedWebViewActivity.createIntent(context, url, actionTitle)
        context.startActivity(intent)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The button's layout is the contact button's, labelled Contact: this one schedules.
        binding.button.setText(R.string.SCHEDULE_MEETING)

        visibility = if (hasMeetingURL) {
            binding.button.setOnClickListener { showScheduleMeetingAction() }
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
