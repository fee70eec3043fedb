/*
 * Draws a colored bubble with one squared bottom corner behind large centered text. As the
 * attached RecyclerView scrolls, the text shows the category of the first fully visible item. The
 * outline path is rebuilt from the current size on every measure, layout and invalidate. Empty
 * text forces the view GONE, and the last requested visibility comes back once text appears.
 */
package com.sydato.materialscroller

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AlphabetBubble(context: Context, attrs: AttributeSet?) :
        androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    private val paint: Paint
    @ColorInt private var bubbleColor: Int = 0
    private val radius: Int
    /**
     * These are nullable and recreated on demand because updateBubbleBounds can run through
     * invalidate from the superclass constructor, before these initializers have run.
     */
    private var path: Path? = Path()
    private var bubble: RectF? = RectF()
    private var corner: RectF? = RectF()
    /**
     * Holds the visibility last requested through setVisibility; setText restores it when the text
     * becomes non-empty.
     */
    private var originalVisibility: Int = 0
    private var recyclerView: RecyclerView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var provider: CategoryProvider? = null
    /**
     * Inset left free on every side for the shadow; the bubble is drawn inside it.
     */
    private val shadowOffset: Int
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        private var position: Int = 0
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Show the category of the first fully visible item.
            position = layoutManager!!.findFirstCompletelyVisibleItemPosition()
            // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, and
            // the previous text then stays. provider must be set, so the adapter has to implement
            // CategoryProvider.
            if (position >= 0) {
                this@AlphabetBubble.text = provider!!.getCategoryForPosition(position)
            }
        }
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AlphabetBubble)
        try {
            bubbleColor = typedArray.getColor(R.styleable.AlphabetScroller_bubbleColor, -0x1)
            // -0x1 is opaque white and marks an unset attribute, so an explicit white also falls
            // back to the theme accent.
            if (bubbleColor == -0x1) {
                bubbleColor = Util.getThemeColorAccent(context)
            }

            val textColor = typedArray.getColor(R.styleable.AlphabetScroller_bubbleTextColor, -0x1)
            if (textColor == -0x1) {
                generateTextColor()
            } else {
                setTextColor(textColor)
            }
        } finally {
            typedArray.recycle()
        }
        paint = Paint()
        paint.isAntiAlias = true
        paint.color = bubbleColor
        // Shadow with a 1dp blur, shifted 1dp toward the left and 1dp down.
        paint.setShadowLayer(
                Util.dpToPx(context, 1.0f).toFloat(),
                Util.dpToPx(context, -1.0f).toFloat(),
                Util.dpToPx(context, 1.0f).toFloat(),
                ContextCompat.getColor(context, R.color.shadow))
        // A software layer makes sure the paint's shadow layer is also drawn for the path, which
        // hardware rendering may skip.
        setLayerType(View.LAYER_TYPE_SOFTWARE, paint)

        this.radius = Util.dpToPx(context, 36.0f)

        this.shadowOffset = Util.dpToPx(context, 4.0f)

        val topPadding = Util.dpToPx(context, 24.0f)
        setPadding(topPadding, 0, topPadding, Util.dpToPx(context, 4.0f))
        gravity = Gravity.CENTER
        // The 72dp bubble plus the shadow inset on both sides, for example 72 + 2*4 = 80px at
        // density 1.
        minWidth = Util.dpToPx(context, 72.0f) + (shadowOffset * 2)
        minHeight = Util.dpToPx(context, 72.0f) + (shadowOffset * 2)

        textSize = 48f

        gravity = Gravity.CENTER

        updateBubbleBounds()
    }

    private fun generateTextColor() {
        setTextColor(if (Util.isBright(bubbleColor)) Color.BLACK else Color.WHITE)
    }

    override fun onDraw(canvas: Canvas) {
        // The path is drawn first so the text sits on top of the bubble.
        canvas.drawPath(path!!, paint)
        super.onDraw(canvas)
    }

    /** Whether the view is laid out right-to-left. */
    private val isRtl: Boolean
        get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    private fun updateBubbleBounds() {
        if (path == null) {
            path = Path()
        }
        if (bubble == null) {
            bubble = RectF()
        }
        if (corner == null) {
            corner = RectF()
        }

        path!!.reset()

        // Example at density 1 with a 100x80 view: shadowOffset 4 and radius 36 give a bubble of
        // (4,4,96,76) and, left-to-right, a corner of (60,40,96,76), which covers the rounded
        // bottom-right arc.
        bubble!!.set(shadowOffset.toFloat(), shadowOffset.toFloat(), (width - shadowOffset).toFloat(), (height - shadowOffset).toFloat())
        // Square off one bottom corner: the left one in RTL, the right one otherwise.
        if (this.isRtl) {
            corner!!.set(
                    shadowOffset.toFloat(),
                    (height - shadowOffset).toFloat(),
                    (shadowOffset + radius).toFloat(),
                    (height - shadowOffset - radius).toFloat()
            )
        } else {
            corner!!.set(
                    (width - radius - shadowOffset).toFloat(),
                    (height - radius - shadowOffset).toFloat(),
                    (width - shadowOffset).toFloat(),
                    (height - shadowOffset).toFloat()
            )
        }

        path!!.addRoundRect(bubble!!, radius.toFloat(), radius.toFloat(), Path.Direction.CW)
        // In left-to-right layout both contours wind clockwise, so the default non-zero fill
        // paints their union.
        path!!.addRect(corner!!, if (isRtl) Path.Direction.CCW else Path.Direction.CW)
        path!!.close()

    }

    fun detach() {
        recyclerView?.removeOnScrollListener(onScrollListener)
        recyclerView = null
    }

    /**
     * Rebuilds the path first so that a color or size change redraws with the current bounds.
     */
    override fun invalidate() {
        updateBubbleBounds()
        super.invalidate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Forces the height to 72dp plus both shadow insets and the width to wrap content;
        // setLayoutParams then requests another layout pass.
        if (changed) {
            val layoutParams = getLayoutParams()
            layoutParams.height = Util.dpToPx(getContext(), 72.0f) + (shadowOffset * 2)
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT
            setLayoutParams(layoutParams)
        }
        updateBubbleBounds()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateBubbleBounds()
    }

    fun setBubbleColor(@ColorInt color: Int) {
        bubbleColor = color
        paint.color = color
        invalidate()
    }

    fun setRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        // The cast throws if the layout manager is not a LinearLayoutManager. A null manager
        // leaves layoutManager null, and onScrolled then throws.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager?
        if (recyclerView.adapter is CategoryProvider) {
            provider = recyclerView.adapter as CategoryProvider
        }
        this@AlphabetBubble.recyclerView!!.addOnScrollListener(onScrollListener)
    }

    override fun setText(text: CharSequence, type: TextView.BufferType) {
        super.setText(text, type)
        // Uses super.setVisibility so that hiding for empty text does not overwrite
        // originalVisibility.
        if (TextUtils.isEmpty(text)) {
            super.setVisibility(View.GONE)
        } else {
            super.setVisibility(originalVisibility)
        }
    }

    override fun setTextColor(@ColorInt color: Int) {
        super.setTextColor(color)
        // NOTE: We are not doing any auto-contrast with the font color.
    }

    override fun setVisibility(visibility: Int) {
        // A VISIBLE request while the text is empty is only remembered, not applied; setText shows
        // the view once text arrives.
        if (visibility != View.VISIBLE || !TextUtils.isEmpty(text)) {
            super.setVisibility(visibility)
        }
        originalVisibility = visibility
    }
}
