package com.sydato.common.presenter_utils

/**
 * A sound played to confirm an outcome.
 */
interface AudioFeedback {
    fun play()
}
