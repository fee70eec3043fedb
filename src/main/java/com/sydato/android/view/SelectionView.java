/*
 * Wraps a panel found by ids title, subtitle and table_row_arrow, and keeps the current selection
 * in a field that its single click handler reads. showNoSelection clears that field and shows the
 * hint; setSelection fills the texts but leaves visibility to show and hide.
 */
package com.sydato.android.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.controller.RegionLink;
import com.sydato.android.model.RegionSelection;

import java.util.ArrayList;
import java.util.List;

/**
 * The image map's panel for the picked place: its name and what it links to, a tap opening it;
 * with nothing picked, a hint to tap a place.
 */
public class SelectionView {

    public interface Listener {
        void onClick(RegionSelection selection);
    }

    private final View view;
    private final TextView title;
    private final TextView subtitle;
    private final View arrow;
    private RegionSelection selection;
    private Listener listener;

    public SelectionView(View view) {
        this.view = view;
        title = view.findViewById(R.id.title);
        subtitle = view.findViewById(R.id.subtitle);
        arrow = view.findViewById(R.id.table_row_arrow);
        // The handler is set once and reads the fields at tap time, so a later setListener or
        // setSelection takes effect without rebinding; with no selection, a tap does nothing.
        view.setOnClickListener(clicked -> {
            if (selection != null && listener != null) {
                listener.onClick(selection);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public void showNoSelection() {
        selection = null;
        title.setText(R.string.MAP_TAP_A_PLACE);
        subtitle.setVisibility(View.GONE);
        arrow.setVisibility(View.GONE);
        show();
    }

    /**
     * selection must be non-null, and unlike showNoSelection this does not call show, so the
     * caller makes the panel visible.
     */
    public void setSelection(RegionSelection selection) {
        this.selection = selection;
        title.setText(selection.getName());
        List<String> linkTitles = new ArrayList<>();
        for (RegionLink link : selection.getLinks()) {
            linkTitles.add(link.getTitle());
        }
        // Links titled Bar and Menu give "Bar, Menu"; with no links, subtitle and arrow are hidden
        // as in the no-selection state.
        subtitle.setText(TextUtils.join(", ", linkTitles));
        subtitle.setVisibility(linkTitles.isEmpty() ? View.GONE : View.VISIBLE);
        arrow.setVisibility(linkTitles.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
