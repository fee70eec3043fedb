/*
 * Shows one inbox's messages in a list, with a spinner choosing all messages or unread only. The
 * view model owns the state: spinner choices go to it, each uiState emission sets the list, the
 * loading indicator and the empty state, and taps come back from it as message ids. The spinner
 * opens at the filter saved in InboxSharedPreferences. Reading a message saves hasRead through
 * MessageDao directly, asks the view model to refresh, then opens the message's link.
 */
package com.sydato.android.feature.inbox.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feature.inbox.data.InboxSharedPreferences
import com.sydato.android.feature.inbox.data.InboxSpinnerItem
import com.sydato.android.feature.inbox.view.adapter.InboxSpinnerAdapter
import com.sydato.android.feature.inbox.vm.InboxFragmentViewModel
import com.sydato.android.view.adapter.MessageAdapter
import com.sydato.module_common.fragment.ModuleFragment
import com.sydato.persistence.MessageDao
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The guide's messages in one inbox (its "i"): fetched from the server, listed oldest first with
 * the unread ones marked, all of them or the unread ones only as the spinner chooses. A tapped
 * message is read: it is marked so, and its link, if any, opens.
 */
@AndroidEntryPoint(ModuleFragment::class)
class InboxFragment : Hilt_InboxFragment() {

    private val viewModel: InboxFragmentViewModel by viewModels()

    @Inject
    lateinit var messageDao: MessageDao

    @Inject
    lateinit var inboxPreferences: InboxSharedPreferences

    /**
     * Positions here must match the spinner selection index: 0 is all messages and 1 is unread
     * only, which the saved-preference selection in onViewCreated relies on.
     */
    private val spinnerItems = listOf(
        InboxSpinnerItem(R.string.ALL, false),
        InboxSpinnerItem(R.string.UNREAD, true),
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_inbox, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = MessageAdapter(requireContext())
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        val spinner = view.findViewById<Spinner>(R.id.spinner)
        spinner.adapter = InboxSpinnerAdapter(spinnerItems)
        // The filter chosen on the last visit.
        spinner.setSelection(if (inboxPreferences.isFilteredByUnread) 1 else 0, false)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, item: View?, position: Int, id: Long) {
                viewModel.onSpinnerItemSelected(spinnerItems[position].filterByUnread)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val loading = view.findViewById<View>(R.id.loadingIndicator)
        val empty = view.findViewById<View>(R.id.emptyState)

        // wasLoading remembers the previous emission's loading flag so the refresh below fires
        // only on the true-to-false edge; states loading, loading, done trigger it once, at the
        // third.
        var wasLoading = false
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                // The fetched messages are listed once the fetch ends.
                if (wasLoading && !state.isLoading) viewModel.onMessageReadStatusChanged()
                wasLoading = state.isLoading
                adapter.setMessages(state.messages)
                loading.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                // The empty state shows only after loading ends with no messages, so an empty list
                // while fetching shows just the loading indicator.
                empty.visibility = if (!state.isLoading && state.messages.isEmpty()) View.VISIBLE else View.GONE
            }
        }
        // Taps arrive as message ids; read runs in this view-scoped coroutine, so both collectors
        // stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onMessageClickedFlow.collect { messageId -> read(messageId) }
        }
    }

    private fun read(messageId: Long) {
        // An id with no stored message is ignored; otherwise the row is marked read and saved
        // before the view model refreshes, so the refresh sees the new status.
        val message = messageDao.load(messageId) ?: return
        message.hasRead = true
        messageDao.update(message)
        viewModel.onMessageReadStatusChanged()
        // Only a non-empty link is launched; the message is marked read either way.
        if (!message.gbUrl.isNullOrEmpty()) {
            UriLauncher.launch(message.gbUrl, activity)
        }
    }
}
