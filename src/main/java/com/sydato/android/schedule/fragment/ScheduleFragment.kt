/*
 * Shows the schedule entries for one date in a list, loads them in the background and filters them
 * by a search string kept in the fragment arguments. init reads the arguments, builds the query
 * and starts a load. onItemsLoaded filters the rows and then builds or refreshes the adapter,
 * switching between the list, progress and empty views. Taps on a row's add control go through
 * onAddToMySchedule, which hands each add or remove to the parent ScheduleContainerFragment.
 * EventBus events and broadcast messages trigger reloads or merge new arguments, and a new load
 * starts only while loadItems is null.
 */
package com.sydato.android.schedule.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.CapacityRefreshEvent
import com.sydato.android.app.fragment.UnregisterDialog
import com.sydato.android.app.fragment.UnwaitlistDialog
import com.sydato.android.controller.Now
import com.sydato.android.databinding.FragmentScheduleListBinding
import com.sydato.android.model.ScheduleRowData
import com.sydato.android.network.EventsForDateQuery
import com.sydato.android.network.LoadItems
import com.sydato.android.schedule.details.fragment.SessionDetailsFragment
import com.sydato.android.schedule.eventlist.adapter.ScheduleAdapter
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration as StickyRecyclerHeadersDecoration
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.module_common.fragment.GuideFragment
import com.sydato.module_common.isActivityAlive
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.sync.messaging.BroadcastMessageManager
import com.sydato.sync.messaging.MessageListener
import com.sydato.sync.messaging.MessageManager
import com.sydato.util.eventbus.Event
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.LocalDate

class ScheduleFragment :
    GuideFragment(),
    MessageListener,
    LoadItems.Listener,
    ScheduleAdapter.OnAddToMyScheduleListener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: FragmentScheduleListBinding? = null

    /**
     * Read from the "date" argument in init, and only when the date is enabled, so it stays null
     * for disabled dates.
     */
    private var date: LocalDate? = null
    /**
     * The load in flight. While non-null it blocks loadEvents, onItemsLoaded clears it, and
     * onDestroy cancels it.
     */
    private var loadItems: LoadItems? = null
    private var query: EventsForDateQuery? = null
    /**
     * Created on the first non-empty result and then refreshed in place. It outlives the view, so
     * onItemsLoaded also checks that the recycler still holds it.
     */
    private var adapter: ScheduleAdapter? = null
    /**
     * Created on the first onResume and reused afterwards.
     */
    private var messageManager: MessageManager? = null
    /**
     * The last toast shown, kept so a new one is skipped while it is still on screen.
     */
    private var toast: Toast? = null

    override fun elevateToolbar(): Boolean {
        return false
    }

    override fun guideFragmentHasOptionsMenu(): Boolean {
        return false
    }

    /**
     * Also re-run after RefreshSearch or RefreshTracks merge new arguments.
     * refreshEmptyState(false) makes both the list and progress visible, and showLoading then
     * hides one of them: the progress when an adapter already exists, otherwise the list.
     */
    override fun init(guide: Guide) {
        super.init(guide)
        binding.root.emptyState.setTitle(getString(R.string.SCHEDULE_NO_EVENTS))
        refreshEmptyState(!isEnabled)
        if (isEnabled) {
            // Throws if the "date" argument is missing or has another type.
            date = requireArguments().getSerializable("date") as LocalDate

            query = initQuery(date!!)

            if (adapter == null) {
                showLoading(true, null)
            } else {
                showLoading(false, date)
            }
            loadEvents()
        }
    }

    /**
     * Decides by two flags. Added with registration asks for confirmation; added without it
     * removes directly; not added with registration sets the event dates in the guide time zone
     * before adding; otherwise it simply adds. Ad hoc rows are ignored, and disallowed rows only
     * show a toast.
     */
    override fun onAddToMySchedule(context: Context, position: Int) {
        val rowData = adapter!!.rowData[position]

        if (rowData.isAdHocEvent) {
            return
        }

        val guideEvent = rowData.guideEvent

        if (!adapter!!.isCheckItemAllowed(position)) {
            showToastHelper(position)
            return
        }

        val wasAdded = ScheduleUtil.isAddedToMySchedule(context, adapter!!.getItemId(position))
        val requiredRegistration = adapter!!.getRegistrationRequired(position)
        if (wasAdded && requiredRegistration) {
            showConfirmation(guideEvent)
        } else if (wasAdded) {
            removeFromSchedule(context, guideEvent)
        } else if (requiredRegistration) {
            guideEvent.initDates(guide.summary.dateTimeZone)
            addToSchedule(guideEvent)
        } else {
            addToSchedule(guideEvent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentScheduleListBinding.inflate(inflater, container, false)

        // Unregistered in onDestroyView, so subscribers that touch the binding only run while a
        // view exists.
        EventBus.getDefault().register(this)

        // With clipToPadding off, rows still draw into the bottom padding, and the last row can
        // scroll clear of it.
        if (isMySchedule) {
            binding.root.recycler.setPadding(0, 0, 0,
                    resources.getDimensionPixelSize(R.dimen.schedule_list_bottom_padding))
            binding.root.recycler.clipToPadding = false
        }

        return binding.root
    }

    override fun onDestroy() {
        // Cancelled here rather than in onDestroyView, so a result can arrive without a view;
        // onItemsLoaded handles that through the null-binding check.
        loadItems?.cancel()
        super.onDestroy()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()

        _binding = null
    }

    /** Events */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshSearch) {
        // If a load is already in flight, init's loadEvents does nothing, but that load's result
        // is still filtered by the new search string, because the filter reads the arguments only
        // when the rows arrive.
        requireArguments().putAll(event.arguments)
        init(guide)
    }

    /**
     * A null list leaves every view as it was. An empty list shows the empty state. A missing
     * adapter, or a recreated view whose recycler holds no adapter, builds a new adapter; any
     * other case refreshes the current one.
     */
    override fun onItemsLoaded(rowDatas: List<ScheduleRowData>?) {
        if (!isActivityAlive()) {
            return
        }
        if (_binding == null) {
            // Cleared so that a later view can start its own load.
            loadItems = null
            return
        }
        var rowDatas = rowDatas
        val searchQuery = searchQuery
        if (searchQuery.isNotEmpty()) {
            rowDatas = filterSearch(searchQuery, rowDatas)
        }

        if (rowDatas != null) {
            if (rowDatas.isEmpty()) {
                refreshEmptyState(true)
            } else if (adapter == null || binding.root.recycler.adapter !== adapter) {
                initAdapter(rowDatas)
                showLoading(false, date)
            } else {
                adapter!!.refresh(rowDatas)
                hideEmptyState()
            }
        }
        // Cleared only after a delivered result; loadEvents starts a new load only while this is
        // null, so the early return for a gone activity leaves later loads blocked.
        loadItems = null
    }

    /**
     * Fired for "MY_SCHEDULE_ITEM" broadcasts while the fragment is resumed.
     */
    override fun onMessage() {
        loadEvents()
    }

    override fun onPause() {
        unregisterToMessageManager()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerToMessageManager()
    }

    // End Events

    private fun addToSchedule(guideEvent: GuideEvent) {
        (parentFragment as ScheduleContainerFragment).addToSchedule(guideEvent)
    }

    /** Search */
    private fun filterSearch(query: String, rowDatas: List<ScheduleRowData>?): List<ScheduleRowData> {
        // Keeps a row when the query appears, ignoring case, in its title, its location or its
        // session description. For example, "key" matches the title "Keynote". The description is
        // looked up once per row, so the cost grows with the number of rows. A null input gives an
        // empty list.
        val filteredRowDatas: MutableList<ScheduleRowData> = ArrayList()

        if (rowDatas != null) {
            for (rowData in rowDatas) {
                val details = SessionDetailsFragment.getSessionDetailsContext(context,
                        1,
                        rowData.guideId,
                        rowData.eventId,
                        false)
                val title = rowData.eventTitleString
                // && binds tighter than ||, so the location is tested only when it is non-null.
                if (title.contains(query, true) || rowData.locationText != null && rowData.locationText.contains(query, true) || details!!.description.contains(query, true)) {
                    filteredRowDatas.add(rowData)
                }
            }
        }

        return filteredRowDatas
    }

    private val isAttending: Boolean
        get() = ScheduleUtil.isAttending(arguments)

    private val isMySchedule: Boolean
        get() = requireArguments().getBoolean("isMySchedule", false)

    private val isEnabled: Boolean
        get() = requireArguments().getBoolean("isEnabledDate", false)

    /**
     * Skips the toast while the previous one is still shown. A message id of 0 means the row has
     * no message to show.
     */
    private fun showToastHelper(position: Int) {
        var canShowToast = true

        if (toast != null) {
            val toastView = toast!!.view
            if (toastView != null && toastView.isShown) {
                canShowToast = false
            }
        }

        if (canShowToast) {
            @StringRes val resId = adapter!!.getItemClickToastMessage(position)
            if (resId != 0) {
                val toastString = requireContext().getString(resId)
                toast = Toast.makeText(context, toastString, Toast.LENGTH_SHORT)
                toast!!.show()
            }
        }
    }

    /** Adapter  */
    private fun initAdapter(rowDatas: List<ScheduleRowData>) {
        val context = requireContext()
        // Setting the listener routes row taps back to onAddToMySchedule.
        adapter = ScheduleAdapter(context, guide.summary.dateTimeZone, isMySchedule, rowDatas)
        adapter!!.setListener(this)

        binding.root.recycler.adapter = adapter
        binding.root.recycler.layoutManager = LinearLayoutManager(getContext())
        binding.root.recycler.addItemDecoration(StickyRecyclerHeadersDecoration(adapter!!))
        // A new adapter starts the list at its first row.
        binding.root.recycler.smoothScrollToPosition(0)
    }

    /** Load Events */
    private fun initQuery(date: LocalDate): EventsForDateQuery {
        // The tracks come from the arguments, so RefreshTracks changes them only by re-running
        // init, which calls this again.
        return EventsForDateQuery(date, HOUR_OFFSET, guide.guideId,
                ScheduleUtil.getTracks(arguments), guide.summary.dateTimeZone)
    }

    private val searchQuery: String
        get() = requireArguments().getString("search", "")

    private fun loadEvents() {
        // Needs an attached activity, no load in flight and an enabled date. Any other call is
        // dropped rather than queued.
        if (activity != null && loadItems == null && isEnabled) {
            loadItems = itemsLoader
            loadItems!!.queueSerial()
        }
    }

    /** Loading  */
    private fun showLoading(loading: Boolean, date: LocalDate?) {
        binding.root.progress.visibility = if (loading) View.VISIBLE else View.GONE
        binding.root.recycler.visibility = if (loading) View.GONE else View.VISIBLE

        // After loading ends, the list scrolls to the current time only if Now reports that time
        // as still pending for this date.
        if (!loading && Now.isNowTimePending(date)) {
            showNowTime()
        }
    }

    private fun showNowTime() {
        if (adapter == null) {
            return
        }

        val position = adapter!!.nowPosition
        // Only positions above 0 scroll, and only then is Now told the time was shown.
        if (position > 0) {
            binding.root.recycler.scrollToPosition(position)
            Now.onNowTimeShown()
        }
    }

    /**
     * Passing false makes both the list and progress visible; callers then pick one through
     * showLoading or hideEmptyState.
     */
    private fun refreshEmptyState(isEmpty: Boolean) {
        binding.root.emptyScroll.visibility = when {
            isEmpty -> View.VISIBLE
            else -> View.GONE
        }
        binding.root.recycler.visibility = when {
            isEmpty -> View.GONE
            else -> View.VISIBLE
        }
        binding.root.progress.visibility = when {
            isEmpty -> View.GONE
            else -> View.VISIBLE
        }
    }

    /**
     * Leaves the progress visibility as it was.
     */
    private fun hideEmptyState() {
        binding.root.recycler.visibility = View.VISIBLE
        binding.root.emptyScroll.visibility = View.GONE
    }

    /**
     * Builds a new loader on every read. isAttending chooses between attending-only and all
     * events, and the last flag is the inverse of "isScheduleTrack", which is true when that
     * argument is absent.
     */
    private val itemsLoader: LoadItems
        get() = if (isAttending) LoadItems.getLoadAttending(query, date, HOUR_OFFSET, guide,
                requireActivity().applicationContext, this, !requireArguments().getBoolean("isScheduleTrack")
        ) else LoadItems.getLoadAll(query, date, HOUR_OFFSET, guide,
                requireActivity().applicationContext, this, !requireArguments().getBoolean("isScheduleTrack")
        )

    /** Remove From Schedule */
    private fun showConfirmation(guideEvent: GuideEvent) {
        // Waitlisted events get the unwaitlist dialog and all others get the unregister dialog.
        // Both remove the event only on the positive button.
        val context = context
        if (ScheduleUtil.isOnWaitlist(context, guideEvent.id!!)) {
            UnwaitlistDialog.create(getContext(), object : UnwaitlistDialog.Listener {
                override fun onNegative(dialog: DialogInterface) {
                    dialog.dismiss()
                }

                override fun onPositive(dialog: DialogInterface) {
                    removeFromSchedule(requireContext(), guideEvent)
                    dialog.dismiss()
                }
            }).show()
        } else {
            UnregisterDialog.create(getContext(), object : UnregisterDialog.Listener {
                override fun onNegative(dialog: DialogInterface) {
                    dialog.dismiss()
                }

                override fun onPositive(dialog: DialogInterface) {
                    removeFromSchedule(requireContext(), guideEvent)
                    dialog.dismiss()
                }
            }).show()
        }
    }

    private fun removeFromSchedule(context: Context, guideEvent: GuideEvent) {
        (parentFragment as ScheduleContainerFragment).removeSchedule(context, guideEvent)
    }

    /** Message Manager  */
    private fun registerToMessageManager() {
        if (messageManager == null) {
            messageManager = BroadcastMessageManager(context)
        }

        messageManager!!.registerListener("MY_SCHEDULE_ITEM", this)
    }

    private fun unregisterToMessageManager() {
        // Relies on onResume having created the manager first.
        messageManager!!.unregisterListener("MY_SCHEDULE_ITEM", this)
    }

    /**
     * Its bundle is merged into this fragment's arguments before init runs again.
     */
    class RefreshSearch(bundle: Bundle) : Event() {
        var arguments: Bundle = bundle
    }

    class RefreshTracks(bundle: Bundle) : Event() {
        var arguments: Bundle = bundle
    }

    class Refresh : Event()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Refresh) {
        loadEvents()
    }

    class NotifyDataSetChanged : Event()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: NotifyDataSetChanged) {
        if (adapter != null) {
            adapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Now.ShowNowTime) {
        // Scrolls only when Now still reports the time as pending for this fragment's date.
        if (Now.isNowTimePending(date)) {
            showNowTime()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CapacityRefreshEvent) {
        // Updates a single row without a reload; nothing happens before the adapter exists.
        adapter?.refreshItem(event.guideEvent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshTracks) {
        requireArguments().putAll(event.arguments)
        init(guide)
    }

    private val binding: FragmentScheduleListBinding
        get() = _binding!!

    companion object {
        /** Consts  */
        val HOUR_OFFSET: Int = 0
    }
}
