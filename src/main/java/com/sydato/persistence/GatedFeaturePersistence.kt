/*
 * Reads gated-feature rows through the session's DAO and decides whether an object of a given
 * content type is gated for a user. isGatedFeature returns true when no row of that content type
 * matches the object. It returns false when a row matches, unless the user's attendee ID appears
 * in a matching row's attendees list, which returns true at once.
 */
package com.sydato.persistence

import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideGatedFeature
import com.sydato.persistence.guide.GuideGatedFeatureDao

class GatedFeaturePersistence(guideSession: DaoSession) {

    private val gatedFeatureDao: GuideGatedFeatureDao
    init {
        this.gatedFeatureDao = guideSession.guideGatedFeatureDao
    }

    fun getAllItems() : List<GuideGatedFeature> {
        return gatedFeatureDao.loadAll()
    }

    /**
     * Loads every row and filters in memory, so an unknown content type yields an empty list.
     */
    fun getItemsForContentType(contentType:String) : List<GuideGatedFeature> {
        val itemsForContentType = mutableListOf<GuideGatedFeature>()
        getAllItems().forEach { gated_feature ->
            if (gated_feature.contentType == contentType) {
                itemsForContentType.add(gated_feature)
            }
        }
        return itemsForContentType
    }

    fun isGatedFeature(userAttendeeId: String?, objectId:String, contentType: String) : Boolean {

        // Starts as true, so an object with no matching row counts as gated.
        var isGatedFeature = true
        val itemsForContentType = getItemsForContentType(contentType)
        itemsForContentType.forEach { gated_feature ->
            if ("${gated_feature.objectId}" == objectId) {
                // A match makes the result false; only a later attendee hit can turn it back to
                // true.
                isGatedFeature = false
                if (userAttendeeId != null && userAttendeeId.isNotEmpty()) {
                    // Strip whitespace and surrounding brackets, then split into attendee IDs:
                    val listOfAttendeeIds = gated_feature.attendees.replace("[\\p{Z}\\s]+".toRegex(),"").let {
                        // Drops the first and last characters whatever they are, e.g. "[12, 34]"
                        // becomes "[12,34]", then "12,34", which splits into "12" and "34".
                        it.substring(1, it.length - 1)
                    }.split(",")
                    listOfAttendeeIds.forEach { attendeeId ->
                        if (userAttendeeId == "$attendeeId") {
                            // Returns from the whole method, skipping any remaining rows.
                            return true
                        }
                    }
                }
            }
        }
        return isGatedFeature
    }

    companion object {
        /**
         * Exposed to Java as a static field on GatedFeaturePersistence rather than through a
         * getter.
         */
        @JvmField
        var CONTENT_TYPE_CUSTOM_LIST = "custom_list | custom list"
    }
}
