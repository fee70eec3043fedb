/*
 * Checks the edited profile fields on the injected IO dispatcher, one rule at a time, and stops at
 * the first failure. A failure returns NetworkResult.Error holding an ErrorUserInput with the
 * message's string resource. The checks run in this order: name, phone number, company, position,
 * website, contact email. Only when every check passes is accountRepo.updateCurrentUser called,
 * and its result is returned unchanged. The three social handles and the avatar file are never
 * checked here.
 */
package com.sydato.android.feature.user.profile.edit_settings.domain

import androidx.annotation.StringRes
import com.sydato.android.R
import com.sydato.android.di.IoDispatcher
import com.sydato.android.model.SaveProfileResponse
import com.sydato.android.repo.AccountRepo
import com.sydato.android.rest.api.NetworkResult
import com.sydato.android.util.AccountUtil
import com.sydato.models.ErrorResponse
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateCurrentUserUseCase @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val accountRepo: AccountRepo,
) {
    /**
     * Carries one string resource id so the caller can show a localized message, and always
     * reports its type as INVALID_INPUT.
     */
    class ErrorUserInput(@StringRes private val stringResId: Int) : ErrorResponse() {
        override fun getStringId(): Int = stringResId
        override fun getType(): TYPE = TYPE.INVALID_INPUT
    }

    suspend operator fun invoke(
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
        avatarFile: File?,
    ): NetworkResult<SaveProfileResponse> = withContext(ioDispatcher) {
        // The name check runs first. The firstName!! and lastName!! assertions further down are
        // only reached after it passes.
        if (!AccountUtil.validateName(firstName, lastName)) {
            val response = ErrorUserInput(AccountUtil.getValidateNameError(firstName, lastName))
            // The labeled return exits the withContext block, so this error becomes the value that
            // invoke returns.
            return@withContext NetworkResult.Error(errorResponse = response)
        }

        if (!AccountUtil.validatePhoneNumber(phoneNumber)) {
            val response = ErrorUserInput(R.string.ENTER_VALID_PHONE_NUMBER)
            return@withContext NetworkResult.Error(errorResponse = response)
        }

        if (!AccountUtil.validateCompany(company)) {
            val response = ErrorUserInput(R.string.COMPANY_LENGTH)
            return@withContext NetworkResult.Error(errorResponse = response)
        }

        if (!AccountUtil.validatePosition(position)) {
            val response = ErrorUserInput(R.string.POSITION_LENGTH)
            return@withContext NetworkResult.Error(errorResponse = response)
        }

        if (!AccountUtil.validateWebsite(website)) {
            // Website and email failures ask AccountUtil which message fits the input. The phone,
            // company and position failures always use one fixed string.
            val response = ErrorUserInput(AccountUtil.getValidateWebsiteError(website))
            return@withContext NetworkResult.Error(errorResponse = response)
        }

        if (!AccountUtil.validateEmailNotTooLongAndValid(contactEmail)) {
            val response = ErrorUserInput(AccountUtil.getValidateEmailError(contactEmail))
            return@withContext NetworkResult.Error(errorResponse = response)
        }

        // Reached only when all six checks pass. The repository call runs inside withContext, so
        // it stays on the IO dispatcher.
        accountRepo.updateCurrentUser(
            userId,
            firstName!!,
            lastName!!,
            phoneNumber,
            company,
            position,
            website,
            contactEmail,
            twitterHandle,
            facebookHandle,
            linkedInHandle,
            avatarFile,
        )
    }
}
