/*
 * Grid cell for a PoiItem. It has a rounded card background with a keyline border and a checkmark
 * image whose icon and visibility depend on whether the item can be added and whether it is
 * checked. Colors start from resources in the constructor, and applyTheme replaces them, rebuilds
 * the background and re-tints the checkmark.
 */
package com.sydato.android.view;

import android.content.Context;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.model.PoiItem;
import com.sydato.models.ThemeColor;
import com.sydato.ui.component.ShapeDrawableWithBorder;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.ShapeBuilder;

public class PoiGridItemView extends RelativeLayout implements AppThemeThemeable {

    private Shape rect;
    private ShapeDrawableWithBorder background;

    @ColorInt
    private int cardIconPrimary;
    @ColorInt
    private int cardBgd;
    @ColorInt
    private int cardKeyline;
    @Px
    private int keylineWidth;
    private ImageView checkmark;

    public PoiGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One shape is built here and reused by every background rebuild.
        rect = ShapeBuilder.roundRect()
                           .radius(getResources().getDimension(R.dimen.base_corner_radius))
                           .build();

        cardIconPrimary = ContextCompat.getColor(context, R.color.card_icon_primary);
        cardBgd = ContextCompat.getColor(context, R.color.card_bgd);
        cardKeyline = ContextCompat.getColor(context, R.color.card_keyline);
        keylineWidth = getResources().getDimensionPixelSize(R.dimen.base_keyline_width);

        // Colors and keyline width are all set above, so the first background uses the resource
        // values.
        refreshBackground();
    }

    /**
     * Creates a new drawable from the shared shape with the current keyline color, keyline width
     * and card color, and installs it as the view background. It must run after those fields are
     * set.
     */
    private void refreshBackground() {
            background = new ShapeDrawableWithBorder(rect);
            background.setStrokeColor(cardKeyline);
            background.setStrokeWidth(keylineWidth);
            background.getPaint().setColor(cardBgd);
            setBackground(background);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The checkmark tint is applied here once the checkmark exists; a theme applied before
        // inflation finishes is picked up in onFinishInflate.
        cardIconPrimary = theme.get(ThemeColor.CARD_ICON_PRIMARY);
        cardBgd = theme.get(ThemeColor.CARD_BGD);
        cardKeyline = theme.get(ThemeColor.CARD_KEYLINE);
        if (checkmark != null) {
            checkmark.setColorFilter(cardIconPrimary);
        }

        // keylineWidth is not part of the theme and keeps its resource value on rebuild.
        refreshBackground();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only from this point, so the checkmark field stays null until inflation
        // finishes.
        checkmark = (ImageView) findViewById(R.id.myAlertImage);
        checkmark.setColorFilter(cardIconPrimary);
    }

    /**
     * Items that allow adding show the selected vector checkmark when checked and the add icon
     * otherwise. Other items hide the image with GONE, so it takes no layout space. This needs
     * onFinishInflate to have run first.
     */
    public void setCheckmark(PoiItem item, boolean checked) {
        if (item.isCanAddTodo()) {
            if (checked) {
                checkmark.setVisibility(VISIBLE);
                checkmark.setImageDrawable(DrawableUtil
                        .createVectorDrawable(getContext(), R.drawable.ic_grid_checkmark_selected));
            } else {
                checkmark.setVisibility(VISIBLE);
                checkmark.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_encircled_24));
            }
        } else {
            checkmark.setVisibility(GONE);
        }
    }
}
