package com.sydato.android.app.activity.guide.details.session

/**
 * Work on the guide's data started (isLoading) or ended; the guide's shell shows its loading
 * overlay meanwhile.
 */
data class LoadingEvent(
    val isLoading: Boolean
)
