package com.sydato.android.home.feed

import com.google.android.gms.maps.model.LatLng
import com.sydato.persistence.Space

/**
 * What a home feed is fetched (and cached) for: the space, and where the user is when the feed
 * lists nearby guides (null otherwise).
 */
data class HomeKey(val spaceUid: String?, val latitude: Double?, val longitude: Double?) {
    constructor(space: Space, location: LatLng?) : this(space.uid, location?.latitude, location?.longitude)
}
