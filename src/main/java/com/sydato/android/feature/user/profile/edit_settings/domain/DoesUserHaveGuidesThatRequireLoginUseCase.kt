/*
 * Reports whether the user held in GlobalsUtil.CURRENT_USER has guides that require login. It asks
 * the GuideAccessManager singleton and switches to the main dispatcher, so callers may invoke it
 * from any coroutine.
 */
package com.sydato.android.feature.user.profile.edit_settings.domain

import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.android.di.MainDispatcher
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DoesUserHaveGuidesThatRequireLoginUseCase @Inject constructor(
    @MainDispatcher
    private val mainDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(): Boolean = withContext(mainDispatcher) {
        val currentUser = GlobalsUtil.CURRENT_USER
        GuideAccessManager.get().userHasLoginRequiredGuides(currentUser)
    }
}
