/*
 * A checkable, pill-shaped filter chip that shows one FilterItem. bindObject sets the title and
 * calls refreshColors, which builds a palette from the item's hex color against the theme
 * background and then rebuilds the background drawable. That background is a ripple over an
 * AnimatedStateListDrawable keyed on the checked state. setChecked only refreshes the drawable
 * state; the state list then plays an AnimatedFilterItemDrawable transition that animates the
 * fill, the check icon and the title color together. The drawables copy the color fields when they
 * are built, so refreshColors must run before updateBackgroundDrawable for the palette to show.
 */
package com.sydato.ui.component.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.AnimatedStateListDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Checkable
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import com.sydato.bindableadapter.Bindable
import com.sydato.ui.R
import com.sydato.ui.component.ShapeDrawableWithBorder
import com.sydato.ui.databinding.ViewFilterItemBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.ShapeBuilder
import com.sydato.ui.util.brightnessDifferenceWith
import com.sydato.ui.util.darkenBy
import com.sydato.ui.util.lightenBy
import com.sydato.ui.util.lightenOrDarkenBy
import com.sydato.ui.util.mostReadableColor
import com.sydato.ui.util.withAlpha
import com.sydato.util.DimensionUtil

class FilterItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Bindable<FilterItem>, Checkable {

    /**
     * Inflated into this view in init, so the title and check icon become children of the
     * FrameLayout.
     */
    val binding: ViewFilterItemBinding

    private var fillCornerRadius: Float = 0.toFloat()
    private var strokeCornerRadius: Float = 0.toFloat()
    private val strokeRect = RectF()
    private val fillRect = RectF()
    /**
     * The border thickness is 1dp converted to pixels, so it depends on screen density: at a
     * density of 2 it is 2px, which makes strokeOffset 1px.
     */
    private val strokeWidth = DimensionUtil.dpToPx(context, 1f).toFloat()
    private val strokeOffset: Float = strokeWidth / 2f

    private val strokePaint: Paint
    private val fillPaint: Paint

    /**
     * Brightness-difference threshold below which the item color is treated as too close to the
     * background and gets shifted.
     */
    private val minimumContrast = 0.13f

    /**
     * Every palette color starts as black and is replaced in refreshColors, so drawables built
     * before the first bind use black.
     */
    @ColorInt private var filterItemColor = Color.BLACK
    @ColorInt private var borderColor = Color.BLACK
    @ColorInt private var iconTintColor = Color.BLACK
    @ColorInt private var fillColorSelected = Color.BLACK
    @ColorInt private var titleColorSelected = Color.BLACK
    @ColorInt private var fillColorDefault = Color.BLACK
    @ColorInt private var titleColorDefault = Color.BLACK

    private var checked: Boolean = false

    init {
        binding = ViewFilterItemBinding.inflate(LayoutInflater.from(context), this)

        strokePaint = Paint()
        strokePaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            strokeWidth = this@FilterItemView.strokeWidth
            color = Color.BLACK
        }

        fillPaint = Paint()
        fillPaint.apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = Color.BLACK
        }

        // FrameLayout skips onDraw by default; this turns drawing back on for the view.
        setWillNotDraw(false)

        // The outline follows fillRect and fillCornerRadius, which invalidate recomputes, so
        // shadows and clipping match the pill shape.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(fillRect.toRect(), fillCornerRadius)
            }
        }
    }

    /**
     * Builds the transition drawable with its starting fill color. Entering the selected state
     * (true) starts from the default tint, and leaving it starts from the full color, so the first
     * frame matches the drawable being replaced.
     */
    private fun createFilterItemDrawableForState(isSelectedState: Boolean): AnimatedFilterItemDrawable {
        val color = if (isSelectedState) fillColorDefault else fillColorSelected
        val shape = ShapeBuilder.roundRect()
                .radius(fillCornerRadius)
                .build()
        val drawable = AnimatedFilterItemDrawable(shape, isSelectedState)
        drawable.paint.color = color
        drawable.strokeWidth = strokeWidth.toInt()
        drawable.strokeColor = borderColor
        return drawable
    }

    @ColorInt
    private fun getFilterItemColor(filterItem: FilterItem): Int {
        // White is the fallback. Any exception from parsing (a malformed or missing hex value)
        // leaves this value as it is, so the item always gets a color.
        var filterItemColor = Color.WHITE
        try {
            filterItemColor = Color.parseColor(filterItem.colorHexValue)
        } catch (e: Exception) {
            // Failed to parse color, so we'll just use default
        }

        return filterItemColor
    }

    private fun refreshColors(item: FilterItem) {
        // The background color is read from the theme on each bind, so the contrast check follows
        // the current theme.
        val bgdColor = AppThemeUtil.getColor(context, R.color.layer_bgd)
        filterItemColor = getFilterItemColor(item)
        // If the primary color's brightness doesn't differ from the background sufficiently, lighten or darken it.
        if (bgdColor.brightnessDifferenceWith(filterItemColor) < minimumContrast) {
            filterItemColor = filterItemColor.lightenOrDarkenBy(0.2f)
        }
        // Make icon contrast on filter item
        iconTintColor = if (ColorUtil.isBright(filterItemColor)) Color.BLACK.withAlpha(0.6f) else Color.WHITE.withAlpha(0.9f)
        // Set fill color to slightly set tint of filter item color for background.
        fillColorDefault = filterItemColor.withAlpha(0.15f)
        fillColorSelected = filterItemColor
        borderColor = filterItemColor
        // Set text color to most readable for item color selection.
        titleColorDefault = bgdColor.mostReadableColor(filterItemColor.darkenBy(0.20f), filterItemColor.lightenBy(0.5f))
        titleColorSelected = filterItemColor.mostReadableColor(filterItemColor.darkenBy(0.20f), filterItemColor.lightenBy(0.5f))
        strokePaint.color = borderColor
        binding.filterSelected.imageTintList = ColorStateList.valueOf(iconTintColor)
        // the check icon is visible at start only when the item is already checked
        val checkValue = if (checked) 1f else 0f
        binding.filterSelected.alpha = checkValue
        binding.filterSelected.scaleX = checkValue
        binding.filterSelected.scaleY = checkValue
        binding.filterSelected.visibility = if (checked) View.VISIBLE else View.GONE
        // set filter text color so that selected item is highlighted correctly.
        binding.filterName.setTextColor(if (checked) titleColorSelected else titleColorDefault)

        // Rebuilt here because the drawables keep the colors they were given and would otherwise
        // show the old palette.
        updateBackgroundDrawable()
    }

    /**
     * Truncates each edge toward zero, so a fractional size loses up to one pixel.
     */
    private fun RectF.toRect() = Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())

    @Suppress("DEPRECATION")
    private fun updateBackgroundDrawable() {
        val shape = ShapeBuilder.roundRect()
                .radius(fillCornerRadius)
                .build()
        // Used only as the ripple mask, so the ripple is clipped to the same rounded shape as the
        // chip; its own fill color does not show.
        val disabledDrawable = ShapeDrawable(shape)

        val regularDrawable = ShapeDrawableWithBorder(shape)
        regularDrawable.strokeWidth = strokeWidth.toInt()
        regularDrawable.strokeColor = borderColor
        regularDrawable.paint.color = fillColorDefault

        val selectedDrawable = ShapeDrawableWithBorder(shape)
        selectedDrawable.strokeWidth = strokeWidth.toInt()
        selectedDrawable.strokeColor = borderColor
        selectedDrawable.paint.color = fillColorSelected

        // The two states hold static drawables. The transitions between them start an
        // AnimatedFilterItemDrawable, so the change is animated instead of swapped instantly.
        val stateDrawable = AnimatedStateListDrawable()
        stateDrawable.addState(intArrayOf(-R.attr.state_checked), regularDrawable, -R.attr.state_checked)
        stateDrawable.addState(intArrayOf(R.attr.state_checked), selectedDrawable, R.attr.state_checked)
        stateDrawable.addTransition(-R.attr.state_checked, R.attr.state_checked, createFilterItemDrawableForState(true), false)
        stateDrawable.addTransition(R.attr.state_checked, -R.attr.state_checked, createFilterItemDrawableForState(false), false)

        // The ripple color is the item color shifted by 0.1, so it stays visible over the full
        // selected fill.
        background = RippleDrawable(ColorStateList.valueOf(filterItemColor.lightenOrDarkenBy(0.1f)), stateDrawable, disabledDrawable)
    }

    /**
     * Also runs on every frame of the fill animation. The geometry is derived from the current
     * size: for example, width 120 and height 40 give fillRect (0,0,120,40) with radius 20, and
     * with a 1px offset the stroke rect is (1,1,119,39) with radius 19.
     */
    public override fun invalidate() {
        super.invalidate()
        fillCornerRadius = height / 2f
        fillRect.set(0f, 0f, width.toFloat(), height.toFloat())
        strokeCornerRadius = height / 2f - strokeOffset
        strokeRect.set(strokeOffset, strokeOffset, width - strokeOffset, height - strokeOffset)
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the checked or unchecked entry merged below, which the
        // state list's keys match.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        return if (checked) {
            View.mergeDrawableStates(drawableState, intArrayOf(R.attr.state_checked))
        } else {
            View.mergeDrawableStates(drawableState, intArrayOf(-R.attr.state_checked))
        }
    }

    /**
     * The corner radius is half the height, so after a resize both the geometry and the background
     * shape must be rebuilt with the new radius.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        invalidate()
        updateBackgroundDrawable()
    }

    /**
     * Only the drawable state changes here; the icon and title color are changed by the transition
     * animation, not set directly.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    /**
     * The content description appends a localized label to the title for accessibility.
     */
    override fun bindObject(filterItem: FilterItem) {
        binding.filterName.text = filterItem.title
        binding.filterName.contentDescription = filterItem.title + " " + resources.getString(R.string.SCHEDULE_FILTER)
        refreshColors(filterItem)
        invalidate()
    }

    inner class AnimatedFilterItemDrawable(shape: Shape, val isSelectedState: Boolean)
        : ShapeDrawableWithBorder(shape), Animatable, ValueAnimator.AnimatorUpdateListener {

        /**
         * Not null only while a transition is playing; the end and cancel listeners clear it, so
         * isRunning reports false afterwards.
         */
        private var animator: AnimatorSet? = null

        override fun isRunning(): Boolean {
            return animator != null
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            paint.color = animation.animatedValue as Int
            this@FilterItemView.invalidate()
        }

        override fun start() {
            val fillAnimator: ValueAnimator
            val checkAnimator: ValueAnimator
            val textColorAnimator: ValueAnimator

            // Each animator runs from the current look to the target look: true means moving into
            // the selected state, false means moving out of it.
            if (isSelectedState) {
                fillAnimator = ValueAnimator.ofArgb(fillColorDefault, fillColorSelected)
                checkAnimator = ValueAnimator.ofFloat(0f, 1f)
                textColorAnimator = ValueAnimator.ofArgb(titleColorDefault, titleColorSelected)
            } else {
                fillAnimator = ValueAnimator.ofArgb(fillColorSelected, fillColorDefault)
                checkAnimator = ValueAnimator.ofFloat(1f, 0f)
                textColorAnimator = ValueAnimator.ofArgb(titleColorSelected, titleColorDefault)
            }

            // Invalidating the host view on each frame redraws the background with the new paint
            // color and also recomputes the geometry.
            fillAnimator.addUpdateListener { animation ->
                paint.color = animation.animatedValue as Int
                this@FilterItemView.invalidate()
            }

            checkAnimator.addUpdateListener { animation ->
                binding.filterSelected.alpha = animation.animatedValue as Float
                binding.filterSelected.scaleX = animation.animatedValue as Float
                binding.filterSelected.scaleY = animation.animatedValue as Float
            }

            checkAnimator.addListener(object : AnimatorListenerAdapter() {
                // Hides the icon only after fading out, so it stops taking layout space once it is
                // invisible.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    if (!isSelectedState) {
                        binding.filterSelected.visibility = View.GONE
                    }
                }

                // Makes the icon visible before the first frame and sets the starting alpha,
                // because refreshColors may have left it GONE.
                override fun onAnimationStart(animation: Animator) {
                    if (isSelectedState) {
                        binding.filterSelected.alpha = 0f
                    } else {
                        binding.filterSelected.alpha = 1f
                    }
                    binding.filterSelected.visibility = View.VISIBLE
                }
            })

            textColorAnimator.addUpdateListener { animation -> binding.filterName.setTextColor(animation.animatedValue as Int) }

            animator = AnimatorSet()
            // All three animators share this set's 150 ms duration and easing, so the fill, the
            // icon and the text stay in step.
            animator!!.playTogether(fillAnimator, checkAnimator, textColorAnimator)
            animator?.duration = 150
            animator?.interpolator = AccelerateDecelerateInterpolator()
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    animator = null
                }

                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                }
            })
            animator?.start()
        }

        override fun stop() {
            // Cancelling triggers the cancel listener, which clears animator.
            animator?.cancel()
        }
    }
}
