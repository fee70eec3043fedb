/*
 * Shows or hides a dimming layer in response to DimOverlayEvent messages on the default EventBus,
 * and posts an OverlayClickEvent when tapped. It is registered only while attached to a window, so
 * events posted while it is detached leave its visibility unchanged.
 */
package com.sydato.ui.component.dimoverlay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.sydato.ui.util.DimBackgroundUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DimOverlay(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    override fun onAttachedToWindow() {
        EventBus.getDefault().register(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    /**
     * Delivered on the main thread because the handler changes view visibility.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DimOverlayEvent) {
        if (event.shouldDim) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    val onClickListener = View.OnClickListener {
        EventBus.getDefault().post(OverlayClickEvent())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Starts hidden until an event with shouldDim set arrives.
        visibility = View.GONE
        outlineProvider = null
        background = DimBackgroundUtil.getAppBgdDimDrawable(this)
        setOnClickListener(onClickListener)
    }
}
