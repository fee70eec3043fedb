/*
 * Draws one day cell of a date picker: a day number, a circle behind it and a small has-events
 * badge, each styled from a Mode. setDate and setSelectedState pick the mode and either apply
 * every visual property at once or animate it from its current value with one AnimatorSet. The
 * get*ForMode helpers map each mode to its target scale, alpha, color, text size and badge offset.
 * onTouchEvent shows a pressed state, restores the previous mode when the touch is cancelled or
 * slides away, and posts a DaySelectedEvent on release. applyTheme recomputes the colors those
 * helpers return.
 */
package com.sydato.android.schedule.picker.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.Px

import com.sydato.android.R
import com.sydato.android.databinding.ScheduleViewPickerDayBinding
import com.sydato.android.schedule.event.DaySelectedEvent
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.ui.BackedViewProperty
import com.sydato.ui.ui.ViewProperty
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.util.DimensionUtil

import org.joda.time.LocalDate

/**
 * Represents a view from the Datepicker
 */

class DayView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet) :
        FrameLayout(context, attrs), AppThemeThemeable {

    /**
     * PRESSED is shown only while a finger is down on an enabled, unselected day; lastMode records
     * the mode to return to.
     */
    enum class Mode {
        DISABLED,
        SELECTED,
        NOT_SELECTED,
        NOT_SELECTED_CURRENT_DATE,
        NOT_SELECTED_OUT_OF_RANGE,
        PRESSED
    }

    /**
     * Milliseconds for every mode transition.
     */
    val animationDuration: Long = 150

    /**
     * Only setDate assigns it, so reading it before the first setDate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var localDate: LocalDate
        private set
    var dateHasEvents: Boolean = false
        private set
    var isEnabledDate: Boolean = false
        private set

    private val binding: ScheduleViewPickerDayBinding = ScheduleViewPickerDayBinding.inflate(LayoutInflater.from(context), this)
    private var animatorSet: AnimatorSet? = null

    /**
     * True until the first setDate, which then applies its mode without animation.
     */
    var firstDate: Boolean = true

    private val touchSlop: Int
    /**
     * Coordinates of the last ACTION_DOWN, used to measure how far a drag has moved; -1 until the
     * first press.
     */
    private var touchX = -1f
    private var touchY = -1f
    private var dayPressed = false

    private var mode: Mode = Mode.NOT_SELECTED
    private var lastMode: Mode = Mode.NOT_SELECTED

    private val hasEventFactorSelected: Float = 0.6f
    private val hasEventFactorNotSelected: Float = 0.2f
    /**
     * The badge sits 5dp above the bottom normally and 4dp when selected or pressed; at a density
     * of 2 that is 10px and 8px.
     */
    private val hasEventsOffsetNormal: Int = DimensionUtil.dpToPx(context, 5f)
    private val hasEventsOffsetSelected: Int = DimensionUtil.dpToPx(context, 4f)

    private val textSizeNormal: Float = 16f
    private val textSizeSelected: Float = 18f

    private var pickerTextMain: Int = AppThemeUtil.getColor(context, R.color.picker_text_main)
    private var pickerTextSelected: Int = AppThemeUtil.getColor(context, R.color.picker_text_selected)
    private var pickerTextDisabled: Int = 0
    private var pickerBgdSelected: Int = AppThemeUtil.getColor(context, R.color.picker_bgd_selected)
    private var pickerBgd: Int = AppThemeUtil.getColor(context, R.color.picker_bgd)
    private var pickerBgdToday: Int = ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.picker_bgd), .1f, true)
    private var pickerBgdDisabled: Int = ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.picker_bgd), .05f, true)

    /**
     * These reuse fields declared above, so declaration order matters: Kotlin runs initializers
     * top to bottom.
     */
    private var hasEventsSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgdSelected, hasEventFactorSelected, true)
    private var hasEventsNotSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerTextMain, hasEventFactorNotSelected, true)
    private var hasEventsOutOfRangeColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgd, hasEventFactorNotSelected, true)

    private var hasEventsBadgeColor by BackedViewProperty({ binding.hasEventsBadge}, ImageView::setColorFilter, Color.BLACK)
    /**
     * Reads and writes the badge's bottom margin through the helpers below, so it can be animated
     * like the other properties.
     */
    private var hasEventsBadgeOffset by ViewProperty({ binding.hasEventsBadge }, ::getBottomMargin, ::setBottomMargin)

    /**
     * Reads only scaleX but writes both axes through setScale, so the circle stays round.
     */
    private var badgeScale by ViewProperty({ binding.selectedCircle }, View::getScaleX, ::setScale)

    private var badgeColor by BackedViewProperty({ binding.selectedCircle }, ImageView::setColorFilter, Color.BLACK)
    private var badgeAlpha by ViewProperty({ binding.selectedCircle }, View::getAlpha, View::setAlpha)

    /**
     * TextView.setTextSize(float) takes sp, so 16 and 18 are sp values.
     */
    private var textSize by BackedViewProperty({ binding.dateNumberView }, TextView::setTextSize, textSizeNormal)
    private var textColor by BackedViewProperty({ binding.dateNumberView }, TextView::setTextColor, pickerTextMain)

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs only when the view is inflated from XML; it starts the cell with a hidden circle.
        setModeNoAnimation(Mode.NOT_SELECTED)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Disabled and already selected days ignore touches, but the method still returns true and
        // consumes them.
        if (isEnabledDate && mode != Mode.SELECTED) {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                dayPressed = true
                lastMode = mode
                // lastMode is saved first so that a cancel or drag can restore it.
                setSelectedState(Mode.PRESSED, dateHasEvents, useAnimation = true)
                touchX = event.x
                touchY = event.y
            } else if (event?.action == MotionEvent.ACTION_CANCEL) {
                if (dayPressed) {
                    dayPressed = false
                    setSelectedState(lastMode, dateHasEvents, useAnimation = true)
                }
            } else if (event?.action == MotionEvent.ACTION_UP) {
                if (dayPressed) {
                    dayPressed = false
                    // Release does not change the mode here; the pressed look stays until
                    // setSelectedState or setDate is called again.
                    DaySelectedEvent(localDate).post()
                }
            } else if (event?.action == MotionEvent.ACTION_MOVE) {
                // A drag past the system touch slop in either axis counts as leaving the day. For
                // example, with a slop of 16px, a move of 20px ends the press.
                if ((Math.abs(event.x - touchX) > touchSlop || Math.abs(event.y - touchY) > touchSlop)) {
                    if (dayPressed) {
                        dayPressed = false
                        setSelectedState(lastMode, dateHasEvents, useAnimation = true)
                    }
                }
            }
        }
        return true
    }

    fun setDate(localDate: LocalDate, mode: Mode, dateHasEvents: Boolean) {
        // Rebinding the same date animates the change; a new date or the first bind jumps straight
        // to the new look. This avoids animating when the cell is reused for another day.
        val changeFromPrevious = firstDate || !localDate.equals(this.localDate)
        firstDate = false

        this.localDate = localDate
        binding.dateNumberView.text = localDate.dayOfMonth.toString()

        // changes circle color and alpha
        setSelectedState(mode, dateHasEvents, !changeFromPrevious)

        // Disabled days are hidden from accessibility and keep no description; the flag set here
        // is reset when the view later shows an enabled date.
        if (mode == Mode.DISABLED) {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        } else {
            importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_AUTO
            // Reads this.dateHasEvents, which setSelectedState assigned just above, so those two
            // calls must stay in this order.
            val description = if (this.dateHasEvents) R.string.HAS_SESSIONS else R.string.HAS_NO_SESSIONS
            contentDescription = localDate.toString() + " " + context.getString(description)
        }
    }

    protected fun setBottomMargin(view: View, margin: Int) {
        // The badge must use margin layout params, or this cast throws ClassCastException.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = margin
        // A margin change affects layout, so requestLayout is needed for the new offset to be
        // drawn.
        view.requestLayout()
    }

    protected fun getBottomMargin(view: View): Int =
            (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

    protected fun setScale(view: View, scale: Float) {
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * Writes every property at once, with the same targets the animated path uses.
     */
    private fun setModeNoAnimation(mode: Mode) {
        badgeColor = getCircleColorForMode(mode)
        badgeScale = getScaleForMode(mode)
        badgeAlpha = getCircleAlphaForMode(mode)

        textColor = getTextColorForMode(mode)
        textSize = getTextSizeForMode(mode)

        hasEventsBadgeColor = getHasEventsColorForMode(mode)
        hasEventsBadgeOffset = getHasEventsOffsetForMode(mode)
    }

    private fun setModeWithAnimation(mode: Mode) {
        // Cancelling first stops two sets from writing the same properties; the cancel listener
        // clears the reference before it is replaced.
        animatorSet?.cancel()
        val animators = ArrayList<Animator>()
        animators.addAll(makeTextAnimators(mode))
        animators.addAll(makeBadgeAnimators(mode))
        animators.addAll(makeHasEventsBadgeAnimators(mode))
        // When nothing differs from the target, no AnimatorSet is created.
        if (animators.isNotEmpty()) {
            animatorSet = AnimatorSet().apply { playTogether(animators) }
            animatorSet?.duration = animationDuration
            animatorSet?.interpolator = AccelerateInterpolator()
            // Clearing the reference on end or cancel means a later cancel() call only touches a
            // running set.
            animatorSet?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    animatorSet = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    animatorSet = null
                }
            })
            animatorSet?.start()
        }
    }

    /**
     * Each animator starts from the property's current value. An interrupted transition therefore
     * continues from where it stopped rather than jumping.
     */
    private fun makeHasEventsBadgeAnimators(mode: Mode): java.util.ArrayList<Animator> {
        val color = getHasEventsColorForMode(mode)
        val offset = getHasEventsOffsetForMode(mode)
        val animators = ArrayList<Animator>()
        if (hasEventsBadgeColor != color) {
            // ofArgb blends each ARGB channel separately, so color changes fade smoothly.
            animators.add(ValueAnimator.ofArgb(hasEventsBadgeColor, color).apply { addUpdateListener { hasEventsBadgeColor = it.animatedValue as Int } })
        }
        if (hasEventsBadgeOffset != offset) {
            // Each animation frame writes an integer margin, and each write calls requestLayout.
            animators.add(ValueAnimator.ofInt(hasEventsBadgeOffset, offset).apply { addUpdateListener { hasEventsBadgeOffset = it.animatedValue as Int } })
        }
        return animators
    }

    private fun makeTextAnimators(mode: Mode): ArrayList<Animator> {
        val colorTo = getTextColorForMode(mode)
        val sizeTo = getTextSizeForMode(mode)
        val animators = ArrayList<Animator>()
        if (textColor != colorTo) {
            animators.add(ValueAnimator.ofArgb(textColor, colorTo).apply { addUpdateListener { textColor = it.animatedValue as Int } })
        }
        if (textSize != sizeTo) {
            animators.add(ValueAnimator.ofFloat(textSize, sizeTo).apply { addUpdateListener { textSize = it.animatedValue as Float } })
        }
        return animators
    }

    private fun makeBadgeAnimators(mode: Mode): ArrayList<Animator> {
        val scaleTo = getScaleForMode(mode)
        val colorTo = getCircleColorForMode(mode)
        val alphaTo = getCircleAlphaForMode(mode)
        val animators = ArrayList<Animator>()
        if (badgeScale != scaleTo) {
            animators.add(ValueAnimator.ofFloat(badgeScale, scaleTo).apply { addUpdateListener { badgeScale = it.animatedValue as Float } })
        }
        if (badgeColor != colorTo) {
            animators.add(ValueAnimator.ofArgb(badgeColor, colorTo).apply { addUpdateListener { badgeColor = it.animatedValue as Int } })
        }
        if (badgeAlpha != alphaTo) {
            animators.add(ValueAnimator.ofFloat(badgeAlpha, alphaTo).apply { addUpdateListener { badgeAlpha = it.animatedValue as Float } })
        }
        return animators
    }

    /**
     * Together with alpha and color this gives a look for each mode. NOT_SELECTED is scale 0 and
     * alpha 0, so no circle shows. DISABLED is a 0.44-size circle in the disabled background.
     * PRESSED is a full circle in the selected color at 0.3 alpha.
     */
    private fun getScaleForMode(mode: Mode?): Float = when (mode) {
        Mode.SELECTED, Mode.NOT_SELECTED_CURRENT_DATE -> 1f
        Mode.PRESSED -> 1f
        Mode.DISABLED -> .44f
        else -> .0f
    }

    /**
     * OUT_OF_RANGE and NOT_SELECTED fall to 0, so their circle is invisible whatever its color.
     */
    private fun getCircleAlphaForMode(mode: Mode?) = when (mode) {
        Mode.DISABLED, Mode.SELECTED, Mode.NOT_SELECTED_CURRENT_DATE -> 1f
        Mode.PRESSED -> 0.3f
        else -> 0f
    }

    @ColorInt
    private fun getCircleColorForMode(mode: Mode?) = when (mode) {
        Mode.DISABLED -> pickerBgdDisabled
        Mode.SELECTED -> pickerBgdSelected
        Mode.NOT_SELECTED -> pickerBgd
        Mode.NOT_SELECTED_CURRENT_DATE -> pickerBgdToday
        Mode.NOT_SELECTED_OUT_OF_RANGE -> pickerBgd
        Mode.PRESSED -> pickerBgdSelected
        else -> pickerBgd
    }

    /**
     * Size 0 hides the day number of disabled days.
     */
    private fun getTextSizeForMode(mode: Mode?) = when (mode) {
        Mode.DISABLED -> 0f
        Mode.SELECTED, Mode.PRESSED -> textSizeSelected
        else -> textSizeNormal
    }

    @ColorInt
    private fun getTextColorForMode(mode: Mode?) = when (mode) {
        // A color of 0 is fully transparent, which also hides disabled numbers.
        Mode.DISABLED -> 0
        Mode.SELECTED -> pickerTextSelected
        // Before applyTheme runs this is 0, so out-of-range numbers stay transparent until a theme
        // is applied.
        Mode.NOT_SELECTED_OUT_OF_RANGE -> pickerTextDisabled
        else -> pickerTextMain
    }

    @ColorInt
    private fun getHasEventsColorForMode(mode: Mode?) = when (mode) {
        // Disabled days get a transparent badge even when they have events.
        Mode.DISABLED -> 0
        Mode.SELECTED -> hasEventsSelectedColor
        Mode.NOT_SELECTED_OUT_OF_RANGE -> hasEventsOutOfRangeColor
        else -> hasEventsNotSelectedColor
    }

    @Px
    private fun getHasEventsOffsetForMode(mode: Mode?) = when (mode) {
        // The smaller offset lowers the badge to match the larger selected text.
        Mode.SELECTED, Mode.PRESSED -> hasEventsOffsetSelected
        else -> hasEventsOffsetNormal
    }

    /**
     * Badge visibility changes at once and is not animated. The mode field is stored last, after
     * the visual change has begun.
     */
    fun setSelectedState(mode: Mode, dateHasEvents: Boolean, useAnimation: Boolean) {
        this.dateHasEvents = dateHasEvents

        // Show the has-events badge only for dates with events.
        if (dateHasEvents) {
            binding.hasEventsBadge.visibility = View.VISIBLE
        } else {
            binding.hasEventsBadge.visibility = View.GONE
        }

        // Updated before touches are handled again, so a newly disabled day stops reacting at
        // once.
        this.isEnabledDate = mode != Mode.DISABLED

        if (useAnimation) {
            setModeWithAnimation(mode)
        } else {
            setModeNoAnimation(mode)
        }
        this.mode = mode
    }

    fun setDateTextSize(size: Float) {
        // Writes the TextView directly. The next mode change overwrites it with the 16 or 18 sp
        // value.
        binding.dateNumberView.textSize = size
    }

    override fun applyTheme(theme: AppTheme) {
        // The !! throws NullPointerException if the theme lacks one of these colors.
        pickerTextMain = theme[ThemeColor.PICKER_TEXT_MAIN]!!
        pickerTextSelected = theme[ThemeColor.PICKER_TEXT_SELECTED]!!
        // Main text color at 30% alpha, used for out-of-range days.
        pickerTextDisabled = ColorUtil.applyAlpha(pickerTextMain, ColorUtil.percentTo255Scale(30))

        pickerBgdSelected = theme[ThemeColor.PICKER_BGD_SELECTED]!!
        // The today and disabled colors read the theme directly because pickerBgd is only updated
        // below.
        pickerBgdToday = ColorUtil.lightenOrDarkenColorByAmount(theme[ThemeColor.PICKER_BGD]!!, .1f, true)
        // Like the today color this one derives from the theme background value.
        pickerBgdDisabled = ColorUtil.lightenOrDarkenColorByAmount(theme[ThemeColor.PICKER_BGD]!!, .05f, true)
        pickerBgd = theme[ThemeColor.PICKER_BGD]!!

        hasEventsSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgdSelected, hasEventFactorSelected, true)
        hasEventsNotSelectedColor = ColorUtil.lightenOrDarkenColorByAmount(pickerTextMain, hasEventFactorNotSelected, true)
        // Must follow the pickerBgd assignment to pick up the new background. The views are not
        // restyled here, so the new colors appear on the next mode change.
        hasEventsOutOfRangeColor = ColorUtil.lightenOrDarkenColorByAmount(pickerBgd, hasEventFactorNotSelected, true)
    }
}
