/*
 * Row view for one GuideLocation that shows its name and, when present, its description, and posts
 * a GuideLocationSelectedEvent carrying that location when tapped; the binding is attached to this
 * FrameLayout at construction, so bindObject can be called again as the row is reused.
 */
package com.sydato.android.schedule.adhoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.databinding.ViewAdhocLocationListItemBinding
import com.sydato.android.schedule.adhoc.GuideLocationSelectedEvent
import com.sydato.bindableadapter.Bindable
import com.sydato.persistence.guide.GuideLocation
import org.greenrobot.eventbus.EventBus

class AdHocLocationSelectItemView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), Bindable<GuideLocation> {
    private val binding: ViewAdhocLocationListItemBinding = ViewAdhocLocationListItemBinding.inflate(LayoutInflater.from(context), this, true)

    override fun bindObject(location: GuideLocation) {
        binding.name.setText(location.name)
        // A null or empty description hides its line instead of leaving a blank gap; the else
        // branch must restore VISIBLE because a reused row may have been hidden by an earlier
        // location.
        if (location.description.isNullOrEmpty()) {
            binding.description.visibility = GONE
        } else {
            binding.description.visibility = VISIBLE
            binding.description.setText(location.description)
        }

        // Tapping the row publishes the chosen location on the event bus
        setOnClickListener {
            EventBus.getDefault().post(GuideLocationSelectedEvent(location))
        }
    }

}
