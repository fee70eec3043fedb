/*
 * Tints a rating bar's background track and filled stars from the theme, depending on whether its
 * style tag resolves to the dialog rating bar style or the row rating bar style. Dialog styles
 * take the layer icon colors and row styles take the row icon colors. The secondary color goes to
 * the background track and the primary color to the progress. Any other style keeps its existing
 * tints.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatRatingBar.class)
public class ChameleonGBRatingBar extends GBRatingBar implements AppThemeThemeable {

    public ChameleonGBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChameleonGBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBRatingBar(Context context) {
        super(context);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int style = (int) getTag(R.id.chameleon_style);
        // If the result is neither candidate, neither branch runs and the background tint stays as
        // it was.
        int backgroundParent = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.GuidebookWidget_RatingBar_Dialog, com.sydato.ui.R.style.GuidebookWidget_RatingBar_Row);
        if (backgroundParent == com.sydato.ui.R.style.GuidebookWidget_RatingBar_Dialog) {
            setProgressBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.LAYER_ICON_SECONDARY)));
        } else if (backgroundParent == com.sydato.ui.R.style.GuidebookWidget_RatingBar_Row) {
            setProgressBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.ROW_ICON_SECONDARY)));
        }

        // This lookup takes the same style and candidates as the background lookup, so the primary
        // icon color here is paired with the secondary color chosen above.
        int progressParent = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.GuidebookWidget_RatingBar_Dialog, com.sydato.ui.R.style.GuidebookWidget_RatingBar_Row);
        if (progressParent == com.sydato.ui.R.style.GuidebookWidget_RatingBar_Dialog) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.LAYER_ICON_PRIMARY)));
        } else if (progressParent == com.sydato.ui.R.style.GuidebookWidget_RatingBar_Row) {
            setProgressTintList(ColorStateList.valueOf(theme.get(ThemeColor.ROW_ICON_PRIMARY)));
        }
    }
}
