package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.ui.themeable.ChameleonGBRelativeLayout;

/**
 * A list row that carries the app's checked state (attr state_checked) in its drawable state, so
 * its background and its children's selectors can show a checked row.
 */
public class RelativeLayoutWithCheckedState extends ChameleonGBRelativeLayout {

    private static final int[] CHECKED_STATE_SET = {R.attr.state_checked};

    private boolean stateChecked;

    public RelativeLayoutWithCheckedState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStateChecked(boolean checked) {
        if (stateChecked != checked) {
            stateChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (stateChecked) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }
}
