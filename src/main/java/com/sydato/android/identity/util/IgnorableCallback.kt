package com.sydato.android.identity.util

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A [Callback] which can be "ignored" to discard any responses or failures
 * that occur after the [ignored] flag has been set.
 */
abstract class IgnorableCallback<T> : Callback<T> {
    /**
     * Set this before the call completes to drop the result; it is not synchronized, so set it on
     * the thread that receives callbacks.
     */
    var ignored = false

    override fun onFailure(call: Call<T?>, t: Throwable) {
        if (!ignored) onFailure(t)
    }

    override fun onResponse(call: Call<T?>, response: Response<T?>) {
        if (!ignored) onResponse(response)
    }

    protected abstract fun onFailure(t: Throwable)

    protected abstract fun onResponse(response: Response<T?>)
}
