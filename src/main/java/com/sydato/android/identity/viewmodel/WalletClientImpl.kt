/*
 * Forwards each WalletClient call to a wrapped Google Pay PayClient and asks about availability
 * for saving passes only; savePasses starts a flow whose outcome returns as an activity result
 * under requestCode.
 */
package com.sydato.android.identity.viewmodel

import android.app.Activity
import com.google.android.gms.pay.PayClient
import com.google.android.gms.tasks.Task

class WalletClientImpl(private val payClient: PayClient) : WalletClient {
    override fun getPayApiAvailabilityStatus(): Task<Int> =
        payClient.getPayApiAvailabilityStatus(PayClient.RequestType.SAVE_PASSES)

    override fun savePasses(
        json: String,
        activity: Activity,
        requestCode: Int
    ) {
        payClient.savePasses(json, activity, requestCode)
    }
}
