package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * The recycler view that the Chameleon one themes.
 */
public class GBGuidebookRecyclerView extends GuidebookRecyclerView {
    public GBGuidebookRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
