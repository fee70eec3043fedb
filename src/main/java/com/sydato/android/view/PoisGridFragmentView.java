/*
 * Grid variant of PoisFragmentView. It looks up the GridView in the root and supplies it as the
 * AbsListView that receives the adapter.
 */
package com.sydato.android.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.sydato.android.R;
import com.sydato.android.app.fragment.PoisFragment;

public class PoisGridFragmentView extends PoisFragmentView {

    private final GridView gridView;

    public PoisGridFragmentView(View root, PoisFragment fragment) {
        super(root, fragment);

        gridView = (GridView) root.findViewById(R.id.gridView);
    }

    @Override
    protected AbsListView getAbsListView() {
        return gridView;
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
        // Locks on this object, so only calls that lock the same instance are serialized with it.
        synchronized (this) {
            gridView.setAdapter(adapter);
        }
    }
}
