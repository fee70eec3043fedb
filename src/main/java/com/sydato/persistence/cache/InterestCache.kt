/*
 * Per-guide PaperCache of Interest objects keyed by id, so writing an Interest with an existing id
 * replaces the stored one.
 */
package com.sydato.persistence.cache

import android.content.Context

import com.sydato.models.Interest

class InterestCache(context: Context, guideProductIdentifier: String) :
    GuideSpecificCache<Interest>(
        context,
        DB_NAME,
        guideProductIdentifier,
        null
    ) {
    override fun generateKey(interest: Interest): String {
        return "interest_id:" + interest.id
    }

    companion object {
        const val DB_NAME = "interests"
    }
}
