/*
 * Coordinates a schedule screen by loading event dates from the guide's databases and feeding them
 * to a day pager, a date picker and a day tab row. Date lists come from a DatesWithEventsQuery
 * built from the fragment's arguments, and refresh() rebuilds it, reloads the dates and then
 * notifies the pager adapter. Pager pages map to days by offset from the first entry of allDates,
 * so allDates must be sorted before any position is computed. Picker callbacks, tab selection and
 * EventBus handlers all end in setSelectedDate, which moves the pager, stores the date in the
 * fragment arguments and updates the picker. When the arguments enable it, the bottom navigation
 * switches between the full schedule and the user's own schedule by writing the attending flag
 * back into those arguments.
 */
package com.sydato.android.schedule.fragment

import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.sydato.android.R
import com.sydato.android.controller.Now
import com.sydato.android.schedule.event.DaySelectedEvent
import com.sydato.android.schedule.eventlist.adapter.SchedulePagerAdapter
import com.sydato.android.schedule.picker.ui.SchedulePickerView
import com.sydato.android.schedule.picker.ui.TimeContainerView
import com.sydato.android.schedule.picker.ui.day.ScheduleTabView
import com.sydato.android.schedule.util.DatesWithEventsQuery
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.component.SnackbarThemeUtil
import java.util.ArrayList
import java.util.Calendar
import java.util.GregorianCalendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate

class ScheduleContainerFragmentPresenter(
    val view: View,
    private val fragment: ScheduleContainerFragment,
    private var activity: AppCompatActivity,
    myScheduleItemName: String,
    scheduleTabTitle: String,
    initialDate: LocalDate,
    isScheduleTrack: Boolean
) : TimeContainerView.Listener, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    /**
     * Holds the last date given to setSelectedDate. It starts as the constructor argument and is
     * only overwritten with non-null values.
     */
    private var initialDate: LocalDate? = null
    private var context: Context
    var viewPager: ViewPager
    /**
     * Updated on every page change.
     */
    private var pagerPosition = 0
    private val dayTabbedView: TabLayout
    private val schedulePicker: SchedulePickerView
    private val bottomNavigationView: BottomNavigationView
    private val emptyView: View

    private var adapter: SchedulePagerAdapter

    /**
     * Holds the dates that match the current filter (attending only, or all dates with tracks),
     * sorted by refreshDates. It is empty until the first refresh.
     */
    private var dates: List<LocalDate>
    /**
     * Holds the sorted union of event, attending and invite dates. Its first entry is the day at
     * pager position 0, and the span from first to last sets the picker mode.
     */
    private var allDates: List<LocalDate>
    private var query: DatesWithEventsQuery
    private var guide: Guide
    private var guideSession: DaoSession
    private var guidebookSession: com.sydato.persistence.DaoSession
    private val guideTimeZone: DateTimeZone
    /**
     * Attending events loaded by refreshDates; null until then.
     */
    var myScheduleGuideEvents: List<GuideEvent>? = null

    init {
        this.initialDate = initialDate
        context = activity.applicationContext
        guide = fragment.guide
        guideSession = guide.getDatabase(activity).session
        guidebookSession = GuidebookDatabase(activity).newAppSession()
        // isMySchedule reads fragment.arguments, so the adapter gets the attending flag as it
        // stands at construction.
        adapter = SchedulePagerAdapter(fragment, isMySchedule, isScheduleTrack)
        viewPager = initViewPager(view, adapter)
        dayTabbedView = view.findViewById(R.id.dayTabbedView)
        bottomNavigationView = view.findViewById(R.id.scheduleBottomNav)
        schedulePicker = view.findViewById(R.id.schedule_picker)
        emptyView = view.findViewById(R.id.empty)
        dates = ArrayList()
        allDates = ArrayList()
        // initQuery reads guide, so this must run after guide is assigned above.
        query = initQuery(fragment.arguments)
        guideTimeZone = guide.summary.dateTimeZone

        if (showScheduleSwitcher) {
            bottomNavigationView.inflateMenu(R.menu.schedule_menu)
            bottomNavigationView.selectedItemId = if (isMySchedule) R.id.mySchedule else R.id.schedule

            // The listener returns true so the tapped item shows as selected. It tells the
            // fragment only when the flag actually changes, but it always writes the flag into the
            // arguments.
            bottomNavigationView.setOnNavigationItemSelectedListener { menuItem ->
                val isAttending = menuItem.itemId == R.id.mySchedule
                this.setIsMySchedule(isAttending)
                true
            }
            // Every item other than mySchedule gets the schedule title.
            val menuSize = bottomNavigationView.menu.size()
            for (i in 0 until menuSize) {
                val item = bottomNavigationView.menu.getItem(i)
                item?.let {
                    if (it.itemId == R.id.mySchedule) {
                        it.title = myScheduleItemName
                    } else {
                        it.title = scheduleTabTitle
                    }
                }
            }
        } else {
            bottomNavigationView.visibility = View.GONE
        }
        setUpDateFlags()
    }

    private val showScheduleSwitcher: Boolean
        get() = ScheduleUtil.enableMyScheduleToggle(fragment.arguments)

    /**
     * Position p maps to allDates.first() plus p days. For example, with a first day of 10,
     * position 3 is day 13. Returns null before any dates are loaded.
     */
    fun getDateFromPagePosition(position: Int): LocalDate? {
        return if (allDates.isEmpty()) null else allDates.first().plusDays(position)
    }

    /**
     * Chooses the attending-only date set or every date with tracks, based on the attending flag
     * in the given arguments. The last query flag is true unless the fragment is a schedule track.
     */
    private fun executeQuery(
        query: DatesWithEventsQuery,
        session: DaoSession,
        guidebookSession: com.sydato.persistence.DaoSession,
        arguments: Bundle?
    ): Set<LocalDate> {
        return if (ScheduleUtil.isAttending(arguments)) {
            query.getAttending(
                session.guideEventDao, guidebookSession.myScheduleItemDao,
                guide.guideId, !fragment.isScheduleTrack, guideTimeZone
            )
        } else {
            query.getAllDatesWithTracks(
                session.guideEventDao,
                guidebookSession.myScheduleItemDao,
                guide.guideId,
                !fragment.isScheduleTrack,
                guideTimeZone
            )
        }
    }

    /**
     * Returns event dates, then attending dates, then invite dates in one unsorted list, and
     * refreshDates sorts it before use.
     */
    private fun getAllDates(
        session: DaoSession,
        guidebookSession: com.sydato.persistence.DaoSession
    ): MutableList<LocalDate> {
        val eventsDates = query.getEventsDates(session.guideEventDao)
        val attending =
            query.getAttending(
                session.guideEventDao,
                guidebookSession.myScheduleItemDao,
                guide.guideId, !fragment.isScheduleTrack, guideTimeZone
            )
        val invited =
            query.getInviteDates(context, guide.guideId)

        val allDates = ArrayList<LocalDate>()
        allDates.addAll(eventsDates)
        allDates.addAll(attending)
        allDates.addAll(invited)

        val uniqueDates: MutableList<LocalDate> = ArrayList()
        uniqueDates.addAll(allDates.distinct())

        return allDates
    }

    /**
     * Copies the query's set into a mutable list so refreshDates can sort it.
     */
    private fun getFilteredDates(
        session: DaoSession,
        guidebookSession: com.sydato.persistence.DaoSession,
        arguments: Bundle?
    ): MutableList<LocalDate> {
        val datesFiltered =
            executeQuery(query, session, guidebookSession, arguments)
        val filteredDates: MutableList<LocalDate> = ArrayList()
        filteredDates.addAll(datesFiltered)
        return filteredDates
    }

    val isMySchedule: Boolean
        get() = ScheduleUtil.isAttending(fragment.arguments)

    /**
     * Clamps a date into the range of allDates. A date before the first entry returns the first, a
     * date after the last returns the last, and any other date comes back as is; for example,
     * range 5 to 9 with date 12 gives 9. When allDates is empty the date passes through unchanged,
     * and this relies on allDates being sorted.
     */
    private fun getValidDate(date: LocalDate?): LocalDate? {
        var validDate = date
        if (date == null) {
            return null
        }
        if (allDates.isNotEmpty()) {
            if (allDates.first().compareTo(date) > 0) {
                validDate = allDates.first()
            } else if (allDates.last().compareTo(date) < 0) {
                validDate = allDates.last()
            }
        }
        return validDate
    }

    /**
     * Runs again in refreshQuery so that track changes in the arguments take effect.
     */
    private fun initQuery(bundle: Bundle?): DatesWithEventsQuery {
        val tracks = ScheduleUtil.getTracks(bundle)
        return DatesWithEventsQuery(
            activity,
            guide.guideId,
            0,
            tracks
        )
    }

    /**
     * Registers the presenter as the page-change listener so onPageSelected can track the current
     * position.
     */
    private fun initViewPager(
        view: View,
        adapter: SchedulePagerAdapter?
    ): ViewPager {
        val viewPager: ViewPager = view.findViewById(R.id.view_pager)

        val pageMargin = view.context.resources.getDimensionPixelOffset(
            R.dimen.view_pager_fragment_margin
        )
        viewPager.pageMargin = pageMargin
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(this)
        return viewPager
    }

    /**
     * Requires a non-null date from the picker.
     */
    override fun onDateSelected(date: LocalDate?) {
        setSelectedDate(date!!, false)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Records the position and forwards it to the fragment.
     */
    override fun onPageSelected(position: Int) {
        pagerPosition = position
        fragment.onPageSelected(position)
    }

    /**
     * The handlers run on the main thread because they touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DaySelectedEvent) {
        setSelectedDate(event.day, true)
    }

    /**
     * The explicit request passes true for both flags, which smooth-scrolls, allows the no-events
     * snackbar and lets the toasts in showNow appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(showNowDateExplicit: Now.ShowNowDateExplicit) {
        showNow(true, true)
    }

    /**
     * Passes false for both flags, so there is no smooth scroll, snackbar or toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(showNowDateImplicit: Now.ShowNowDateImplicit) {
        showNow(false, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * Runs only while the picker is in SHORT mode (see setPickerMode). The tab's custom view must
     * be a ScheduleTabView that carries a date.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val view = tab?.customView as ScheduleTabView
        view.setTabSelected(true)
        val date = view.date
        setSelectedDate(date!!, false)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab!!.customView != null) {
            (tab.customView as ScheduleTabView).setTabSelected(false)
        }
    }

    /**
     * An empty filtered list swaps the pager for the empty view.
     */
    private fun refreshEmptyView(dates: List<LocalDate>) {
        if (dates.size == 0) {
            viewPager.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            viewPager.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }

    private fun refreshQuery() {
        query = initQuery(fragment.arguments)
    }

    /**
     * Today comes from the device's default time zone. If today is among the filtered dates, or
     * there are no dates, today is selected. Otherwise the first date after today is picked,
     * falling back to the last date when every date is past; for example, with dates on days 3, 8
     * and 12, today 5 selects 8 and today 14 selects 12.
     */
    private fun setClosestDateWithSessions(
        smoothScroll: Boolean,
        isImplicit: Boolean
    ) {
        if (dates.isNotEmpty() && !dates.contains(LocalDate.now())) {
            var firstClosestDateAfterToday = dates.last()
            for (date in dates) {
                if (date.isAfter(LocalDate.now())) {
                    firstClosestDateAfterToday = date
                    break
                }
            }
            setSelectedDate(firstClosestDateAfterToday, smoothScroll)
            if (isImplicit) {
                val snackbar = Snackbar.make(
                    view, context.getString(R.string.NO_EVENTS_TODAY),
                    Snackbar.LENGTH_LONG
                )
                SnackbarThemeUtil.themeSnackbar(context, snackbar)
                snackbar.show()
            }
            return
        }
        val today = LocalDate.now()
        setSelectedDate(today, smoothScroll)
    }

    private fun setDate(date: LocalDate?) {
        if (date == null) return
        initialDate = date
    }

    /**
     * Notifies the fragment only on an actual change, then always stores the flag in the
     * arguments.
     */
    private fun setIsMySchedule(myScheduleToggle: Boolean) {
        if (this.isMySchedule != myScheduleToggle) {
            fragment.setMySchedule(myScheduleToggle)
        }
        setMySchedule(myScheduleToggle)
    }

    /**
     * Builds the DateUtils flags with an abbreviated weekday and month. The year is added only
     * when the guide's start and end fall in different years. Without a start date, begin keeps
     * the current time, so the comparison is made against the current year.
     */
    private fun setUpDateFlags() {
        flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_WEEKDAY or
                DateUtils.FORMAT_ABBREV_WEEKDAY or DateUtils.FORMAT_ABBREV_MONTH or DateUtils.FORMAT_ABBREV_ALL

        if (guide.summary.hasEndDate()) {
            val begin = GregorianCalendar()
            if (guide.summary.hasStartDate()) {
                begin.time = guide.summary.startDate
            }
            val end = GregorianCalendar()
            end.time = guide.summary.endDate

            if (begin[Calendar.YEAR] != end[Calendar.YEAR]) {
                flags = flags or DateUtils.FORMAT_SHOW_YEAR
            }
        }
    }

    /**
     * Both the selection and Now.showNowTime run inside the try. The two caught exceptions become
     * toasts only when smoothScroll is true and are otherwise dropped.
     */
    private fun showNow(smoothScroll: Boolean, isImplicit: Boolean) {
        try {
            setClosestDateWithSessions(smoothScroll, isImplicit)
            Now.showNowTime(LocalDate.now())
        } catch (e: Now.AfterEventException) {
            if (smoothScroll) Toast.makeText(
                activity,
                R.string.NOW_AFTER_EVENT,
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Now.BeforeEventException) {
            if (smoothScroll) Toast.makeText(
                activity,
                R.string.NOW_BEFORE_EVENT,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Order matters: the query is rebuilt from the current arguments before the dates reload, and
     * the adapter is notified last so it sees the new dates.
     */
    fun refresh() {
        refreshQuery()
        refreshDates()
        adapter.notifyDataSetChanged()
    }

    /**
     * Reloads attending events and both date lists, sorts them, then swaps them in.
     */
    fun refreshDates() {
        myScheduleGuideEvents = query.getAttendingEvents(
            guideSession.guideEventDao, guidebookSession.myScheduleItemDao
        )
        val datesFiltered: MutableList<LocalDate> =
            getFilteredDates(guideSession, guidebookSession, fragment.arguments)
        val datesAll: MutableList<LocalDate> =
            getAllDates(guideSession, guidebookSession)

        datesFiltered.sort()
        datesAll.sort()

        // The picker mode is recomputed when the day span of allDates changes. For example, an old
        // span of 3 days and a new span of 5 days triggers it, while new dates that keep the same
        // span do not.
        var needRefresh = false
        if (allDates.isNotEmpty() && datesAll.isNotEmpty()) {
            val oldDays = Days.daysBetween(allDates.first(), allDates.last())
            val newDays = Days.daysBetween(datesAll.first(), datesAll.last())
            needRefresh = !(oldDays.days == newDays.days)
        } else {
            // When either list is empty the sizes decide. Going from empty to non-empty, or back,
            // triggers a refresh, but two empty lists do not.
            needRefresh = !(allDates.size == datesAll.size)
        }

        allDates = datesAll
        dates = datesFiltered
        // On an empty result the picker and adapter keep their previous dates, and only the empty
        // view changes.
        if (allDates.isNotEmpty()) {
            schedulePicker.setDates(datesFiltered, datesAll)
        }
        if (datesFiltered.isNotEmpty()) {
            adapter.setDates(datesFiltered, datesAll.first(), datesAll.last())
        }
        if (needRefresh) {
            setPickerMode()
        }
        refreshEmptyView(datesFiltered)
    }

    fun setMySchedule(myScheduleToggle: Boolean) {
        ScheduleUtil.setIsAttending(fragment.arguments, myScheduleToggle)
    }

    /**
     * The day count is inclusive: first and last on days 10 and 13 give 4 days, which is SHORT.
     * One day gives SINGLE_DAY, 5 to 14 days give WEEK, and more gives WEEK_HANDLE unless the
     * picker already shows MONTH. An empty allDates gives 0, which also falls into SINGLE_DAY.
     */
    fun setPickerMode() {
        val days = if (allDates.isNotEmpty()) Days.daysBetween(
            allDates.first(),
            allDates.last()
        ).days + 1 else 0

        val newMode =
            if (days <= SINGLE_DAY_PICKER_MAX) SchedulePickerView.Mode.SINGLE_DAY
            else if (days <= SHORT_PICKER_MAX) SchedulePickerView.Mode.SHORT
            else if (days <= WEEK_PICKER_MAX) SchedulePickerView.Mode.WEEK
            else if (schedulePicker.pickerModeState != SchedulePickerView.Mode.MONTH) SchedulePickerView.Mode.WEEK_HANDLE
            else SchedulePickerView.Mode.MONTH

        schedulePicker.setPickerMode(newMode)
        // Tab selection drives the date only in SHORT mode; every other mode detaches the
        // listener.
        if (newMode == SchedulePickerView.Mode.SHORT) {
            dayTabbedView.addOnTabSelectedListener(this)
        } else {
            dayTabbedView.removeOnTabSelectedListener(this)
        }
    }

    /**
     * Does nothing before dates load. The pager page is the day offset from allDates.first(); for
     * example, first day 10 and date 13 give page 3. The picker gets the date clamped into range,
     * while initialDate and the "date" argument keep the unclamped date.
     */
    fun setSelectedDate(
        date: LocalDate,
        smoothScroll: Boolean
    ) {
        if (allDates.isNotEmpty()) {
            viewPager.setCurrentItem(Days.daysBetween(allDates.first(), date).days)
            setDate(date)
            val validDate = getValidDate(date) ?: return

            schedulePicker.setSelectedDate(validDate, smoothScroll)
            fragment.requireArguments().putSerializable("date", date)
        }
    }

    /**
     * The Now button needs at least one filtered date.
     */
    fun shouldEnableNowButton(): Boolean {
        return dates.isNotEmpty()
    }

    /**
     * flags lives in the companion, so every presenter instance shares it and overwrites it in
     * setUpDateFlags.
     */
    companion object {
        private var flags = 0

        /**
         * These are the inclusive upper bounds on the day count for each picker mode, used by
         * setPickerMode.
         */
        val SINGLE_DAY_PICKER_MAX = 1
        val SHORT_PICKER_MAX = 4
        val WEEK_PICKER_MAX = 14
    }
}
