/*
 * Forwards every text change to the presenter as a typing signal, except that setting ignoreNext
 * skips exactly one change.
 */
package com.sydato.chat.conversation

import android.text.Editable
import android.text.TextWatcher

class ConversationPresenterTextWatcher(private val presenter: ConversationPresenter) : TextWatcher {

    var ignoreNext: Boolean = false

    override fun afterTextChanged(field: Editable?) {}

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        if (ignoreNext) {
            ignoreNext = false
            return
        }
        presenter.onTextChanged()
    }
}
