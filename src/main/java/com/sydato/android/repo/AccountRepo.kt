/*
 * Saves the signed-in user's profile through the remote data source on the injected IO dispatcher
 * and passes the remote NetworkResult back to the caller. On the way out, the block given to
 * onSuccess writes the returned current user into AccountUtil's storage and posts a
 * CurrentUserUpdatedEvent on the default EventBus. Listeners are notified only after the local
 * copy is written.
 */
package com.sydato.android.repo

import android.content.Context
import com.sydato.android.di.IoDispatcher
import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.repo.datasource.AccountRemoteDataSource
import com.sydato.android.rest.api.NetworkResult
import com.sydato.android.rest.api.onSuccess
import com.sydato.android.util.AccountUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provides methods to fetch data from the local and/or remote data sources.
 */
@Singleton
class AccountRepo @Inject constructor(
        val context: Context,
        private val accountRemoteDataSource: AccountRemoteDataSource,
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Every field, including the optional avatar file, is forwarded unchanged to the remote data
     * source.
     */
    suspend fun updateCurrentUser(
            userId: Int,
            firstName: String,
            lastName: String,
            phoneNumber: String?,
            company: String?,
            position: String?,
            website: String?,
            contactEmail: String?,
            twitterHandle: String?,
            facebookHandle: String?,
            linkedInHandle: String?,
            avatarFile: File?
    ): NetworkResult<SaveProfileResponse> = withContext(ioDispatcher) {

        val result = accountRemoteDataSource.updateCurrentUser(
                userId,
                firstName,
                lastName,
                phoneNumber,
                company,
                position,
                website,
                contactEmail,
                twitterHandle,
                facebookHandle,
                linkedInHandle,
                avatarFile
        )

        // onSuccess is the block's last expression, so its value becomes the method's return
        // value.
        result.onSuccess {
            AccountUtil.setCurrentUser(context,it.currentUser)
            // Posted after setCurrentUser so that subscribers reading the stored user see the new
            // data.
            EventBus.getDefault().post(CurrentUserUpdatedEvent())
        }
    }


}
