/*
 * A pill-shaped, checkable filter chip that shows a FilterItem's title and a check icon, colored
 * from the item's hex color. bindObject sets the text and calls refreshColors, which derives every
 * fill, border, icon and title color and then rebuilds the background through
 * updateBackgroundDrawable. The background is a ripple over an AnimatedStateListDrawable keyed on
 * the checked state. setChecked only refreshes the drawable state, and onCreateDrawableState adds
 * the checked or unchecked attribute, so the state list shows a static drawable or plays one of
 * the AnimatedFilterItemDrawable transitions. Corner radius and outline bounds come from the view
 * height and are recomputed in invalidate, which onSizeChanged calls before rebuilding the
 * background.
 */
package com.sydato.ui.component.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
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
import com.sydato.ui.databinding.ViewFilterOptionBinding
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

class FilterOptionView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    Bindable<FilterItem>,
    Checkable {

    /**
     * Inflated and attached as a child in the constructor, so the title and check icon views exist
     * before any bind.
     */
    val binding = ViewFilterOptionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * One dp in pixels, used as the background border width and truncated to whole pixels when
     * passed to the drawables.
     */
    private val strokeWidth: Float = DimensionUtil.dpToPx(context, 1f).toFloat()
    private val strokeOffset: Float = strokeWidth / 2f

    private val strokePaint: Paint = Paint()
    private val fillPaint: Paint = Paint()

    /**
     * Half the view height, set in invalidate. Before the view has a size it is 0, so drawables
     * built then have square corners until onSizeChanged rebuilds them.
     */
    private var fillCornerRadius = 0f
    private var strokeCornerRadius = 0f
    private val fillRect = RectF()
    private val strokeRect = RectF()

    /**
     * Threshold for brightnessDifferenceWith between the themed background and the item color.
     * Below it, refreshColors shifts the item color by 0.2.
     */
    private val minimumContrast = 0.13f

    /**
     * The item color after the contrast adjustment. Every other color and the ripple tint are
     * derived from it.
     */
    @ColorInt private var filterItemColor: Int = Color.BLACK

    @ColorInt private var borderColor: Int = Color.BLACK

    @get:ColorInt @ColorInt private var iconTintColor: Int = Color.BLACK

    @get:ColorInt @ColorInt private var fillColorSelected: Int = Color.BLACK

    @get:ColorInt @ColorInt private var titleColorSelected: Int = Color.BLACK

    @get:ColorInt @ColorInt private var fillColorDefault: Int = Color.BLACK

    @get:ColorInt @ColorInt private var titleColorDefault: Int = Color.BLACK

    /**
     * Backing value for Checkable, read by onCreateDrawableState and refreshColors.
     */
    private var checked = false

    init {

        strokePaint.let {
            it.style = Paint.Style.STROKE
            it.isAntiAlias = true
            it.strokeWidth = strokeWidth
            it.color = Color.BLACK
        }

        fillPaint.let {
            it.style = Paint.Style.FILL
            it.isAntiAlias = true
            it.color = Color.BLACK
        }

        // ViewGroups skip their own drawing by default, and clearing this flag lets this view
        // draw.
        setWillNotDraw(false)

        // The outline reads fillRect and fillCornerRadius each time it is queried, so it follows
        // the sizes last computed in invalidate.
        val viewOutlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(fillRect.toRect(), fillCornerRadius)
            }
        }

        outlineProvider = viewOutlineProvider
    }

    /**
     * Transition drawable for the AnimatedStateListDrawable. When started, it animates its own
     * fill between the default and selected fills, together with the check icon and title color of
     * the enclosing view. isSelectedState picks the direction: true means unchecked to checked.
     */
    inner class AnimatedFilterItemDrawable(shape: Shape, val isSelectedState: Boolean) :
        ShapeDrawableWithBorder(shape), Animatable, ValueAnimator.AnimatorUpdateListener {
        private var animator: AnimatorSet? = null

        /**
         * animator is non-null only from start until the set ends or is cancelled, which the
         * listeners below ensure.
         */
        override fun isRunning(): Boolean {
            return animator != null
        }

        override fun onAnimationUpdate(animation: ValueAnimator) {
            paint.color = animation.animatedValue as Int
            invalidate()
        }

        override fun start() {
            val fillColorAnimator: ValueAnimator
            val symbolAlphaAnimator: ValueAnimator
            val titleColorAnimator: ValueAnimator

            // style based on a checked state
            if (isSelectedState) {
                fillColorAnimator = ValueAnimator.ofArgb(fillColorDefault, fillColorSelected)
                symbolAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
                titleColorAnimator = ValueAnimator.ofArgb(titleColorDefault, titleColorSelected)
            } else {
                fillColorAnimator = ValueAnimator.ofArgb(fillColorSelected, fillColorDefault)
                symbolAlphaAnimator = ValueAnimator.ofFloat(1f, 0f)
                titleColorAnimator = ValueAnimator.ofArgb(titleColorSelected, titleColorDefault)
            }

            // background fill color change
            fillColorAnimator.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator ->
                val color = animation.animatedValue as Int
                paint.color = color
                invalidate()
            })

            // selected indicator animation
            symbolAlphaAnimator.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator ->
                binding.filterSelected.alpha = animation.animatedValue as Float
                // The same 0 to 1 value drives alpha and scale, so the icon grows while fading in
                // and shrinks while fading out.
                binding.filterSelected.scaleX = animation.animatedValue as Float
                binding.filterSelected.scaleY = animation.animatedValue as Float
            })

            symbolAlphaAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                    // The icon is removed from layout only after a deselect has faded it to zero.
                    // A selected icon stays visible.
                    if (!isSelectedState) {
                        binding.filterSelected.visibility = GONE
                    }
                }

                // The icon may still be GONE from an earlier deselect, so it is set to the start
                // alpha and made visible before the first frame.
                override fun onAnimationStart(animation: Animator) {
                    if (isSelectedState) {
                        binding.filterSelected.alpha = 0f
                    } else {
                        binding.filterSelected.alpha = 1f
                    }

                    binding.filterSelected.visibility = VISIBLE
                }
            })

            // text color change
            titleColorAnimator.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator ->
                val color = animation.animatedValue as Int
                binding.filterName.setTextColor(color)
            })

            // All three animators run together for 150 ms with one interpolator, so fill, icon and
            // title stay in step.
            animator = AnimatorSet()
            animator?.playTogether(fillColorAnimator, symbolAlphaAnimator, titleColorAnimator)
            animator?.let {
                it.duration = 150L
                it.interpolator = AccelerateDecelerateInterpolator()
                it.addListener(object : AnimatorListenerAdapter() {
                    // Clearing animator on both cancel and end makes isRunning false again.
                    override fun onAnimationCancel(animation: Animator) {
                        animator = null
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        animator = null
                    }
                })

                it.start()
            }
        }

        override fun stop() {
            if (animator != null) {
                // cancel triggers the cancel listener above, which clears animator.
                animator!!.cancel()
            }
        }
    }

    /**
     * Builds a transition drawable whose paint starts at the color the transition begins from.
     * That is the default fill when moving to checked and the selected fill when moving to
     * unchecked. Its stroke matches the static states.
     */
    private fun createFilterItemDrawableForState(
        isSelectedState: Boolean
    ): AnimatedFilterItemDrawable {
        val fillColor: Int = if (isSelectedState) fillColorDefault else fillColorSelected

        val shape: Shape = ShapeBuilder.roundRect()
            .radius(fillCornerRadius)
            .build()

        val stateDrawable: AnimatedFilterItemDrawable =
            AnimatedFilterItemDrawable(shape, isSelectedState)
        stateDrawable.paint.color = fillColor
        stateDrawable.setStrokeWidth(strokeWidth.toInt())
        stateDrawable.setStrokeColor(borderColor)

        return stateDrawable
    }

    @ColorInt
    private fun getFilterItemColor(filterItem: FilterItem): Int {
        return try {
            // A malformed hex string falls back to white instead of failing the bind. For example,
            // "#ff0000" parses to opaque red.
            Color.parseColor(filterItem.colorHexValue)
        } catch (ignored: Exception) {
            Color.WHITE
        }
    }

    /**
     * Derives every color from the item color against the themed background. The check icon and
     * title are set to match the current checked state, then the background drawable is rebuilt
     * with the new colors.
     */
    private fun refreshColors(filterItem: FilterItem) {
        val backgroundColor: Int = AppThemeUtil.getColor(context, R.color.layer_bgd)

        filterItemColor = getFilterItemColor(filterItem)

        // Shifts a color that would blend into the themed background. If the brightness difference
        // is under 0.13, the color is lightened or darkened by 0.2 before anything else is derived
        // from it.
        if (brightnessDifferenceWith(backgroundColor, filterItemColor) < minimumContrast) {
            filterItemColor = lightenOrDarkenBy(filterItemColor, 0.2f)
        }

        // The icon sits on the selected fill, which equals filterItemColor. Its tint is
        // translucent black on bright items and translucent white otherwise.
        iconTintColor =
            if (ColorUtil.isBright(filterItemColor)) withAlpha(Color.BLACK, 0.6f)
            else withAlpha(Color.WHITE, 0.9f)
        // The unchecked fill is the item color at 15% alpha, while the checked fill and border use
        // it at full strength.
        fillColorDefault = withAlpha(filterItemColor, 0.15f)
        fillColorSelected = filterItemColor
        borderColor = filterItemColor
        // The unchecked title sits over the translucent fill, so it uses whichever of a darker and
        // a lighter variant reads better against the background. The checked title is picked
        // against the solid item color.
        titleColorDefault =
            mostReadableColor(
                backgroundColor,
                darkenBy(filterItemColor, 0.2f),
                lightenBy(filterItemColor, 0.5f)
            )
        titleColorSelected =
            mostReadableColor(
                filterItemColor,
                darkenBy(filterItemColor, 0.2f),
                lightenBy(filterItemColor, 0.5f)
            )

        strokePaint.setColor(borderColor)

        // Clears any alpha or scale a finished or interrupted transition left on the icon, so its
        // static look matches checked.
        binding.filterSelected.setImageTintList(ColorStateList.valueOf(iconTintColor))
        binding.filterSelected.alpha = 1f
        binding.filterSelected.scaleX = 1f
        binding.filterSelected.scaleY = 1f
        binding.filterSelected.visibility = if (checked) VISIBLE else GONE

        binding.filterName.setTextColor(if (checked) titleColorSelected else titleColorDefault)

        // This runs last because the state drawables capture the colors set above.
        updateBackgroundDrawable()
    }

    /**
     * Truncates each edge toward zero with toInt.
     */
    private fun RectF.toRect(): Rect {
        return Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
    }

    /**
     * Layers a ripple, tinted 0.1 off the item color and masked to the pill, over a state list.
     * The state list has one static drawable per checked state and one animated transition each
     * way. All shapes use fillCornerRadius, so this must run after invalidate has set it.
     */
    private fun updateBackgroundDrawable() {
        val shape: Shape = ShapeBuilder.roundRect()
            .radius(fillCornerRadius)
            .build()

        val mask: ShapeDrawable = ShapeDrawable(shape)

        val defaultState: ShapeDrawableWithBorder = ShapeDrawableWithBorder(shape)
        defaultState.setStrokeWidth(strokeWidth.toInt())
        defaultState.setStrokeColor(borderColor)
        defaultState.paint.setColor(fillColorDefault)

        val selectedState: ShapeDrawableWithBorder = ShapeDrawableWithBorder(shape)
        selectedState.setStrokeWidth(strokeWidth.toInt())
        selectedState.setStrokeColor(borderColor)
        selectedState.paint.setColor(fillColorSelected)

        val stateDrawable: AnimatedStateListDrawable = AnimatedStateListDrawable()

        // A negative attribute id matches when the attribute is absent, so this entry covers the
        // unchecked state. The last argument is the id that addTransition refers to.
        stateDrawable.addState(
            intArrayOf(-R.attr.state_checked),
            defaultState,
            -R.attr.state_checked
        )
        stateDrawable.addState(
            intArrayOf(R.attr.state_checked),
            selectedState,
            R.attr.state_checked
        )

        // reversible is false, so neither transition is replayed backwards; each direction has its
        // own drawable.
        stateDrawable.addTransition(
            -R.attr.state_checked,
            R.attr.state_checked,
            createFilterItemDrawableForState(true),
            false
        )
        stateDrawable.addTransition(
            R.attr.state_checked,
            -R.attr.state_checked,
            createFilterItemDrawableForState(false),
            false
        )

        val ripple: RippleDrawable =
            RippleDrawable(
                ColorStateList.valueOf(lightenOrDarkenBy(filterItemColor, 0.1f)),
                stateDrawable,
                mask
            )
        setBackground(ripple)
    }

    /**
     * Besides requesting a redraw, this recomputes pill geometry from the current size. The radius
     * is half the height, so a height of 48 px gives 24 px, and strokeRect is inset by half the
     * stroke width.
     */
    override fun invalidate() {
        super.invalidate()

        fillCornerRadius = height / 2f
        fillRect.set(0f, 0f, width.toFloat(), height.toFloat())

        strokeCornerRadius = height / 2f - strokeOffset
        strokeRect.set(
            strokeOffset,
            strokeOffset,
            width - strokeOffset,
            height - strokeOffset
        )
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for the checked or unchecked attribute merged below.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (checked) {
            return mergeDrawableStates(drawableState, intArrayOf(R.attr.state_checked))
        } else {
            return mergeDrawableStates(drawableState, intArrayOf(-R.attr.state_checked))
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // invalidate must come first because it sets fillCornerRadius, which
        // updateBackgroundDrawable reads.
        invalidate()
        updateBackgroundDrawable()
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        // Only the drawable state is refreshed. The state list then plays the matching transition,
        // which also updates the icon and title.
        refreshDrawableState()
    }

    override fun toggle() {
        setChecked(!isChecked())
    }

    override fun bindObject(filterItem: FilterItem) {
        binding.filterName.setText(filterItem.title)
        // The spoken label is the title followed by the SCHEDULE_FILTER string.
        binding.filterName.setContentDescription(filterItem.title + " " + resources.getString(R.string.SCHEDULE_FILTER))
        refreshColors(filterItem)

        invalidate()
    }
}
