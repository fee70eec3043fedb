/*
 * Holds a conference link typed into a text field and keeps it in `_conferenceLink`, which is the
 * single value the getter, the validity check and saved state all read. `initiate` seeds the field
 * from an item. `onFinishInflate` wires two paths. A text watcher copies every edit into
 * `_conferenceLink` and forwards it to `conferenceImage`, which decides `isLinkValid`. An observer
 * on the hosting activity writes the link into the saved-state Bundle and reads it back on
 * recreation.
 */
package com.sydato.android.schedule.adhoc.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.databinding.ViewAdhocEventConferenceBinding
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.AdHocScheduleItem

class AdHocConferenceView
internal constructor(
        context: Context,
        attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet) {

    private val binding: ViewAdhocEventConferenceBinding =
            ViewAdhocEventConferenceBinding.inflate(LayoutInflater.from(context), this);

    private var _conferenceLink: String = "";

    val conferenceLink: String
        get() = _conferenceLink

    fun initiate(item: AdHocScheduleItem?) {
        // A null item leaves `_conferenceLink` untouched, so a value restored in `onPostCreate`
        // survives, and the text field is then refilled with whatever the field holds.
        item?.let { _conferenceLink = it.externalLink }

        binding.conferenceText.setText(_conferenceLink)
    }

    // This is only as current as the last link pushed through the text watcher, because
    // `conferenceImage` learns the link solely from `onTextChanged`.
    val isLinkValid: Boolean
        get() = binding.conferenceImage.isLinkValid()

    override fun onFinishInflate() {
        super.onFinishInflate()

        val owner = context
        // Saving and restoring happens only when the host is an ObservableActivity with an
        // observable; in any other context the link is lost on recreation.
        if (owner is ObservableActivity && owner.activityObservable != null) {
            owner.activityObservable.register(object : ActivityDelegate.Observer() {
                private val CONFERENCE_LINK_KEY : String = "conference_link_key"

                override fun onPostCreate(savedInstanceState: Bundle?) {
                    super.onCreate(savedInstanceState)

                    // Passing `_conferenceLink` as the default keeps the current value when the
                    // key is missing; a null Bundle yields null and the assignment below is
                    // skipped.
                    val conferenceLink = savedInstanceState?.getString(CONFERENCE_LINK_KEY, _conferenceLink)

                    conferenceLink?.let { _conferenceLink = it }
                }

                override fun onSaveInstanceState(outState: Bundle) {
                    super.onSaveInstanceState(outState)

                    outState.putString(CONFERENCE_LINK_KEY, _conferenceLink)
                }
            })
        }

        binding.conferenceText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, position: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(sequence: CharSequence?, position: Int, before: Int, count: Int) {
                _conferenceLink = sequence.toString()

                // Pushing every keystroke keeps `isLinkValid` in step with the visible text.
                binding.conferenceImage.setConferenceLink(_conferenceLink)
            }

            override fun afterTextChanged(editable: Editable?) = Unit
        })
    }
}
