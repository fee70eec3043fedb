/*
 * Movement method for TextViews whose only interactive parts are ClickableSpan links: a touch that
 * goes down on a link highlights it, lifting the finger on a link calls its onClick, and a touch
 * that misses every link clears the highlight. One lazily created instance is shared by every view
 * that uses setTextViewLinkClickable. Arbitrary text selection is turned off, and initialize
 * clears any selection when the method is attached.
 */
package com.sydato.android.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * A {@link android.text.method.MovementMethod} that lets {@link ClickableSpan}s be clicked
 * while disabling arbitrary text selection.
 */

public class ClickableMovementMethod extends BaseMovementMethod {

    /**
     * Created on the first getInstance call and reused after that; the class keeps no per-view
     * state.
     */
    private static ClickableMovementMethod sInstance;

    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }

        return sInstance;
    }

    /**
     * A null view is ignored; turning off focus, click and long click keeps the TextView itself
     * from reacting, so only the spans respond.
     */
    public static void setTextViewLinkClickable(TextView view) {
        if (view != null) {
            view.setMovementMethod(getInstance());
            view.setFocusable(false);
            view.setClickable(false);
            view.setLongClickable(false);
        }
    }

    @Override
    public boolean canSelectArbitrarily() {
        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        Selection.removeSelection(text);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getActionMasked();

        // Only down and up are handled; moves, cancels and other actions fall through and return
        // false.
        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            // The touch point is turned into layout coordinates by removing padding and adding
            // scroll; for example, x 50 with left padding 10 and scrollX 0 becomes 40.
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // A zero-length range returns the spans that cover this offset; when several overlap,
            // only the first is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else {
                    // On press, the link's own text range is selected so it shows as highlighted
                    // until release.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                return true;
            } else {
                // A press or release away from every link drops any highlight left by an earlier
                // press.
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }
}
