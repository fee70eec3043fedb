package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.core.widget.TextViewCompat;

import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * An action of a toolbar's menu, its title and icon in the theme's nav bar icon colour.
 */
public class ChameleonGBActionMenuItemView extends ActionMenuItemView implements AppThemeThemeable {

    public ChameleonGBActionMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int color = theme.get(ThemeColor.NAVBAR_ICON_PRIMARY);
        setTextColor(color);
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color));
    }
}
