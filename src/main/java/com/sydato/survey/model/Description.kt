/*
 * Survey item holding only translatable text, with no UUID of its own.
 */
package com.sydato.survey.model

import com.sydato.models.TranslatableField

class Description(
    val text: TranslatableField
) : SurveyItem() {
    override fun getUUID() = ""
}
