/*
 * Shows a time question as up to four dropdowns (hour, minute, AM/PM, time zone) and turns the
 * user's picks into one answer string. bindObject clears the selections and calls setTimeView,
 * which reads the question's format and time-zone flag to show or hide the AM/PM and zone
 * dropdowns and fills all four adapters. Any stored answer is then parsed back into the fields and
 * pushed to the spinners. Each dropdown pick arrives through onItemClick, which updates one field,
 * re-selects every spinner and calls checkUserAnswer to report a full answer, an in-progress
 * marker or a cleared question.
 */
package com.sydato.survey.view.card

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.sydato.survey.R
import com.sydato.survey.adapter.DropdownTimeAdapter
import com.sydato.survey.databinding.QuestionCardTimeBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.TimeQuestion
import com.sydato.survey.validator.TimeValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil
import java.util.TimeZone

class TimeQuestionCard(context: Context, attrs: AttributeSet) :
    SurveyItemView<TimeQuestion>(context, attrs), DropdownTimeAdapter.SpinnerItemClickListener {
    private val binding: QuestionCardTimeBinding =
        QuestionCardTimeBinding.inflate(LayoutInflater.from(context), this)
    private var adapterHour: DropdownTimeAdapter? = null
    private var adapterMin: DropdownTimeAdapter? = null
    private var adapterTF: DropdownTimeAdapter? = null
    private var adapterTZ: DropdownTimeAdapter? = null
    /**
     * Starts as true and is only changed by setTimeView. If the question's format matches neither
     * known type, the value from the previous binding is kept.
     */
    private var isTwelveHourTF = true
    private var isAllowTZ = true
    /**
     * NOT_SELECTED (-1) can never be a real hour or minute, because the lists start at 00.
     */
    private var selectedTimeHour = NOT_SELECTED
    private var selectedTimeMin = NOT_SELECTED
    private var selectedTF: String = ""
    private var selectedTZ: String = ""

    /**
     * A part counts as missing only when its dropdown is shown and still empty. A hidden AM/PM or
     * zone dropdown never blocks a complete answer.
     */
    private fun checkUserAnswer() {
        val isMissingSelectedTZ = isAllowTZ && selectedTZ.isEmpty()
        val isMissingSelectedTF = isTwelveHourTF && selectedTF.isEmpty()

        // valid answer format: 00:00 AM Timezone
        if (selectedTimeHour != NOT_SELECTED && selectedTimeMin != NOT_SELECTED
            && !isMissingSelectedTZ && !isMissingSelectedTF
        ) {
            // For example, hour 7, minute 5, 12-hour format, "PM" and zone "UTC" produce "07:05 PM
            // UTC". In 24-hour mode without a zone, 19 and 5 produce "19:05".
            var selectedTimeStr = ""
            // 00:00
            selectedTimeStr = "${String.format("%02d", selectedTimeHour)}:${
                String.format(
                    "%02d",
                    selectedTimeMin
                )
            }"

            // 00:00 AM
            if (isTwelveHourTF) {
                selectedTimeStr += " $selectedTF"
            }

            // 00:00 AM Timezone
            if (isAllowTZ) {
                selectedTimeStr += " $selectedTZ"
            }

            onQuestionInteraction(selectedTimeStr)
        } else {
            // still default. Question not answered and not valid
            if (selectedTimeHour == NOT_SELECTED && selectedTimeMin == NOT_SELECTED && isMissingSelectedTZ && isMissingSelectedTF) {
                onQuestionCleared()
            } else onQuestionInteraction(ANSWER_IN_PROGRESS)
        }
    }

    private fun getTimeFormatList(): ArrayList<String> {
        return arrayListOf("AM", "PM")
    }

    private fun getTimeHourList(): ArrayList<String> {
        val thList = arrayListOf<String>()
        // In 12-hour mode the hours run 00 to 11, and in 24-hour mode 00 to 23. The hour value
        // therefore equals its index in the list, which selectTime relies on.
        val length = if (isTwelveHourTF) 12 else 24
        for (h in 0 until length) {
            thList.add(String.format("%02d", h))
        }
        return thList
    }

    private fun getTimeMinList(): ArrayList<String> {
        val mList = arrayListOf<String>()
        for (m in 0 until 60) {
            mList.add(String.format("%02d", m))
        }
        return mList
    }

    private fun getTimeZoneList(): ArrayList<String> {
        val tzList = arrayListOf<String>()
        // The device's default zone goes first. The available IDs follow, and any ID already
        // present is skipped so the default appears only once. The list is rebuilt on every call,
        // so an index from it matches the adapter's list only while the default zone is the same.
        val tzDefault = TimeZone.getDefault().id
        tzList.add(tzDefault)
        val tzArr = TimeZone.getAvailableIDs()
        for (tz in tzArr) {
            if (!tzList.contains(tz))
                tzList.add(tz)
        }
        return tzList
    }

    /**
     * Spinner position 0 is a header row, so each stored value maps to its list index plus one.
     * For hours and minutes the value itself is the index, so minute 5 selects position 6.
     */
    private fun selectTime() {
        if (selectedTF.isNotEmpty()) {
            val index = getTimeFormatList().indexOf(selectedTF)
            binding.dropdownSpinnerTF.setSelection(index + 1)
        }
        if (selectedTZ.isNotEmpty()) {
            val index = getTimeZoneList().indexOf(selectedTZ)
            binding.dropdownSpinnerTZ.setSelection(index + 1)
        }
        if (selectedTimeHour != NOT_SELECTED) {
            binding.dropdownSpinnerHour.setSelection(selectedTimeHour + 1)
        }
        if (selectedTimeMin != NOT_SELECTED) {
            binding.dropdownSpinnerMin.setSelection(selectedTimeMin + 1)
        }
    }

    private fun setAdapterHour() {
        adapterHour = DropdownTimeAdapter(context, getTimeHourList(), TYPE_TIME_HOUR, this)
        binding.dropdownSpinnerHour.adapter = adapterHour
    }

    private fun setAdapterMin() {
        adapterMin = DropdownTimeAdapter(context, getTimeMinList(), TYPE_TIME_MIN, this)
        binding.dropdownSpinnerMin.adapter = adapterMin
    }

    private fun setAdapterTF() {
        adapterTF = DropdownTimeAdapter(context, getTimeFormatList(), TYPE_TIME_FORMAT, this)
        binding.dropdownSpinnerTF.adapter = adapterTF
    }

    private fun setAdapterTZ() {
        adapterTZ = DropdownTimeAdapter(context, getTimeZoneList(), TYPE_TIME_ZONE, this)
        binding.dropdownSpinnerTZ.adapter = adapterTZ
    }

    /**
     * This must run before setUserAnswer, because the parser reads isTwelveHourTF and isAllowTZ to
     * find where the AM/PM and zone parts sit.
     */
    private fun setTimeView(question: TimeQuestion) {
        if (question.timeFormat == TimeQuestion.TimeFormat.TWELVE_HOUR.type) {
            isTwelveHourTF = true
        } else if (question.timeFormat == TimeQuestion.TimeFormat.TWENTY_FOUR_HOUR.type) {
            isTwelveHourTF = false
        }

        isAllowTZ = question.allowTimezone
        binding.dropdownSpinnerTF.visibility = if (isTwelveHourTF) View.VISIBLE else View.GONE
        binding.dropdownSpinnerTZ.visibility = if (isAllowTZ) View.VISIBLE else View.GONE
        setAdapterHour()
        setAdapterMin()
        setAdapterTF()
        setAdapterTZ()
    }
    /*
    string format: 00:00 AM Timezone
     */
    private fun setUserAnswer() {
        // The string is parsed by fixed positions, so it must have the same layout checkUserAnswer
        // builds under the current flags. For "07:05 PM UTC" the slices are [0,2)="07",
        // [3,5)="05", [6,8)="PM" and from 9 on "UTC". Without AM/PM the zone starts at 6.
        val ans = viewModel!!.answer!!.answer
        if (ans != ANSWER_IN_PROGRESS) {
            selectedTimeHour = ans.substring(0, 2).toInt()
            selectedTimeMin = ans.substring(3, 5).toInt()
            if (isTwelveHourTF) {
                selectedTF = ans.substring(6, 8)
                if (isAllowTZ) {
                    selectedTZ = ans.substring(9, ans.length)
                }
            } else {
                if (isAllowTZ) {
                    selectedTZ = ans.substring(6, ans.length)
                }
            }
            selectTime()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Each spinner gets its own drawable from the same resource. Each one is drawn with a 3dp
        // keyline stroke, converted to pixels, and a transparent fill.
        val cardHourBgd =
            context.getDrawable(R.drawable.card_bgd) as GradientDrawable
        val cardMinBgd =
            getContext().getDrawable(R.drawable.card_bgd) as GradientDrawable
        val cardTZBgd =
            getContext().getDrawable(R.drawable.card_bgd) as GradientDrawable
        val cardTFBgd =
            getContext().getDrawable(R.drawable.card_bgd) as GradientDrawable
        val cardBorderWidth = DimensionUtil.dpToPx(getContext(), 3f)
        cardHourBgd.setStroke(
            cardBorderWidth,
            AppThemeUtil.getColor(context, R.color.card_keyline)
        )
        cardHourBgd.setColor(Color.TRANSPARENT)
        cardMinBgd.setStroke(
            cardBorderWidth,
            AppThemeUtil.getColor(getContext(), R.color.card_keyline)
        )
        cardMinBgd.setColor(Color.TRANSPARENT)
        cardTZBgd.setStroke(
            cardBorderWidth,
            AppThemeUtil.getColor(getContext(), R.color.card_keyline)
        )
        cardTZBgd.setColor(Color.TRANSPARENT)
        cardTFBgd.setStroke(
            cardBorderWidth,
            AppThemeUtil.getColor(getContext(), R.color.card_keyline)
        )
        cardTFBgd.setColor(Color.TRANSPARENT)
        binding.dropdownSpinnerHour.background = cardHourBgd
        binding.dropdownSpinnerMin.background = cardMinBgd
        binding.dropdownSpinnerTZ.background = cardTZBgd
        binding.dropdownSpinnerTF.background = cardTFBgd
    }

    /**
     * Every position is shifted down by one because position 0 is the list's header row. For
     * example, position 8 in the minute dropdown gives list index 7, minute "07".
     */
    override fun onItemClick(pos: Int, type: Int) {
        when (type) {
            TYPE_TIME_HOUR -> {
                // pos - 1, due to first being name of the list~ H
                selectedTimeHour = getTimeHourList()[pos - 1].toInt()
                // This is called directly on the spinner right after the choice is recorded.
                binding.dropdownSpinnerHour.onDetachedFromWindow()
            }

            TYPE_TIME_MIN -> {
                selectedTimeMin = getTimeMinList()[pos - 1].toInt()
                binding.dropdownSpinnerMin.onDetachedFromWindow()
            }

            TYPE_TIME_FORMAT -> {
                selectedTF = getTimeFormatList()[pos - 1]
                binding.dropdownSpinnerTF.onDetachedFromWindow()
            }

            TYPE_TIME_ZONE -> {
                selectedTZ = getTimeZoneList()[pos - 1]
                binding.dropdownSpinnerTZ.onDetachedFromWindow()
            }

            else -> {}
        }
        // Every spinner is re-selected from the fields before the answer is checked, so the
        // display and the reported answer agree.
        selectTime()

        checkUserAnswer()
    }

    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)
        // The validator is attached only after super has set viewModel, which the !! requires.
        this.viewModel!!.validator = TimeValidator()
    }

    override fun bindObject(question: TimeQuestion) {
        super.bindObject(question)
        // Clearing the fields first keeps a rebound card from carrying over a previous question's
        // selections. The empty strings and NOT_SELECTED are what checkUserAnswer and selectTime
        // treat as nothing picked.
        selectedTimeHour = NOT_SELECTED
        selectedTimeMin = NOT_SELECTED
        selectedTF = ""
        selectedTZ = ""
        setTimeView(question)
        if (viewModel!!.isAnswered) {
            setUserAnswer()
        }
        if (viewModel!!.isViewingAnswersKey) {
            // When the answer key is being viewed, the root view is disabled.
            rootView.setEnabled(false)
        }
        if (viewModel!!.isAnswered) {
        }
    }

    companion object {
        const val NOT_SELECTED = -1
        const val TYPE_TIME_HOUR = 1
        const val TYPE_TIME_MIN = 2
        const val TYPE_TIME_FORMAT = 3
        const val TYPE_TIME_ZONE = 4

        /**
         * This is sent while the answer is only partly filled. setUserAnswer skips parsing this
         * value.
         */
        const val ANSWER_IN_PROGRESS: String = "inprogress"
    }
}
