/*
 * Singleton that hands logout, and the choice to log out on an unauthorized error, to AccountUtil
 * using the injected context.
 */
package com.sydato.android.manager

import android.content.Context

import com.sydato.android.util.AccountUtil

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountManager @Inject constructor(private val context: Context) {
    fun logout() = AccountUtil.logout(context)

    fun shouldLogOutOnUnauthorizedError() = !AccountUtil.getJwtForGbst(context)
}
