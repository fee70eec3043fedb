/*
 * Backs the profile edit-settings screen: it loads the current user once on creation into a single
 * UI-state StateFlow, and the per-field change handlers replace that state with modified copies.
 * Saving sends a snapshot of the state to the update use case and reports back through one-shot
 * SharedFlows for errors, completion, logout warnings and logout. A cropped avatar file is also
 * written to the SavedStateHandle and read back on construction, so it survives state restoration.
 * Logout can start from the logout button or from an unauthorized save error, and both paths go
 * through logoutUser.
 */
package com.sydato.android.feature.user.profile.edit_settings.vm

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.controller.GuidebookProvider
import com.sydato.android.di.IoDispatcher
import com.sydato.android.feature.user.profile.edit_settings.domain.DoesUserHaveGuidesThatRequireLoginUseCase
import com.sydato.android.feature.user.profile.edit_settings.domain.GetCurrentUserUseCase
import com.sydato.android.feature.user.profile.edit_settings.domain.GetIsGatedSSOClientUseCase
import com.sydato.android.feature.user.profile.edit_settings.domain.GetSocialLinkingEnabledUseCase
import com.sydato.android.feature.user.profile.edit_settings.domain.UpdateCurrentUserUseCase
import com.sydato.android.manager.AccountManager
import com.sydato.android.rest.api.onError
import com.sydato.android.rest.api.onSuccess
import com.sydato.models.ErrorResponse
import com.sydato.models.User
import com.sydato.models.UserAccount
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.io.File
import javax.inject.Inject

@dagger.hilt.android.lifecycle.HiltViewModel
class EditSettingsViewModel @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val updateCurrentUserUseCase: UpdateCurrentUserUseCase,
    private val getIsGatedSSOClientUseCase: GetIsGatedSSOClientUseCase,
    private val getSocialLinkingEnabledUseCase: GetSocialLinkingEnabledUseCase,
    private val doesUserHaveGuidesThatRequireLoginUseCase: DoesUserHaveGuidesThatRequireLoginUseCase,
    @VisibleForTesting() internal val accountManager: AccountManager,
    private val savedStateHandle: SavedStateHandle,
): ViewModel() {
    companion object {
        /**
         * Key under which onNewAvatarImageCropped stores the cropped avatar File and from which
         * the constructor reads it back.
         */
        private const val AVATAR_FILE_KEY: String = "avatarFile"
    }

    // Avatar file restored from the saved state; applied to the state built in [initCurrentUser].
    private val savedStateAvatarFile: File? = savedStateHandle.get(AVATAR_FILE_KEY)

    private val _uiState: MutableStateFlow<EditSettingsUiState> = MutableStateFlow(EditSettingsUiState())
    val uiState: StateFlow<EditSettingsUiState> = _uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so emit suspends until every current collector has
     * taken the value, and a value emitted with no collector is dropped rather than kept for a
     * later one; the same holds for the other three event flows.
     */
    @VisibleForTesting internal val _errorMessageFlow: MutableSharedFlow<Int> = MutableSharedFlow()
    val errorMessageFlow: SharedFlow<Int> = _errorMessageFlow.asSharedFlow()

    @VisibleForTesting internal val _onSaveCompleteFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val onSaveCompleteFlow: SharedFlow<Unit> = _onSaveCompleteFlow.asSharedFlow()

    private val _onShowLogoutWarningFlow: MutableSharedFlow<Unit> = MutableSharedFlow()
    val onShowLogoutWarningFlow: SharedFlow<Unit> = _onShowLogoutWarningFlow.asSharedFlow()

    private val _onLogoutFlow: MutableSharedFlow<LogoutResult> = MutableSharedFlow()
    val onLogoutFlow: SharedFlow<LogoutResult> = _onLogoutFlow.asSharedFlow()

    /**
     * Loading starts when the ViewModel is built, so uiState holds the all-default
     * EditSettingsUiState until the coroutine in initCurrentUser writes the loaded user.
     */
    init {
        initCurrentUser()
    }

    /**
     * True when any linked account's provider differs from GuidebookProvider().provider; an empty
     * account list gives false.
     */
    private fun hasSAMLProvider(user: User) = user.userAccountList.any { userAccount: UserAccount ->
        userAccount.provider != GuidebookProvider().provider
    }

    private fun initCurrentUser() {
        viewModelScope.launch {
            // With no current user the launch ends here, and the state keeps its defaults,
            // including a null userId.
            val user = getCurrentUserUseCase() ?: return@launch

            val shouldShowSSOLoginOnLogout: Boolean = getIsGatedSSOClientUseCase()
            val shouldShowSocialHandles: Boolean = getSocialLinkingEnabledUseCase()

            // Worked case: not gated and one account with another provider gives email true and
            // password false, so social handles are hidden. Gated always gives false to both.
            val (shouldShowEmail: Boolean, shouldShowPassword: Boolean) =
                if (!shouldShowSSOLoginOnLogout) {
                    true to !hasSAMLProvider(user)
                } else {
                    false to false
                }

            // Copies the existing state instead of building a new one, so fields not set here keep
            // their current values.
            _uiState.value = _uiState.value.copy(
                userId = user.id,
                firstName = user.firstName,
                lastName = user.lastName,
                phoneNumber = user.phoneNumber,
                company = user.appProfile?.company,
                position = user.appProfile?.position,
                website = user.appProfile?.website,
                contactEmail = user.appProfile?.contactEmail,
                twitterHandle = user.appProfile?.twitterSocialHandle,
                facebookHandle = user.appProfile?.facebookSocialHandle,
                linkedInHandle = user.appProfile?.linkedinSocialHandle,
                shouldShowEmail = shouldShowEmail,
                shouldShowPassword = shouldShowPassword,
                email = user.email,
                shouldShowSocialHandles = (shouldShowEmail && shouldShowPassword) && shouldShowSocialHandles,
                originalAvatarUrl = user.avatar,
                newAvatarFile = savedStateAvatarFile,
                shouldShowSSOLoginOnLogout = shouldShowSSOLoginOnLogout,
            )
        }
    }

    /**
     * Reads shouldShowSSOLoginOnLogout after the logout call, so the result carries the value that
     * initCurrentUser loaded.
     */
    @VisibleForTesting
    internal suspend fun logoutUser() {
        accountManager.logout()
        _onLogoutFlow.emit(LogoutResult(uiState.value.shouldShowSSOLoginOnLogout))
    }

    /**
     * This and the other field handlers launch in viewModelScope and write a copy that changes
     * only their own field; passing no argument clears the field to null.
     */
    fun onCompanyNameChanged(
        company: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(company = company)
        }
    }

    fun onContactEmailChanged(
        contactEmail: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(contactEmail = contactEmail)
        }
    }

    fun onFacebookHandleChanged(
        facebookHandle: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(facebookHandle = facebookHandle)
        }
    }

    fun onFirstNameChanged(
        firstName: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(firstName = firstName)
        }
    }

    fun onLastNameChanged(
        lastName: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(lastName = lastName)
        }
    }

    fun onLinkedInHandleChanged(
        linkedInHandle: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(linkedInHandle = linkedInHandle)
        }
    }

    /**
     * The use case runs on the IO dispatcher. When it reports guides that need login, only the
     * warning event is emitted and no logout happens here.
     */
    fun onLogoutClicked() {
        viewModelScope.launch(ioDispatcher) {
            val shouldShowLogoutWarning = doesUserHaveGuidesThatRequireLoginUseCase()

            if (shouldShowLogoutWarning) {
                _onShowLogoutWarningFlow.emit(Unit)
            } else {
                logoutUser()
            }
        }
    }

    /**
     * Runs synchronously, unlike the text handlers. The file goes to the SavedStateHandle first,
     * so a restored ViewModel sets it again through savedStateAvatarFile.
     */
    fun onNewAvatarImageCropped(
        avatarFile: File
    ) {
        savedStateHandle.set(AVATAR_FILE_KEY, avatarFile)
        _uiState.value =  _uiState.value.copy(newAvatarFile = avatarFile)
    }

    fun onPhoneNumberChanged(
        phoneNumber: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(phoneNumber = phoneNumber)
        }
    }

    fun onPositionChanged(
        position: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(position = position)
        }
    }

    fun onSaveClicked() {
        viewModelScope.launch(ioDispatcher) {
            // Reads the state once when the coroutine starts, so edits made while the request is
            // running are not part of this save.
            uiState.value.apply {
                val response = updateCurrentUserUseCase(
                    userId!!,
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
                    newAvatarFile,
                )
                // Every error first emits its string resource id. It then logs out only for
                // ErrorNotAuthorized and only when the account manager agrees, so the UI may get
                // an error message and a logout event from the same save.
                response.onError { _, error ->
                    _errorMessageFlow.emit(error.stringId)

                    if (error is ErrorResponse.ErrorNotAuthorized && accountManager.shouldLogOutOnUnauthorizedError()) {
                        logoutUser()
                    }
                }
                    .onSuccess {
                        // Emitted only on success, so a collector can close the screen without
                        // checking for errors.
                        _onSaveCompleteFlow.emit(Unit)
                    }
            }
        }
    }

    fun onTwitterHandleChanged(
        twitterHandle: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(twitterHandle = twitterHandle)
        }
    }

    fun onWebsiteChanged(
        website: String? = null
    ) {
        viewModelScope.launch {
            _uiState.value =  _uiState.value.copy(website = website)
        }
    }

    /**
     * Tells the logout collector whether to show the SSO login page, taken from the gated-SSO
     * flag.
     */
    data class LogoutResult(
        val shouldShowSSOLoginPage: Boolean,
    )

    /**
     * Every field defaults to null or false, so the email, password and social sections stay
     * hidden until initCurrentUser has loaded a user.
     */
    data class EditSettingsUiState(
        val userId: Int? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val phoneNumber: String? = null,
        val company: String? = null,
        val position: String? = null,
        val website: String? = null,
        val contactEmail: String? = null,
        val twitterHandle: String? = null,
        val facebookHandle: String? = null,
        val linkedInHandle: String? = null,
        val shouldShowEmail: Boolean = false,
        val shouldShowPassword: Boolean = false,
        val email: String? = null,
        val shouldShowSocialHandles: Boolean = false,
        val originalAvatarUrl: String? = null,
        val newAvatarFile: File? = null,
        val shouldShowSSOLoginOnLogout: Boolean = false,
    )
}
