/*
 * Shows a filled, encircled checkmark icon tinted from the checkTint XML attribute, with a theme
 * color resource as the fallback. When a theme is applied, the view's chameleon style is reduced
 * to one of three candidate styles (app background, card, row). That choice picks both the icon
 * tint and the color of an oval background; any other result leaves the view unchanged. Visibility
 * switches between VISIBLE and GONE, so a hidden checkmark takes no layout space.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.ShapeBuilder;

public class CheckmarkView extends AppCompatImageView implements AppThemeThemeable {

    /**
     * Only the resolved int is kept, so the TypedArray can be recycled before the tint is applied.
     */
    private void init(AttributeSet attrs) {
        final TypedArray a = getContext()
                .obtainStyledAttributes(attrs, R.styleable.CheckmarkView, 0, 0);
        int checkmarkTint = a.getColor(
                R.styleable.CheckmarkView_checkTint,
                AppThemeUtil.getColor(getContext(), R.color.app_bgd_icon_primary));
        a.recycle();
        setCheckmarkTint(checkmarkTint);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int style = StyleUtil.getChameleonStyle(this);
        // Returns without touching the view when StyleUtil reports -1.
        if (style == -1) return;

        int appBgdStyle = R.style.Checkmark_AppBgd;
        int cardStyle = R.style.Checkmark_Card;
        int rowStyle = R.style.Checkmark_Row;

        // style is replaced by findClosestParent's answer over the three candidates; any value
        // other than those three reaches the final else and returns before tint or background
        // change.
        style = ChameleonStyleGraph.INSTANCE.findClosestParent(style, new int[]{appBgdStyle, cardStyle, rowStyle});
        int iconPrimary;
        int bgd;

        if (style == appBgdStyle) {
            iconPrimary = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
            bgd = theme.get(ThemeColor.APP_BGD);
        } else if (style == cardStyle) {
            iconPrimary = theme.get(ThemeColor.CARD_ICON_PRIMARY);
            bgd = theme.get(ThemeColor.CARD_BGD);
        } else if (style == rowStyle) {
            iconPrimary = theme.get(ThemeColor.ROW_ICON_PRIMARY);
            bgd = theme.get(ThemeColor.ROW_BGD);
        } else {
            return;
        }

        setCheckmarkTint(iconPrimary);

        // A new oval drawable is built on each call and colored with the matched background,
        // replacing whatever background the view had.
        ShapeDrawable bgdDrawable = new ShapeDrawable(ShapeBuilder.oval().build());
        bgdDrawable.getPaint().setColor(bgd);
        setBackground(bgdDrawable);
    }

    /**
     * Loads a fresh vector drawable on each call and mutates it before tinting, so the tint is not
     * shared with other drawables loaded from the same resource.
     */
    public void setCheckmarkTint(int color) {
        VectorDrawableCompat drawable =
                DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_check_encircled_filled_24);
        drawable.mutate();
        drawable.setTint(color);
        setImageDrawable(drawable);
    }

    public void setCheckmarkVisible(boolean isSelected) {
        setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Both constructors run init after super, so the XML tint is applied as soon as the view is
     * inflated.
     */
    public CheckmarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public CheckmarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }
}
