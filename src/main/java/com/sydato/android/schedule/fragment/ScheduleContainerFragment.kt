/*
 * Runs the schedule screen for the current guide and keeps its mode in the fragment arguments:
 * title, track filter, search text, selected date and the attending flag. Filter, search and mode
 * handlers rewrite those arguments and then post events carrying a copy of them, so the day pages
 * rebuild from the same state. onCreateView must run before onCreateOptionsMenu, because the menu
 * reads the lateinit presenter and tracks it sets up. Adding a session checks for conflicts, then
 * either registers through the limited-registration interactor or sets an alarm with a reminder.
 * Exporting My Schedule asks for calendar permission, lists visible calendars, inserts the events
 * into the chosen one and requests a sync.
 */
package com.sydato.android.schedule.fragment

import android.accounts.Account
import android.app.Activity
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SyncAdapterType
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuItemCompat

import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent
import com.sydato.android.app.activity.guide.details.session.RegistrationApi
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationHelper
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationInteractor
import com.sydato.android.app.fragment.ScheduleConflictDialog
import com.sydato.android.appReview.persistence.AppReviewRequestManager
import com.sydato.android.controller.Now
import com.sydato.android.databinding.ScheduleActivityContentBinding
import com.sydato.android.home.event.ContainerTitleViewSetEvent
import com.sydato.android.schedule.adhoc.activity.CreateAdHocEventActivity
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil
import com.sydato.android.schedule.details.view.TrackCircleBuilder
import com.sydato.android.schedule.event.DaySelectedEvent
import com.sydato.android.schedule.util.ScheduleConnectionsRequest
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.session_verification.AttendanceManagerRoleGrantedActivity
import com.sydato.android.util.CalendarContractHelper
import com.sydato.android.util.PermissionsUtil
import com.sydato.crashlogger.CrashLogger
import com.sydato.models.GBPermission
import com.sydato.module_common.fragment.GuideFragment
import com.sydato.permissions.PermissionManager
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MenuItemsPersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guide.GuideTrackDao
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.migration.GuideGuideProvider
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.sync.messaging.BroadcastMessageManager
import com.sydato.sync.messaging.MessageListener
import com.sydato.sync.messaging.MessageManager
import com.sydato.ui.component.filter.FilterActionButton
import com.sydato.ui.component.filter.FilterBottomSheetDialog
import com.sydato.ui.component.filter.FilterItem
import com.sydato.ui.component.filter.GuideTrackFilterItem
import com.sydato.ui.util.ActionBarUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil
import com.sydato.util.ToastUtil

import java.util.concurrent.CountDownLatch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

/**
 * Acts as its own listener for My Schedule broadcasts, the reminder dialog, the track filter sheet
 * and permission changes; each is registered and unregistered in the lifecycle methods below.
 */
class ScheduleContainerFragment : GuideFragment(), MessageListener, SetReminderDialog.Listener, FilterBottomSheetDialog.Listener, PermissionManager.PermissionListener {

    private var _binding: ScheduleActivityContentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because onDestroyView sets the
     * backing field to null.
     */
    private val binding get() = _binding!!
    private lateinit var presenter: ScheduleContainerFragmentPresenter

    private var myScheduleItem: GuideMenuItem? = null
    private var scheduleItem: GuideMenuItem? = null
    /**
     * Set in onCreateView from the persisted current menu item; isScheduleTrack is derived from
     * it.
     */
    private lateinit var thisItem: GuideMenuItem
    /**
     * When true, the add button is hidden, the filter menu item is hidden and the title comes from
     * the first checked track.
     */
    var isScheduleTrack: Boolean = false

    private var menu: Menu? = null
    /**
     * Matched in onActivityResult to recognise the return from the ad hoc event screen.
     */
    private val createAdHocRequestCode = 4040

    /**
     * The session being added, kept while the conflict and reminder dialogs are open;
     * onReminderSet uses it with !!, so it must be set before the reminder dialog is shown.
     */
    private var currentSession: GuideEvent? = null
    private var limitedRegistrationInteractor: LimitedRegistrationInteractor? = null
    private var interactorListener: LimitedRegistrationHelper? = null
    private var registrationApi: RegistrationApi? = null

    /**
     * Stops showBottomSheetOrSetAlarm from opening a second reminder dialog; onReminderSet clears
     * it.
     */
    private var reminderBottomSheetShowing = false

    private var messageManager: MessageManager? = null

    /**
     * Tracks sorted by name, filled by loadTracks; trackMap indexes the same items by id so track
     * ids stored in the arguments can be turned back into items.
     */
    private lateinit var tracks: List<FilterItem>
    private var checkedTracks: MutableSet<FilterItem> = HashSet()
    private lateinit var trackMap: MutableMap<Long, FilterItem>
    private var filterButton: FilterActionButton? = null
    /**
     * Blocks a second filter sheet; each of the three filter dialog callbacks resets it.
     */
    private var filterDialogShowing = false

    /**
     * One row of the visible-calendars query, in the projection order used by listUserCalendars.
     */
    private data class CalendarData(
        val calendarId: Long,
        val accountName: String,
        val accountType: String,
        val displayName: String
    )

    private interface ScheduleConnectionsUpdater {
        fun needRefresh()
        fun refresh()
    }

    /**
     * Queues a schedule connections request at most once per 20 seconds, unless needRefresh has
     * set the force flag. Example: after an update at time t, a call at t+5s with no force returns
     * at once, while a call after needRefresh runs and clears the flag.
     */
    private val scheduleConnectionsUpdater = object : ScheduleConnectionsUpdater {
        private val FREQUENCY = 20_000_000_000L // 20 seconds, in nanoseconds
        private var lastUpdate: Long = 0
        private var forceUpdate = false
        private val needThrottle: Boolean
            get() {
                // Despite the name, this is a difference in nanoseconds, compared against
                // FREQUENCY in the same unit.
                val nSeconds = System.nanoTime() - lastUpdate
                return nSeconds < FREQUENCY
            }

        override fun needRefresh() {
            this.forceUpdate = true
        }

        override fun refresh() {
            if (needThrottle && !forceUpdate) {
                return
            }
            if (activity == null) {
                return
            }
            try {
                ScheduleConnectionsRequest(activity, GlobalsUtil.GUIDE).queue()
                // The timestamp and the cleared force flag are only recorded when queue() does not
                // throw, so after a failure the force flag stays set and the next refresh tries
                // again.
                lastUpdate = System.nanoTime()
                forceUpdate = false
            } catch (e: Exception) {
                CrashLogger.logException(e)
            }
        }
    }

    /**
     * Looked up per guide id on every access.
     */
    private val menuItemsPersistence: MenuItemsPersistence get() = Persistence.MENU_ITEMS_PERSISTENCE[guide.guideId.toLong()]
    /**
     * Precedence: in track mode with a checked track, that track's title; otherwise the title
     * argument; if that is empty, the My Schedule item name when attending, else the first menu
     * item with the "Schedule" purpose; and finally the SCHEDULE string.
     */
    private val title: String
        get() {
            var name = requireArguments().getString(titleKey)
            if (isScheduleTrack && !checkedTracks.isEmpty()) {
                // checkedTracks is a HashSet, so with several tracks checked, first() follows hash
                // order rather than selection order.
                name = checkedTracks.first().title
            } else if (name.isNullOrEmpty()) {
                name = if (isAttending) myScheduleItem?.name else GuideUtil.getFirstMenuItemNameWithPurpose(requireContext(), guide!!, "Schedule")
                if (name.isNullOrEmpty()) {
                    name = getString(R.string.SCHEDULE)
                }
            }
            return name!!
        }

    /**
     * Every track id in the arguments must be present in trackMap or the !! throws, so loadTracks
     * has to run before this is read.
     */
    private val selectedTracks: MutableSet<FilterItem> get() = ScheduleUtil.getTracks(requireArguments()).mapTo(HashSet()) { trackMap[it]!! }

    /**
     * Kept in the arguments through ScheduleUtil rather than in a field, so it travels with the
     * rest of the mode state.
     */
    private var isAttending: Boolean
        get() = ScheduleUtil.isAttending(arguments)
        set(value) {
            ScheduleUtil.setIsAttending(arguments, value)
        }

    override fun elevateToolbar(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == createAdHocRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // The created date arrives as a string extra that LocalDate parses; posting
            // DaySelectedEvent moves the pager to that day before the refresh.
            val createdDate = LocalDate.parse(data.getStringExtra("createdDate"))
            DaySelectedEvent(createdDate).post()
            refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Avatar menu is added only when login is enabled and no earlier inflation has already put
        // it in this menu.
        if (com.sydato.persistence.buildType.Build.isLoginEnabled(context) && null == menu.findItem(R.id.avatarMenu)) {
            inflater.inflate(R.menu.avatar_menu, menu)
        }

        addTrackFilterButton(menu, inflater)

        // The Now item is added in code rather than inflated, and is always shown as an action.
        MenuItemCompat.setShowAsAction(menu.add(0, R.id.now, 0, R.string.NOW), MenuItem.SHOW_AS_ACTION_ALWAYS)

        inflater.inflate(R.menu.download_menu, menu)
        // Stored so the set...MenuItemVisible helpers can toggle items later; until this point
        // they return without doing anything.
        this.menu = menu

        // The filter is offered only in all-sessions mode, outside a track item, and when the
        // guide has at least one track.
        val showFilterMenu = !isAttending && !isScheduleTrack && tracks.isNotEmpty()
        setFilterMenuItemVisible(showFilterMenu)
        setNowMenuItemVisible(presenter.shouldEnableNowButton())
        setDownloadMenuItemVisible(isAttending)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ScheduleActivityContentBinding.inflate(inflater, container, false)

        // Used later by addToSchedule when building the limited registration interactor.
        registrationApi = RetrofitProvider.newApi(RegistrationApi::class.java, Settings.getAPIHost(context))

        thisItem = menuItemsPersistence.currentItem
        myScheduleItem = menuItemsPersistence.myScheduleMenuItem
        scheduleItem = menuItemsPersistence.scheduleMenuItem
        isScheduleTrack = ScheduleUtil.isScheduleTrack(thisItem)

        binding.meetingAdd.setOnClickListener {
            val intent = CreateAdHocEventActivity.makeIntent(context, guide.guideId)
            startActivityForResult(intent, createAdHocRequestCode)
        }
        setFabVisibility()
        configureEmptyState()

        // In track mode the track item stands in for the schedule item, so setMySchedule sets
        // titles from the track's name.
        if (isScheduleTrack) {
            scheduleItem = thisItem
        }

        ScheduleUtil.syncDown(context, BaseSessionState.getInstance())
        AdHocScheduleUtil.syncDown(context)

        // Called before any of this fragment's writes to the title, tracks and search arguments.
        ScheduleUtil.saveOriginalArguments(arguments)

        // loadTracks must come first, because selectedTracks resolves ids through trackMap.
        loadTracks()
        checkedTracks = selectedTracks
        val containerTitle = if (isScheduleTrack) title else scheduleItem?.name
        // In track mode the container title is the computed title, so the first checked track can
        // supply it.
        presenter = ScheduleContainerFragmentPresenter(binding.root, this, activity as AppCompatActivity, myScheduleItem?.name.orEmpty(), containerTitle.orEmpty(), getInitialDate(), isScheduleTrack)
        // The presenter follows the view lifecycle (unregistered in onDestroyView), while the
        // fragment itself is registered in onResume and unregistered in onPause.
        EventBus.getDefault().register(presenter)
        refresh()

        val backgroundColor = AppThemeUtil.getColor(context, R.color.app_bgd)
        binding.root.setBackgroundColor(backgroundColor)
        presenter.viewPager.setBackgroundColor(backgroundColor)

        binding.searchBar.findFocus()
        // Search runs only after typing has paused for 500 ms.
        binding.searchBar.addTextChangedListener(DebouncedTextWatcher(500) { text: String -> this.doMySearch(text) })
        return binding.root
    }

    override fun onDestroyView() {
        // Removes the track colour logo that updateActionBarTitle may have set in track mode.
        ActionBarUtil.removeLogo(activity as AppCompatActivity)
        EventBus.getDefault().unregister(presenter)
        super.onDestroyView()
        // Cleared after super so nothing in the teardown reads a null binding.
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(sce: ContainerTitleViewSetEvent) {
        updateActionBarTitle()
    }

    override fun onFilterDialogDismissed() {
        filterDialogShowing = false
    }

    override fun onFiltersCleared() {
        filterDialogShowing = false
        // Clearing the set makes filterTracks write an empty tracks string, which removes the
        // filter.
        checkedTracks.clear()
        filterTracks()
    }

    override fun onFiltersUpdated(selectedTracks: Set<FilterItem>) {
        filterDialogShowing = false
        checkedTracks = selectedTracks as MutableSet<FilterItem>
        filterTracks()
    }
    /**
     * Called for MY_SCHEDULE_ITEM broadcasts; the connections refresh stays throttled, while the
     * schedule refresh always runs.
     */
    override fun onMessage() {
        scheduleConnectionsUpdater.refresh()
        refresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Handled items return true so the host does not process them further.
            item.itemId == R.id.now -> {
                onNowClicked()
            }

            item.itemId == R.id.track_filter -> {
                showFilterDialog()
                true
            }

            item.itemId == R.id.download -> {
                onDownloadClicked()
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun onNowClicked(): Boolean {
        Now.ShowNowDateExplicit().post()
        return true
    }

    /**
     * The presenter maps the page index to a date; a position without a date throws through the
     * !!.
     */
    @Suppress("unused")
    fun onPageSelected(position: Int) {
        val newDate = presenter.getDateFromPagePosition(position)
        presenter.setSelectedDate(newDate!!, true)
    }

    /**
     * Undoes exactly what onResume registers, so the fragment gets no broadcasts, bus events or
     * permission callbacks while paused.
     */
    override fun onPause() {
        unregisterToMessageManager()
        EventBus.getDefault().unregister(this)
        PermissionManager.getInstance().removePermissionListener(this)
        super.onPause()
    }

    override fun onPermissionChanged(permission: GBPermission, granted: Boolean) {
        // Opens the role-granted screen only when the verify-attendee permission was just granted
        // and shouldShow allows it for the current user.
        if(permission == GBPermission.GUIDE_VERIFY_ATTENDEE && granted && AttendanceManagerRoleGrantedActivity.shouldShow(requireContext(), guide, GlobalsUtil.CURRENT_USER)) {
            AttendanceManagerRoleGrantedActivity.start(requireContext(), guide, GlobalsUtil.CURRENT_USER!!)
        }
    }

    override fun onReminderSet(reminder: Int) {
        reminderBottomSheetShowing = false
        scheduleConnectionsUpdater.needRefresh()
        // A negative reminder is stored as 0; for example -1 becomes 0.
        addToMySchedule(currentSession!!, if (reminder < 0) 0 else reminder)
        currentSession = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == PermissionsUtil.CALENDAR_REQUEST_CODE) { // If it was a request for the calendar...
            if (PermissionsUtil.requestedPermissionGranted(grantResults)) { // If it got granted,
                // Runs the download again; now that permission is held, it goes on to list
                // calendars.
                onDownloadClicked() // Continue with the download
            } else { // If it didn't get granted...
                ToastUtil.showToastBottom(context, getString(R.string.CALENDAR_PERMISSION_TEXT)) // Show a toast
            }
        }
    }

    override fun onResume() {
        super.onResume()

        registerToMessageManager()
        EventBus.getDefault().register(this)
        PermissionManager.getInstance().addPermissionListener(this, guide.productIdentifier, GBPermission.GUIDE_VERIFY_ATTENDEE)
        // Listener registration comes before the refreshes, so updates that arrive during them are
        // not missed.
        presenter.setPickerMode()
        scheduleConnectionsUpdater.refresh()
        refresh()
        updateActionBarTitle()
    }



    /**
     * Entry point for adding a session. Limited events register or waitlist through the
     * interactor, while other events go through conflict checks to the reminder dialog or the
     * alarm.
     */
    fun addToSchedule(session: GuideEvent) {
        currentSession = session
        if (ScheduleUtil.isLimitedEvent(currentSession)) {

            // The helper posts NotifyDataSetChanged so the schedule lists redraw when the
            // registration state changes.
            interactorListener = LimitedRegistrationHelper(context, GlobalsUtil.GUIDE!!.guideId, GlobalsUtil.GUIDE!!.productIdentifier, currentSession).apply {
                setViewRefreshListener { EventBus.getDefault().post(ScheduleFragment.NotifyDataSetChanged()) }
            }
            limitedRegistrationInteractor = LimitedRegistrationInteractor(requireContext(), registrationApi!!, interactorListener!!, session,
                    guide.productIdentifier!!, BaseSessionState.getInstance().data
            )
            // When ScheduleUtil.hasLimitedMyScheduleConflicts returns true, registration goes
            // ahead with no dialog.
            if (ScheduleUtil.hasLimitedMyScheduleConflicts(activity, session, GlobalsUtil.GUIDE)) {
                limitedRegistrationInteractor!!.registerOrWaitlist()
                AppReviewRequestManager.get().logSessionAdded(requireContext())
            } else {
                val conflicts = ScheduleUtil.getMyScheduleConflict(activity, session, GlobalsUtil.GUIDE)
                val presetConflicts = getPresetScheduleConflicts(conflicts)
                // No conflicts: register at once. Preset conflicts: show an information dialog
                // whose buttons only dismiss it. Otherwise ask, and register only on the positive
                // button.
                if (conflicts.isEmpty()) {
                    limitedRegistrationInteractor!!.registerOrWaitlist()
                    AppReviewRequestManager.get().logSessionAdded(requireContext())
                } else if (presetConflicts.isNotEmpty()) showPresetConflictDialog(presetConflicts) else {
                    val conflictDialog = ScheduleConflictDialog(context)
                    val listener: ScheduleConflictDialog.Listener = object : ScheduleConflictDialog.Listener {
                        override fun onNegative() {
                            conflictDialog.dismiss()
                        }

                        override fun onPositive() {
                            limitedRegistrationInteractor!!.registerOrWaitlist()
                            conflictDialog.dismiss()
                            AppReviewRequestManager.get().logSessionAdded(requireContext())
                        }
                    }
                    conflictDialog.setListener(listener)
                    conflictDialog.setAddingMultipleEvents(false)
                    conflictDialog.setGuideEvents(conflicts)
                    conflictDialog.show()
                }
            }
        } else {
            // Preset conflicts are checked first and block the add; local conflicts ask first;
            // with neither, the reminder or alarm step runs directly.
            val conflicts = ScheduleUtil.getMyScheduleConflict(activity, session, GlobalsUtil.GUIDE)
            val presetConflicts = getPresetScheduleConflicts(conflicts)
            if (presetConflicts.isNotEmpty()) {
                showPresetConflictDialog(presetConflicts)
            } else if (conflicts.isNotEmpty()) {
                showConflictDialog(conflicts)
            } else showBottomSheetOrSetAlarm()
        }
    }

    private fun getPresetScheduleConflicts(conflicts: List<GuideEvent>): List<GuideEvent> {
        // Opens a new app session on each call; a null session passes a null DAO to the filter.
        val appSession = GuidebookDatabase(context).newAppSession()
        return ScheduleUtil.filterOnlyPresetConflicts(conflicts, appSession?.myScheduleItemDao)
    }


    /**
     * Refreshes the presenter's dates, tells the day pages to reload, then restores the stored
     * date or the initial one.
     */
    fun refresh() {
        presenter.refreshDates()
        ScheduleFragment.Refresh().post()
        showLastSelectedDate()
    }

    /**
     * Writes the checked track ids as a comma-separated string, e.g. ids 12 and 7 become "12,7" in
     * set iteration order; an empty set writes "".
     */
    private fun filterTracks() {
        val filteredTracksBuilder = StringBuilder()

        val selected = checkedTracks.map { it.id }

        for (i in selected.indices) {
            filteredTracksBuilder.append(selected[i])

            if (i < selected.size - 1) {
                filteredTracksBuilder.append(",")
            }
        }

        requireArguments().putString(tracksKey, filteredTracksBuilder.toString() )
        refreshTracks()
    }

    /**
     * Forces the next connections refresh; the removal itself is skipped when no guide is loaded.
     */
    fun removeSchedule(context: Context, session: GuideEvent) {
        scheduleConnectionsUpdater.needRefresh()
        if (GlobalsUtil.GUIDE != null) {
            ScheduleUtil.removeSchedule(context.applicationContext, session, GlobalsUtil.GUIDE!!.productIdentifier)
        }
    }

    /**
     * Switches between My Schedule and all-sessions mode by rewriting the title and tracks
     * arguments, then updates the menu, title, empty state and add button.
     */
    fun setMySchedule(isAttending: Boolean) {
        if (isAttending) {
            // My Schedule
            if (isScheduleTrack) {
                requireArguments().putString(titleKey, scheduleItem!!.name)
            } else {
                requireArguments().putString(titleKey, myScheduleItem!!.name)
                // In plain My Schedule mode the track filter is dropped; checkedTracks keeps the
                // selection, so returning to all mode restores it through filterTracks.
                requireArguments().putString(tracksKey, null)
            }
        } else {
            // Back to All Mode
            requireArguments().putString(titleKey, scheduleItem!!.name)
        }
        // The old value must be read before the setter below overwrites it in the arguments.
        val oldModeWasAttending = this.isAttending
        val newModeIsAttending = isAttending
        this.isAttending = isAttending
        if (oldModeWasAttending != newModeIsAttending) {
            // Rebuilding the menu makes onCreateOptionsMenu run again, so it only happens when the
            // mode actually changes.
            requireActivity().supportInvalidateOptionsMenu() // Reloads options menu
        }
        updateActionBarTitle()

        if (isAttending) {
            refreshTracks()
        } else {
            filterTracks()
        }
        configureEmptyState()
        setFabVisibility()
        val showFilterMenu = !isAttending && !isScheduleTrack && tracks.isNotEmpty()
        setFilterMenuItemVisible(showFilterMenu)
        setDownloadMenuItemVisible(isAttending)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(msue: MyScheduleUpdateEvent) {
        // A My Schedule change can alter whether there is anything current, so the Now item's
        // visibility is recomputed.
        onMessage()
        setNowMenuItemVisible(presenter.shouldEnableNowButton())
    }

    private fun configureEmptyState() {
        // My Schedule mode shows the no-events text; all mode shows the filter no-results text.
        val emptyTitle = getString(if (isAttending) R.string.MY_SCHEDULE_NO_EVENTS else R.string.SCHEDULE_FILTER_NO_RESULTS)
        binding.empty.setTitle(emptyTitle)
    }

    private fun setFabVisibility() {
        if (!isScheduleTrack) {
            binding.meetingAdd.show()
        } else {
            binding.meetingAdd.hide()
        }
    }

    /**
     * The menu is null until onCreateOptionsMenu; after that, the item must exist or the !!
     * throws. The two helpers below follow the same pattern.
     */
    private fun setDownloadMenuItemVisible(isVisible: Boolean) {
        if (menu == null) return
        menu?.findItem(R.id.download)!!.isVisible = isVisible
    }

    private fun setFilterMenuItemVisible(isVisible: Boolean) {
        if (menu == null) return
        menu?.findItem(R.id.track_filter)!!.isVisible = isVisible
    }

    private fun setNowMenuItemVisible(isVisible: Boolean) {
        if (menu == null) return
        menu?.findItem(R.id.now)!!.isVisible = isVisible
    }

    private fun addTrackFilterButton(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.filter_menu, menu)
        // The filter item's action view must be a FilterActionButton, otherwise the cast throws.
        filterButton = menu.findItem(R.id.track_filter).actionView as FilterActionButton
        filterButton?.setOnClickListener { showFilterDialog() }
        // The second argument is false here and true in refreshTracks.
        filterButton?.setFilterCount(checkedTracks.size, false)
        setToolTipFilterButton()
    }

    private fun setToolTipFilterButton() {
        // The content description is updated only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (checkedTracks.size > 0) {
                filterButton?.contentDescription = getString(R.string.TRACK_FILTERS_SELECTED)
            } else {
                filterButton?.contentDescription = getString(R.string.TRACK_FILTERS_TITLE)
            }

        }
    }

    /**
     * Past sessions get an alarm with reminder 0 and no dialog; future sessions open the reminder
     * dialog at the session's user-zoned start, and its result comes back through onReminderSet.
     */
    private fun showBottomSheetOrSetAlarm() {
        if (ScheduleUtil.isEventInPast(currentSession)) {
            addToMySchedule(currentSession!!, 0)
            AppReviewRequestManager.get().logSessionAdded(requireContext())
            currentSession = null
        } else {
            if (reminderBottomSheetShowing) {
                return
            }
            reminderBottomSheetShowing = true
            SetReminderDialog(requireContext(), currentSession!!.userZonedStartTime.toDate(), this).show()
        }
    }

    private fun addToMySchedule(event: GuideEvent, reminder: Int) {
        // Forces the next connections refresh so the new entry is sent even within the 20-second
        // window.
        scheduleConnectionsUpdater.needRefresh()
        ScheduleUtil.setAlarm(reminder, event, GuideGuideProvider(guide), context, true)
    }

    /**
     * Prefers a start date stored on the activity, otherwise today.
     */
    private fun getInitialDate(): LocalDate {
        return if (activity != null && ScheduleUtil.hasStartDate(activity)) {
            ScheduleUtil.getStartDate(activity)
        } else {
            LocalDate.now()
        }
    }

    private fun registerToMessageManager() {
        // Created lazily and reused across later resumes.
        if (messageManager == null) {
            messageManager = BroadcastMessageManager(activity)
        }
        messageManager!!.registerListener("MY_SCHEDULE_ITEM", this)
    }

    private fun unregisterToMessageManager() {
        messageManager!!.unregisterListener("MY_SCHEDULE_ITEM", this)
    }

    private fun showFilterDialog() {
        if (!filterDialogShowing) {
            FilterBottomSheetDialog(requireContext(), tracks, checkedTracks, this).show()
            filterDialogShowing = true
        }
    }

    private fun refreshTracks() {
        presenter.refresh()
        // Children get a copy of the arguments without the stored date; the fragment then restores
        // its own date through showLastSelectedDate.
        val initialModeArgs = Bundle(arguments).apply {
            remove(dateKey)
        }
        ScheduleFragment.RefreshTracks(initialModeArgs).post()
        filterButton?.setFilterCount(checkedTracks.size, true)
        setToolTipFilterButton()
        showLastSelectedDate()
    }

    /**
     * Stores the search text and re-serialises the checked tracks in the same comma format as
     * filterTracks, so search results stay filtered.
     */
    private fun doMySearch(searchText: String) {
        presenter.refresh()
        requireArguments().putString(searchKey, searchText)
        val track = StringBuilder()
        val selectedTracks = ArrayList<Long>()
        for (item in checkedTracks) {
            selectedTracks.add(item.id)
        }
        for (i in selectedTracks.indices) {
            track.append(selectedTracks[i])
            if (i < selectedTracks.size - 1) {
                track.append(",")
            }
        }
        requireArguments().putString(tracksKey, track.toString())
        val initialModeArgs = Bundle(arguments).apply { remove(dateKey) }
        ScheduleFragment.RefreshSearch(initialModeArgs).post()
        showLastSelectedDate()
    }

    private fun showLastSelectedDate() {
        val date = requireArguments().getSerializable(dateKey)
        // No stored date falls back to the initial date.
        if (date == null) {
            showInitialDate()
        } else {
            presenter.setSelectedDate(date as LocalDate, false)
        }
    }

    private fun showInitialDate() {
        if (activity != null) {
            // The activity's start date is used once and then cleared, so later refreshes post
            // ShowNowDateImplicit instead.
            if (ScheduleUtil.hasStartDate(activity)) {
                presenter.setSelectedDate(ScheduleUtil.getStartDate(activity), false)
                ScheduleUtil.clearStartDate(activity)
            } else Now.ShowNowDateImplicit().post()
        }
    }

    private fun onDownloadClicked(): Boolean {
        if (PermissionsUtil.hasCalendarPermission(context)) {
            displayCalendarOptions(listUserCalendars())
        } else {
            PermissionsUtil.showCalendarRequest(this)
        }
        // Returns true either way, since the menu click counts as handled whether or not
        // permission is held.
        return true
    }

    private fun listUserCalendars(): List<CalendarData> {
        val calendarList = mutableListOf<CalendarData>()
        // Only visible calendars are listed; columns are read below by index in this projection
        // order.
        val calendars = requireContext().contentResolver.query(
                Calendars.CONTENT_URI,
                arrayOf(
                        Calendars._ID, // ID 0
                        Calendars.ACCOUNT_NAME, // ID 1
                        Calendars.ACCOUNT_TYPE, // ID 2
                        Calendars.CALENDAR_DISPLAY_NAME), // ID 3
                Calendars.VISIBLE + " = 1", // Selection
                null, // Selection args
                null // Sort order
        )

        // A null cursor or one with no rows yields an empty list.
        if (calendars != null) {
            if (calendars.count > 0) {
                while (calendars.moveToNext()) {
                    calendarList += CalendarData(
                            calendarId = calendars.getLong(0),
                            accountName = calendars.getString(1),
                            accountType = calendars.getString(2),
                            displayName = calendars.getString(3),
                    )
                }
            }
            calendars.close()
        }

        return calendarList
    }

    /**
     * Kept across dialogs as the preselected choice; -1 means nothing is checked.
     */
    private var selectedIndex = -1
    private fun displayCalendarOptions(options: List<CalendarData>) {
        AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.MY_SCHEDULE_EXPORT))
                .setSingleChoiceItems(options.map { it.displayName }.toTypedArray(), selectedIndex) { _, i ->
                    selectedIndex = i
                }
                .setPositiveButton(R.string.DONE) { dialog, _ ->
                    // Nothing to export until a calendar has been picked
                    if (selectedIndex in options.indices) {
                        // Tapping a row only records the index; export happens here, on DONE, and
                        // only for a valid index.
                        saveEventsToCalendar(options[selectedIndex])
                    }
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.CANCEL) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Inserts one Events row per My Schedule event into the chosen calendar, using values built by
     * CalendarContractHelper, then asks for a sync and shows the success toast. A null event list
     * inserts nothing.
     */
    private fun saveEventsToCalendar(initialCalendar: CalendarData) {
        val calendarId = initialCalendar.calendarId
        val contentResolver = requireActivity().contentResolver
        val countDownLatch = CountDownLatch(presenter.myScheduleGuideEvents?.size ?: 0)
        presenter.myScheduleGuideEvents?.forEach {
            val event = CalendarContractHelper.getValuesFor(context, calendarId, it)
            contentResolver.insert(Events.CONTENT_URI, event)
            countDownLatch.countDown()
        }
        countDownLatch.await()
        forceCalendarSync(calendarId, initialCalendar.accountName, initialCalendar.accountType)
        forceAccountSync(initialCalendar.accountName, initialCalendar.accountType)
        ToastUtil.showToastBottom(context, getString(R.string.CALENDAR_EXPORT_SUCCESS_MESSAGE))
    }

    /**
     * Sets SYNC_EVENTS and VISIBLE to 1 on the chosen calendar row; any failure shows the
     * sync-fail toast.
     */
    private fun forceCalendarSync(calendarId: Long, accountName: String?, accountType: String?) {
        val contentResolver = requireActivity().contentResolver
        try {
            val values = ContentValues().apply {
                // Sync the calendar associated with our account
                put(Calendars.SYNC_EVENTS, 1) // ... and mark it visible!
                put(Calendars.VISIBLE, 1)
            }
            val uri = ContentUris.withAppendedId(Calendars.CONTENT_URI, calendarId)
            contentResolver.update(uri, values, null, null)
        } catch (e: Exception) {
            ToastUtil.showToastBottom(context, getString(R.string.CALENDAR_SYNC_FAIL_MESSAGE))
            e.printStackTrace()
        }
    }

    /**
     * Uses the first sync adapter registered for the calendar authority with a matching account
     * type; if there is none, no sync is requested.
     */
    private fun forceAccountSync(accountName: String?, accountType: String?) {
        val allTypes = ContentResolver.getSyncAdapterTypes()
        var theType: SyncAdapterType? = null
        for (type in allTypes) {
            if (type.authority == CalendarContract.AUTHORITY && type.accountType == accountType) {
                theType = type
                break
            }
        }

        theType?.let {
            // Pull down the selected calendar
            val bundle = Bundle().apply {
                // Manual and expedited extras ask for the sync to run now instead of waiting for
                // the scheduler.
                putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true)
                putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true)
            }
            try {
                ContentResolver.requestSync(Account(accountName, accountType), CalendarContract.AUTHORITY, bundle)
            } catch (e: Exception) {
                ToastUtil.showToastBottom(context, getString(R.string.CALENDAR_SYNC_FAIL_MESSAGE))
                e.printStackTrace()
            }
        }
    }

    private fun updateActionBarTitle() {
        if (isScheduleTrack) {
            // In track mode the logo is a 16 dp circle in the first checked track's colour; a
            // track without a colour leaves the logo unchanged.
            val dotSizePx = DimensionUtil.dpToPx(context, 16f)
            val track = checkedTracks.firstOrNull()
            val trackColorString = track?.colorHexValue
            if (!trackColorString.isNullOrEmpty()) {
                val trackColorView = TrackCircleBuilder(requireContext(), Color.parseColor(trackColorString), dotSizePx).build()
                ActionBarUtil.setLogo(activity as AppCompatActivity, trackColorView)
            }
        }

        (activity as AppCompatActivity).supportActionBar?.title = title
    }

    private fun loadTracks() {
        // Loads the guide's tracks ordered by name and wraps each one as a filter item.
        tracks = guide.getDatabase(context).session.guideTrackDao.queryBuilder().orderAsc(GuideTrackDao.Properties.Name).list().map { guideTrack -> GuideTrackFilterItem(guideTrack) }

        trackMap = HashMap()
        // If two tracks share an id, the later one wins in the map.
        tracks.forEach { trackMap[it.id] = it }
    }

     /**
      * Preset conflicts cannot be overridden: both buttons only dismiss, and the session is not
      * added.
      */
     private fun showPresetConflictDialog(conflicts: List<GuideEvent?>) {
        val conflictDialog = ScheduleConflictDialog(context)
        val listener: ScheduleConflictDialog.Listener = object : ScheduleConflictDialog.Listener {
            override fun onNegative() {
                conflictDialog.dismiss()
            }

            override fun onPositive() {
                conflictDialog.dismiss()
            }
        }
        conflictDialog.setListener(listener)
        conflictDialog.setConflictsArePreset(true)
        conflictDialog.setGuideEvents(conflicts)
        conflictDialog.setAddingMultipleEvents(false)
        conflictDialog.show()
    }

    /**
     * Local conflicts can be accepted: the positive button continues with currentSession to the
     * reminder or alarm step.
     */
    private fun showConflictDialog(conflicts: List<GuideEvent>) {
        val conflictDialog = ScheduleConflictDialog(context)
        val listener: ScheduleConflictDialog.Listener = object : ScheduleConflictDialog.Listener {
            override fun onNegative() {
                conflictDialog.dismiss()
            }

            override fun onPositive() {
                showBottomSheetOrSetAlarm()
                conflictDialog.dismiss()
            }
        }
        conflictDialog.setConflictsAreLocal(true)
        conflictDialog.setListener(listener)
        conflictDialog.setAddingMultipleEvents(false)
        conflictDialog.setGuideEvents(conflicts)
        conflictDialog.show()
    }

    /**
     * Argument keys under which this fragment keeps its mode state.
     */
    companion object {

        const val searchKey = "search"
        const val titleKey = "title"
        const val dateKey = "date"
        const val tracksKey = "tracks"

    }
}
