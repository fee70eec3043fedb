/*
 * Carries the editable app-profile fields, each nullable: company, position, website, contact
 * email and three social handles.
 */
package com.sydato.android.feature.user.profile.edit_settings

data class RequestBodyAppProfile(
    private val company: String?,
    private val position: String?,
    private val website: String?,
    private val contact_email: String?,
    private val twitter_social_handle: String?,
    private val facebook_social_handle: String?,
    private val linkedin_social_handle: String?,
)
