/*
 * Creates a new WalletClientImpl around Pay.getClient(context) on every call; the view model
 * requests one during init.
 */
package com.sydato.android.identity.viewmodel

import android.content.Context
import com.google.android.gms.pay.Pay
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WalletClientProvider @Inject constructor() {
    fun getWalletClient(context: Context): WalletClient {
        return WalletClientImpl(Pay.getClient(context))
    }
}
