/*
 * Holds the display name for one inbox screen. The inbox id and guide are read from saved state at
 * construction, and the init block resolves the name on the IO dispatcher. The result is published
 * through a read-only state flow.
 */
package com.sydato.android.feature.inbox.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.di.IoDispatcher
import com.sydato.android.feature.inbox.domain.GetInboxNameUseCase
import com.sydato.module_common.GuideParams
import com.sydato.persistence.guideset.guide.Guide
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

@HiltViewModel
class InboxViewModel @Inject constructor(
    private val getInboxNameUseCase: GetInboxNameUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    data class InboxUIState(
        val inboxName: String = "",
    )

    /**
     * The saved value must be present and must be a decimal integer string; otherwise construction
     * throws.
     */
    private val inboxId: Int = savedStateHandle.get<String>(SAVED_STATE_INBOX_ID)!!.toInt()
    val guide: Guide = GuideParams(savedStateHandle).guide!!

    private val _uiState = MutableStateFlow(InboxUIState())
    val uiState: StateFlow<InboxUIState> = _uiState.asStateFlow()

    init {
        // Runs once per ViewModel instance and is cancelled with viewModelScope when the ViewModel
        // is cleared.
        viewModelScope.launch(ioDispatcher) {
            val inboxName = getInboxNameUseCase(inboxId, guide)
            // Until this runs, collectors see the empty default name; update swaps the state
            // atomically, so other fields keep their values.
            _uiState.update { it.copy(inboxName = inboxName) }
        }
    }

    companion object {
        const val SAVED_STATE_INBOX_ID = "i"
    }
}
