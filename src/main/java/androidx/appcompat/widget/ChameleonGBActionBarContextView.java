package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * The bar shown in place of the action bar during an action mode (such as text selection), on the
 * theme's nav bar background.
 */
public class ChameleonGBActionBarContextView extends ActionBarContextView implements AppThemeThemeable {

    public ChameleonGBActionBarContextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
    }
}
