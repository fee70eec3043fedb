/*
 * Holds the professional details of a user's profile as Gson reads them. Because it is
 * Serializable, User sends it inside its parcel through writeSerializable. All four constructor
 * fields default to null, so an instance may be built with any of them left out.
 */
package com.sydato.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The professional details a user shows on their profile.
 */
class AppProfile(
    @SerializedName("company") var company: String? = null,
    @SerializedName("position") var position: String? = null,
    @SerializedName("website") var website: String? = null,
    @SerializedName("contact_email") var contactEmail: String? = null
) : Serializable {
    /**
     * These six are not constructor parameters and can be set only through their properties. Each
     * network's handle and URL are separate keys, so either one can be null on its own.
     */
    @SerializedName("twitter_social_handle") var twitterSocialHandle: String? = null
    @SerializedName("twitter_social_url") var twitterSocialUrl: String? = null
    @SerializedName("facebook_social_handle") var facebookSocialHandle: String? = null
    @SerializedName("facebook_social_url") var facebookSocialUrl: String? = null
    @SerializedName("linkedin_social_handle") var linkedinSocialHandle: String? = null
    @SerializedName("linkedin_social_url") var linkedinSocialUrl: String? = null
}
