/*
 * Works out what kind of conference link is stored and reports it to a View. Each assignment to
 * conferenceLink reads type again and passes it to view.setImage. type is not cached: it is worked
 * out from the stored string on every read.
 */
package com.sydato.android.schedule.adhoc.presenter

import java.net.MalformedURLException
import java.net.URL

class ConferenceImagePresenter(private val view: View) {

    var conferenceLink: String = ""
        set(link) {
            field = link
            view.setImage(type)
        }

    val type: LinkType
        get() {
            if (conferenceLink.isEmpty()) {
                return LinkType.EMPTY
            }

            try {
                val domain = URL(conferenceLink).host

                return when {
                    // This is a substring match on the host, and Google Meet is checked before
                    // Zoom; a host that matches neither gives plain VALID.
                    domain.contains(LinkType.VALID_GOOGLE_MEET.domain) -> LinkType.VALID_GOOGLE_MEET
                    domain.contains(LinkType.VALID_ZOOM.domain) -> LinkType.VALID_ZOOM
                    else -> LinkType.VALID
                }
            } catch (e: MalformedURLException) {
                return LinkType.INVALID
            }
        }

    val isLinkValid: Boolean
        get() = type !== LinkType.INVALID

    companion object {
        const val GOOGLE_MEET_DOMAIN = "meet.google.com"
        const val ZOOM_DOMAIN = "zoom.us"
    }

    enum class LinkType(val domain: String) {
        VALID(""),
        VALID_GOOGLE_MEET(GOOGLE_MEET_DOMAIN),
        VALID_ZOOM(ZOOM_DOMAIN),
        INVALID("INVALID"),
        EMPTY("EMPTY");
    }

    interface View {
        fun setImage(linkType: LinkType)
    }
}
