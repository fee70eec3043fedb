/*
 * Pairs a guide with its download extras and exposes their launch URI.
 */
package com.sydato.android.home.guide_download

import com.sydato.persistence.home.HomeGuide

data class GuideDownloadData(
    val guide: HomeGuide,
    val downloadExtras: DownloadExtras,
) {
    val launchUri: String? get() = downloadExtras.launchUri
}
