/*
 * Draws a shimmering placeholder over the leaf views of its parent while content loads. On attach
 * it collects the parent's non-group descendants, except SkeletonViews, with one RectF each; every
 * invalidate recomputes those rectangles from the views' current positions. onDraw fills each
 * rectangle with a repeating horizontal gradient that an endlessly restarting animator slides
 * across one gradient width every DURATION. setLoading(true) restarts the shimmer at full opacity,
 * while setLoading(false) fades the paint out and then pauses the animator, after which nothing is
 * drawn. Theme changes rebuild the gradient from the row background color.
 */
package com.sydato.chat.conversationlist

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import com.sydato.chat.R
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.LayoutUtil

open class SkeletonView(context: Context, attrs: AttributeSet) : View(context, attrs), AppThemeThemeable {

    private val DURATION: Long = 2000
    private val ALPHA_DURATION: Long = 300

    private var gradient: LinearGradient? = null
    private var paint = Paint()
    private var gradientOffset: Int = 0
    /**
     * Twice the screen width; with colors color1, color2, color1 repeating over this width, offset
     * 0 and offset gradientWidth look identical, so each restart is seamless.
     */
    private var gradientWidth: Int = resources.displayMetrics.widthPixels * 2
    private var colors: IntArray? = null

    private var rowBgd: Int = AppThemeUtil.getColor(context, R.color.row_bgd)
    private var color1 = ColorUtil.lightenOrDarkenColorByAmount(rowBgd, 0.1f, true)
    private var color2 = ColorUtil.lightenOrDarkenColorByAmount(rowBgd, 0.2f, true)
    /**
     * A 4dp corner radius in pixels, e.g. 12px at density 3.
     */
    private var radius = 4f * resources.displayMetrics.density

    private val animator: ValueAnimator
    private val alphaAnimator: ValueAnimator
    private var isPausing = false

    private var views: List<View> = emptyList()
    private var rects = ArrayList<RectF>()

    /**
     * A relayout of the parent triggers the overridden invalidate, which recomputes the
     * rectangles.
     */
    private val parentLayoutListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> invalidate() }

    init {
        createGradient()

        gradientWidth = resources.displayMetrics.widthPixels * 2

        animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = DURATION
        animator.addUpdateListener { animation ->
            val value = animation!!.animatedValue
            // E.g. a 1080px-wide screen gives gradientWidth 2160, so an animated value of 0.5
            // gives an offset of 1080.
            gradientOffset = (gradientWidth * (value as Float)).toInt()
            invalidate()
        }
        animator.repeatMode = ValueAnimator.RESTART
        animator.repeatCount = ValueAnimator.INFINITE
        animator.interpolator = LinearInterpolator()

        alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        alphaAnimator.duration = ALPHA_DURATION
        alphaAnimator.addUpdateListener {
            animation -> run {
                // Maps the animated value from 1 down to 0 onto alpha 255 down to 0; the
                // accelerating interpolator makes the fade start slowly.
                paint.alpha = ((animation.animatedValue as Float) * 255).toInt()
                invalidate()
            }
        }
        alphaAnimator.repeatMode = ValueAnimator.RESTART
        alphaAnimator.repeatCount = 0
        alphaAnimator.interpolator = AccelerateInterpolator()
        alphaAnimator.addListener(object : AnimatorListenerAdapter() {
            // Pausing the shimmer makes onDraw return early, and clearing isPausing lets a later
            // setLoading(false) fade out again; alpha stays at 0 until setLoading(true) resets it.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animator.pause()
                isPausing = false
            }
        })

        // After layout, the play time is set from the on-screen x: with gradientWidth 2160 and x
        // 540, it is (1620 / 2160) × 2000 = 1500ms.
        LayoutUtil.afterLayout(this, { updateAnimationOffset() })
    }

    private fun animateOut() {
        isPausing = true
        alphaAnimator.start()
    }

    /**
     * Replaces the paint, so any alpha left by a fade returns to the new Paint's default, and
     * reinstalls it on the hardware layer.
     */
    private fun createGradient() {
        this.colors = intArrayOf(color1, color2, color1)

        paint = Paint()
        paint.isAntiAlias = true
        gradient = LinearGradient(0f, 0f, gradientWidth.toFloat(), 0f, colors!!, null, Shader.TileMode.REPEAT)
        paint.shader = gradient
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    }

    // Builds a list of all views to be skeletonized
    // *Note: can only add views that have no children to support overlaying all individual pieces
    private fun getChildViews(view: ViewGroup): List<View> {
        val views = ArrayList<View>()
        // The range includes childCount, for which getChildAt returns null, and the null check
        // skips that index.
        for (i in 0..view.childCount) {
            val child = view.getChildAt(i)
            // Only leaves are kept, while groups are descended into; SkeletonViews are skipped, so
            // this view never masks itself.
            if (child == null || child is ViewGroup || child is SkeletonView) {
                // do nothing
            } else {
                views.add(child)
            }
            if (child is ViewGroup) {
                views.addAll(getChildViews(child))
            }
        }
        return views
    }

    private fun updateAnimationOffset() {
        val coords = IntArray(2)
        this.getLocationOnScreen(coords)

        animator.setCurrentPlayTime(((gradientWidth - coords[0]) / gradientWidth.toFloat() * DURATION).toLong())
    }

    override fun applyTheme(theme: AppTheme) {
        rowBgd = (theme[ThemeColor.ROW_BGD] as Number).toInt()

        color1 = ColorUtil.lightenOrDarkenColorByAmount(rowBgd, 0.1f, true)
        color2 = ColorUtil.lightenOrDarkenColorByAmount(rowBgd, 0.2f, true)
        createGradient()
    }

    /**
     * Sums x offsets up the parent chain until it reaches this view's parent, so v must lie under
     * that parent.
     */
    fun getViewX(v: View): Float {
        if (v == this.parent) {
            return 0f
        }
        return v.x + getViewX(v.parent as View)
    }

    fun getViewY(v: View): Float {
        if (v == this.parent) {
            return 0f
        }
        return v.y + getViewY(v.parent as View)
    }

    /**
     * Every redraw request, including each animation frame, recomputes the rectangles from the
     * views' current positions and sizes; views and rects are filled together, so their indices
     * match.
     */
    override fun invalidate() {
        super.invalidate()

        for (i in 0..(views.size - 1)) {
            val view = views[i]
            val rect = rects[i]

            val x = getViewX(view)
            val y = getViewY(view)

            rect.set(x, y, x + view.width, y + view.height)
        }
    }

    /**
     * The parent's leaves are captured once here, so children added later are not covered until
     * the next attach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        (this.parent as View).addOnLayoutChangeListener(parentLayoutListener)
        views = getChildViews(this.parent as ViewGroup)
        rects.clear()
        for (view in views) {
            rects.add(RectF())
        }
    }

    override fun onDetachedFromWindow() {
        (this.parent as? View)?.removeOnLayoutChangeListener(parentLayoutListener)
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (animator.isPaused) {
            return
        }
        canvas.save()
        canvas.translate(gradientOffset.toFloat(), 0f)

        // The canvas moves right by the offset and each rect moves left by the same amount: the
        // shape stays in place while the shader slides beneath it. A square rect, such as a 40×40
        // avatar, becomes a circle of radius 20.
        for (i in 0..(views.size - 1)) {
            val rect = rects[i]

            rect.offset(-gradientOffset.toFloat(), 0f)
            if (rect.width() == rect.height()) {
                canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint)
            } else {
                canvas.drawRoundRect(rect, radius, radius, paint)
            }
            rect.offset(gradientOffset.toFloat(), 0f)
        }

        canvas.restore()
    }

    /**
     * true cancels any fade and restarts the shimmer from the beginning; false is ignored while a
     * fade is already running.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            paint.alpha = 255
            if (alphaAnimator.isRunning) {
                alphaAnimator.cancel()
            }
            animator.start()
        } else {
            if (!isPausing) {
                animateOut()
            }
        }

        invalidate()
    }
}
