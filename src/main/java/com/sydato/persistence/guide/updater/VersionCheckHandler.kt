/*
 * Handles the reply to a Retrofit version-check request for one guide by comparing the server's
 * bundle and guide versions with local copies taken from the summary. Each callback reports
 * exactly one outcome to the Listener: error, no update, or update available. A guide already
 * updating counts as no update.
 */
package com.sydato.persistence.guide.updater

import com.sydato.persistence.guideset.guide.GuideSummary

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VersionCheckHandler(summary: GuideSummary,
                          private val listener: VersionCheckHandler.Listener) : Callback<UpdateResponse> {
    private val localBundleVersion: Int
    private val localGuideVersion: Int
    private val productIdentifier: String

    interface Listener {
        public fun onError()
        public fun onNoUpdateAvailable()
        public fun onUpdateAvailable(version: Int)
    }

    /**
     * Versions are copied here, so later changes to the summary do not affect the comparison.
     */
    init {
        localBundleVersion = summary.bundleVersion.toInt()
        localGuideVersion = summary.guideVersion.toInt()
        productIdentifier = summary.productIdentifier
    }

    override fun onFailure(call: Call<UpdateResponse>, t: Throwable) {
        listener.onError()
    }

    override fun onResponse(call: Call<UpdateResponse>, response: Response<UpdateResponse>) {
        // A response arriving mid-update reports no update and stops here, so the
        // checks below report no second outcome.
        if (UpdateController.isGuideUpdating(productIdentifier)) {
            listener.onNoUpdateAvailable()
            return
        }

        val guideUpdate = response.body()
        if (response.isSuccessful && guideUpdate != null) {
            // An update is reported when either version is higher: with local bundle 3 and guide
            // 7, a server reply of 4/7 gives onUpdateAvailable(7), and 3/7 gives no update.
            if (guideUpdate.bundleVersion <= localBundleVersion &&
                guideUpdate.guideVersion <= localGuideVersion) {
                listener.onNoUpdateAvailable()
            } else {
                listener.onUpdateAvailable(guideUpdate.guideVersion)
            }
        } else {
            // A non-2xx status or an empty body is reported as an error.
            listener.onError()
        }
    }
}
