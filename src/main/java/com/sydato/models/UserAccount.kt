package com.sydato.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An account (such as a single sign-on provider's) linked to a user.
 */
class UserAccount(
    @SerializedName("provider") val provider: String?,
    @SerializedName("uuid") val uuid: String?
) : Serializable
