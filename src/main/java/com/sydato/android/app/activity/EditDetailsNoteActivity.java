/*
 * Lets the user write a note on one item of a guide. The note is found by the item's id, its type
 * and its guide, all taken from the intent. onCreate looks up the saved note and fills the editor
 * with its text. Each onPause calls saveNote, which compares the editor's text with the note field
 * and then inserts, updates, deletes or does nothing. The note field follows what is stored, so
 * the next pause compares against the right state.
 */
package com.sydato.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.sydato.android.R;
import com.sydato.android.databinding.FragmentEditNoteBinding;
import com.sydato.android.view.EditNoteFragmentView;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Note;
import com.sydato.persistence.NoteDao;

/**
 * Note editor for one poi or event of a guide. It shows the saved note, if any, and stores the
 * text when the screen is left: a new note is inserted, a changed one updated with the edit time,
 * and a note emptied by the user removed.
 */
public class EditDetailsNoteActivity extends ObservableActivity {
    /**
     * These three extras together identify the note, and they are used both in the lookup and when
     * a new note is built.
     */
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_GUIDE_ID = "guideId";

    private NoteDao noteDao;
    private Note note;
    private EditNoteFragmentView noteView;

    public static void start(Activity activity, int type, String id, int guideId) {
        Intent intent = new Intent(activity, EditDetailsNoteActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_GUIDE_ID, guideId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentEditNoteBinding binding = FragmentEditNoteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.ADD_NOTE);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Opens a new database session each time the screen is created, and the note is read and
        // written through its dao.
        noteDao = new GuidebookDatabase(this).newAppSession().getNoteDao();
        // Missing type or guide extras default to 0 and take part in the match with that value.
        note = noteDao.queryBuilder()
                .where(NoteDao.Properties.Id.eq(getIntent().getStringExtra(EXTRA_ID)),
                        NoteDao.Properties.Type.eq(getIntent().getIntExtra(EXTRA_TYPE, 0)),
                        NoteDao.Properties.GuideId.eq(getIntent().getIntExtra(EXTRA_GUIDE_ID, 0)))
                .unique();

        // With no saved note, or a note whose content is null, the editor starts empty.
        String content = note == null || note.getContent() == null ? "" : note.getContent();
        noteView = new EditNoteFragmentView(binding.getRoot(), content);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on each pause covers every way of leaving: up, back, or another screen covering
        // this one.
        saveNote();
    }

    /**
     * For example, no note and an empty text stores nothing. A saved note emptied by the user is
     * deleted. A saved note with unchanged text is not written, so its edit time stays as it was.
     */
    private void saveNote() {
        String content = noteView.getNote();
        if (note == null) {
            if (content.isEmpty()) return;
            note = new Note(null, getIntent().getStringExtra(EXTRA_ID), getIntent().getIntExtra(EXTRA_TYPE, 0),
                    content, getIntent().getIntExtra(EXTRA_GUIDE_ID, 0), System.currentTimeMillis());
            // The inserted note stays in the field, so the next pause updates it instead of
            // inserting a second one.
            noteDao.insert(note);
        } else if (content.isEmpty()) {
            noteDao.delete(note);
            // Reset to null so that typing again and pausing inserts a new note.
            note = null;
        } else if (!content.equals(note.getContent())) {
            note.setContent(content);
            note.setEdited(System.currentTimeMillis());
            noteDao.update(note);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishing triggers onPause, so leaving by the up arrow still saves the note.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
