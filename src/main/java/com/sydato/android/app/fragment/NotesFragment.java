package com.sydato.android.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.sydato.android.R;
import com.sydato.android.app.activity.EditDetailsNoteActivity;
import com.sydato.android.model.AllNotesShareable;
import com.sydato.android.view.NotesFragmentView;
import com.sydato.android.view.adapter.NotesAdapter;
import com.sydato.module_common.Sharer;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Note;
import com.sydato.persistence.NoteDao;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.List;
import java.util.UUID;

/**
 * The notes module of a guide's shell: the user's notes on the guide's sessions and places, and
 * notes of their own, newest first. A tap opens a note in the editor; with no notes the empty
 * state's button starts a note of the user's own (type 3); Share sends all notes as one message.
 * The list is read again each time the screen shows, so an edited note shows its new text.
 */
public class NotesFragment extends GuideFragment implements NotesFragmentView.Listener {
    private static final int TYPE_CUSTOM = 3;

    private NotesFragmentView fragmentView;
    private NotesAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);
        fragmentView = new NotesFragmentView(view);
        adapter = new NotesAdapter(requireContext(), getGuide().getDatabase(requireContext()));
        fragmentView.setAdapterIfNull(adapter, this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentView.showLoading(true);
        List<Note> notes = new GuidebookDatabase(requireContext()).newAppSession().getNoteDao().queryBuilder()
                .where(NoteDao.Properties.GuideId.eq(getGuide().getGuideId()))
                .orderDesc(NoteDao.Properties.Edited)
                .list();
        adapter.refresh(notes);
        fragmentView.showLoading(false);
        fragmentView.showNoResults(notes.isEmpty());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.SHARE);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.share) {
            return super.onOptionsItemSelected(item);
        }
        Guide guide = getGuide();
        new Sharer(requireActivity()).share(new AllNotesShareable(requireContext(), adapter.getItems(),
                guide.getName(), guide.getOwnerId(), guide.getDatabase(requireContext())));
        return true;
    }

    @Override
    public void onItemClick(int position) {
        Note note = adapter.getItem(position);
        EditDetailsNoteActivity.start(requireActivity(), note.getType(), note.getId(), getGuide().getGuideId());
    }

    @Override
    public void addNewCustomNote() {
        EditDetailsNoteActivity.start(requireActivity(), TYPE_CUSTOM, UUID.randomUUID().toString(), getGuide().getGuideId());
    }
}
