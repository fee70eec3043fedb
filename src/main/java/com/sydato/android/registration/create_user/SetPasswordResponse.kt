/*
 * Gson-mapped response body pairing the token string from the "jwt" key with the returned user.
 */
package com.sydato.android.registration.create_user

import com.google.gson.annotations.SerializedName
import com.sydato.models.User

data class SetPasswordResponse(

        @SerializedName("jwt")
        val jwt: String,

        @SerializedName("user")
        val user: User
)
