package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * Request body changing the password of the account whose token is sent with it.
 */
data class ChangePasswordBody(
    @SerializedName("old_password")
    val oldPassword: String,
    @SerializedName("new_password")
    val newPassword: String
)
