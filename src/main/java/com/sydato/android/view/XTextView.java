package com.sydato.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Subclasses choose the text; the view hides itself when there is none and otherwise shows it.
 * The text is read when the view is attached and again on each refresh.
 */
public abstract class XTextView extends AppCompatTextView implements AppThemeThemeable {

    public XTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refresh();
    }

    public void refresh() {
        String text = getMyText();

        if (TextUtils.isEmpty(text)) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setText(text);
        }
    }

    protected abstract String getMyText();

    /** Keeps the text colour of the layout; subclasses that colour their text from the theme override it. */
    @Override
    public void applyTheme(AppTheme theme) {
    }
}
