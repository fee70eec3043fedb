package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.view.menu.ListMenuItemView;

import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * A row of an overflow or popup menu, its title in the theme's text colour for the layer
 * background. The theme arrives before the row's title view is inflated, so the colour is kept
 * until then.
 */
public class GBListMenuItemView extends ListMenuItemView implements AppThemeThemeable {
    private Integer titleColor;

    public GBListMenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        titleColor = theme.get(ThemeColor.LAYER_TEXT_MAIN);
        colorTitle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        colorTitle();
    }

    private void colorTitle() {
        TextView title = findViewById(androidx.appcompat.R.id.title);
        if (title != null && titleColor != null) {
            title.setTextColor(titleColor);
        }
    }
}
