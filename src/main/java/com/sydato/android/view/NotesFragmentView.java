/*
 * Wires a notes list screen: the list, a loading indicator, and an empty-state component whose
 * button adds a new note. The constructor installs the click handlers once. They read `listener`
 * at click time, so they do nothing until setAdapterIfNull supplies a listener.
 */
package com.sydato.android.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.sydato.android.R;
import com.sydato.android.view.adapter.NotesAdapter;
import com.sydato.ui.component.ComponentEmptyState;

public class NotesFragmentView {
    private ProgressBar loading;
    private ListView listView;
    private View addNewButton;
    private final ComponentEmptyState noResultsView;

    private Listener listener;

    public interface Listener {
        void onItemClick(int position);

        void addNewCustomNote();
    }


    public NotesFragmentView(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listView);
        loading = (ProgressBar) rootView.findViewById(R.id.loadingNotes);
        noResultsView = (ComponentEmptyState) rootView.findViewById(R.id.empty);
        // The add-note button belongs to the empty-state component, not to the list.
        addNewButton = noResultsView.getButton();
        setOnClickListener();
    }

    private void setOnClickListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });

        addNewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.addNewCustomNote();
                }
            }
        });
    }

    /**
     * The adapter is installed only if the list has none yet, but the listener is replaced on
     * every call.
     */
    public void setAdapterIfNull(NotesAdapter adapter, Listener listener) {
        if (listView.getAdapter() == null) {
            listView.setAdapter(adapter);
        }
        this.listener = listener;
    }

    public void showLoading(boolean shouldShow) {
        // GONE rather than INVISIBLE, so a hidden indicator takes up no layout space.
        loading.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }

    public void showNoResults(boolean shouldShow) {
        noResultsView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }
}
