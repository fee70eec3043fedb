/*
 * Draws a vertical fast-scroll bar for a RecyclerView: a track strip along one edge and a curved
 * grabber whose top sits at yOffset within range, which is the view height minus the grabber
 * height. A RecyclerView scroll listener maps the list's scroll fraction onto yOffset. Touch drags
 * on the grabber work the other way, mapping yOffset back to a list offset and scrolling the list
 * by the difference. The overridden invalidate recomputes range, the track rectangle and the
 * grabber path before each redraw, so onDraw only paints cached shapes. A ValueAnimator widens the
 * grabber while it is dragged, and an optional Listener gets tip callbacks.
 */
package com.sydato.materialscroller

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

open class Scroller @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
): View(context, attrs), View.OnTouchListener {

    companion object {
        private const val ANIMATION_DURATION = 150
    }

    private val grabberPath: Path = Path()
    private val trackRect: RectF = RectF()

    /**
     * Hides the scroller when the list's content fits within its height. While the grabber isn't
     * held, it moves the grabber to the fraction scrolled: offset divided by (scroll range minus
     * padded height). For example, a range of 3000, a padded height of 1000 and an offset of 500
     * give 0.25.
     */
    private val onScrollListener = object: RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            if (recyclerView.computeVerticalScrollRange() <= recyclerView.height) {
                visibility = View.INVISIBLE // Hide Scroller
                invalidate()
            }
            else {
                visibility = View.VISIBLE // Show Scroller
                invalidate()
            }

            this@Scroller.let{
                // During a drag the grabber follows the finger rather than the list's reported
                // offset.
                if (!it.isSelceted) {
                    it.setScrollPercentage(
                            recyclerView.computeVerticalScrollOffset().toFloat() /
                                    (recyclerView.computeVerticalScrollRange() - getHeightWithPadding()))
                }
            }
        }
    }

    /**
     * Pixel sizes fixed in init from dp values. The two current widths start at apex and taper and
     * are moved toward selectedWidth by the animator.
     */
    private val grabberHeight: Int
    private val apexWidth: Int
    private var currentApexWidth: Int
    private val taperWidth: Int
    private var currentTaperWidth: Int
    private val selectedWidth: Int

    private val grabberPaint: Paint
    private val trackPaint: Paint

    // Members
    private val animator: ValueAnimator
    /**
     * True from animator.start in onMotion until reverse in onUp. needsAnimation is set on each
     * grabber touch-down so that widening starts on the first in-range move.
     */
    private var expanded = false
    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()
    private var listener: Listener? = null
    private var needsAnimation = false
    /**
     * Set as height - grabberHeight in invalidate. yOffset is kept within 0..range.
     */
    private var range: Int = 0
    private var recyclerView: RecyclerView? = null
    /**
     * Distance from the grabber top to the finger at touch-down, so the grabber keeps its grip
     * point instead of jumping its top under the finger.
     */
    private var touchOffset: Float = 0.toFloat()
    private var yOffset: Float = 0.toFloat()
    private var isSelceted = false

    init {
        grabberHeight = Util.dpToPx(context, 72f)
        apexWidth = Util.dpToPx(context, 9.14f)
        currentApexWidth = apexWidth
        taperWidth = Util.dpToPx(context, 5.14f)
        currentTaperWidth = taperWidth
        selectedWidth = Util.dpToPx(context, 10f)

        grabberPaint = Paint()
        grabberPaint.style = Paint.Style.FILL
        grabberPaint.isAntiAlias = true

        trackPaint = Paint()
        trackPaint.isAntiAlias = true

        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.Scroller)
        try {
            grabberPaint.color = styledAttrs.getColor(R.styleable.Scroller_grabberColor, Util.getThemeColorAccent(context))
            trackPaint.color = styledAttrs.getColor(R.styleable.Scroller_trackColor, ContextCompat.getColor(context, R.color.trackColor))
        }
        finally {
            styledAttrs.recycle()
        }

        // The animator only supplies a fraction. onAnimationUpdate interpolates both widths from
        // it, and reverse() narrows them back.
        animator = ValueAnimator.ofInt(taperWidth, selectedWidth)
        animator.duration = ANIMATION_DURATION.toLong()
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { onAnimationUpdate(it.animatedFraction) }

        // Stays hidden until the scroll listener finds content taller than the list.
        visibility = View.INVISIBLE // default hide
        setOnTouchListener(this)
    }

    private fun clamp(value: Float, min: Float, max: Float): Float {
        return Math.max(min, Math.min(value, max))
    }

    private fun getHeightWithPadding(): Int {
        return recyclerView!!.height - recyclerView!!.paddingBottom - recyclerView!!.paddingTop
    }

    @FloatRange(from = 0.0, to = 1.0)
    private fun grabberPositionToPercentage(): Float {
        // For example, yOffset 300 with range 600 gives 0.5.
        return yOffset / range
    }

    private fun isRtl(): Boolean {
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * Checks only the grabber's vertical span in view coordinates; x is not tested.
     */
    private fun isTouchingGrabber(y: Float): Boolean {
        return y >= yOffset && y <= yOffset + grabberHeight
    }

    private fun onAnimationUpdate(fraction: Float) {
        // Example: taper 5 px, selected 10 px and fraction 0.5 give 7.5, which is truncated to 7.
        currentTaperWidth = (taperWidth + (selectedWidth - taperWidth) * fraction).toInt()
        currentApexWidth = (apexWidth + (selectedWidth - apexWidth) * fraction).toInt()

        invalidate()
    }

    private fun onDown(ev: MotionEvent): Boolean {
        if (isTouchingGrabber(ev.y)) {
            isSelceted = true
            needsAnimation = true
            // Stored so that later moves keep the finger at the same spot within the grabber.
            touchOffset = ev.y - yOffset
            lastX = ev.x
            lastY = ev.y

            return true
        }

        return false
    }

    private fun onMotion(x: Float, y: Float): Boolean {

        // A move with unchanged y but changed x, before expansion, ends the selection through onUp
        // and is reported as unhandled.
        if (y == lastY && x != lastX && !expanded) {
            onUp()
            return false
        }
        lastX = x
        lastY = y

        // Bounds check
        if (yOffset < 0 || yOffset > range) {
            return true
        }

        // The finger position minus touchOffset gives the grabber top, clamped to the track.
        yOffset = clamp(y - touchOffset, 0f, range.toFloat())

        // Check if we should start the expand animation
        if (needsAnimation && y - touchOffset > 0 && y - touchOffset < range) {
            if (!expanded) {
                animator.start()
                needsAnimation = false
                expanded = true
            }
            listener?.onShowTip(y)
        }

        listener?.onMoveTip(y)
        // Converts the grabber fraction to a target list offset and scrolls by its difference from
        // the current offset, which lands the list on that target.
        recyclerView!!.scrollBy(0, percentageToListY(grabberPositionToPercentage()) - recyclerView!!.computeVerticalScrollOffset())
        invalidate()

        return true
    }

    private fun onUp(): Boolean {
        isSelceted = false

        if (expanded) {
            // Runs the width animation back toward the taper and apex widths, and tells the
            // listener to hide the tip.
            animator.reverse()
            needsAnimation = false
            expanded = false
            listener?.onHideTip()
        }

        return true
    }

    private fun percentageToListY(@FloatRange(from = 0.0, to = 1.0) percentage: Float): Int {
        // Example: percentage 0.5, scroll range 3000 and padded height 1000 give 1000.
        return if (recyclerView == null) 0 else (percentage * (recyclerView!!.computeVerticalScrollRange() - getHeightWithPadding())).toInt()
    }

    private fun setScrollPercentage(@FloatRange(from = 0.0, to = 1.0) percentage: Float) {
        // Truncated to whole pixels.
        yOffset = (range * clamp(percentage, 0f, 1f)).toInt().toFloat()
        invalidate()
    }

    /**
     * Builds a closed shape on the track edge. It runs straight down the view side for
     * grabberHeight, goes inward by the taper width, then follows a quadratic curve back up whose
     * control point sits at apex width at mid-height, and returns to the edge. RTL mirrors this on
     * the left edge.
     */
    private fun updateGrabberPath() {
        grabberPath.reset()

        if (isRtl()) {
            grabberPath.moveTo(0f, yOffset)
            grabberPath.rLineTo(0f, grabberHeight.toFloat())
            grabberPath.rLineTo(currentTaperWidth.toFloat(), 0f)
            grabberPath.rQuadTo(
                    (currentApexWidth - currentTaperWidth).toFloat(),
                    (-grabberHeight / 2).toFloat(),
                    0f,
                    (-grabberHeight).toFloat())
            grabberPath.rLineTo(-currentTaperWidth.toFloat(), 0f)
        }
        else {
            grabberPath.moveTo(width.toFloat(), yOffset)
            grabberPath.rLineTo(0f, grabberHeight.toFloat())
            grabberPath.rLineTo(-currentTaperWidth.toFloat(), 0f)
            grabberPath.rQuadTo(
                    (currentTaperWidth - currentApexWidth).toFloat(),
                    (-grabberHeight / 2).toFloat(),
                    0f,
                    (-grabberHeight).toFloat())
            grabberPath.rLineTo(currentTaperWidth.toFloat(), 0f)
        }

        grabberPath.close()
    }

    private fun updateTrackRect() {
        // The track spans the full view height and uses the current taper width, so it widens
        // along with the grabber.
        trackRect.top = 0f
        trackRect.bottom = height.toFloat()

        if (isRtl()) {
            trackRect.left = 0f
            trackRect.right = currentTaperWidth.toFloat()
        } else {
            trackRect.left = (width - currentTaperWidth).toFloat()
            trackRect.right = width.toFloat()
        }
    }


    /**
     * Unregisters the scroll listener so the old list's scroll events no longer move or show this
     * view.
     */
    fun detach() {
        recyclerView?.removeOnScrollListener(onScrollListener)
        recyclerView = null
        visibility = View.INVISIBLE
    }

    /**
     * range depends on height, so recomputing it here keeps the cached shapes matching the latest
     * size and offset. State changes go through invalidate for this reason.
     */
    override fun invalidate() {
        range = height - grabberHeight
        updateTrackRect()
        updateGrabberPath()
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(trackRect, trackPaint)
        canvas.drawPath(grabberPath, grabberPaint)
    }

    /**
     * Refreshes range and shapes once the measured height is known.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        invalidate()
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Other actions, such as extra pointers, are claimed only while the grabber is held.
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> onDown(event)
            MotionEvent.ACTION_MOVE -> onMotion(event.x, event.y)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onUp()
            else -> isSelceted
        }
    }

    open fun setGrabberColor(@ColorInt color: Int) {
        grabberPaint.color = color
        invalidate()
    }

    fun setListener(listener: Scroller.Listener?) {
        this.listener = listener
    }

    /**
     * Moves the scroll listener from any previous list to this one and places the grabber at the
     * list's current fraction. It then calls the listener directly to set visibility without
     * waiting for a scroll.
     */
    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(onScrollListener)

        this.recyclerView = recyclerView
        this.recyclerView!!.addOnScrollListener(onScrollListener)
        setScrollPercentage(recyclerView.computeVerticalScrollOffset().toFloat()
                / (recyclerView.computeVerticalScrollRange() - getHeightWithPadding()))

        onScrollListener.onScrolled(this.recyclerView!!, 0, 0)
    }

    fun setTrackColor(@ColorInt color: Int) {
        trackPaint.color = color
        invalidate()
    }

    /**
     * Tip callbacks: onShowTip when a drag expands the grabber, onMoveTip with the finger y on
     * each handled move, and onHideTip when an expanded grabber is released.
     */
    interface Listener {
        fun onHideTip()

        fun onMoveTip(y: Float)

        fun onShowTip(y: Float)
    }

}
