/*
 * Request body carrying a verified flag that defaults to false.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName

data class UnverifyBody(
    @SerializedName("verified") val verified: Boolean = false
)
