/*
 * Exposes the repository's shared state to the UI as LiveData and starts a refresh on creation and
 * on each refreshBlocklistInfo call. These refreshes run in viewModelScope, so they are cancelled
 * when the ViewModel is cleared.
 */
package com.sydato.attendees.blocklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.lifecycle.HiltViewModel
class BlocklistViewModel @Inject constructor(
    private val blocklistRepository: BlocklistRepository
) : ViewModel() {
    val blocklistInfo = blocklistRepository.blocklistInfo.asLiveData()

    init {
        viewModelScope.launch {
            blocklistRepository.refreshBlocklistInfo()
        }
    }

    fun refreshBlocklistInfo() {
        viewModelScope.launch {
            blocklistRepository.refreshBlocklistInfo()
        }
    }
}
