/*
 * A frame layout that shows a conversation list with a loading overlay and an empty state, and
 * reacts to the list's loading callbacks. After inflation it shows the overlay, registers itself
 * as the list's LoadingListener, sets the list's chat context, wires the empty state's button and
 * starts a refresh. Each callback hides the overlay and re-checks whether the list is empty; only
 * the failure callback also shows a snackbar.
 */
package com.sydato.chat.conversationlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.sydato.chat.R
import com.sydato.chat.databinding.ViewConversationListBinding
import com.sydato.ui.themeable.ChameleonGBFrameLayout

open class ConversationListPageView(
    context: Context,
    attrs: AttributeSet
) : ChameleonGBFrameLayout(context, attrs), ConversationListRecyclerView.LoadingListener {

    /**
     * Inflates with this view as the parent, so the bound views become children of this layout.
     */
    private val binding: ViewConversationListBinding =
        ViewConversationListBinding.inflate(LayoutInflater.from(context), this)

    private fun refreshEmptyState() {
        // Reads the adapter's item count, so it reflects the list only after the recycler has set
        // its items.
        binding.chatEmptyState.visibility = if (binding.conversationRecyclerView.isEmpty) View.VISIBLE else View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The overlay stays up until one of the three LoadingListener callbacks below hides it.
        binding.conversationLoadingOverlay.show()
        // Registered before the refresh below so that refresh's completion, failure or no-client
        // result reaches this view.
        binding.conversationRecyclerView.setLoadingListener(this)
        // Writes into the recycler's lateinit adapter, which exists here because the child's
        // onFinishInflate has already run.
        binding.conversationRecyclerView.setChatContext("notification_center_messages")

        binding.chatEmptyState.getButton().setOnClickListener(View.OnClickListener { StartAConversationEvent().post() })

        refresh()
    }

    override fun onLoadingComplete() {
        binding.conversationLoadingOverlay.hide()
        refreshEmptyState()
    }

    override fun onLoadingFailed() {
        binding.conversationLoadingOverlay.hide()
        Snackbar.make(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_LONG).show()
        refreshEmptyState()
    }

    override fun onNoClient() {
        binding.conversationLoadingOverlay.hide()
        refreshEmptyState()
    }

    /**
     * Does not re-show the overlay; the result still arrives through the LoadingListener
     * callbacks.
     */
    fun refresh() {
        binding.conversationRecyclerView.refresh()
    }
}
