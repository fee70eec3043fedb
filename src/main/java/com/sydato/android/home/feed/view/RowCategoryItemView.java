package com.sydato.android.home.feed.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;

/**
 * A category row of the list of all categories, its icon tinted as row icons are.
 */
public class RowCategoryItemView extends CategoryItemView {
    public RowCategoryItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTintResource() {
        return R.color.row_icon_primary;
    }

    /**
     * Tintable icons take the theme's icon colour from the next bind on.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        colorFilter = new PorterDuffColorFilter(theme.get(ThemeColor.ROW_ICON_PRIMARY), PorterDuff.Mode.SRC_ATOP);
    }
}
