/*
 * List variant of PoisFragmentView. It looks up the ListView, sets it to allow several checked
 * rows, and attaches adapters to it.
 */
package com.sydato.android.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.sydato.android.R;
import com.sydato.android.app.fragment.PoisFragment;

public class PoisListFragmentView extends PoisFragmentView {

    private final ListView listView;

    public PoisListFragmentView(View root, PoisFragment fragment) {
        super(root, fragment);

        listView = (ListView) root.findViewById(R.id.listView);

        // Multiple choice mode lets several rows stay checked at once. With
        // setItemsCanFocus(false), child views inside a row do not take focus, so the row handles
        // selection.
        listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        listView.setItemsCanFocus(false);
    }

    @Override
    protected AbsListView getAbsListView() {
        return listView;
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        synchronized (this) {
            listView.setAdapter(adapter);
        }
    }
}
