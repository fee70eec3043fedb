/*
 * Location picker screen that loads every GuideLocation of a guide, hands the list to
 * AdHocLocationSelectPresenter and shows the presenter's results in a RecyclerView. Search text
 * from the ComponentSearchView flows into presenter.search, and the presenter calls back through
 * the View interface to toggle the empty states, the results header and a custom-location row.
 * onFinishInflate wires the search listener and the list, and init must then be called with a
 * guide before any locations appear.
 */
package com.sydato.android.schedule.adhoc.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.databinding.ViewAdhocLocationSelectBinding
import com.sydato.android.schedule.adhoc.adapter.AdHocLocationSelectAdapter
import com.sydato.android.schedule.adhoc.presenter.AdHocLocationSelectPresenter
import com.sydato.persistence.guide.GuideLocation
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.component.search.ComponentSearchView
import com.sydato.ui.component.search.SearchViewPresenter

class AdHocLocationSelectView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs), AdHocLocationSelectPresenter.View, SearchViewPresenter.SearchListener {
    private val binding = ViewAdhocLocationSelectBinding.inflate(LayoutInflater.from(context), this)
    val toolbar: Toolbar = binding.toolbar
    val searchView: ComponentSearchView = binding.searchView
    val adapter = AdHocLocationSelectAdapter()
    /**
     * The presenter receives the same adapter instance that initRecyclerView attaches to the list,
     * so whatever it puts into the adapter is what the list shows.
     */
    val presenter = AdHocLocationSelectPresenter(adapter, this)

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
    }

    public fun init(guide: Guide) {
        // Queries every location of the guide with no filter and passes the result unchanged; an
        // empty list still goes to the presenter.
        val locations = guide.getDatabase(context).session.guideLocationDao.queryBuilder().list()
        presenter.setLocations(locations)
    }

    /**
     * Hiding the search view also resets the query to an empty string, so the presenter's results
     * no longer reflect the old term.
     */
    override fun onBack() {
        binding.searchView.visibility = GONE
        onClear()
    }

    override fun onClear() {
        presenter.search("")
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.searchView.addSearchListener(this)
        binding.emptyView.setTitle(resources.getString(R.string.ADHOC_SESSION_LOCATION_EMPTY_STATE_TITLE))
        binding.emptyView.setSubtitle(resources.getString(R.string.ADHOC_SESSION_LOCATION_EMPTY_STATE_SUBTITLE))
        binding.searchView.setMinCharacters(0)
        binding.searchView.visibility = GONE
        initRecyclerView()
    }

    override fun onQueryChanged(newQuery: String) {
        presenter.search(newQuery)
    }

    override fun onQuerySubmitted(newQuery: String) {
        onQueryChanged(newQuery)
    }

    override fun shouldShowNoLocationsEmptyState(shouldShow: Boolean) {
        binding.emptyContainer.visibility = if (shouldShow) VISIBLE else GONE
    }

    override fun shouldShowResulsHeader(shouldShow: Boolean) {
        binding.resultsHeader.visibility = if (shouldShow) VISIBLE else GONE
    }

    override fun shouldShowSearchResultsEmptyState(shouldShow: Boolean, searchTerm: String) {
        // Bolds the search term inside the localized title, because the offset of %s in the raw
        // string is where the term starts after replacement. Example: the title "No results for
        // %s" with the term "cafe" gives offset 15, so characters 15 to 19 are bold.
        val title = resources.getString(R.string.NO_SEARCH_RESULTS_FOR)
        val searchTermSubstitutionToken = "%s"
        val substituteOffset = title.indexOf(searchTermSubstitutionToken)
        val titleWithSearchTerm = title.replace(searchTermSubstitutionToken, searchTerm)
        val titleAsSpannable = SpannableStringBuilder(titleWithSearchTerm)
        titleAsSpannable.setSpan(StyleSpan(Typeface.BOLD), substituteOffset, substituteOffset+searchTerm.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        binding.searchEmptyStateText.text = titleAsSpannable

        binding.searchEmptyState.visibility = if (shouldShow) VISIBLE else GONE
    }

    override fun updateCustomLocation(customLocationName: String, shouldShow: Boolean) {
        binding.customLocationHeader.visibility = if (shouldShow) VISIBLE else GONE
        binding.viewAdhocLocationListItem.visibility = if (shouldShow) VISIBLE else GONE
        // The custom row is built from a fresh GuideLocation that holds only the typed name, so it
        // has no description and the item view hides that line; tapping it posts this unsaved
        // location like any other row.
        val location = GuideLocation()
        location.name = customLocationName
        binding.viewAdhocLocationListItem.bindObject(location)
    }
}
