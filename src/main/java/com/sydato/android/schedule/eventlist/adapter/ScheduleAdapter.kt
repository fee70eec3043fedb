/*
 * Binds a list of ScheduleRowData to RecyclerView item rows and to sticky section headers drawn by
 * the StickyHeaderAdapter decoration. Item binding fills the title, times, track colours,
 * meeting-invite styling, accessibility text and the add button. Header binding splits the row's
 * header string on "•". rowData is either replaced whole by refresh() or patched in place by
 * refreshItem(). Stable ids come from eventId, and add-button taps are passed to the listener as
 * an index into rowData.
 */
package com.sydato.android.schedule.eventlist.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleListHeaderBinding
import com.sydato.android.databinding.ScheduleListItemBinding
import com.sydato.android.model.ScheduleRowData
import com.sydato.android.schedule.details.EventDetailsActivity
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.util.NowPositionCalculator
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.DateUtil
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import java.util.Date
import org.joda.time.DateTimeZone

class ScheduleAdapter(
    var context: Context,
    private val dateTimeZone: DateTimeZone,
    private var isMySchedule: Boolean,
    var rowData: List<ScheduleRowData>
) : RecyclerView.Adapter<ScheduleAdapter.ViewHolder>(), StickyHeaderAdapter<ScheduleAdapter.ViewHolder> {

    init {
        // With stable ids, getItemId returns each row's eventId, and RecyclerView expects each id
        // to identify a single row in the list.
        setHasStableIds(true)
    }

    /**
     * Read fresh on every access from the current rowData and time zone. No value is cached.
     */
    val nowPosition: Int
        get() = nowPositionCalculator.calculate()

    /**
     * Set through setListener. While it is null, add-button taps do nothing.
     */
    private var listener: OnAddToMyScheduleListener? = null

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The calculator is built from the current rowData on each use, so nowPosition follows the
     * list set by refresh().
     */
    private val nowPositionCalculator: NowPositionCalculator
        get() = NowPositionCalculator(rowData, dateTimeZone)

    /**
     * @return -1 if not found, or the index within rowData of the first item whose guideEvent id
     * is the same as the id of the given [guideEvent].
     */
    private fun findIndexOfGuideEvent(guideEvent: GuideEvent): Int {
        // A linear scan that returns the first match, so only one row is found even if several
        // rows share the event.
        for (i in rowData.indices) {
            if (rowData[i].guideEvent?.id == guideEvent.id) {
                return i
            }
        }
        return -1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): ViewHolder {
        val binding = ScheduleListHeaderBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return HeaderViewHolder(binding)
    }

    override fun onBindHeaderViewHolder(holder: ViewHolder, position: Int) {
        // Header holders come only from onCreateHeaderViewHolder, so this cast holds for every
        // holder the decoration passes in.
        val headerViewHolder = holder as HeaderViewHolder
        val sectionDivider = headerViewHolder.binding.sectionDivider
        val extraTitle = headerViewHolder.binding.extraTitle

        val headerTextString = rowData[position].headerTextString

        // The divider colour is the theme's list header background, lightened or darkened by 0.02.
        sectionDivider.setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.list_header_bgd), 0.02f, true))

        // An empty header string clears the divider text and hides the extra title.
        if (!TextUtils.isEmpty(headerTextString)) {
            // For example, "Mon•Jan 5•Keynote" splits into 3 parts, giving the extra title "Jan 5
            // (Mon)" and the divider "Keynote". "Mon•Keynote" splits into 2, giving "(Mon)" and
            // "Keynote". One part, or four or more, hides the extra title.
            val split = headerTextString.split("•")
            when (split.size) {
                3 -> {
                    val dateDayOfWeek = split[0]
                    val dateSimple = split[1]
                    extraTitle.visibility = View.VISIBLE
                    extraTitle.text = "$dateSimple ($dateDayOfWeek)"
                }
                2 -> {
                    extraTitle.visibility = View.VISIBLE
                    extraTitle.text = "(${split[0]})"
                }
                else -> extraTitle.visibility = View.GONE
            }
            // The divider always shows the last part. When the string has no "•", that part is the
            // whole string.
            sectionDivider.text = split.last()
        } else {
            extraTitle.visibility = View.GONE
            sectionDivider.text = ""
        }
    }

    @StringRes
    fun getItemClickToastMessage(position: Int): Int {
        // 0 means no toast. A message is returned only when the row can be added, registration is
        // required and no user is signed in. That is exactly the case where allowAdd is true but
        // isCheckItemAllowed returns false.
        val allowAdd = rowData[position].allowAdd
        if (!allowAdd) return 0
        val eld = rowData[position].eventLimitedData
        return if (eld.registrationRequired && GlobalsUtil.CURRENT_USER == null) R.string.SIGN_IN_TO_ADD_SESSION else 0
    }

    /**
     * The row can be checked only if adding is allowed and either no registration is needed or a
     * user is signed in.
     */
    fun isCheckItemAllowed(position: Int): Boolean {
        val allowAdd = rowData[position].allowAdd
        if (!allowAdd) return false
        val eld = rowData[position].eventLimitedData
        return !eld.registrationRequired || GlobalsUtil.CURRENT_USER != null
    }

    fun getRegistrationRequired(position: Int): Boolean {
        return rowData[position].eventLimitedData.registrationRequired
    }

    override fun getHeaderId(position: Int): Long {
        return rowData[position].headerId
    }

    override fun getItemCount(): Int {
        return rowData.size
    }

    override fun getItemId(position: Int): Long {
        return rowData[position].eventId
    }

    fun getListener(): OnAddToMyScheduleListener? {
        return listener
    }

    /**
     * Replaces the list reference and rebinds every row. nowPosition then follows the new list,
     * because its calculator is rebuilt on each read.
     */
    fun refresh(rowData: List<ScheduleRowData>) {
        this.rowData = rowData
        notifyDataSetChanged()
    }

    /**
     * @param updatedGuideEvent A newer version of a GuideEvent to display.
     */
    fun refreshItem(updatedGuideEvent: GuideEvent) {
        // An event that is not in the list is ignored. Otherwise the matching row object is
        // changed in place and only that position is rebound.
        val index = findIndexOfGuideEvent(updatedGuideEvent)
        if (index == -1) {
            return
        }
        rowData[index].guideEvent = updatedGuideEvent
        notifyItemChanged(index)
    }

    fun setListener(listener: OnAddToMyScheduleListener?) {
        this.listener = listener
    }

    /**
     * Gives the "today" string for today's date. Any other date gets the "on" string followed by
     * the localized date.
     */
    private fun getContentDescriptionDayString(date: Date): String {
        return if (DateUtil.isToday(date)) {
            context.getString(R.string.TODAY)
        } else {
            context.getString(R.string.ON) + " " + DateUtil.getLocalizedDateString(context, date)
        }
    }

    private fun setActionClickListener(view: View, data: ScheduleRowData) {
        view.findViewById<View>(R.id.myAlertImage).setOnClickListener {
            // The index is looked up in rowData when the button is tapped, not when the row is
            // bound, so the listener gets the row's position in the list as it is at tap time.
            listener?.onAddToMySchedule(it.context, rowData.indexOf(data))
        }
    }

    private fun setActionContentDescription(view: View, data: ScheduleRowData, position: Int) {
        // Whether the button reads as "add" or "remove" depends on whether ScheduleUtil reports
        // this row's eventId as already in my schedule.
        val contentDescriptionId = if (ScheduleUtil.isAddedToMySchedule(context, getItemId(position))) {
            R.string.SCHEDULE_REMOVE_BUTTON_CONTENT_DESCRIPTION
        } else {
            R.string.SCHEDULE_ADD_BUTTON_CONTENT_DESCRIPTION
        }
        view.findViewById<View>(R.id.myAlertImage)?.contentDescription = context.resources.getString(contentDescriptionId, data.eventTitleString)
    }

    private fun setActionVisibility(view: View, data: ScheduleRowData) {
        val addButton = view.findViewById<View>(R.id.myAlertImage)
        val itemRow = view.findViewById<View>(R.id.schedule_item_row)
        // Branch order matters. Ad-hoc events and meeting invitations always show a fully opaque
        // button, even if they are preset or allowAdd is false. Preset rows and rows that cannot
        // be added hide it. Only the remaining rows reach the registration checks.
        when {
            data.isAdHocEvent || data.isMeetingInvitation -> {
                addButton.visibility = View.VISIBLE
                addButton.alpha = 1f
            }
            data.isPresetSchedule || 
            !data.allowAdd -> addButton.visibility = View.GONE
            else -> {
                val eld = data.eventLimitedData

                // Hidden when registration opens in the future. It is also hidden when
                // registration is required, the event is full, there is no wait list and this user
                // is not registered for this event. For example, a full event with a wait list
                // still shows the button.
                addButton.visibility = if (eld?.eventRegistrationTime?.isAfterNow ?: false ||
                        (eld?.registrationRequired == true && eld.isEventFull && !eld.waitList &&
                                !ScheduleUtil.isRegistered(itemRow.context, data.eventId)))
                    View.GONE
                else
                    View.VISIBLE

                // The button is dimmed to half opacity when there is no limited data, or when
                // registration is required but the user cannot register.
                addButton.alpha = if (eld == null || (!eld.canRegister && eld.registrationRequired)) 0.5f else 1f
            }
        }
    }

    private fun setItemClickListener(view: View, data: ScheduleRowData) {
        // A tap anywhere on the row opens the event details for this row's guide id and event id,
        // passing the ad-hoc flag.
        view.findViewById<View>(R.id.schedule_item_row).setOnClickListener {
            it.context.startActivity(
                    EventDetailsActivity.getIntent(
                            it.context,
                            data.guideId,
                            data.eventId,
                            data.isAdHocEvent))
        }
    }

    private fun setSessionItemContentDescription(view: View, data: ScheduleRowData, position: Int) {
        val contentDescription: String
        // Cases are tried in order. All-day events take the first wording even on their last day.
        // The null endDate check comes before isSameDay, so isSameDay always gets a non-null end
        // date. For example, 10:00–12:00 on one day uses EVENT_SINGLE_DAY, while an end on the
        // next day falls to the multi-day default wording.
        when {
            data.allDay -> {
                contentDescription =
                        context.getString(R.string.EVENT_MULTI_DAY_ALL_DAY, data.eventTitleString)
            }
            data.lastDayOfMultiDay -> {
                contentDescription = context.getString(
                        R.string.EVENT_MULTI_DAY_LAST_DAY,
                        data.eventTitleString,
                        getContentDescriptionDayString(data.endDate),
                        DateUtil.getLocalizedTimeString(context, data.endDate))
            }
            data.endDate == null -> {
                contentDescription = context.getString(
                        R.string.EVENT_SINGLE_DAY_NO_END_TIME,
                        data.eventTitleString,
                        getContentDescriptionDayString(data.startDate),
                        DateUtil.getLocalizedTimeString(context, data.startDate))
            }
            DateUtil.isSameDay(data.startDate, data.endDate) -> {
                contentDescription = context.getString(
                        R.string.EVENT_SINGLE_DAY,
                        data.eventTitleString,
                        getContentDescriptionDayString(data.startDate),
                        DateUtil.getLocalizedTimeString(context, data.startDate),
                        DateUtil.getLocalizedTimeString(context, data.endDate))
            }
            else -> {
                contentDescription = context.getString(
                        R.string.EVENT_MULTI_DAY_DEFAULT,
                        data.eventTitleString,
                        getContentDescriptionDayString(data.startDate),
                        DateUtil.getLocalizedTimeString(context, data.startDate),
                        DateUtil.getLocalizedDateString(context, data.endDate),
                        DateUtil.getLocalizedTimeString(context, data.endDate))
            }
        }

        // The location phrase is appended only when locationText is non-empty.
        view.contentDescription = if (TextUtils.isEmpty(data.locationText)) {
            contentDescription
        } else {
            "$contentDescription ${context.getString(R.string.EVENT_AT, data.locationText)}"
        }

        // The add button's own description is set on each bind as well, so it follows the current
        // my-schedule state.
        setActionContentDescription(view, data, position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val binding = ScheduleListItemBinding.inflate(
            LayoutInflater.from(context),
            viewGroup,
            false
        )
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // onCreateViewHolder creates only ItemViewHolders, so this cast holds for every item row.
        val holder = viewHolder as ItemViewHolder
        val data = rowData[position]

        // The divider appears only when the next row is in the same section. The last row never
        // shows it, and the bound check keeps position + 1 in range.
        val nextSameHeaderId = position != rowData.size - 1 && getHeaderId(position) == getHeaderId(position + 1)
        val isEventEndTimeEmpty = TextUtils.isEmpty(data.eventEndTimeString)
        val trackColors = data.trackColorsList

        with (holder.binding) {
            this.eventTitle.text = data.eventTitleString
            this.eventStartTime.text = data.eventStartTimeString
            this.divider.visibility = if (nextSameHeaderId) View.VISIBLE else View.GONE

            if (isEventEndTimeEmpty) {
                this.eventEndTime.visibility = View.GONE
            } else {
                this.eventEndTime.text = data.eventEndTimeString
                this.eventEndTime.visibility = View.VISIBLE
            }

            // The track strip is hidden when the colour list is null, or when it is empty on an
            // ad-hoc event. An empty list on a regular event still shows the container.
            if (!(trackColors == null || (trackColors.size == 0 && data.isAdHocEvent))) {
                this.tracksView.setColors(trackColors)
                this.tracksContainer.visibility = View.VISIBLE
                this.tracksView.visibility = View.VISIBLE
            } else {
                // Both tracksContainer and tracksView are hidden.
                this.tracksContainer.visibility = View.GONE
                this.tracksView.visibility = View.GONE
            }

            ScheduleDetailsView(this.root).setDetails(context, data, true)

            val sessionBackgroundColor = AppThemeUtil.getColor(context, R.color.row_bgd)

            // The gutter shade is the row background shifted by 0.04 and then set to 30% alpha.
            val alphaGutterShadeColor = ColorUtil.adjustAlpha(ColorUtil.lightenOrDarkenColorByAmount(sessionBackgroundColor, 0.04f, true), 0.3f)
            this.gutterShade.setBackgroundColor(alphaGutterShadeColor)

            this.meetingInviteTitle.visibility = if (data.isMeetingInvitation) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // For meeting invitations, the `!!` operators require both meetingInvitation and
            // adHocScheduleItem to be non-null; otherwise this line throws.
            if (data.isMeetingInvitation) {
                // tint the stripes with a slightly adjusted row background color
                val tintedDrawable = DrawableUtil.tint(
                    context.getDrawable(R.drawable.diagonal_stripe_background),
                    ColorUtil.lightenOrDarkenColorByAmount(sessionBackgroundColor, 0.05f, true)
                )

                this.root.background = tintedDrawable

                this.meetingInviteFooter.visibility = View.VISIBLE
                this.meetingInviteFooter.bindInvite(
                    data.meetingInvitation!!,
                    data.adHocScheduleItem!!
                )
            } else {
                // Holders are recycled, so the else branch has to reset the background and footer.
                // Without it, a regular row could keep an earlier invite's stripes.
                this.root.setBackgroundColor(AppThemeUtil.getColor(context, R.color.transparent))
                this.meetingInviteFooter.visibility = View.GONE
            }

            // Listeners are set again on every bind so that their lambdas capture this row's data
            // and not the row a recycled holder showed before.
            setItemClickListener(this.root, data)
            setActionClickListener(this.root, data)
            setActionVisibility(this.root, data)
            setSessionItemContentDescription(this.root, data, position)
        }
    }


    /**
     * A shared base type lets the same adapter class serve both the item holders and the sticky
     * header holders.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    class HeaderViewHolder(var binding: ScheduleListHeaderBinding)
        : ViewHolder(binding.root)

    class ItemViewHolder(var binding: ScheduleListItemBinding)
        : ViewHolder(binding.root)

    /**
     * position is an index into rowData, found when the button is tapped.
     */
    interface OnAddToMyScheduleListener {
        fun onAddToMySchedule(context: Context, position: Int)
    }

}
