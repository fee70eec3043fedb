/*
 * Lets the user pick a set of guest IDs (longs), seeded from the launch intent's INITIAL_GUESTS
 * extra and returned under GUESTS. The activity builds the view binding and adapter and hands the
 * adapter to a presenter, which holds the current and initial guest arrays, runs searches and the
 * blocklist, and calls back through its View interface to toggle empty states, the loading overlay
 * and the guest-limit snackbar. Attendee data comes from a network fetch given the presenter, and
 * blocklist IDs stream in from the repository. Back and Up pass through an unsaved-changes check,
 * while Done returns the selection with RESULT_OK.
 */
package com.sydato.android.schedule.adhoc.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.sydato.android.R
import com.sydato.android.databinding.ActivityAdhocGuestSelectBinding
import com.sydato.android.schedule.adhoc.adapter.AdHocGuestSelectAdapter
import com.sydato.android.schedule.adhoc.presenter.AdHocGuestSelectPresenter
import com.sydato.attendees.AsyncTaskNetworkingDataFetch
import com.sydato.attendees.blocklist.BlocklistRepository
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.GuideParams
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.search.SearchViewPresenter
import com.sydato.ui.util.ActionBarUtil
import javax.inject.Inject
import kotlinx.coroutines.launch

@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.ObservableActivity::class)
class AdHocGuestSelectActivity : Hilt_AdHocGuestSelectActivity(), AdHocGuestSelectPresenter.View,
        SearchViewPresenter.SearchListener {

    /**
     * Assigned in onCreate, so anything that reads it earlier, including guests, throws.
     */
    lateinit var presenter: AdHocGuestSelectPresenter

    private lateinit var binding: ActivityAdhocGuestSelectBinding
    private lateinit var adapter: AdHocGuestSelectAdapter

    @Inject
    lateinit var blocklistRepository: BlocklistRepository

    /**
     * Reads the presenter's current selection on every access; Done returns this value.
     */
    val guests
        get() = presenter.getGuests()

    /**
     * Re-read from the launch intent on each access; null when makeIntent was given null guests.
     */
    val initialGuests: LongArray?
        get() {
            return intent.getLongArrayExtra(INITIAL_GUESTS)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAdhocGuestSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        adapter = AdHocGuestSelectAdapter(this, this)
        presenter = AdHocGuestSelectPresenter(this, adapter)
        intent.getLongArrayExtra(GUESTS)

        // Toolbar
        binding.toolbar.setTitle(R.string.ADD_GUESTS)
        setSupportActionBar(binding.toolbar)
        ActionBarUtil.setBackButtonIcon(
            this,
            R.drawable.ic_arrowback_24,
            R.color.navbar_icon_primary
        )

        // Back handling and state save and restore both go through this observer, so none of them
        // runs if activityObservable is null.
        activityObservable?.register(object : ActivityDelegate.Observer() {
            override fun onBackPressed(): Boolean {
                if (binding.searchView.visibility == View.VISIBLE) {
                    // With search open, back only closes search and resets the query instead of
                    // leaving the screen.
                    onBack()
                } else {
                    showUnsavedChangesWarningOrFinish()
                }

                // True in both branches, whichever path ran.
                return true
            }

            override fun onPostCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)

                // A saved bundle takes priority over the intent so edits survive recreation. The
                // initial set is restored too, so the unsaved-changes check still compares against
                // the launch selection.
                if (savedInstanceState != null) {
                    presenter.setGuests(savedInstanceState.getLongArray(GUESTS))
                    presenter.setInitialGuests(savedInstanceState.getLongArray(INITIAL_GUESTS))
                } else {
                    presenter.setGuests(initialGuests)
                    presenter.setInitialGuests(initialGuests)
                }
            }

            override fun onSaveInstanceState(savedInstanceState: Bundle) {
                super.onSaveInstanceState(savedInstanceState)

                // Written under the same keys that onPostCreate reads back.
                savedInstanceState.putLongArray(GUESTS, presenter.getGuests())
                savedInstanceState.putLongArray(INITIAL_GUESTS, presenter.getInitialGuests())
            }
        })

        // Views setup
        initSearchView()
        initRecyclerView()
        initEmptyState()

        bindBlocklistInfo()
        startAttendeeDataRequest()

        // An empty query makes the presenter start from the full, unfiltered list.
        onClear()
    }

    private fun bindBlocklistInfo() {
        // Without a current user the blocklist is never requested and the presenter never receives
        // one.
        if (GlobalsUtil.CURRENT_USER != null) {
            lifecycleScope.launch {
                blocklistRepository.refreshBlocklistInfo()
                // collect keeps running for the lifecycle scope, passing every new emission's user
                // IDs to the presenter.
                blocklistRepository.blocklistInfo.collect {
                    presenter.setBlocklist(it.getAllBlocklistUserIds())
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.adhoc_guests, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            showUnsavedChangesWarningOrFinish()
        } else if (item.itemId == R.id.search) {
            binding.searchView.visibility = View.VISIBLE
            binding.searchView.focusEditText()
        } else if (item.itemId == R.id.done) {
            finishWithResult(guests)
        }

        // Returns false for every item, handled or not.
        return false
    }

    override fun onBack() {
        binding.searchView.visibility = View.INVISIBLE

        onClear()
    }

    override fun onClear() {
        presenter.search("")
    }

    override fun onQueryChanged(newQuery: String) {
        presenter.search(newQuery)
    }

    override fun onQuerySubmitted(newQuery: String) {
        presenter.search(newQuery)
    }

    override fun hideLoadingOverlay() {
        binding.loadingOverlay.visibility = View.GONE
    }

    private fun initSearchView() {
        binding.searchView.visibility = View.INVISIBLE
        // A minimum of one character and zero debounce send every keystroke straight to the
        // presenter.
        binding.searchView.setMinCharacters(1)
        binding.searchView.setDebounceMillis(0)
        binding.searchView.addSearchListener(this)
    }

    private fun initRecyclerView() {
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager

        binding.recyclerView.addItemDecoration(adapter.headerDecor)
    }

    private fun initEmptyState() {
        binding.emptyState.visibility = View.GONE
        binding.searchEmptyState.visibility = View.GONE
    }

    override fun shouldShowNoAttendeesEmptyState(shouldShow: Boolean) {
        // Each empty-state method also hides the other one, so at most one is visible.
        binding.emptyState.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.searchEmptyState.visibility = View.GONE
    }

    override fun shouldShowSearchResultsEmptyState(shouldShow: Boolean, searchTerm: String) {
        val noResultsForText = resources.getString(R.string.NO_SEARCH_RESULTS_FOR)
        // The bold span's position is found in the template, and its length comes from the term.
        // For a template "No results for %s" and term "cat", start is 15 and end is 18, so exactly
        // "cat" is bolded.
        val displayString = noResultsForText.replace("%s", "$searchTerm")

        val start = noResultsForText.indexOf("%s")
        val end = start + searchTerm.length

        val str = SpannableStringBuilder(displayString)
        str.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.searchEmptyStateText.text = str
        binding.searchEmptyState.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.emptyState.visibility = View.GONE
    }

    override fun showGuestLimitError() {
        Snackbar.make(binding.root, R.string.ADHOC_GUEST_LIMIT, Snackbar.LENGTH_LONG).show()
    }

    private fun startAttendeeDataRequest() {
        // The presenter is passed as the receiver for the fetched attendee data.
        AsyncTaskNetworkingDataFetch(this, false, GlobalsUtil.GUIDE, presenter).execute()
    }

    private fun hasUnsavedChanges(): Boolean {
        return presenter.hasUnsavedChanges()
    }

    fun showUnsavedChangesWarningOrFinish() {
        // The dialog appears only when the presenter reports changes. Its positive button finishes
        // without setting a result.
        if (hasUnsavedChanges()) {
            AlertDialog.Builder(this)
                    .setTitle(R.string.SESSION_DISCARD_CHANGES_TITLE)
                    .setMessage(R.string.SESSION_DISCARD_CHANGES_MESSAGE)
                    .setPositiveButton(R.string.YES_COMMA_LEAVE) { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .setNegativeButton(R.string.CANCEL) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        } else {
            finish()
        }
    }

    /**
     * Sets RESULT_OK with the array under GUESTS before finishing, which is the only place this
     * class sets a result.
     */
    fun finishWithResult(selectedGuests: LongArray) {
        val result = Intent()
        result.putExtra(GUESTS, selectedGuests)
        setResult(Activity.RESULT_OK, result)
        super.finish()
    }

    companion object {
        const val GUESTS = "GUESTS"
        const val INITIAL_GUESTS = "INITIAL_GUESTS"

        /**
         * The guide ID travels as extras via GuideParams. INITIAL_GUESTS is added only for
         * non-null guests, so initialGuests is null otherwise and the presenter is seeded with
         * null.
         */
        fun makeIntent(context: Context, guideId: Long, guests: LongArray?): Intent {
            val intent = Intent(context, AdHocGuestSelectActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)

            if (guests != null) {
                val extras = Bundle().apply {
                    putLongArray(INITIAL_GUESTS, guests)
                }

                intent.putExtras(extras)
            }

            return intent
        }
    }
}
