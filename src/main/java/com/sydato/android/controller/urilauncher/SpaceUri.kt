package com.sydato.android.controller.urilauncher

/**
 * A space link: gb://space/{spaceId} (page null), or gb://space/{spaceId}/home?page={page} for a
 * page of the space's home ("" when the link names none).
 */
data class SpaceUri(val spaceId: String, val page: String?)
