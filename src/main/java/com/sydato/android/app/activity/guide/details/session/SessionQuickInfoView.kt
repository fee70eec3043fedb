/*
 * Fills the inherited quick-info list from the SessionDetailsContext's quickInfo each time the
 * view is attached; with any other context the adapter is left unset.
 */
package com.sydato.android.app.activity.guide.details.session

import android.content.Context
import android.util.AttributeSet
import com.sydato.android.app.activity.guide.details.QuickInfoView

class SessionQuickInfoView(
    context: Context,
    attrs: AttributeSet
) : QuickInfoView(context, attrs) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setAdapter()
    }

    fun setAdapter() {
        val context = context;

        if (context is SessionDetailsContext) {
            setAdapter(context.quickInfo)
        }
    }

}
