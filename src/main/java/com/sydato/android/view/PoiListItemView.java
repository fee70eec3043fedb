/*
 * List row for a PoiItem that gets its checked state from RelativeLayoutWithCheckedState. It shows
 * a checkmark icon chosen the same way as in PoiGridItemView. The icon tint comes from
 * rowIconPrimary, which the constructor reads from resources and applyTheme replaces.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.model.PoiItem;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.util.DrawableUtil;

/**
 * Implements checkable for listviews
 */
public class PoiListItemView extends RelativeLayoutWithCheckedState {

    @ColorInt
    private int cardBgd;
    @Px
    private int keylineWidth;
    @ColorInt
    private int cardKeyline;
    private ImageView checkmark;
    @ColorInt
    private int rowIconPrimary;

    public PoiListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowIconPrimary = ContextCompat.getColor(context, R.color.row_icon_primary);
        keylineWidth = getResources().getDimensionPixelSize(R.dimen.base_keyline_width);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The parent applies its own theming first, then this row re-tints only the icon.
        super.applyTheme(theme);
        rowIconPrimary = theme.get(ThemeColor.ROW_ICON_PRIMARY);
        // Before inflation finishes, only the field changes, and onFinishInflate applies it later.
        if (checkmark != null) {
            checkmark.setColorFilter(rowIconPrimary);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The tint uses whatever rowIconPrimary holds at inflation time; a later applyTheme
        // re-tints it.
        checkmark = (ImageView) findViewById(R.id.myAlertImage);
        checkmark.setColorFilter(rowIconPrimary);
    }

    /**
     * Items that allow adding show the selected vector checkmark when checked and the add icon
     * otherwise. Other items hide the image with GONE. This must run after onFinishInflate has
     * found the checkmark.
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
