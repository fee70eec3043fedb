package com.sydato.chat.util

import com.twilio.chat.CallbackListener
import com.twilio.chat.ErrorInfo

/**
 * Twilio CallbackListener that discards successful results and leaves error handling entirely to
 * the base class.
 */
class EmptyCallbackListener<T> : CallbackListener<T>() {
    override fun onError(info: ErrorInfo?) {
        super.onError(info)
    }

    override fun onSuccess(data: T) {

    }
}
