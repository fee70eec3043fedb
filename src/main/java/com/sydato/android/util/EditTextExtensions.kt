package com.sydato.android.util

import android.widget.EditText

/**
 * Runs onAction when the keyboard's action key (the given EditorInfo IME_ACTION_*) is pressed in
 * this field; that key press is then handled.
 */
fun EditText.onImeAction(imeAction: Int, onAction: () -> Unit) {
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == imeAction) {
            onAction()
            true
        } else {
            false
        }
    }
}
