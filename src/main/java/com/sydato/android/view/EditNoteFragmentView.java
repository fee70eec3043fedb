/*
 * Fills the note editor found in rootView with the given note, places the cursor at its end, and
 * reads the edited text back through getNote. The note must be non-null, since its length sets the
 * cursor position.
 */
package com.sydato.android.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.sydato.android.R;

public class EditNoteFragmentView {

    private AppCompatEditText editText;

    public EditNoteFragmentView(View rootView, String note) {
        editText = (AppCompatEditText) rootView.findViewById(R.id.editText);
        editText.setText(note);
        editText.setSelection(note.length());
    }

    public String getNote() {
        return editText.getText().toString();
    }
}
