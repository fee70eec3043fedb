/*
 * Inflated from a layout, the row binds its children once inflation is done, then shows a search
 * icon and the find-a-space label, and a tap starts SpaceSearchActivity.
 */
package com.sydato.android.spaces.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydato.android.R;
import com.sydato.android.databinding.ViewSpaceDrawerFindSpaceBinding;
import com.sydato.android.spaces.search.SpaceSearchActivity;

/**
 * The last row of the space drawer: opens the search for more spaces.
 */
public class AddSpaceItemView extends LinearLayout {

    public AddSpaceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // bind needs the inflated children, so it runs here rather than in the constructor.
        ViewSpaceDrawerFindSpaceBinding binding = ViewSpaceDrawerFindSpaceBinding.bind(this);
        binding.spaceIcon.setImageResource(R.drawable.ic_search_24);
        binding.spaceName.setText(R.string.FIND_A_SPACE);
        setOnClickListener(v -> SpaceSearchActivity.start(getContext()));
    }
}
