/*
 * Hosts the inbox screen as a single fragment and keeps the action bar title in step with the view
 * model's state. onCreate sets the home button, then starts collecting uiState, while makeFragment
 * builds the InboxFragment and passes it through ExtrasUtil with this activity.
 */
package com.sydato.android.feature.inbox.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sydato.android.feature.inbox.vm.InboxViewModel
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.ExtrasUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(com.sydato.module_common.activity.SingleFragmentModuleActivity::class)
class InboxActivity : Hilt_InboxActivity() {

    private val viewModel: InboxViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActionBarUtil.setHomeButton(applicationContext, supportActionBar)
        bindViews()
    }

    override fun makeFragment(): Fragment {
        val toReturn = InboxFragment()
        ExtrasUtil.transferExtras(this, toReturn)

        return toReturn
    }

    private fun bindViews() {
        // Collection runs in lifecycleScope, so it is cancelled when the activity is destroyed,
        // and every emitted state reapplies the title.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                // The action bar title is shown only once the inbox has a name
                if (state.inboxName.isNotEmpty()) {
                    supportActionBar?.setDisplayShowTitleEnabled(true)
                    supportActionBar?.title = state.inboxName
                } else {
                    // An empty name hides the title instead of showing a blank one; with no action
                    // bar, nothing changes.
                    supportActionBar?.setDisplayShowTitleEnabled(false)
                }
            }
        }
    }
}
