/*
 * Reports whether the space currently returned by SpacesManager is a gated SSO space. It reads
 * this on the main dispatcher, so the answer reflects whichever space is current at call time.
 */
package com.sydato.android.feature.user.profile.edit_settings.domain

import com.sydato.android.di.MainDispatcher
import com.sydato.persistence.spaces.SpacesManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetIsGatedSSOClientUseCase @Inject constructor(
    @MainDispatcher
    private val mainDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): Boolean = withContext(mainDispatcher) {
        val returnValue = SpacesManager.get().currentSpace.isGatedSsoSpace

        return@withContext returnValue
    }
}
