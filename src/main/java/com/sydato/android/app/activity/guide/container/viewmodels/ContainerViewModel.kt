/*
 * Passes a chosen guide to CurrentGuideManager without blocking the caller.
 */
package com.sydato.android.app.activity.guide.container.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.managers.CurrentGuideManager
import kotlinx.coroutines.launch
import javax.inject.Inject

@dagger.hilt.android.lifecycle.HiltViewModel
class ContainerViewModel @Inject constructor(
    private val currentGuideManager: CurrentGuideManager
) : ViewModel() {

    fun setGuide(guide: Guide) {
        // Launched in viewModelScope, so the work is tied to this view model's lifetime rather
        // than the caller's.
        viewModelScope.launch {
            currentGuideManager.setGuide(guide)
        }
    }

}
