/*
 * Forwards immediate posts, delayed posts and callback removal to an Android Handler, behind the
 * HandlerWrapper interface.
 */
package com.sydato.common.presenter_utils

import android.os.Handler

class AndroidHandler : HandlerWrapper {
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object.
     */
    private val handler = Handler()

    override fun post(function: Runnable) {
        handler.post(function)
    }

    override fun postDelayed(function: Runnable, delayMillis: Long) {
        handler.postDelayed(function, delayMillis)
    }

    override fun removeCallbacks(function: Runnable) {
        handler.removeCallbacks(function)
    }
}
