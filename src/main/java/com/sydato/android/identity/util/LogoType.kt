package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName

/**
 * Which picture the ID card shows beside the name, as the server names it in "in_app_logo_type".
 */
enum class LogoType {
    @SerializedName("profile_picture") PROFILE_PICTURE,
    @SerializedName("guide_icon") GUIDE_ICON,
    @SerializedName("space_logo") SPACE_LOGO,
    @SerializedName("none") NONE,
}
