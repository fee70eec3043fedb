/*
 * Gson maps the four signing fields, keeping JSON names such as AWSAccessKeyId as given.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class PresignedUrlFields(
    @SerializedName("key") val key: String,
    @SerializedName("AWSAccessKeyId") val awsAccessKeyId: String,
    @SerializedName("policy") val policy: String,
    @SerializedName("signature") val signature: String
)
