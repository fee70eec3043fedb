package com.sydato.survey.view

/**
 * Hears the survey progress footer's submit button.
 */
interface ProgressFooterInteractionListener {
    fun onSubmitButtonClicked()
}
