/*
 * A search page listing subspaces, with paging over a RecyclerView. The presenter drives it
 * through the View methods: setItems replaces the list and switches between the empty-state
 * container and the list, while addItems appends. Search, cancel and listener calls are forwarded
 * to the presenter. The secondary constructor builds a presenter on SpacesApi from
 * RetrofitProvider, and init links the presenter back to this view. onFinishInflate attaches the
 * adapter and the paginator to the list.
 */
package com.sydato.android.home.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import com.sydato.android.R
import com.sydato.android.databinding.ViewGuideSearchPageBinding
import com.sydato.android.home.searchcontainer.SearchPage
import com.sydato.android.home.searchcontainer.SearchPageListener
import com.sydato.android.spaces.search.SubspaceItemView
import com.sydato.android.util.PaginatorHelper
import com.sydato.bindableadapter.Delegate
import com.sydato.bindableadapter.DelegateAdapter
import com.sydato.models.Subspace
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.themeable.ChameleonGBFrameLayout

class SpaceSearchPageView(
        context: Context,
        attrs: AttributeSet,
        val presenter: SpaceSearchPageViewPresenter)
    : ChameleonGBFrameLayout(context, attrs),
        SearchPage,
        SpaceSearchPageViewPresenter.View{

    private val binding = ViewGuideSearchPageBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Maps each Subspace to a SubspaceItemView inflated from view_space_search_item_item.
     */
    val spaceDelegate: Delegate<Subspace, SubspaceItemView> = Delegate(Subspace::class.java, SubspaceItemView::class.java, R.layout.view_space_search_item_item)
    val adapter: DelegateAdapter<Subspace> = DelegateAdapter(spaceDelegate)
    /**
     * Created on first access, which is the attach call in onFinishInflate.
     */
    val paginator: PaginatorHelper<Subspace> by lazy {
        PaginatorHelper(presenter, 5)
    }

    constructor(context: Context, attrs: AttributeSet): this(context, attrs, SpaceSearchPageViewPresenter(
            RetrofitProvider.newBuilderApi(SpacesApi::class.java)))

    /**
     * Runs after the property initializers, so binding and adapter exist before the presenter can
     * call back.
     */
    init {
        presenter.view = this
    }

    /**
     * Appends a page without touching the empty-state visibility set by setItems.
     */
    override fun addItems(spaces: List<Subspace>) {
        adapter.addItems(spaces)
    }

    override fun cancel() {
        presenter.cancel()
    }

    override fun cancelPaginator() {
        paginator.cancel()
    }

    override fun clear() {
        adapter.clear()
    }


    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.recyclerView.adapter = adapter
        paginator.attach(binding.recyclerView)
    }

    override fun refreshPaginator() {
        paginator.refresh()
    }

    override fun search(query: String) {
        presenter.search(query)
    }

    /**
     * An empty list shows the empty-state container and hides the RecyclerView; any items do the
     * reverse.
     */
    override fun setItems(spaces: List<Subspace>) {
        adapter.setItems(spaces)

        binding.emptyStateContainer.visibility = if (spaces.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (spaces.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun setListener(listener: SearchPageListener) {
        presenter.setListener(listener)
    }
}
