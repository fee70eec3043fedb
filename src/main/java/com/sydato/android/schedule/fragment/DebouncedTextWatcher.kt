/*
 * Delays text-change callbacks: each change cancels the pending callback and schedules a new one.
 * The listener therefore gets the string only after typing pauses for delayMillis.
 */
package com.sydato.android.schedule.fragment

import android.os.Handler
import android.text.Editable
import android.text.TextWatcher

class DebouncedTextWatcher(
    private val delayMillis: Long,
    private val onTextChanged: (String) -> Unit
) : TextWatcher {

    private val handler = Handler()
    private var runnable: Runnable? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Do nothing here
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancelling first keeps at most one callback pending.
        runnable?.let { handler.removeCallbacks(it) }
        runnable = Runnable { s?.let { onTextChanged(it.toString()) } }
        handler.postDelayed(runnable!!, delayMillis)
    }

    override fun afterTextChanged(s: Editable?) {
        // Do nothing here
    }
}
