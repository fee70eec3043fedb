/*
 * A text view that shows the title of the DetailsContext it was inflated with and takes its colour
 * from the theme's main text colour.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;

import com.sydato.android.view.XTextView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;

public class TitleView extends XTextView {

    public TitleView(Context c, AttributeSet a) {
        super(c, a);
    }

    @Override
    protected String getMyText() {
        if ( isInEditMode() ) {
            return "";
        }

        // The view's context may be the DetailsContext itself or a wrapper around it. Only one
        // level of wrapping is unwrapped.
        if ( getContext() instanceof DetailsContext ) {
            return ( (DetailsContext ) getContext() ).getTitle();
        } else {
            return ( (DetailsContext ) ( (ContextWrapper) getContext() ).getBaseContext() ).getTitle();
        }
    }

    @Override
    public void applyTheme( AppTheme theme ) {
        setTextColor( theme.get( ThemeColor.APP_BGD_TEXT_MAIN ) );
    }
}
