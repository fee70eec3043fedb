/*
 * Wraps a ComponentButton child and a spinner inflated from its own layout, and switches between a
 * loading state (spinner shown, button content hidden, button dimmed and unclickable) and a normal
 * state. onFinishInflate must find both views or it throws. Until then, the calls that go through
 * button or spinner do nothing.
 */
package com.sydato.ui.component

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.children
import com.sydato.ui.R

class SpinnerButtonLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val ERROR = "SpinnerButtonLayout must have only one child that is related to ComponentButton"

    internal var button : ComponentButton? = null
    internal var spinner : ComponentProgressIndeterminate? = null

    init {
        inflate(context, R.layout.spinner_button_layout, this)
    }

    fun disable() {
        button?.apply {
            alpha = .60f
            isClickable = false
            refresh()
        }
    }

    fun enable() {
        button?.apply {
            alpha = 1f
            isClickable = true
            refresh()
        }
    }

    fun hide() {
        this.visibility = View.GONE
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // This count includes the views added by the inflated layout as well as the child declared
        // in XML.
        if (childCount > 2) throw Error(ERROR)

        // If several children are ComponentButtons, the last one wins.
        children.forEach {
            if (it is ComponentButton)
                button = it
        }

        spinner = findViewById(R.id.spinner)

        // Set spinner color to same color as ComponentButton
        if (button != null && spinner != null) {
            // SRC_IN replaces the spinner drawable's colour with the button's text colour and
            // keeps the drawable's shape.
            spinner?.getIndeterminateDrawable()?.setColorFilter(button!!.textColor, PorterDuff.Mode.SRC_IN)
        }

        // Brings the spinner in front of the button so it draws on top at half opacity.
        spinner?.bringToFront()
        spinner?.alpha = 0.5f;
        invalidate()

        // If we don't find reference to button we cannot move forward
        if (button == null || spinner == null) throw Error(ERROR)

    }

    fun reset() {
        this.visibility = View.VISIBLE
        stopLoading()
        enable()
    }

    /**
     * Clicks go to the button, not to this layout; a listener set before onFinishInflate assigns
     * button is dropped.
     */
    override fun setOnClickListener(listener: View.OnClickListener?) {
        button?.setOnClickListener(listener)
    }

    fun show() {
        reset()
    }

    /**
     * disable also sets the button's alpha to 0.6 and makes it unclickable, so the hidden button
     * cannot be tapped while the spinner runs.
     */
    fun startLoading() {
        spinner?.visibility = View.VISIBLE
        button?.hideContent()
        disable()
    }

    fun stopLoading() {
        spinner?.visibility = View.GONE
        button?.showContent()
        enable()
    }
}
