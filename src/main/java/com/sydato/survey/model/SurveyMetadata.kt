/*
 * Gson-mapped survey record holding an id, a version number, the survey_data string and whether
 * responses are still being collected.
 */
package com.sydato.survey.model

import com.google.gson.annotations.SerializedName

data class SurveyMetadata (
        @SerializedName("id")
        val id: Int,

        @SerializedName("version_number")
        val version: Int,

        @SerializedName("survey_data")
        val jsonFileUrl: String,

        @SerializedName("is_collecting_responses")
        val collectingResponses: Boolean
)
