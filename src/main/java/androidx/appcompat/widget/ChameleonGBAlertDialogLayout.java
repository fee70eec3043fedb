package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * The panel of an alert dialog, on the theme's layer background. The theme's inflater factory
 * creates it wherever appcompat's alert dialog layout names AlertDialogLayout.
 */
public class ChameleonGBAlertDialogLayout extends AlertDialogLayout implements AppThemeThemeable {

    public ChameleonGBAlertDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.LAYER_BGD));
    }
}
