/*
 * A survey card that answers a date question with month, day and year dropdowns or a date picker
 * dialog, and reports the chosen date as a formatted string. The three selected values are ints
 * shared by the dropdown callback, the picker callback and the restore path. The two callbacks
 * update them, move the spinners to match through selectDate, then call checkUserAnswer to report
 * a full date, an in-progress marker or a cleared answer. bindObject clears the selection and runs
 * setDateView before restoring a saved answer, because parsing that answer depends on the
 * questionType that setDateView sets.
 */
package com.sydato.survey.view.card

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import com.sydato.survey.R
import com.sydato.survey.adapter.DropdownDateAdapter
import com.sydato.survey.databinding.QuestionCardDateBinding
import com.sydato.survey.model.SurveyItemViewModel
import com.sydato.survey.model.question.DateQuestion
import com.sydato.survey.validator.DateValidator
import com.sydato.survey.view.SurveyItemView
import com.sydato.ui.component.CompatDatePickerDialog
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class DateQuestionCard(context: Context, attrs: AttributeSet) : SurveyItemView<DateQuestion>(context, attrs), DropdownDateAdapter.SpinnerItemClickListener {

    private val binding: QuestionCardDateBinding = QuestionCardDateBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays at MONTH_DAY_YEAR or its previous value when setDateView meets a format other than the
     * three it handles.
     */
    private var questionType: String = DateQuestion.DateFormat.MONTH_DAY_YEAR.type

    /**
     * The month is 1-based (1 to 12), the day is a day of month and the year is a full year.
     * NOT_SELECTED (0) marks a part the user has not picked yet.
     */
    private var selectedMonth = NOT_SELECTED
    private var selectedDay = NOT_SELECTED
    private var selectedYear = NOT_SELECTED

    private lateinit var adapterMonth: DropdownDateAdapter
    private lateinit var adapterDay: DropdownDateAdapter
    private lateinit var adapterYear: DropdownDateAdapter

    /**
     * The picker reports a 0-based month, so it is shifted to 1-based. The day list is rebuilt for
     * that month before the spinners are moved, so the day count matches.
     */
    private var onDateSetListener: DatePickerDialog.OnDateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        selectedMonth = monthOfYear + 1
        selectedDay = dayOfMonth
        selectedYear = year
        setAdapterDay(monthOfYear)
        selectDate()
        checkUserAnswer()
    }

    /**
     * Reports a formatted date only when all three parts are set, for example month 3, day 7 and
     * year 2024 in MONTH_DAY_YEAR gives "03/07/2024". If only some parts are set it reports
     * ANSWER_IN_PROGRESS, and if none are set it clears the answer.
     */
    private fun checkUserAnswer() {
        if (selectedMonth != NOT_SELECTED && selectedDay != NOT_SELECTED && selectedYear != NOT_SELECTED) {
            val cal = Calendar.getInstance()
            // Calendar months are 0-based, so the stored 1-based month is reduced by one.
            cal[selectedYear, selectedMonth - 1] = selectedDay
            val sdf: SimpleDateFormat
            sdf = when (questionType) {
                DateQuestion.DateFormat.MONTH_DAY_YEAR.type -> SimpleDateFormat("MM/dd/yyyy")
                DateQuestion.DateFormat.DAY_MONTH_YEAR.type -> SimpleDateFormat("dd/MM/yyyy")
                else -> SimpleDateFormat("yyyy/MM/dd")
            }
            val answer = sdf.format(cal.time)
            onQuestionInteraction(answer)
        } else if (!(selectedMonth == NOT_SELECTED && selectedDay == NOT_SELECTED && selectedYear == NOT_SELECTED)) {
            onQuestionInteraction(ANSWER_IN_PROGRESS)
        } else {
            onQuestionCleared()
        }
    }

    /**
     * Takes a 0-based month and returns the day labels "1" to n for it. n comes from the current
     * year, so month 1 gives 28 or 29 days depending on today's year, not the selected year.
     */
    private fun getDaysForMonth(month: Int): ArrayList<String> {
        val cal = Calendar.getInstance()
        val days = ArrayList<String>()
        // The day is set to 1 before the month so that the Calendar does not roll over. On the
        // 31st, setting month 1 without this would land in March and give the wrong maximum.
        cal[Calendar.DAY_OF_MONTH] = 1
        cal[Calendar.MONTH] = month
        val daysForMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 0 until daysForMonth) {
            val day = i + 1
            days.add("" + day)
        }
        return days
    }

    /**
     * Twelve short month names in the default locale, with index 0 for January.
     */
    private val monthList: ArrayList<String>
        get() {
            val sdf = SimpleDateFormat("MMM")
            val months = ArrayList<String>()
            val cal = Calendar.getInstance()
            cal[Calendar.DAY_OF_MONTH] = 1
            for (i in 0..11) {
                cal[Calendar.MONTH] = i
                months.add(sdf.format(cal.timeInMillis))
            }
            return months
        }

    /**
     * 201 labels from 1900 to 2100. The mapping between these labels and spinner positions is kept
     * in selectDate and onItemClick.
     */
    private val yearList: ArrayList<String>
        get() {
            val years = ArrayList<String>()
            val minYear = 1900
            val maxYear = 2100
            for (i in minYear..maxYear) {
                years.add(i.toString())
            }
            return years
        }

    /**
     * Moves each spinner to the stored value. The month and day values are used directly as
     * positions, and the year uses selectedYear - 1900 + 1, so 2024 goes to position 125.
     */
    private fun selectDate() {
        if (selectedMonth != NOT_SELECTED) {
            binding.dropdownSpinnerMonth.setSelection(selectedMonth)
        }
        if (selectedDay != NOT_SELECTED) {
            binding.dropdownSpinnerDayType1?.setSelection(selectedDay)
            binding.dropdownSpinnerDayType2?.setSelection(selectedDay)
        }
        if (selectedYear != NOT_SELECTED) {
            binding.dropdownSpinnerYear1?.setSelection(selectedYear - 1900 + 1)
            binding.dropdownSpinnerYear2?.setSelection(selectedYear - 1900 + 1)
        }
    }

    /**
     * Both day spinners share one new adapter, so the old day list is replaced on every call.
     */
    private fun setAdapterDay(month: Int) {
        adapterDay = DropdownDateAdapter(context, getDaysForMonth(month), TYPE_DATE_DAY, this)
        binding.dropdownSpinnerDayType1?.adapter = adapterDay
        binding.dropdownSpinnerDayType2?.adapter = adapterDay
    }

    private fun setAdapterMonth() {
        adapterMonth = DropdownDateAdapter(context, monthList, TYPE_DATE_MONTH, this)
        binding.dropdownSpinnerMonth?.adapter = adapterMonth
    }

    private fun setAdapterYear() {
        adapterYear = DropdownDateAdapter(context, yearList, TYPE_DATE_YEAR, this)
        binding.dropdownSpinnerYear1?.adapter = adapterYear
        binding.dropdownSpinnerYear2?.adapter = adapterYear
    }

    /**
     * The layout holds two day spinners and two year spinners. Each format shows one of each, and
     * this records the format in questionType. The calendar icon opens the picker at the current
     * selection, or at today when any part is missing.
     */
    private fun setDateView(question: DateQuestion) {
        when (question.dateFormat) {
            DateQuestion.DateFormat.MONTH_DAY_YEAR.type -> {
                binding.dropdownSpinnerDayType1.visibility = VISIBLE
                binding.dropdownSpinnerDayType2.visibility = GONE
                binding.dropdownSpinnerYear1.visibility = GONE
                binding.dropdownSpinnerYear2.visibility = VISIBLE
                questionType = DateQuestion.DateFormat.MONTH_DAY_YEAR.type
            }
            DateQuestion.DateFormat.DAY_MONTH_YEAR.type -> {
                binding.dropdownSpinnerDayType1.visibility = GONE
                binding.dropdownSpinnerDayType2.visibility = VISIBLE
                binding.dropdownSpinnerYear1.visibility = GONE
                binding.dropdownSpinnerYear2.visibility = VISIBLE
                questionType = DateQuestion.DateFormat.DAY_MONTH_YEAR.type
            }
            DateQuestion.DateFormat.YEAR_MONTH_DAY.type -> {
                binding.dropdownSpinnerDayType1.visibility = VISIBLE
                binding.dropdownSpinnerDayType2.visibility = GONE
                binding.dropdownSpinnerYear1.visibility = VISIBLE
                binding.dropdownSpinnerYear2.visibility = GONE
                questionType = DateQuestion.DateFormat.YEAR_MONTH_DAY.type
            }
            else -> {}
        }

        binding.iconCalendar.setOnClickListener {
            if (selectedMonth != NOT_SELECTED && selectedDay != NOT_SELECTED && selectedYear != NOT_SELECTED) {
                // The picker expects a 0-based month.
                CompatDatePickerDialog(context, onDateSetListener, selectedYear, selectedMonth - 1, selectedDay).show()
            } else {
                CompatDatePickerDialog(context, onDateSetListener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE)).show()
            }
        }

        setAdapterMonth()
        // Starts with January's 31 days, because no month has been chosen yet.
        setAdapterDay(0)
        setAdapterYear()
    }

    /**
     * Parses the saved answer with the same pattern that checkUserAnswer uses to write it, so
     * questionType must already be set. The ANSWER_IN_PROGRESS marker is not parsed, so the
     * selection stays empty. It only moves the spinners and does not report the answer again.
     */
    private fun setUserAnswer() {
        val answer = viewModel.answer!!.answer
        if (answer != ANSWER_IN_PROGRESS) {
            val sdf: SimpleDateFormat
            when (questionType) {
                DateQuestion.DateFormat.MONTH_DAY_YEAR.type -> sdf = SimpleDateFormat("MM/dd/yyyy")
                DateQuestion.DateFormat.DAY_MONTH_YEAR.type -> sdf = SimpleDateFormat("dd/MM/yyyy")
                else -> sdf = SimpleDateFormat("yyyy/MM/dd")
            }

            val cal = Calendar.getInstance()
            cal.time = sdf.parse(answer)
            selectedMonth = cal[Calendar.MONTH] + 1
            selectedDay = cal[Calendar.DAY_OF_MONTH]
            selectedYear = cal[Calendar.YEAR]

            selectDate()
        }
    }

    /**
     * Each spinner gets a background from the card drawable with a 3dp keyline-coloured stroke and
     * a transparent fill. The two year spinners are given the same drawable object.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val cardBgId = R.drawable.card_bgd
        val csr = R.color.card_keyline
        val shape = context.getDrawable(cardBgId) as GradientDrawable
        val shape2 = context.getDrawable(cardBgId) as GradientDrawable
        val shape3 = context.getDrawable(cardBgId) as GradientDrawable
        val shape4 = context.getDrawable(cardBgId) as GradientDrawable
        val borderWidth = DimensionUtil.dpToPx(context, 3f)

        shape.setStroke(borderWidth, AppThemeUtil.getColor(context, csr))
        shape.setColor(Color.TRANSPARENT)

        shape2.setStroke(borderWidth,  AppThemeUtil.getColor(context, csr))
        shape2.setColor(Color.TRANSPARENT)
        shape3.setStroke(borderWidth,  AppThemeUtil.getColor(context, csr))
        shape3.setColor(Color.TRANSPARENT)
        shape4.setStroke(borderWidth,  AppThemeUtil.getColor(context, csr))
        shape4.setColor(Color.TRANSPARENT)
        binding.dropdownSpinnerMonth.background = shape
        binding.dropdownSpinnerDayType1.background = shape2
        binding.dropdownSpinnerDayType2.background = shape3
        binding.dropdownSpinnerYear1.background = shape4
        binding.dropdownSpinnerYear2.background = shape4
    }

    /**
     * Called by the adapters with the chosen value and the list type. For months, value - 1 is
     * treated as the 0-based Calendar month, so value runs from 1 to 12. After any change the
     * spinners are moved and the answer is checked again.
     */
    override fun onItemClick(value: Int, type: Int) {
        when (type) {
            TYPE_DATE_MONTH -> {
                setAdapterDay(value - 1)
                // Clears a day that the new month cannot hold. For example, day 31 followed by
                // month 4 gives a 30-day list, so the day is cleared.
                if (selectedDay > getDaysForMonth(value - 1).size) {
                    selectedDay = NOT_SELECTED
                }
                binding.dropdownSpinnerMonth?.onDetachedFromWindow()
                selectedMonth = value
            }
            TYPE_DATE_DAY -> {
                binding.dropdownSpinnerDayType1?.onDetachedFromWindow()
                binding.dropdownSpinnerDayType2?.onDetachedFromWindow()
                selectedDay = value
            }
            TYPE_DATE_YEAR -> {
                binding.dropdownSpinnerYear1?.onDetachedFromWindow()
                binding.dropdownSpinnerYear2?.onDetachedFromWindow()
                // Inverse of the position formula in selectDate: value 1 gives 1900 and value 125
                // gives 2024.
                selectedYear = value + 1900 - 1
            }
            else -> {}
        }
        selectDate()
        checkUserAnswer()
    }

    /**
     * The parent assigns viewModel first, so the validator can only be attached after the super
     * call.
     */
    override fun setViewModel(viewModels: Map<String, SurveyItemViewModel>) {
        super.setViewModel(viewModels)

        viewModel.validator = DateValidator()
    }

    /**
     * Clears any selection left from an earlier question before the layout is set up and a saved
     * answer is restored.
     */
    override fun bindObject(question: DateQuestion) {
        super.bindObject(question)
        selectedMonth = NOT_SELECTED
        selectedDay = NOT_SELECTED
        selectedYear = NOT_SELECTED

        setDateView(question)
        if (viewModel.isAnswered) {
            setUserAnswer()
        }

        // When the answer key is being shown, the root view is disabled.
        if (viewModel.isViewingAnswersKey) {
            rootView.isEnabled = false
        }

        // For unanswered questions the answer-key views are left as they are.
        if (!viewModel.isAnswered) {
            return
        }

        // For answered questions outside answer-key mode, the answer key and its title are hidden.
        if (!viewModel.isViewingAnswersKey) {
            binding.answerKey.visibility = GONE
            binding.correctTitle.visibility = GONE
        }
    }

    companion object {
        const val ANSWER_IN_PROGRESS = "inprogress"
        const val TYPE_DATE_MONTH = 1
        const val TYPE_DATE_DAY = 2
        const val TYPE_DATE_YEAR = 3
        /**
         * Zero works as the empty marker because every valid month, day and year value is at least
         * 1.
         */
        const val NOT_SELECTED = 0
    }
}
