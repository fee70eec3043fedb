/*
 * Backs the identity code screen. On creation it fills the UI state from the current user's
 * profile, checks whether the wallet can save passes, and requests the identity payload for the
 * registered attendee. A successful response overwrites the profile fields and clears isLoading. A
 * failed or non-2xx response clears isLoading, keeps the profile fields and emits a localized
 * error on onErrorFlow. savePass turns the stored payload into a wallet pass, and the wallet's
 * result returns through handleActivityResult under the same request code.
 */
package com.sydato.android.identity.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.Task
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.android.attendance.util.RegisterUserManager
import com.sydato.android.identity.util.GuidebookIdPayloadResponse
import com.sydato.android.identity.util.LogoType
import com.sydato.android.identity.util.WalletHelper
import com.sydato.models.util.UserUtil
import com.sydato.persistence.util.GlobalsUtil
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@dagger.hilt.android.lifecycle.HiltViewModel
class IdentityMyCodeViewModel @Inject constructor(
    private val context: Context,
    private val payClientProvider: WalletClientProvider,
    private val identityApiService: IdentityApiService
): ViewModel() {

    /**
     * Null until the availability task finishes, then true only for PAY_API_AVAILABLE_STATUS; any
     * other status or a failed task gives false.
     */
    private val _canUseGoogleWallet = MutableStateFlow<Boolean?>(null)
    private val _uiState = MutableStateFlow(MyCodeUIState())
    /**
     * Holds the body of the last successful response and is reset to null on failure; while it is
     * null, savePass does nothing.
     */
    private var payload: GuidebookIdPayloadResponse? = null
    /**
     * Assigned during init by fetchCanUseGoogleWalletApi, before savePass can be reached.
     */
    private lateinit var walletClient: WalletClient
    /**
     * Has no replay or buffer, so an error emitted while nothing is collecting is dropped.
     */
    private val _onErrorFlow = MutableSharedFlow<String>()
    val onErrorFlow: SharedFlow<String> = _onErrorFlow.asSharedFlow()

    init {
        // Throws if no current user is set when the view model is created.
        val previewGuidebookId = GlobalsUtil.CURRENT_USER!!
        _uiState.value = MyCodeUIState(
            fullName = UserUtil.getName(context, previewGuidebookId.firstName, previewGuidebookId.lastName) ?: "",
            logo = previewGuidebookId.avatar ?: "",
            company = previewGuidebookId.appProfile?.company ?: "",
            position = previewGuidebookId.appProfile?.position ?: "",
            logoType = LogoType.PROFILE_PICTURE
        )
        fetchCanUseGoogleWalletApi()
        fetchGuidebookIdPayload()
    }

    val canUseGoogleWallet: StateFlow<Boolean?>
        get() = _canUseGoogleWallet
    val uiState: StateFlow<MyCodeUIState>
        get() = _uiState.asStateFlow()

    private fun fetchCanUseGoogleWalletApi() {
        walletClient = payClientProvider.getWalletClient(context)
        val availableFuture: Task<Int> = walletClient.getPayApiAvailabilityStatus()
        availableFuture
            .addOnSuccessListener { status: Int? ->
                _canUseGoogleWallet.value =
                    status == WalletClient.PAY_API_AVAILABLE_STATUS
            }
            .addOnFailureListener(
                { e: Exception ->
                    _canUseGoogleWallet.value = false
                }
            )
    }

    private fun fetchGuidebookIdPayload() {
        val registerUserManager = RegisterUserManager.get()

        // An attendee id of -1 skips the request, and nothing else clears isLoading, so the screen
        // keeps its loading state with the profile fields.
        if (registerUserManager?.attendeeId == -1L) return
        val attendeeId = RegisterUserManager.get().attendeeId.toString()

        identityApiService.getGuidebookIdPayload(attendeeId).enqueue(object : Callback<GuidebookIdPayloadResponse> {
            override fun onFailure(call: Call<GuidebookIdPayloadResponse>, t: Throwable) {
                payload = null
                _uiState.update { currentState ->
                    currentState.copy(
                        isLoading = false
                    )
                }

                // emit suspends, so it runs in viewModelScope rather than directly inside the
                // Retrofit callback.
                viewModelScope.launch {
                    _onErrorFlow.emit(context.getString(R.string.UNKNOWN_ERROR))
                }
            }

            override fun onResponse(
                call: Call<GuidebookIdPayloadResponse>,
                response: Response<GuidebookIdPayloadResponse>
            ) {
                // A non-2xx response is reported like a failed fetch and keeps the seeded card.
                if (!response.isSuccessful) {
                    onFailure(call, Throwable())
                    return
                }
                // A missing body makes every field fall back to empty and the logo type to NONE.
                payload = response.body()
                // groups joins userGroups with the default separator, so ["Staff", "VIP"] becomes
                // "Staff, VIP".
                _uiState.update { currentState ->
                    currentState.copy(
                        fullName = payload?.name ?: "",
                        logo = payload?.inAppLogo ?: "",
                        company = payload?.company ?: "",
                        position = payload?.position ?: "",
                        qrBadge = payload?.qrBadge ?: "",
                        groups = payload?.userGroups?.joinToString()?: "",
                        isLoading = false,
                        logoType = payload?.inAppLogoType ?: LogoType.NONE
                    )
                }
            }
        })
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored, as are result codes other than RESULT_OK
        // and SAVE_ERROR, such as a cancelled save.
        if (requestCode == ADD_TO_WALLET_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    AnalyticsTrackerUtil.trackEvent(
                        TrackerEventBuilder()
                            .setEvent("GuidebookIdAddedToWallet")
                            .build()
                    )
                }
                WalletClient.SavePassesResult.SAVE_ERROR -> {
                    // The error is emitted only when a result intent is present, and it is always
                    // the generic message.
                    data?.let { intentData ->
                        intentData.getStringExtra(WalletClient.EXTRA_API_ERROR_MESSAGE)
                        viewModelScope.launch {
                            _onErrorFlow.emit(context.getString(R.string.UNKNOWN_ERROR))
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until a payload has arrived. The context is cast to Activity, so a non-Activity
     * context throws; the wallet flow reports back to that activity's onActivityResult.
     */
    fun savePass(context: Context){
        payload?.let {
            val walletJson = WalletHelper.generateWalletJson(context, it)
            walletClient.savePasses(walletJson, context as Activity, ADD_TO_WALLET_REQUEST_CODE)
        }
    }


    companion object {
        /**
         * Passed to savePasses and checked in handleActivityResult to recognise the wallet result.
         */
        private const val ADD_TO_WALLET_REQUEST_CODE = 100
    }

    /**
     * Starts with isLoading true. logoType is PROFILE_PICTURE for the profile-based state and
     * comes from the payload, or NONE, after a response.
     */
    data class MyCodeUIState(
        val fullName: String = "",
        val logo: String = "",
        val company: String = "",
        val position: String = "",
        val qrBadge: String = "",
        val groups: String = "",
        val isLoading: Boolean = true,
        val logoType: LogoType = LogoType.PROFILE_PICTURE,
        val isAddToWalletEnabled: Boolean = false
    )
}
