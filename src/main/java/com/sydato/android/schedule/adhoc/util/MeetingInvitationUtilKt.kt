/*
 * Builds a User, with a nested AppProfile, from a meeting invitation's guest fields; guestId is
 * narrowed to an Int for the user's id.
 */
@file:JvmName("MeetingInvitationUtilKt")

package com.sydato.android.schedule.adhoc.util

import com.sydato.models.AppProfile
import com.sydato.models.User
import com.sydato.persistence.MeetingInvitation

fun MeetingInvitation.toUser(): User {
    return User().apply {
        id = guestId.toInt()
        avatar = guestAvatarUrl
        firstName = guestFirstName
        lastName = guestLastName
        appProfile = AppProfile().apply {
            company = guestCompany
            position = guestPosition
        }
        legacyUserId = guestIdLegacy
    }
}
