package com.sydato.ui.component

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet

import com.sydato.ui.R
import com.sydato.ui.themeable.ChameleonGBCompatTextView
import com.sydato.util.DateUtil

import java.util.Calendar
import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Period

class DateTimeTextView(context: Context, attrs: AttributeSet) : ChameleonGBCompatTextView(context, attrs) {
    var presenter: DateTimeTextViewPresenter = DateTimeTextViewPresenter(this)

    /**
     * Relative text is measured against the current time, so it is only correct when set.
     */
    private fun getFormattedDateTime(date: Date, minResolution: Long): String {
        return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), minResolution)
                .toString()
    }

    private fun getLargestTimeUnit(date: Date): TimeUnitEnum {
        return presenter.getLargestTimeUnit(date)
    }

    private fun getRelativeTimeSpanString(dateArg: Date?): String {
        var date = dateArg
        // A null date shows empty text.
        if (context == null || date == null) {
            return ""
        }

        val calendar = Calendar.getInstance()
        calendar.time = date

        date = calendar.time

        val largestTimeUnit = getLargestTimeUnit(date)
        when (largestTimeUnit) {
            TimeUnitEnum.MS -> return context.getString(R.string.JUST_NOW)
            // A future date within seconds still reads as just now rather than a future span.
            TimeUnitEnum.SEC -> return if (System.currentTimeMillis() - date.time < 0) {
                context.getString(R.string.JUST_NOW)
            } else {
                getFormattedDateTime(date, 0L)
            }
            TimeUnitEnum.MIN, TimeUnitEnum.HOUR, TimeUnitEnum.DAY -> return getFormattedDateTime(date, 0L)
            // Week resolution rounds to whole weeks in the relative text.
            TimeUnitEnum.WEEK -> return getFormattedDateTime(date, DateUtils.WEEK_IN_MILLIS)
            // Month spans show an absolute date with the extra flag false; year and older use the
            // default form.
            TimeUnitEnum.MONTH -> return DateUtil.getLocalizedDateString(context, date, false)
            else -> return DateUtil.getLocalizedDateString(context, date)
        }
    }

    fun setDate(date: Date?) {
        text = getRelativeTimeSpanString(date)
    }

    fun setDateTime(dateTime: DateTime) {
        text = getRelativeTimeSpanString(dateTime.toDate())
    }

    class TimeUnit(val type: TimeUnitEnum, val value: Int)

    class DateTimeTextViewPresenter(val view: DateTimeTextView) {
        /**
         * Joda Period from now to the date, so past dates give negative fields; only nonzero
         * matters here.
         */
        fun getLargestTimeUnit(date: Date): TimeUnitEnum {
            val p = Period(Date().time, date.time)
            val timeArray = arrayOf(
                    TimeUnit(TimeUnitEnum.MS, p.millis),
                    TimeUnit(TimeUnitEnum.SEC, p.seconds),
                    TimeUnit(TimeUnitEnum.MIN, p.minutes),
                    TimeUnit(TimeUnitEnum.HOUR, p.hours),
                    TimeUnit(TimeUnitEnum.DAY, p.days),
                    TimeUnit(TimeUnitEnum.WEEK, p.weeks),
                    TimeUnit(TimeUnitEnum.MONTH, p.months),
                    TimeUnit(TimeUnitEnum.YEAR, p.years)
            )
            var startUnit = TimeUnit(TimeUnitEnum.MS, 0)
            // Later entries overwrite earlier ones, so the largest nonzero unit wins; all zero
            // yields MS.
            for (i in timeArray.indices) {
                if (timeArray[i].value != 0) {
                    startUnit = timeArray[i]
                }
            }
            return startUnit.type
        }
    }

    enum class TimeUnitEnum {
        MS, SEC, MIN, HOUR, DAY, WEEK, MONTH, YEAR
    }
}
