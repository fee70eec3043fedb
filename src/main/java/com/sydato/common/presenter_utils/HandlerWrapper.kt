package com.sydato.common.presenter_utils

/**
 * Posts work to run later, so that presenters can be driven without an Android Handler in tests.
 */
interface HandlerWrapper {
    fun post(function: Runnable)

    fun postDelayed(function: Runnable, delayMillis: Long)

    fun removeCallbacks(function: Runnable)
}
