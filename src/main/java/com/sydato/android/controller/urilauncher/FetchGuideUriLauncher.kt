package com.sydato.android.controller.urilauncher

import android.content.Context
import android.content.Intent
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity

/**
 * Links of a guide that is not on the device: its details are fetched and its download offered
 * (FetchGuideDetailsActivity), and the link is opened once the guide is downloaded.
 */
class FetchGuideUriLauncher(uriString: String) : GuideUriLauncher(uriString) {

    override fun validateInternal(uriString: String, context: Context) {
        val guideUri = validateGuideLink(uriString, context)
        if (isDownloaded(guideUri)) {
            throw ValidationException("The guide ${guideUri.guideId} is on the device")
        }
    }

    override fun getBaseIntent(launchObject: GuideUri, context: Context): Intent =
        FetchGuideDetailsActivity.makeIntent(
            context, launchObject.guideId, launchObject.spaceUid, launchObject.guideUri
        )
}
