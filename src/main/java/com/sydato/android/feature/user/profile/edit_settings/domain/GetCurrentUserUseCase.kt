/*
 * Returns the user held in GlobalsUtil.CURRENT_USER. It reads the value on the IO dispatcher, so
 * callers can await it from any coroutine.
 */
package com.sydato.android.feature.user.profile.edit_settings.domain

import com.sydato.android.di.IoDispatcher
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetCurrentUserUseCase @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): User = withContext(ioDispatcher) {
        val returnValue = GlobalsUtil.CURRENT_USER

        return@withContext returnValue
    }
}
