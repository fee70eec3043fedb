package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.RelativeLayout;

/**
 * A row inside a pressable parent that shows itself pressed only when it is touched itself, not
 * when the parent is pressed and passes its pressed state down.
 */
public class DontPressWithParentRelativeLayout extends RelativeLayout {

    public DontPressWithParentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        ViewParent parent = getParent();
        if (pressed && parent instanceof View && ((View) parent).isPressed()) {
            return;
        }
        super.setPressed(pressed);
    }
}
