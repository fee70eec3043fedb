/*
 * Themes a relative layout after the superclass does, using two independent checks on its style
 * tag. A GuidebookTheme_Dialog style gets a background tint of the layer background color, and an
 * AppBgd style gets a solid app background color.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;

@ReplacesView(viewClass = RelativeLayout.class)
public class ChameleonGBRelativeLayout extends GBRelativeLayout {

    public ChameleonGBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ChameleonGBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChameleonGBRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBRelativeLayout(Context context) {
        super(context);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);

        int style = (int) getTag(R.id.chameleon_style);
        // The two ifs are not exclusive. When both checks match, the tint is set first and the
        // background color second, in that order.
        if (ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.GuidebookTheme_Dialog) == com.sydato.ui.R.style.GuidebookTheme_Dialog) {
            // A background tint list colors the existing background drawable rather than replacing
            // the drawable.
            setBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.LAYER_BGD)));
        }
        if (ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.AppBgd) == com.sydato.ui.R.style.AppBgd) {
            setBackgroundColor(theme.get(ThemeColor.APP_BGD));
        }
    }
}
