/*
 * Shared binding for capacity views. Each SessionCapacityUpdate sets the verified count, the
 * caption and the progress fraction on the views that subclasses supply.
 */
package com.sydato.android.session_verification.view.capacity

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.R
import com.sydato.bindableadapter.Bindable
import com.sydato.models.scanning.SessionCapacityUpdate

abstract class BaseSessionCapacityView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), Bindable<SessionCapacityUpdate> {

    override fun bindObject(update: SessionCapacityUpdate) {
        progressView.setCount(update.numVerified)

        // A maxCapacity of 0 means no limit. Progress is shown as empty, and the division below is
        // never reached.
        if (update.maxCapacity == 0) {
            messageView.text = resources.getString(R.string.SESSION_CAPACITY_INDICATOR_MESSAGE_NO_LIMIT)
            progressView.setProgress(0f)
        } else {
            messageView.text = resources.getString(R.string.SESSION_CAPACITY_INDICATOR_MESSAGE, update.maxCapacity)
            // Example: 30 verified of 40 gives 0.75. The ratio is not clamped here, so 50 of 40
            // passes 1.25.
            progressView.setProgress((update.numVerified.toFloat()) / update.maxCapacity)
        }
    }

    protected abstract val progressView: SessionCapacityProgressView
    protected abstract val messageView: TextView
}
