/*
 * Sends a profile update for one user as a multipart request and wraps the outcome in a
 * NetworkResult through handleApi. The name and phone number travel as separate plain-text parts,
 * the other profile fields are grouped into one RequestBodyAppProfile, and the optional avatar
 * becomes a file part. All of these, plus the session data, go to AccountApi.saveProfile in a
 * single call.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.feature.user.profile.edit_settings.RequestBodyAppProfile
import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.rest.api.AccountApi
import com.sydato.android.rest.api.NetworkResult
import com.sydato.android.rest.api.handleApi
import com.sydato.persistence.BaseSessionState
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import javax.inject.Inject

class AccountRemoteDataSource @Inject constructor(
    private val api: AccountApi
) {
    suspend fun updateCurrentUser(
        userId: Int,
        firstName: String?,
        lastName: String?,
        phoneNumber: String?,
        company: String?,
        position: String?,
        website: String?,
        contactEmail: String?,
        twitterHandle: String?,
        facebookHandle: String?,
        linkedInHandle: String?,
        avatarFile: File?
    ): NetworkResult<SaveProfileResponse> = handleApi {
        val data = BaseSessionState.getInstance().data
        val body = RequestBodyAppProfile(
            company,
            position,
            website,
            contactEmail,
            twitterHandle,
            facebookHandle,
            linkedInHandle
        )
        // When avatarFile is null no file part is built, and null is passed to saveProfile in its
        // place.
        val avatarPart = avatarFile?.let {
            MultipartBody.Part.createFormData(AVATAR_PARAM_NAME, it.name, RequestBody.create(MultipartBody.FORM, it))
        }
        //TODO: There must be a better way to do this
        val firstNameBody = RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, firstName ?: "")
        // As with the first name, a null value is sent as an empty plain-text part rather than
        // being left out of the request.
        val lastNameBody = RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, lastName ?: "")
        val phoneNumberBody = RequestBody.create(TEXT_PLAIN_MEDIA_TYPE, phoneNumber ?: "")

        api.saveProfile(
            userId,
            data,
            avatarPart,
            firstNameBody,
            lastNameBody,
            phoneNumberBody,
            body
        ).execute()
    }

    companion object {
        private const val AVATAR_PARAM_NAME = "avatar"
        private val TEXT_PLAIN_MEDIA_TYPE = MediaType.parse("text/plain")
    }
}
