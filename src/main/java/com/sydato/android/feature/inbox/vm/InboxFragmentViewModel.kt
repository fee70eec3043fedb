/*
 * Holds the screen state for one inbox, chosen through the SavedStateHandle arguments, and exposes
 * it as a StateFlow of InboxUIState. Construction starts two independent coroutines: one loads the
 * stored unread filter flag, and the other fetches messages for the inbox and guide while toggling
 * isLoading. Only refreshMessages fills the message list, and it runs when onSpinnerItemSelected
 * or onMessageReadStatusChanged is called. It saves the filter, reloads the messages and maps them
 * to UI items whose click emits the message id on onMessageClickedFlow.
 */
package com.sydato.android.feature.inbox.vm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.di.IoDispatcher
import com.sydato.android.feature.inbox.data.MessageItemUI
import com.sydato.android.feature.inbox.domain.FetchMessagesUseCase
import com.sydato.android.feature.inbox.domain.GetGuideFromSavedStateHandleUseCase
import com.sydato.android.feature.inbox.domain.GetIsFilteredByUnreadUseCase
import com.sydato.android.feature.inbox.domain.GetMessagesUseCase
import com.sydato.android.feature.inbox.domain.SetFilteredByUnreadUseCase
import com.sydato.persistence.guideset.guide.Guide
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import javax.inject.Inject

@dagger.hilt.android.lifecycle.HiltViewModel
class InboxFragmentViewModel @Inject constructor(
    private val getIsFilteredByUnreadUseCase: GetIsFilteredByUnreadUseCase,
    private val setFilteredByUnreadUseCase: SetFilteredByUnreadUseCase,
    private val getMessagesUseCase: GetMessagesUseCase,
    private val fetchMessagesUseCase: FetchMessagesUseCase,
    private val getGuideFromSavedStateHandleUseCase: GetGuideFromSavedStateHandleUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // The inbox id is stored as a string under key "i"
    private val inboxId: Int = savedStateHandle.get<String>("i")!!.toInt()
    val guide: Guide = getGuideFromSavedStateHandleUseCase(savedStateHandle)

    private val _uiState = MutableStateFlow(InboxUIState())
    val uiState: StateFlow<InboxUIState> = _uiState.asStateFlow()

    /**
     * Has no replay, so an id emitted while nothing collects is dropped rather than delivered
     * later.
     */
    private val _onMessageClickedFlow = MutableSharedFlow<Long>()
    val onMessageClickedFlow: SharedFlow<Long> = _onMessageClickedFlow.asSharedFlow()

    /**
     * Both launches run concurrently and neither waits for the other; no message list is loaded
     * here.
     */
    init {
        initIsFiltered()
        fetchMessages()
    }

    private fun fetchMessages() {
        // Runs on viewModelScope's own dispatcher, not ioDispatcher; isLoading is cleared only
        // after the use case returns.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            fetchMessagesUseCase(inboxId, guide)
            _uiState.update { it.copy(isLoading = false) }
        }
    }


    private fun initIsFiltered() {
        viewModelScope.launch(ioDispatcher) {
            _uiState.update {
                it.copy(isFilteredByUnread = getIsFilteredByUnreadUseCase())
            }
        }
    }

    private fun refreshMessages(filterByUnread: Boolean? = null) {
        // A null argument keeps the filter currently in uiState, read synchronously at call time
        // before the coroutine starts.
        val shouldFilterByUnread = filterByUnread ?: _uiState.value.isFilteredByUnread
        viewModelScope.launch(ioDispatcher) {
            setFilteredByUnreadUseCase(shouldFilterByUnread)
            _uiState.update {
                it.copy(isFilteredByUnread = shouldFilterByUnread)
            }
            // Each message becomes a MessageItemUI whose onItemSelected callback launches on
            // viewModelScope and emits the message id of the item it is given.
            val messages = getMessagesUseCase(inboxId, shouldFilterByUnread).map { m ->
                MessageItemUI(
                    title = m.title,
                    text = m.text,
                    postDate = m.postDate,
                    hasRead = m.hasRead,
                    messageId = m.id,
                    onItemSelected = {
                        viewModelScope.launch {
                            _onMessageClickedFlow.emit(it.messageId)
                        }
                    }
                )
            }
            _uiState.update {
                it.copy(messages = messages)
            }
        }
    }


    fun onMessageReadStatusChanged() {
        refreshMessages()
    }

    /**
     * Passing null re-applies the current filter, as onMessageReadStatusChanged does.
     */
    fun onSpinnerItemSelected(filterByUnread: Boolean? = null) {
        refreshMessages(filterByUnread)
    }

    data class InboxUIState(
        val messages: List<MessageItemUI> = emptyList(),
        val isFilteredByUnread: Boolean = false,
        val isLoading: Boolean = false,
    )
}
