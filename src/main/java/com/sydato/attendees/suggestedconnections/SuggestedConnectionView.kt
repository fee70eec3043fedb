/*
 * Hosts the suggestion carousel, a horizontal list of cards whose content a presenter decides,
 * with this view acting as the presenter's display and persistence side. Call init with the
 * suggestions; it builds the hidden-suggestions store for the global current user and guide and
 * hands the stored ids to the presenter. While attached it turns hide events from rows into
 * presenter removals, and when nothing is left it hides itself and posts a hide event for its
 * host.
 */
package com.sydato.attendees.suggestedconnections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.attendees.R
import com.sydato.attendees.databinding.ViewSuggestedConnectionBinding
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuggestedConnectionView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), SuggestedConnectionPresenter.View {

    /**
     * Stays null when no current user or guide is known, in which case hides last only in memory.
     */
    private var removedSuggestionsCache: RemovedSuggestionsCache? = null
    private val binding: ViewSuggestedConnectionBinding =
        ViewSuggestedConnectionBinding.inflate(LayoutInflater.from(context), this, true)

    private val presenter = SuggestedConnectionPresenter(this)
    private val adapter = SuggestedConnectionAdapter()
    /**
     * Primary button color at 20 percent alpha.
     */
    private val backgroundColor = ColorUtil.adjustAlpha(
        AppThemeUtil.getColor(context, R.color.button_primary_bgd),
        0.20f
    )

    override fun addRemovedSuggestionToCache(user: User) {
        removedSuggestionsCache?.addToRemovedSuggestions(user)
    }

    fun init(suggestedConnectionList: List<SuggestedConnection>?) {
        val currentUser = GlobalsUtil.CURRENT_USER
        val currentGuide = GlobalsUtil.GUIDE
        // If either global is null, a store from an earlier init stays in use.
        if(currentUser != null && currentGuide != null){

            removedSuggestionsCache = RemovedSuggestionsCache(
                context,
                currentGuide,
                currentUser
            )
        }

        presenter.init(suggestedConnectionList, removedSuggestionsCache?.getRemovedSuggestions())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RemoveSuggestedConnectionEvent) {
        presenter.removeSuggestedConnection(event.user)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setBackgroundColor(backgroundColor)

    }
    /**
     * Hands the chunked cards to the adapter, whose diff callbacks decide which cards rebind.
     */
    override fun setSuggestedConnections(suggestedConnections: List<List<SuggestedConnection>>) {
        adapter.setItems(suggestedConnections)
    }

    /**
     * Overloads the platform setVisibility with a Boolean; hiding also posts an event so the host
     * can react to an empty carousel.
     */
    override fun setVisibility(visible: Boolean) {
        if (visible) {
            this.visibility = VISIBLE
        } else {
            this.visibility = GONE
            HideSuggestedConnectionViewEvent().post()
        }
    }
}
