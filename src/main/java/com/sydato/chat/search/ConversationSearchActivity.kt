/*
 * Shows a searchable list of conversations. Each query change, submit or clear sets the list's
 * filter (null on clear) and calls refresh. The loading listener then hides the spinner and shows
 * the empty state when nothing is listed. A load failure shows a toast and finishes. Selecting a
 * conversation or pressing back simply finishes the activity.
 */
package com.sydato.chat.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import com.sydato.chat.R
import com.sydato.chat.conversationlist.ConversationListRecyclerView
import com.sydato.chat.databinding.ActivityConversationSearchBinding
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.ui.component.search.SearchViewPresenter
import kotlin.jvm.JvmStatic

class ConversationSearchActivity : ObservableActivity() {
    private lateinit var binding: ActivityConversationSearchBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.conversationList.setChatContext("profile_search")
        binding.conversationList.setLoadingListener(object : ConversationListRecyclerView.LoadingListener {
            override fun onLoadingComplete() {
                binding.loading.hide()
                // The empty state appears only when the finished load left no conversations, for
                // example when a filter matches nothing.
                binding.searchEmptyState.isVisible = binding.conversationList.isEmpty
            }

            override fun onLoadingFailed() {
                showErrorAndFinish()
            }

            override fun onNoClient() {
                binding.loading.hide()
                // With no chat client there is nothing to list, so the empty state is shown rather
                // than the error toast.
                binding.searchEmptyState.isVisible = true
            }
        })
        // The lambda only closes this screen and does nothing with the selected conversation.
        binding.conversationList.setOnConversationSelectedListener {
            finish()
        }
        // The first refresh runs before any query is set, so it loads the unfiltered list.
        binding.conversationList.refresh()
        binding.searchView.addSearchListener(object : SearchViewPresenter.SearchListener {
            override fun onQuerySubmitted(newQuery: String) {
                binding.conversationList.filter = newQuery
                binding.conversationList.refresh()
            }

            override fun onQueryChanged(newQuery: String) {
                // The list re-filters and refreshes on every change, not only on submit.
                binding.conversationList.filter = newQuery
                binding.conversationList.refresh()
            }

            override fun onClear() {
                // A null filter brings back the unfiltered list.
                binding.conversationList.filter = null
                binding.conversationList.refresh()
            }

            override fun onBack() {
                finish()
            }
        })
    }

    private fun showErrorAndFinish() {
        Toast.makeText(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Toast.LENGTH_LONG).show()
        finish()
    }

    companion object {
        /**
         * Lets Java callers write ConversationSearchActivity.start(context) without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ConversationSearchActivity::class.java))
        }
    }
}
