/*
 * Gson request body with JSON keys new_password and issue_new_jwt; the latter defaults to true.
 */
package com.sydato.android.registration.create_user

import com.google.gson.annotations.SerializedName

data class SetPasswordBody(

    @field:SerializedName("new_password") val newPassword: String,

    @field:SerializedName("issue_new_jwt") val issueNewJwt: Boolean = true
)
