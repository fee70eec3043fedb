package com.sydato.android.offboarding

import com.sydato.persistence.home.HomeGuide

class OffboardingPresenter(
        val lastOpenedGuide: HomeGuide?,
        val spaceUid: String,
        val guidebookInstalledProvider: GuidebookInstalledProvider,
        val listener: Listener,
        ) {

    init {
        if (this.lastOpenedGuide != null) {
            this.listener.showPendingDownload(this.lastOpenedGuide)
        }
    }

    private fun makeGbUrl(): String {
        if (lastOpenedGuide == null) {
            return "guidebook://space/$spaceUid/"
        } else {
            return "guidebook://space/$spaceUid/guide/${lastOpenedGuide.id}/"
        }
    }

    private fun makeMarketUri(): String {
        return "market://details?id=com.sydato.android"
    }

    fun onClick() {
        if (guidebookInstalledProvider.isGuidebookInstalled()) {
            this.listener.launchDeepLink(this.makeGbUrl(), this.makeGbUrl())
        } else {
            // The download is queued before the store page opens; without a guide the guide uid is
            // null.
            if (this.lastOpenedGuide != null) {
                listener.enqueueDeferredDownload(this.lastOpenedGuide.id.toString(), spaceUid)
            } else {
                listener.enqueueDeferredDownload(null, spaceUid)
            }
            listener.launchDeepLink(this.makeMarketUri(), this.makeGbUrl())
        }
    }

    interface GuidebookInstalledProvider {
        fun isGuidebookInstalled(): Boolean
    }

    interface Listener {
        fun enqueueDeferredDownload(guideUid: String?, spaceUid: String)
        fun launchDeepLink(installUrl: String, gbUrl: String)
        fun showPendingDownload(guide: HomeGuide)
    }
}
