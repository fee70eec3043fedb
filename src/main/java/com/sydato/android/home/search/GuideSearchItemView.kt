/*
 * Search result row for one guide, built on GuideRowView. bindObject runs the parent binding and
 * then refreshes the space label, the Open or Get button, the date subtitle and the content
 * description. Tapping the row or its action button opens the guide's details, and the parent's
 * pill is never shown. The list adapter calls setKeylineMargin after each bind to set the
 * divider's indent.
 */
package com.sydato.android.home.search

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewGuideSearchItemBinding
import com.sydato.android.home.feed.view.GuideRowView
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.DateUtil
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class GuideSearchItemView(context: Context, attrs: AttributeSet) :
    GuideRowView(context, attrs) {
    private val binding = ViewGuideSearchItemBinding.inflate(LayoutInflater.from(context), this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The parent's listener is cleared first, so the row and its action button then both lead
        // only to presentDetailsView.
        setOnClickListener(null) //remove the click listener from super

        binding.guideItem.guideAction.setOnClickListener { presentDetailsView() }
        setOnClickListener { presentDetailsView() }
    }

    override fun updatePill() {
        // we never show the pill
    }

    private fun updateSpace(homeGuide: HomeGuide?) {
        val spaceWrapper = homeGuide?.spaces
        // A guide with no spaces, or a null guide, shows no space label.
        if (spaceWrapper == null || spaceWrapper.isEmpty()) {
            binding.guideItem.spaceContainer.visibility = GONE
        } else {
            // The resolver picks one of the guide's spaces. Its label appears only when that space
            // differs from the one the user is in.
            val resolvedSpace = spaceResolver.resolveOptimalSpace(homeGuide)
            val currentSpaceUid = SpacesManager.get().currentSpace.uid

            //we don't want to show the space label when it's the same space
            if (resolvedSpace.uid == currentSpaceUid) {
                binding.guideItem.spaceContainer.visibility = GONE
            } else {
                binding.guideItem.spaceIcon.setSpace(resolvedSpace)
                binding.guideItem.spaceName.text = resolvedSpace.name
                binding.guideItem.spaceContainer.visibility = VISIBLE
            }
        }
    }

    private fun updateActionButton(homeGuide: HomeGuide) {
        // Guides already in the local set say Open, others offer Get; the set is taken again at
        // each bind, as a reused row may show a guide downloaded since it was made.
        guideSet = GuideSet.forSpace(SpacesManager.get().currentSpace.uid)
        if (guideSet.contains(homeGuide.id)) {
            binding.guideItem.guideAction.setText(R.string.OPEN_BUTTON)
        } else {
            binding.guideItem.guideAction.setText(R.string.GET)
        }
    }

    private fun updateSecondarySubtext(homeGuide: HomeGuide) {
        // The secondary subtitle appears only when a guide has both a location and a date. With a
        // date but no location it is hidden by the first branch, and with no date it is hidden by
        // the last.
        if (!guideHasLocation(homeGuide) && guideHasDate(homeGuide)) {
            binding.guideItem.secondarySubtitleContainer.visibility = GONE
        } else if (guideHasDate(homeGuide)) {
            if (guideHasEndDate(homeGuide)) {
                binding.guideItem.secondarySubtitle.text = getDateRange(homeGuide)
            } else {
                binding.guideItem.secondarySubtitle.text = getDate(homeGuide)
            }
            binding.guideItem.secondarySubtitleContainer.visibility = VISIBLE
        } else {
            binding.guideItem.secondarySubtitleContainer.visibility = GONE
        }
    }

    private val marginStart: Int
        get() {
            var margin = 0
            // The keyline indent is the sum of the container's and the content's start margins.
            // For example, 16 and 56 give 72, so the divider lines up with the text.
            val layout = binding.guideItem.contentContainer.layoutParams as FrameLayout.LayoutParams
            margin += layout.marginStart
            val contentLayout = binding.guideItem.content.layoutParams as LinearLayout.LayoutParams
            margin += contentLayout.marginStart

            return margin
        }

    public override fun bindObject(guide: HomeGuide) {
        super.bindObject(guide)

        updateSpace(guide)
        updateActionButton(guide)
        updateSecondarySubtext(guide)
        setContentDescription(guide)
    }

    private fun getDate(homeGuide: HomeGuide): String {
        val startTime = DateUtil.builderTimeStringToDateTime(homeGuide.startDate)
        val startTimeFormat = DateTimeFormat.forPattern("MMM' 'd', 'yyyy")
        return startTimeFormat.print(startTime)
    }

    private fun getDateRange(homeGuide: HomeGuide): String {
        val startTime = DateUtil.builderTimeStringToDateTime(homeGuide.startDate)
        val endTime = DateUtil.builderTimeStringToDateTime(homeGuide.endDate)

        // Start and end on the same calendar day collapse to a single date.
        if (startTime.withTimeAtStartOfDay() == endTime.withTimeAtStartOfDay()) {
            return getDate(homeGuide)
        }

        // Default - configure for same month.
        var startTimeFormat: DateTimeFormatter =
            DateTimeFormat.forPattern("MMM' 'd")
        var endTimeFormat =
            DateTimeFormat.forPattern("d', 'yyyy")

        // Ex) December 28, 2015 - March 23, 2016
        val multiYearRangeFormat =
            DateTimeFormat.forPattern("MMM' 'd', 'yyyy")

        // Start of a range spanning different months of the same year,
        // Ex) November 28 - December 3, 2015
        val multiDayRangeFormat =
            DateTimeFormat.forPattern("MMM' 'd")

        // Same month gives "Mar 3 - 7, 2016". Different months in the same year give "Nov 28 - Dec
        // 3, 2015". Different years give the full date on both sides.
        if (startTime.year != endTime.year) {
            startTimeFormat = multiYearRangeFormat
            endTimeFormat = multiYearRangeFormat
        } else if (startTime.monthOfYear() != endTime.monthOfYear()) {
            startTimeFormat = multiDayRangeFormat
            endTimeFormat = multiYearRangeFormat
        }

        return startTimeFormat.print(startTime) + " - " + endTimeFormat.print(endTime)
    }

    private fun guideHasEndDate(homeGuide: HomeGuide): Boolean {
        // Evergreen guides never get a range, even when an end date is set.
        return !homeGuide.isEvergreen && !TextUtils.isEmpty(homeGuide.endDate)
    }

    private fun setContentDescription(homeGuide: HomeGuide) {
        contentDescription = homeGuide.name
    }

    fun setKeylineMargin(showMargin: Boolean) {
        val keyline = binding.keyline.layoutParams as FrameLayout.LayoutParams
        // Passing false gives a zero left margin, which makes the divider full width.
        keyline.leftMargin = if (showMargin) marginStart else 0
        binding.keyline.layoutParams = keyline
    }

    override fun getSubtext(homeGuide: HomeGuide?): String? {
        // The subtitle shows only the location; a guide without a location gets null subtext.
        return if (guideHasLocation(homeGuide)) {
            getLocationString(homeGuide)
        } else {
            null
        }
    }

    override fun setSubtitleText(subtext: String?) {
        subtitle.text = subtext
    }

    override fun getSubtitleIcon(homeGuide: HomeGuide?): Drawable? {
        return if (guideHasLocation(homeGuide)) {
            // The pin icon goes with the location subtext and is left out whenever the location is
            // missing.
            DrawableUtil.createVectorDrawable(context, R.drawable.ic_pin_filled_12)
        } else {
            null
        }
    }

    /**
     * Routes the parent's click callback to the same details view as the row and button listeners.
     */
    override fun onClick() {
        presentDetailsView()
    }
}
