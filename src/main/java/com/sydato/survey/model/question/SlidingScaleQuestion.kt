/*
 * A sliding-scale question with minimum and maximum values and optional end labels. It keeps the
 * generic validator from Question.
 */
package com.sydato.survey.model.question

import com.google.gson.annotations.SerializedName
import com.sydato.models.TranslatableField

class SlidingScaleQuestion(

    id: Int,
    rank: Int,
    uuid: String,
    type: String,
    text: TranslatableField,
    requiresAnswer: Boolean,
    pointValue: Int,

    @SerializedName("scale_min_value")
    val scaleMin: Int,

    @SerializedName("scale_max_value")
    val scaleMax: Int,

    @SerializedName("scale_min_label")
    val scaleMinLabel: String,

    @SerializedName("scale_max_label")
    val scaleMaxLabel: String

) : Question(id, rank, uuid, type, text, requiresAnswer, pointValue) {

    /**
     * True only when both labels are non-empty; a min label of Low with an empty max label gives
     * false.
     */
    fun hasLabels(): Boolean {
        return scaleMinLabel.length > 0 && scaleMaxLabel.length > 0
    }
}
