/*
 * Shows guide search results in a list that mixes guides with a passphrase suggestion row and a
 * keyline row, each drawn by its own delegate in one adapter. Search, listener and cancel calls go
 * straight to the presenter, which is bound back to this view on construction and answers through
 * its View interface. The paginator pulls pages from the presenter, which hands them back here as
 * setItems or addItems. The adapter and paginator are attached to the list only once inflation
 * finishes.
 */
package com.sydato.android.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import com.sydato.android.R
import com.sydato.android.databinding.ViewGuideSearchPageBinding
import com.sydato.android.home.searchcontainer.SearchPage
import com.sydato.android.home.searchcontainer.SearchPageListener
import com.sydato.android.util.PaginatorHelper
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.persistence.home.HomeGuide
import com.sydato.ui.themeable.ChameleonGBFrameLayout

abstract class GuideSearchPageView(
    context: Context,
    val attrs: AttributeSet?,
    val presenter: GuideSearchPageViewPresenter) : ChameleonGBFrameLayout(context, attrs), SearchPage, GuideSearchPageViewPresenter.View {

    private val binding = ViewGuideSearchPageBinding.inflate(LayoutInflater.from(context), this)

    val guideDelegate = GuideDelegate()
    val passphraseDelegate = Delegate(PassphraseSuggestionItem::class.java, PassphraseSuggestionView::class.java, R.layout.view_search_passphrase_suggestion_item)
    val keylineDelegate = Delegate(KeylineItem::class.java, KeylineItemView::class.java, R.layout.view_guide_search_keyline)
    val adapter = DelegateAdapter<Any>(guideDelegate, passphraseDelegate, keylineDelegate)

    init {
        // Set during construction so the presenter can call back into this view; its view field is
        // lateinit, so a callback before this assignment would throw.
        presenter.view = this
    }

    /**
     * Created on first use, whether from onFinishInflate or a refresh or cancel call, with the
     * presenter supplying page requests and receiving loaded pages.
     */
    val paginator: PaginatorHelper<HomeGuide> by lazy {
        PaginatorHelper(presenter, 5)
    }

    override fun setListener(listener: SearchPageListener) {
        presenter.setListener(listener)
    }

    override fun search(query: String) {
        presenter.search(query)
    }

    override fun clear() {
        adapter.clear()
    }

    override fun addItems(guides: List<HomeGuide>) {
        adapter.addItems(guides)
    }

    override fun setItems(guides: List<HomeGuide>) {
        // The passphrase suggestion goes after the first two results, or at the end of shorter lists
        adapter.setItems(guides)
        // For example, five guides become guide, guide, suggestion, keyline, guide, guide, guide;
        // one guide becomes guide, suggestion, keyline; no guides leave the list empty, hidden and
        // replaced by the empty-state message.
        if (guides.size >= 2) {
            adapter.addItem(PASSPHRASE_SUGGESTION_INDEX, PassphraseSuggestionItem())
            adapter.addItem(PASSPHRASE_SUGGESTION_INDEX + 1, KeylineItem())
        } else if (!guides.isEmpty()) {
            adapter.addItem(PassphraseSuggestionItem())
            adapter.addItem(KeylineItem())
        }
        setEmptyStateMsg(guides.isNotEmpty())
        binding.recyclerView.visibility = if (guides.isEmpty()) GONE else VISIBLE
    }

    override fun cancel() {
        presenter.cancel()
    }

    override fun cancelPaginator() {
        paginator.cancel()
    }

    override fun refreshPaginator() {
        paginator.refresh()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.recyclerView.adapter = adapter
        paginator.attach(binding.recyclerView)
    }

    private fun setEmptyStateMsg(hasItems: Boolean) {
        if (hasItems) {
            binding.emptyStateContainer.visibility = GONE
        } else {
            binding.emptyStateContainer.visibility = VISIBLE
            // The no-matches string is formatted with the presenter's current query, so the
            // message names what was searched.
            binding.primaryEmptyStateMsg.text = context.getString(R.string.NO_MATCHES_FOUND).format(presenter.currentQuery)
        }
    }

    protected abstract val isGlobalGuideSearch: Boolean

    class GuideDelegate: Delegate<HomeGuide, GuideSearchItemView>(HomeGuide::class.java, GuideSearchItemView::class.java, R.layout.view_global_search_guide_item_item) {

        /**
         * Returns false for positions 1 and 3, and for position 0 when the adapter holds three
         * items, which is the single-guide layout of guide, suggestion, keyline; every other
         * position gets the inset, so with two or more guides the guide at position 1, right
         * before the suggestion, has none.
         */
        private fun shouldInsetKeyline(position: Int, itemCount: Int): Boolean {
            if (itemCount == 3 && position == 0) {
                return false
            }
            return position != 1 && position != 3
        }

        override fun onBindViewHolder(viewHolder: BindableViewHolder<HomeGuide, GuideSearchItemView>?, item: HomeGuide?, position: Int, itemCount: Int) {
            super.onBindViewHolder(viewHolder, item, position, itemCount)
            viewHolder!!.getItemView().setKeylineMargin(shouldInsetKeyline(position, itemCount))
        }
    }

    companion object {
        const val PASSPHRASE_SUGGESTION_INDEX = 2
    }
}
