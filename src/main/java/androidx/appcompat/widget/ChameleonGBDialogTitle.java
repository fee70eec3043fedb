package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * The title of an alert dialog, in the theme's text colour for its layer background.
 */
public class ChameleonGBDialogTitle extends DialogTitle implements AppThemeThemeable {

    public ChameleonGBDialogTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setTextColor(theme.get(ThemeColor.LAYER_TEXT_MAIN));
    }
}
