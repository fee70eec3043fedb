/*
 * Edits a meeting through the what and when views, bound onto the same root, and the guest, where
 * and conference views, which each start from the stored item. Start and end are wall-clock times
 * in the shown zone: onCreate takes them from saved state, the stored item or the next hour; the
 * pickers change them; setStart keeps the length when the start moves. save checks the title, the
 * order of the times and the link, then writes the item, replaces its guest rows, syncs up, shows
 * the confirmation toast and returns the day.
 */
package com.sydato.android.schedule.adhoc.activity

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.sydato.android.R
import com.sydato.android.databinding.ActivityCreateAdhocEventBinding
import com.sydato.android.databinding.ViewAdhocEventWhatBinding
import com.sydato.android.databinding.ViewAdhocEventWhenBinding
import com.sydato.android.model.Location
import com.sydato.android.schedule.adhoc.AdHocSessionUpdatedEvent
import com.sydato.android.schedule.adhoc.util.AdHocScheduleItemToastUtil
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.module_common.GuideParams
import com.sydato.module_common.activity.GuideActivity
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.Guest
import com.sydato.persistence.GuestDao
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.ToastUtil
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import java.util.UUID

/**
 * Creates a meeting (an ad hoc schedule item) in a guide, or edits one the user owns: what, when,
 * where, conference link and guests. Saving stores the item with its guests, syncs it up and
 * closes with RESULT_OK and the meeting's day ("createdDate", yyyy-MM-dd).
 */
@dagger.hilt.android.AndroidEntryPoint(GuideActivity::class)
class CreateAdHocEventActivity : Hilt_CreateAdHocEventActivity() {

    /**
     * USER_ID and SCHEDULE_ITEM_ID travel in the intent; START, END and ALL_DAY only in the
     * saved-state bundle.
     */
    companion object {
        private const val USER_ID = "USER_ID"
        private const val SCHEDULE_ITEM_ID = "SCHEDULE_ITEM_ID"
        private const val START_KEY = "START"
        private const val END_KEY = "END"
        private const val ALL_DAY_KEY = "ALL_DAY"

        /** A new meeting in the guide; a userId other than -1 is the guest it starts with. */
        fun makeIntent(context: Context?, guideId: Int, userId: Long = -1L): Intent {
            val intent = Intent(context, CreateAdHocEventActivity::class.java)
            GuideParams(guideId).setAsExtras(intent)
            // The id is always put, -1 included, so initialGuest reads -1 both for no guest and
            // for a missing extra.
            intent.putExtra(USER_ID, userId)
            return intent
        }

        /** Edits the user's meeting scheduleItemId. */
        fun start(context: Context, guideId: Int, scheduleItemId: Long) {
            // An edit intent is a new-meeting intent with userId -1 plus the item id, started
            // plainly rather than for a result.
            val intent = makeIntent(context, guideId)
            intent.putExtra(SCHEDULE_ITEM_ID, scheduleItemId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityCreateAdhocEventBinding
    /**
     * Both are bound to binding's root, so they name views inside the one inflated layout.
     */
    private lateinit var whatBinding: ViewAdhocEventWhatBinding
    private lateinit var whenBinding: ViewAdhocEventWhenBinding

    // The stored item as it was when the screen opened; null for a new meeting.
    private var originalItem: AdHocScheduleItem? = null

    /**
     * Wall-clock times with no zone of their own; save turns them into instants through zone.
     */
    private lateinit var start: LocalDateTime
    private lateinit var end: LocalDateTime

    // The zone the times are picked in: the one the schedule and the meeting's details show them in.
    private val zone: DateTimeZone by lazy { AdHocScheduleUtil.shownZone(guideId.toInt(), guide.summary.dateTimeZone) }

    /** The user the meeting was started with (a profile's "create meeting"), -1 for none. */
    val initialGuest: Long
        get() = intent.getLongExtra(USER_ID, -1L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // GuideActivity finishes when the guide is not on this device.
        val guide = this.guide ?: return

        binding = ActivityCreateAdhocEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        whatBinding = ViewAdhocEventWhatBinding.bind(binding.root)
        whenBinding = ViewAdhocEventWhenBinding.bind(binding.root)

        if (intent.hasExtra(SCHEDULE_ITEM_ID)) {
            // A null result leaves the screen in new-meeting mode: new title, empty fields and
            // next-hour times.
            originalItem = ScheduleUtilKotlin.getAdHocScheduleItem(this, guideId, intent.getLongExtra(SCHEDULE_ITEM_ID, -1L))
        }
        // Copied to a local so smart casts hold on a var.
        val item = originalItem

        binding.toolbar.setTitle(if (item == null) R.string.ADHOC_SESSION_NEW_MEETING else R.string.ADHOC_SESSION_EDIT_MEETING)
        setSupportActionBar(binding.toolbar)
        ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_cancel_24, R.color.navbar_icon_primary)

        binding.adHocGuideView.bindGuide(guide)
        binding.adHocGuestsView.initiate(guideId, item)
        // locationOf gives the where view null for an item with no place name.
        binding.adHocWhereView.initiate(locationOf(item), guideId)
        binding.adHocConferenceView.initiate(item)

        // Only on a first creation, so text typed before a recreation is not overwritten by the
        // stored values.
        if (savedInstanceState == null && item != null) {
            whatBinding.adHocEventTitle.setText(item.title)
            whatBinding.adHocEventDescription.setText(item.description)
        }

        when {
            // Saved state wins over the stored item, so a rotation keeps picks not yet saved; the
            // millis are read back through the default zone they were written with.
            savedInstanceState != null -> {
                start = LocalDateTime(savedInstanceState.getLong(START_KEY))
                end = LocalDateTime(savedInstanceState.getLong(END_KEY))
                whenBinding.allDayEventSwitch.isChecked = savedInstanceState.getBoolean(ALL_DAY_KEY)
            }
            item?.startTime != null -> {
                start = LocalDateTime(item.startTime, zone)
                // An item without an end gets a one-hour length; a null allDay counts as false.
                end = if (item.endTime != null) LocalDateTime(item.endTime, zone) else start.plusHours(1)
                whenBinding.allDayEventSwitch.isChecked = item.allDay == true
            }
            else -> {
                // A new meeting starts at the next whole hour.
                val now = LocalDateTime(zone)
                // Worked: at 14:37 the time is cut to 14:00 and moved to 15:00, ending 16:00; at
                // 23:20 it goes to 00:00 of the next day.
                start = now.withTime(now.hourOfDay, 0, 0, 0).plusHours(1)
                end = start.plusHours(1)
            }
        }
        // Runs only after start and end are set, since updateWhen formats both.
        initWhen()
    }

    private fun locationOf(item: AdHocScheduleItem?): Location? {
        // A place name is needed for a location; missing coordinates become 0.0.
        if (item == null || item.locationName.isNullOrEmpty()) {
            return null
        }
        val location = Location()
        location.name = item.locationName
        location.setAddress(item.locationAddress)
        location.latitude = item.locationLat ?: 0.0
        location.longitude = item.locationLon ?: 0.0
        return location
    }

    private fun initWhen() {
        // Toggling all-day only swaps which rows show; start and end keep their values until save
        // cuts them.
        whenBinding.allDayEventSwitch.setOnCheckedChangeListener { _, _ -> updateWhen() }
        whenBinding.startDate.setOnClickListener { pickDate(true) }
        whenBinding.allDayStartDate.setOnClickListener { pickDate(true) }
        whenBinding.startTime.setOnClickListener { pickTime(true) }
        whenBinding.endDate.setOnClickListener { pickDate(false) }
        whenBinding.endTime.setOnClickListener { pickTime(false) }
        updateWhen()
    }

    private fun updateWhen() {
        val allDay = whenBinding.allDayEventSwitch.isChecked
        // In all-day mode only the start date shows and the end rows are hidden; the text follows
        // the device's date format and 12/24-hour setting.
        whenBinding.allDayStartContainer.visibility = if (allDay) View.VISIBLE else View.GONE
        whenBinding.startContainer.visibility = if (allDay) View.GONE else View.VISIBLE
        whenBinding.endContainer.visibility = if (allDay) View.GONE else View.VISIBLE

        val dateFormat = DateFormat.getMediumDateFormat(this)
        val timeFormat = DateFormat.getTimeFormat(this)
        whenBinding.allDayStartDate.text = dateFormat.format(start.toDate())
        whenBinding.startDate.text = dateFormat.format(start.toDate())
        whenBinding.startTime.text = timeFormat.format(start.toDate())
        whenBinding.endDate.text = dateFormat.format(end.toDate())
        whenBinding.endTime.text = timeFormat.format(end.toDate())
    }

    // A new start keeps the meeting's length, so the end moves with it.
    private fun setStart(newStart: LocalDateTime) {
        // The length is measured before start is replaced. Worked: start 10:00 and end 11:30 give
        // 90 minutes; moving the start to 13:00 puts the end at 14:30.
        end = newStart.plus(org.joda.time.Duration(start.toDateTime(), end.toDateTime()).toPeriod())
        start = newStart
        updateWhen()
    }

    private fun pickDate(isStart: Boolean) {
        // The picker replaces only the year, month and day; current's time of day is kept.
        val current = if (isStart) start else end
        // The picker's months count from 0, joda's from 1.
        DatePickerDialog(this, { _, year, month, day ->
            val picked = current.withDate(year, month + 1, day)
            // Changing the end alone never moves the start, so an end before the start is allowed
            // here and refused only by save.
            if (isStart) setStart(picked) else { end = picked; updateWhen() }
        }, current.year, current.monthOfYear - 1, current.dayOfMonth).show()
    }

    private fun pickTime(isStart: Boolean) {
        val current = if (isStart) start else end
        // Hour and minute replace current's; seconds and millis are zeroed and the date is kept.
        TimePickerDialog(this, { _, hour, minute ->
            val picked = current.withTime(hour, minute, 0, 0)
            if (isStart) setStart(picked) else { end = picked; updateWhen() }
        }, current.hourOfDay, current.minuteOfHour, DateFormat.is24HourFormat(this)).show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onCreate returns early for a missing guide before whenBinding, start and end are set, so
        // then nothing is saved.
        if (::whenBinding.isInitialized) {
            // Stored as millis through the default zone, which is how LocalDateTime(long) in
            // onCreate reads them back.
            outState.putLong(START_KEY, start.toDate().time)
            outState.putLong(END_KEY, end.toDate().time)
            outState.putBoolean(ALL_DAY_KEY, whenBinding.allDayEventSwitch.isChecked)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.create_adhoc_event, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home, shown as a cancel icon, leaves without saving, so the caller gets no RESULT_OK.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        if (item.itemId == R.id.done) {
            save()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun save() {
        val title = whatBinding.adHocEventTitle.text?.toString()?.trim()
        // A title of only whitespace counts as empty: the field shows the error and nothing is
        // stored.
        if (title.isNullOrEmpty()) {
            whatBinding.adHocEventTitle.error = getString(R.string.ADMIN_EDIT_SESSION_NO_SESSION_NAME)
            return
        }
        val allDay = whenBinding.allDayEventSwitch.isChecked
        // An all-day meeting takes its start's whole day.
        val startTime = if (allDay) start.withTime(0, 0, 0, 0) else start
        // Worked: an all-day start of 15:00 on a day saves as 00:00 to 23:59 that day; the picked
        // end is ignored.
        val endTime = if (allDay) start.withTime(23, 59, 0, 0) else end
        // An end equal to the start is refused as well as one before it.
        if (!endTime.isAfter(startTime)) {
            ToastUtil.showToastCenter(this, R.string.ADMIN_EDIT_SESSION_END_TIME_BEFORE_START_TIME)
            return
        }
        // A link the conference view rejects stops the save before anything is stored.
        if (!binding.adHocConferenceView.isLinkValid) {
            ToastUtil.showToastCenter(this, R.string.ADHOC_SESSION_INVALID_LINK)
            return
        }

        // A fresh copy is edited, so the original stays as it was for the confirmation toast.
        val original = originalItem
        // If the reload finds no item, a new one is built instead, so the save creates rather than
        // fails. A new item gets a random client id, the current user, the guide and hidden set to
        // false.
        val item = original?.let { ScheduleUtilKotlin.getAdHocScheduleItem(this, guideId, it.id) } ?: AdHocScheduleItem().apply {
            clientId = UUID.randomUUID().toString()
            userId = GlobalsUtil.CURRENT_USER?.id
            guideId = this@CreateAdHocEventActivity.guide.guideId
            productIdentifier = this@CreateAdHocEventActivity.productIdentifier
            hidden = false
            // No reminder until one is set (the schedule's rows read it as a number).
            reminderMinutesBefore = 0
        }
        item.title = title
        item.description = whatBinding.adHocEventDescription.text?.toString()
        item.allDay = allDay
        // The wall-clock picks become instants in zone, the same zone onCreate read the stored
        // times in.
        item.startTime = startTime.toDateTime(zone).toDate()
        item.endTime = endTime.toDateTime(zone).toDate()
        val location = binding.adHocWhereView.getCurrentLocation()
        item.locationName = location.name
        item.locationAddress = location.subTitle
        item.locationLat = location.latitude
        item.locationLon = location.longitude
        item.externalLink = binding.adHocConferenceView.conferenceLink
        // edited takes the current millis; received takes the next version number from
        // ScheduleUtil.
        item.edited = System.currentTimeMillis()
        item.received = ScheduleUtil.getAdHocScheduleItemNextVersion(this)
        // Guest rows are written after this call and use item.id from then on.
        ScheduleUtil.insertAdHocScheduleItem(this, item)

        // A null guest list counts as empty, which clears all guest rows of the item.
        val guests = binding.adHocGuestsView.guests ?: LongArray(0)
        saveGuests(item.id, guests)
        // Syncs only after both the item and its guests are stored locally.
        AdHocScheduleUtil.syncUp(this)

        // A new meeting passes a fresh empty item as the original.
        AdHocScheduleItemToastUtil.postToast(this, original ?: AdHocScheduleItem(), item, guests)
        // An open details screen of the edited meeting shows it again.
        if (original != null) {
            AdHocSessionUpdatedEvent(item.id).postSticky()
        }
        // The schedule that asked for the meeting turns to its day.
        setResult(Activity.RESULT_OK, Intent().putExtra("createdDate", startTime.toLocalDate().toString()))
        finish()
    }

    // The item's guest rows are replaced by the chosen guests.
    private fun saveGuests(itemId: Long, guests: LongArray) {
        // Deletes every guest row of the item, then inserts one row per chosen guest with a null
        // row id; a guest id listed twice gives two rows.
        val guestDao = GuidebookDatabase(this).newAppSession().guestDao
        guestDao.queryBuilder()
                .where(GuestDao.Properties.AdHocScheduleItemId.eq(itemId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities()
        for (guestId in guests) {
            guestDao.insert(Guest(null, guestId, itemId))
        }
    }
}
