/*
 * Declares the two wallet operations the view model calls, an availability check and pass saving,
 * plus the constants it compares statuses, result codes and extras against.
 */
package com.sydato.android.identity.viewmodel

import android.app.Activity
import com.google.android.gms.tasks.Task

interface WalletClient {
    companion object {
        const val EXTRA_API_ERROR_MESSAGE = "extra_api_error_message"
        const val PAY_API_AVAILABLE_STATUS = 0
    }

    fun getPayApiAvailabilityStatus(): Task<Int>

    fun savePasses(json: String, activity: Activity, requestCode: Int)

    object SavePassesResult {
        const val SAVE_ERROR: Int = 2
    }
}
