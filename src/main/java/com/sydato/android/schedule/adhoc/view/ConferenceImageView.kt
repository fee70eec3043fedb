/*
 * Image view that shows an icon for a video conference link. setConferenceLink hands the link to
 * ConferenceImagePresenter, which calls setImage back with a link type, and isLinkValid reads the
 * presenter's verdict.
 */
package com.sydato.android.schedule.adhoc.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ImageView
import com.sydato.android.R
import com.sydato.android.schedule.adhoc.presenter.ConferenceImagePresenter
import com.sydato.ui.util.AppThemeUtil

class ConferenceImageView(context: Context, attributeSet: AttributeSet) : ImageView(context, attributeSet),
    ConferenceImagePresenter.View {
    val presenter = ConferenceImagePresenter(this)

    fun isLinkValid(): Boolean {
        return presenter.isLinkValid
    }

    fun setConferenceLink(conferenceLink: String) {
        presenter.conferenceLink = conferenceLink
    }

    override fun setImage(type: ConferenceImagePresenter.LinkType) {
        // Zoom and Google Meet links get their own icons, and any other type falls back to the
        // generic stream icon. Every icon gets the same secondary row tint.
        val drawable = when (type) {
            ConferenceImagePresenter.LinkType.VALID_ZOOM -> R.drawable.ic_zoom_24
            ConferenceImagePresenter.LinkType.VALID_GOOGLE_MEET -> R.drawable.ic_google_meet_24
            else -> R.drawable.ic_stream_24
        }
        setImageResource(drawable)
        imageTintList = ColorStateList.valueOf(AppThemeUtil.getColor(context, R.color.row_icon_secondary))
    }
}
