/*
 * Finds the first playable video link in a guide's details. The links JSON is parsed into link
 * categories using the downloaded guide's bundle, their links are flattened in order, and the
 * first with a video URL is returned.
 */
package com.sydato.android.app.activity.video

import com.sydato.android.app.activity.guide.details.DetailsContext
import com.sydato.android.app.activity.guide.details.Link
import com.sydato.android.app.activity.guide.details.LinkCategory
import com.sydato.persistence.guideset.GuideSet

import kotlin.jvm.JvmStatic

import org.json.JSONArray

object VideoUtil {

    @JvmStatic
    fun getVideoLink(detailsContext: DetailsContext): Link? {
        // Any failure, including bad JSON or a failed guide lookup, becomes an empty list, so the
        // caller gets null rather than an exception.
        return try {
            val jsonArray = JSONArray(detailsContext.links)
            LinkCategory.parseList(
                jsonArray,
                GuideSet.get().getDownloadedWithId(detailsContext.guide.id.toInt()).bundle,
                detailsContext
            )
        } catch (e: Exception) {
            listOf()
        }.map { it.links }.flatten().mapNotNull { link ->
            link.takeIf { it.hasVideoUrl() }
        }.firstOrNull()
    }
}
