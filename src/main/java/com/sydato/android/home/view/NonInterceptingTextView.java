package com.sydato.android.home.view;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view inside a clickable row: a touch on a link of its text goes to the link, any other
 * touch goes to the row (a text view with a link movement method would take them all).
 */
public class NonInterceptingTextView extends AppCompatTextView {

    public NonInterceptingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (!(text instanceof Spannable) || getLayout() == null) {
            return false;
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int offset = getLayout().getOffsetForHorizontal(getLayout().getLineForVertical(y), x);
        ClickableSpan[] links = ((Spannable) text).getSpans(offset, offset, ClickableSpan.class);
        return links.length > 0 && super.onTouchEvent(event);
    }
}
