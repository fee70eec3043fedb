/*
 * Runs the attendees screen: it builds the action-bar menu, starts the attendee and connection
 * fetch, and joins the typed search text with the interests checked in a filter dialog into one
 * search on the attendees view. onCreate sets up the search filter and the block-list view model.
 * Each pass of onCreateOptionsMenu adds the menu items, starts loading interests if none are held
 * yet, binds the block list and forces a fetch. When the fetch ends, onAllNetworkingDataFetched
 * fills both lists and turns search back on. Event-bus events reach the fragment only between
 * onResume and onPause, where it registers and unregisters.
 */
package com.sydato.attendees

import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.N
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.sydato.attendees.blocklist.BlocklistInfo
import com.sydato.attendees.blocklist.BlocklistViewModel
import com.sydato.attendees.event.AddConnectionsEvent
import com.sydato.attendees.event.AttendeeSearchFinishedEvent
import com.sydato.attendees.event.AttendeeSearchStartedEvent
import com.sydato.attendees.interest.InterestHelper
import com.sydato.attendees.interest.Listener
import com.sydato.models.Interest
import com.sydato.persistence.buildType.Build.isLoginEnabled
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.component.filter.FilterActionButton
import com.sydato.ui.component.filter.FilterBottomSheetDialog
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.InterestFilterItem
import com.sydato.ui.util.ActionBarFilter
import com.sydato.ui.util.MenuUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent

import dagger.hilt.android.AndroidEntryPoint

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(com.sydato.module_common.fragment.GuideFragment::class)
class AttendeesFragment : Hilt_AttendeesFragment(),
    FilterBottomSheetDialog.Listener,
    AsyncTaskNetworkingDataFetch.Listener {

    /**
     * Made in onCreate; its expand, collapse and filter callbacks go to actionBarFilterListener.
     */
    private var searchFilter: ActionBarFilter? = null
    /**
     * Inflated once and handed back on every onCreateView, which retainInstance makes possible.
     */
    private var attendeesView: View? = null
    private var optionsMenu: Menu? = null
    private var searchMenuItem: MenuItem? = null
    /**
     * Interests chosen in the filter dialog; every search sends their ids along with the text.
     */
    private var checkedInterests: Set<FilterItem> = emptySet()
    /**
     * Filled by loadInterests and empty until it returns; while it is empty no filter button is
     * added.
     */
    private val interests: MutableList<FilterItem> = mutableListOf()
    private var filterButton: FilterActionButton? = null
    /**
     * Stops a second dialog from opening while one is shown; every dialog callback clears it.
     */
    private var filterDialogShowing: Boolean = false
    /**
     * Last text from the search filter, kept so a change of interests can search with the same
     * text.
     */
    private var lastSearchQuery: String? = null
    private lateinit var blocklistViewModel: BlocklistViewModel

    private var lastNetworkingDataFetchResult: AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult? = null
    /**
     * Expanding and collapsing post a start or finish event on the bus and tell the view.
     */
    private val actionBarFilterListener = object : ActionBarFilter.Listener {
        override fun expand() {
            val attendeesView = view as AttendeesView?
            EventBus.getDefault().post(AttendeeSearchStartedEvent())
            attendeesView?.onAttendeeSearchStarted()
        }

        override fun collapse() {
            val attendeesView = view as AttendeesView?
            EventBus.getDefault().post(AttendeeSearchFinishedEvent())
            attendeesView?.onAttendeeSearchFinished()
        }

        override fun filter(filter: String) {
            lastSearchQuery = filter
            val attendeesView = view as AttendeesView?
            if (attendeesView != null) {
                // For example, with interests 4 and 9 checked, the view searches for the text with
                // ids [4, 9].
                val interestIds = mutableListOf<Int>()
                for (interestFilterItem in checkedInterests) {
                    interestIds.add(interestFilterItem.id.toInt())
                }

                // Below Android N an empty array is sent, so only the text is searched.
                val interestIdsArray = if (SDK_INT >= N) {
                    interestIds.stream().mapToInt { i -> i }.toArray()
                } else {
                    IntArray(0)
                }
                attendeesView.search(filter, interestIdsArray)
            }
        }
    }

    /**
     * Called back by the fetch that refresh starts. It fills both lists, hides the overlay that
     * CurrentUserUpdatedEvent showed, turns the search item back on and stops the spinner.
     */
    override fun onAllNetworkingDataFetched(lastFetchResult: AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult) {
        lastNetworkingDataFetchResult = lastFetchResult
        val attendeesView = view as? AttendeesView
        attendeesView?.refreshAttendeesView(lastFetchResult)
        attendeesView?.refreshConnectionsView(lastFetchResult)
        // The block list may have come before the lists' pages were made: it is handed on again.
        blocklistViewModel.blocklistInfo.value?.let { attendeesView?.setBlocklistInfo(it) }
        attendeesView?.hideLoadingOverlay()
        searchMenuItem?.isEnabled = true
        setRefreshActionButtonState(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is kept across configuration changes, so the fields, the inflated view
        // among them, keep their values.
        retainInstance = true
        blocklistViewModel = ViewModelProvider(this).get(BlocklistViewModel::class.java)

        // Needs a context, so it is built after super.onCreate.
        searchFilter = ActionBarFilter(requireContext(), R.string.SEARCH_ATTENDEES)
        searchFilter!!.setListener(actionBarFilterListener)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        optionsMenu = menu
        searchFilter!!.onCreateOptionsMenu(menu, inflater)
        // The view gets the search item so it can turn it off and on around a load.
        searchMenuItem = optionsMenu!!.findItem(R.id.no_action)
        val attendeesView = view as AttendeesView?
        attendeesView?.setSearchMenuItem(searchMenuItem)

        MenuUtil.buildMenuItem(menu, requireContext(), R.id.refresh, 10, R.string.REFRESH, R.drawable.ic_refresh_24)
        // Interests load through an async helper, so the list may still be empty when
        // addInterestFilterButton runs just after. In that case no filter button is added on this
        // menu pass; once they are loaded, the menu is made again with it.
        if (interests.isEmpty()) loadInterests()
        addInterestFilterButton(menu, inflater)
        // The avatar menu is added only when login is on, and only if this menu does not already
        // hold it.
        if (isLoginEnabled(requireContext())) {
            if (menu.findItem(R.id.avatarMenu) == null) {
                inflater.inflate(R.menu.avatar_menu, menu)
            }
        }

        super.onCreateOptionsMenu(menu, inflater)
        // Every menu pass binds the block list again and forces a fetch, so an
        // invalidateOptionsMenu from loadInterests also reloads the attendees.
        bindBlocklistInfo()
        refresh(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated view is kept and returned again on later calls. The title is set on every
        // call so that a new activity also gets it.
        if (attendeesView == null) {
            attendeesView = inflater.inflate(R.layout.view_attendees, container, false)
        }
        setTitle()

        return attendeesView
    }

    /**
     * refresh posts this event, so while the fragment is registered the refresh item shows a
     * spinner.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AttendeesLoadStartedEvent?) {
        setRefreshActionButtonState(true)
    }

    override fun onFilterDialogDismissed() {
        filterDialogShowing = false
    }

    override fun onFiltersCleared() {
        filterDialogShowing = false
        checkedInterests = emptySet()
        filterInterests()
    }

    override fun onFiltersUpdated(selectedTracks: Set<FilterItem>) {
        filterDialogShowing = false
        checkedInterests = selectedTracks
        filterInterests()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.refresh) {
            refresh(true)
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    }

    override fun onPause() {
        super.onPause()

        // Events posted while the fragment is paused do not reach it.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()

        EventBus.getDefault().register(this)
        // A spinner left over from before the pause is cleared.
        setRefreshActionButtonState(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ConnectionChangedEvent) {
        // Only the row of that one user is updated; an event with no user does nothing.
        if (event.getUser() != null) {
            val attendeesView = view as? AttendeesView
            attendeesView?.updateAttendee(event.getUser())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddConnectionsEvent) {
        val attendeesView = view as? AttendeesView
        attendeesView?.onAddConnections()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent) {
        val attendeesView = view as? AttendeesView
        // The overlay stays up until onAllNetworkingDataFetched hides it.
        attendeesView?.showLoadingOverlay()
        refresh(true)
        attendeesView?.notifyDataSetChanged()
    }

    private fun addInterestFilterButton(menu: Menu, inflater: MenuInflater) {
        // With no interests loaded yet, filterButton stays null, and loadInterests checks for
        // that.
        if (interests.isNotEmpty()) {
            inflater.inflate(R.menu.filter_menu, menu)
            val actionView = menu.findItem(R.id.track_filter).actionView as FilterActionButton?
            filterButton = actionView
            actionView!!.setOnClickListener { showFilterDialog() }
        }
    }

    private fun bindBlocklistInfo() {
        // With no current user the block list is never observed, so the view gets no block list
        // from here.
        if (GlobalsUtil.CURRENT_USER != null) {
            val blocklistInfo = blocklistViewModel.blocklistInfo
            blocklistInfo.observe(viewLifecycleOwner, Observer<BlocklistInfo> {
                val attendeesView = view as? AttendeesView
                attendeesView?.setBlocklistInfo(it)
            })
        }
    }

    private fun filterInterests() {
        val interestIds = mutableListOf<Int>()
        for (interestFilterItem in checkedInterests) {
            interestIds.add(interestFilterItem.id.toInt())
        }

        val attendeesView = view as AttendeesView?
        if (SDK_INT >= N) {
            if (attendeesView != null) {
                // An empty query becomes null, so only the interests are searched; for example ""
                // with interest 7 searches for interest 7 alone.
                val searchQuery = if (lastSearchQuery!!.isEmpty()) null else lastSearchQuery
                attendeesView.search(searchQuery, interestIds.stream().mapToInt { i -> i }.toArray())
            }
        }

        // The button shows how many interests are checked, for example 2.
        filterButton!!.setFilterCount(checkedInterests.size, true)
    }

    private fun loadInterests() {
        val listener = object : Listener {
            override fun onInterestDataFetched(data: List<Interest>) {
                for (interest in data) {
                    this@AttendeesFragment.interests.add(InterestFilterItem(interest))
                }
                // The menu is built again only when interests came back and no button exists yet,
                // so a menu that already has the button is left as it is.
                if (data.isNotEmpty() && filterButton == null) activity?.invalidateOptionsMenu()
            }
        }
        InterestHelper(requireContext(), listener).execute()
    }

    private fun refresh(forceRefresh: Boolean) {
        val attendeesView = view as AttendeesView?
        EventBus.getDefault().post(TogglePublicVisibilityEvent(false))
        attendeesView?.setSearchMenuItemEnabled(false)
        AsyncTaskNetworkingDataFetch(requireContext(), forceRefresh, GlobalsUtil.GUIDE, this).execute()
        attendeesView?.endAndDisableSearch()
        AttendeesLoadStartedEvent().post()
    }

    /**
     * The progress layout takes the place of the refresh icon, and a null action view brings the
     * icon back.
     */
    private fun setRefreshActionButtonState(refreshing: Boolean) {
        if (optionsMenu != null) {
            val refreshItem = optionsMenu!!.findItem(R.id.refresh)
            if (refreshItem != null) {
                if (refreshing) {
                    refreshItem.setActionView(R.layout.actionbar_progress)
                } else {
                    refreshItem.setActionView(null)
                }
            }
        }
    }

    private fun setTitle() {
        val activity = requireActivity() as AppCompatActivity
        val supportActionBar = activity.supportActionBar
        supportActionBar!!.setDisplayShowTitleEnabled(true)

        // The title is the name of the first guide menu item with the purpose "Attendees"; if
        // there is none, or its name is empty, the default string is used.
        val menuItems = GuideUtil.getMenuItemsWithPurpose(requireContext(), guide, "Attendees")
        if (menuItems.isNotEmpty() && menuItems[0] != null) {
            if (!TextUtils.isEmpty(menuItems[0]!!.name)) {
                supportActionBar.title = menuItems[0]!!.name
                return
            }
        }

        supportActionBar.title = requireContext().resources.getString(R.string.ATTENDEES)
    }

    private fun showFilterDialog() {
        if (!filterDialogShowing) {
            FilterBottomSheetDialog(requireContext(), interests, checkedInterests, this).show()
            filterDialogShowing = true
        }
    }
}
