/*
 * Fills the quick-info list from the hosting context each time the view is attached. The context
 * may be a `PoiDetailsContext` or a `GuideDetailsContext`, and its `quickInfo` goes to
 * `QuickInfoView.setAdapter`. Any other context leaves the adapter unset.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.app.activity.guide.details.QuickInfoView
import com.sydato.android.app.activity.guide.details.guide.GuideDetailsContext

class PoiQuickInfoView(
    context: Context,
    attrs: AttributeSet
) : QuickInfoView(
    context,
    attrs
) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setAdapter()
    }

    /**
     * This no-argument overload only picks the source, and the one-argument `setAdapter` inherited
     * from `QuickInfoView` does the binding.
     */
    fun setAdapter(): Unit = with(context) {
        when (this) {
            is PoiDetailsContext -> {
                setAdapter(this.quickInfo)
            }
            is GuideDetailsContext -> {
                setAdapter(this.quickInfo)
            }
        }
    }
}
