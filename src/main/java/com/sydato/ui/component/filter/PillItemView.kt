/*
 * Shows a filter item as a checkable pill whose colors are derived from the item's hex color.
 * bindObject sets the title and calls refreshColors, which computes the fill, border, title and
 * icon colors and rebuilds the background. The background is a ripple over an
 * AnimatedStateListDrawable, with one drawable per checked state and one transition drawable per
 * direction. setChecked only stores the flag and refreshes drawable state, so the background picks
 * a state and plays the transition that animates fill, title color and check icon together. The
 * invalidate override recomputes the pill geometry from the current size, and onSizeChanged
 * rebuilds the background with the new radius.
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
import com.sydato.ui.databinding.ViewPillItemBinding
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

class PillItemView : FrameLayout, Bindable<FilterItem>, Checkable {
    /**
     * Read by onCreateDrawableState and refreshColors; only setChecked changes it, and it does not
     * touch the icon or title itself.
     */
    private var checked = false

    // Frame to draw the background fill into
    private val fillRect = RectF()
    /**
     * Half the view height once invalidate has run; it stays 0 until then, so a background built
     * before the first layout has square corners.
     */
    private var fillCornerRadius = 0f
    private val strokeRect = RectF()
    private var strokeCornerRadius = 0f

    private val strokeWidth = DimensionUtil.dpToPx(getContext(), 1f).toFloat()
    /**
     * A stroke is centered on its path, so insetting by half its width keeps the whole line inside
     * the view; e.g. 1 dp at density 3 gives 3 px width and a 1.5 px inset.
     */
    private val strokeOffset = strokeWidth / 2

    // Paints for the borders and the fill
    private val strokePaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        strokeWidth = this@PillItemView.strokeWidth
        color = Color.BLACK
    }

    @ColorInt
    private var filterItemColor: Int = Color.BLACK

    @ColorInt
    private var borderColor: Int = Color.BLACK

    @ColorInt
    private var iconTintColor: Int = Color.BLACK

    private val fillPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        color = Color.BLACK
    }

    /**
     * Threshold for brightnessDifferenceWith in refreshColors, below which the item color is
     * shifted away from the page background.
     */
    private val minimumContrast = 0.13f

    @ColorInt
    private var fillColorSelected: Int = Color.BLACK

    @ColorInt
    private var titleColorSelected: Int = Color.BLACK

    @ColorInt
    private var fillColorDefault: Int = Color.BLACK

    @ColorInt
    private var titleColorDefault: Int = Color.BLACK

    /**
     * Inflated with this view as parent, so the layout's children are added to the frame.
     */
    internal val binding = ViewPillItemBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        // FrameLayout skips drawing by default; this turns it on.
        setWillNotDraw(false)

        // Gives the view a pill-shaped outline from fillRect and fillCornerRadius, read whenever
        // the outline is requested.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(toRect(fillRect), fillCornerRadius)
            }
        }
    }

    /**
     * Builds the drawable for the transition into the given state, so its fill starts at the other
     * state's color; e.g. selected = true starts at fillColorDefault, the same value start()
     * animates from.
     */
    private fun createFilterItemDrawableForState(selected: Boolean): AnimatedFilterItemDrawable {
        // invert the state

        val color = if (selected) fillColorDefault else fillColorSelected

        val shape = ShapeBuilder.roundRect().radius(fillCornerRadius).build()

        val filterItemDrawable = AnimatedFilterItemDrawable(shape, selected)
        filterItemDrawable.paint.color = color
        filterItemDrawable.setStrokeWidth(strokeWidth.toInt())
        filterItemDrawable.setStrokeColor(borderColor)
        return filterItemDrawable
    }

    @ColorInt
    private fun getFilterItemColor(filterItem: FilterItem): Int {
        // Any parse failure, such as a malformed hex string, falls back to white.
        return try {
            Color.parseColor(filterItem.colorHexValue)
        } catch (e: Exception) {
            Color.WHITE
        }
    }

    /**
     * Every derived color depends on the theme's layer background, so this runs again on each
     * bind.
     */
    private fun refreshColors(item: FilterItem) {
        val backgroundColor = AppThemeUtil.getColor(context, R.color.layer_bgd)
        filterItemColor = getFilterItemColor(item)
        // E.g. a difference of 0.1 against the background is below 0.13, so the item color is
        // shifted by 0.2 to stay visible.
        if (backgroundColor.brightnessDifferenceWith(filterItemColor) < minimumContrast) {
            filterItemColor = filterItemColor.lightenOrDarkenBy(0.2f)
        }
        // The check icon sits on the fully colored selected fill, so its tint is chosen against
        // filterItemColor.
        iconTintColor = if (ColorUtil.isBright(filterItemColor)) Color.BLACK.withAlpha(0.6f) else Color.WHITE.withAlpha(0.9f)
        // Unchecked pills use the item color at 15% alpha as fill, with the full color as border.
        fillColorDefault = filterItemColor.withAlpha(0.15f)
        fillColorSelected = filterItemColor
        borderColor = filterItemColor
        // The unchecked title sits on the page background through the translucent fill, while the
        // checked title sits on the solid item color, so each picks its most readable shade
        // against a different base.
        titleColorDefault = mostReadableColor(backgroundColor, filterItemColor.darkenBy(0.2f), filterItemColor.lightenBy(0.5f))
        titleColorSelected = mostReadableColor(filterItemColor, filterItemColor.darkenBy(0.2f), filterItemColor.lightenBy(0.5f))
        strokePaint.color = borderColor
        binding.filterSelected.imageTintList = ColorStateList.valueOf(iconTintColor)
        // The icon and title start in the look of the current checked state; the selection
        // animation changes them from there.
        binding.filterSelected.alpha = 1f
        binding.filterSelected.scaleX = 1f
        binding.filterSelected.scaleY = 1f
        // Without this, an icon left hidden or half-faded by an earlier animation would not match
        // the checked state.
        binding.filterSelected.visibility = if (checked) VISIBLE else GONE
        binding.filterName.setTextColor(if (checked) titleColorSelected else titleColorDefault)
        updateBackgroundDrawable()
    }

    inner class AnimatedFilterItemDrawable(shape: Shape, val isSelectedState: Boolean) : ShapeDrawableWithBorder(shape), Animatable, ValueAnimator.AnimatorUpdateListener {
        private var animator: AnimatorSet? = null

        /**
         * Running means an AnimatorSet exists; its listener clears it on end or cancel.
         */
        override fun isRunning(): Boolean {
            return animator != null
        }

        override fun start() {
            val colorAnimator: ValueAnimator
            val selectionAnimator: ValueAnimator
            val colorTitle: ValueAnimator

            // Each branch goes from the other state's look to this one's, so the first frame
            // matches what was shown before.
            if (isSelectedState) {
                colorAnimator = ValueAnimator.ofArgb(fillColorDefault, fillColorSelected)
                selectionAnimator = ValueAnimator.ofFloat(0f, 1f)
                colorTitle = ValueAnimator.ofArgb(titleColorDefault, titleColorSelected)
            } else {
                colorAnimator = ValueAnimator.ofArgb(fillColorSelected, fillColorDefault)
                selectionAnimator = ValueAnimator.ofFloat(1f, 0f)
                colorTitle = ValueAnimator.ofArgb(titleColorSelected, titleColorDefault)
            }

            colorAnimator.addUpdateListener(this)

            // One value drives alpha and scale, so the icon fades and grows in from 0 to 1, or
            // shrinks out from 1 to 0.
            selectionAnimator.addUpdateListener { animation ->
                val view: View = binding.filterSelected
                view.alpha = (animation.animatedValue as Float)
                view.scaleX = (animation.animatedValue as Float)
                view.scaleY = (animation.animatedValue as Float)
            }

            selectionAnimator.addListener(object : AnimatorListenerAdapter() {
                // The icon may be GONE when unchecked, so it is made visible at the start value
                // before fading in or out.
                override fun onAnimationStart(animation: Animator) {
                    if (isSelectedState) {
                        binding.filterSelected.alpha = 0f
                    } else {
                        binding.filterSelected.alpha = 1f
                    }
                    binding.filterSelected.visibility = VISIBLE
                }

                // Hidden only after deselecting, so it takes no space once faded out.
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    if (!isSelectedState) {
                        binding.filterSelected.visibility = GONE
                    }
                }
            })

            colorTitle.addUpdateListener { animation ->
                binding.filterName.setTextColor(animation.animatedValue as Int)
            }

            // All three run for 150 ms with the same easing, so fill, icon and title change in
            // step.
            animator = AnimatorSet().apply { playTogether(colorAnimator, selectionAnimator, colorTitle) }
            animator?.setDuration(150)
            animator?.setInterpolator(AccelerateDecelerateInterpolator())
            // Clearing on both cancel and end keeps isRunning false once the set stops either way.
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

        /**
         * Cancelling ends the set, whose listener then clears animator.
         */
        override fun stop() {
            if (animator != null) {
                animator!!.cancel()
            }
        }

        /**
         * Only the colorAnimator reports here; the new fill color is set on the paint, then
         * invalidate is called so it gets drawn.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            paint.color = animation.animatedValue as Int
            invalidate()
        }
    }

    /**
     * Besides requesting a redraw, recomputes fillRect, strokeRect and their radii from the
     * current size, so the outline and any later background use the current geometry.
     */
    override fun invalidate() {
        super.invalidate()

        fillCornerRadius = height / 2f
        fillRect.set(0f, 0f, width.toFloat(), height.toFloat())
        // E.g. height 40 px and a 1.5 px offset give a fill radius of 20 and a stroke radius of
        // 18.5, with the stroke rect inset 1.5 px on each side.
        strokeCornerRadius = height / 2f - strokeOffset
        strokeRect.set(strokeOffset, strokeOffset, width - strokeOffset, height - strokeOffset)
    }

    /**
     * Truncates each edge toward zero, so fractional bounds lose their fraction.
     */
    private fun toRect(rectF: RectF): Rect {
        return Rect(rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt())
    }

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved for the checked or unchecked id merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            // These ids match the state specs registered in updateBackgroundDrawable, which decide
            // the shown drawable and transition.
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_checked))
        } else {
            mergeDrawableStates(drawableState, intArrayOf(-R.attr.state_checked))
        }
        return drawableState
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // invalidate runs first so fillCornerRadius holds the new half-height before the
        // background is rebuilt with it.
        invalidate()
        updateBackgroundDrawable()
    }

    /**
     * The visible change comes from the background's state transition started by
     * refreshDrawableState.
     */
    override fun setChecked(checked: Boolean) {
        this.checked = checked
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!isChecked)
    }

    /**
     * refreshColors rebuilds the background with the radius stored so far; the invalidate after it
     * updates the geometry but not the drawable.
     */
    override fun bindObject(filterItem: FilterItem) {
        binding.filterName.text = filterItem.title
        refreshColors(filterItem)
        invalidate()
    }

    /**
     * The same rounded shape serves as ripple mask, so the ripple stays inside the pill.
     */
    private fun updateBackgroundDrawable() {
        val shape = ShapeBuilder.roundRect().radius(fillCornerRadius).build()
        val mask = ShapeDrawable(shape)

        // Default state: translucent fill, item-colored border
        val defaultDrawable = ShapeDrawableWithBorder(shape)
        defaultDrawable.setStrokeWidth(strokeWidth.toInt())
        defaultDrawable.setStrokeColor(borderColor)
        defaultDrawable.paint.color = fillColorDefault

        val selectedDrawable = ShapeDrawableWithBorder(shape)
        selectedDrawable.setStrokeWidth(strokeWidth.toInt())
        selectedDrawable.setStrokeColor(borderColor)
        selectedDrawable.paint.color = fillColorSelected

        val drawable = AnimatedStateListDrawable()
        // The third argument is the id that addTransition refers to, here the negated or plain
        // checked attribute.
        drawable.addState(intArrayOf(-R.attr.state_checked), defaultDrawable, -R.attr.state_checked)
        drawable.addState(intArrayOf(R.attr.state_checked), selectedDrawable, R.attr.state_checked)
        // Not reversible, so each direction gets its own drawable whose start() animates that way.
        drawable.addTransition(-R.attr.state_checked,
                R.attr.state_checked,
                createFilterItemDrawableForState(true),
                false)
        drawable.addTransition(R.attr.state_checked,
                -R.attr.state_checked,
                createFilterItemDrawableForState(false),
                false)
        // The ripple color is the item color shifted by 0.1, so it stays visible over the
        // item-colored fill.
        background = RippleDrawable(ColorStateList.valueOf(
                filterItemColor.lightenOrDarkenBy(0.1f)
        ), drawable, mask)
    }
}
