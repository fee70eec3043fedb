package com.sydato.materialscroller

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView

/**
 * Shows an alphabet bubble next to a fast-scroll grabber that slides along the end edge of a
 * RecyclerView.
 */
public open class AlphabetScroller @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context!!, attrs), Scroller.Listener {

    private val alphabetBubble: AlphabetBubble
    private val scroller: Scroller
    private val tipMargin: Int
    private val OFFSET: Int

    init {

        // Gap between the touch point and the bubble's bottom edge.
        OFFSET = Util.dpToPx(context, 28.0f)

        scroller = Scroller(context, attrs)

        val scrollerParams = FrameLayout.LayoutParams(
                Util.dpToPx(context, 26.0f),
                ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.END
        }

        scroller.setListener(this)

        tipMargin = Util.dpToPx(context, 20.0f)

        alphabetBubble = AlphabetBubble(context, attrs)
        alphabetBubble.visibility = View.GONE

        val alphabetBubbleParams = LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.TOP or Gravity.END
             topMargin = tipMargin
             bottomMargin = tipMargin
             // Both side margins equal the scroller width so the bubble never overlaps the
             // grabber.
             leftMargin = scrollerParams.width
             rightMargin = scrollerParams.width
        }

        addView(alphabetBubble, alphabetBubbleParams)
        // Added after the bubble so the scroller is drawn and receives touches on top.
        addView(scroller, scrollerParams)
    }

    override fun onMoveTip(y: Float) {
        alphabetBubble.y = touchYToTipY(y)
    }

    override fun onShowTip(y: Float) {
        alphabetBubble.y = touchYToTipY(y)
        alphabetBubble.visibility = View.VISIBLE
    }

    override fun onHideTip() {
        alphabetBubble.visibility = View.GONE
    }

    /**
     * Places the alphabet bubble above the touch point, kept within the tip margins.
     * @param y the touch y coordinate.
     * @return the value of `y` to set.
     */
    private fun touchYToTipY(y: Float): Float {
        // Example: touch at y=500, bubble 80px high, OFFSET 28px gives 392, then held between
        // tipMargin and height minus bubble and margin.
        return clamp(
                y - OFFSET - alphabetBubble.height,
                tipMargin.toFloat(),
                (height - alphabetBubble.height - tipMargin).toFloat()
        )
    }

    private fun clamp(value: Float, min: Float, max: Float): Float {
        // If max is below min (view shorter than bubble plus margins), min wins.
        return Math.max(min, Math.min(value, max))
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        scroller.setRecyclerView(recyclerView)
        alphabetBubble.setRecyclerView(recyclerView)
    }

    open fun setBubbleColor(@ColorInt bubbleColor: Int) {
        alphabetBubble.setBubbleColor(bubbleColor)
    }

    /**
     * Sets the color of the bubble text.  Note that this is the color of the text in any
     * alphabet bubble.
     */
    fun setTextColor(@ColorInt color: Int) {
        alphabetBubble.setTextColor(color)
    }

    /**
     * Sets the color of the scroller track.
     */
    fun setTrackColor(@ColorInt trackColor: Int) {
        scroller.setTrackColor(trackColor)
    }

    /** Sets the color of the grabber.  */
    open fun setGrabberColor(@ColorInt color: Int) {
        scroller.setGrabberColor(color)
    }

    public fun getScroller(): Scroller {
        return this.scroller
    }

    /** Call this method when you are finished to ensure memory isn't leaked.  */
    fun detach() {
        scroller.detach()
        alphabetBubble.detach()
    }
}
