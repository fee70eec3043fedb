/*
 * Shows a layout chosen by a subclass in a PopupWindow that drops down below an anchor view on
 * click. The constructor inflates the layout, wraps it in a wrap-content window with a rounded
 * themed background, makes it dismiss on outside touches and take focus, and stores the anchor.
 * onClick then shows it.
 */
package com.sydato.android.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import com.sydato.android.R;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.ShapeBuilder;

/**
 * Used to show a popup window over a view. Subclass this and override getPopupResource()
 */
public abstract class PopupView implements View.OnClickListener {

    protected final View container;
    protected final PopupWindow popup;
    protected final View anchor;

    public PopupView(View anchor) {
        // getPopupResource is called here, before any subclass constructor body runs, so it must
        // not depend on subclass fields.
        this.container = LayoutInflater.from(anchor.getContext()).inflate(getPopupResource(), null);

        popup = new PopupWindow(this.container, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable supplies the rounded fill behind the inflated layout.
        popup.setBackgroundDrawable(createShapeDrawable(anchor.getContext()));

        popup.setOutsideTouchable(true);
        popup.setFocusable(true);

        // setElevation takes pixels, so 10 is not scaled by screen density.
        popup.setElevation(10);

        this.anchor = anchor;
    }

    private ShapeDrawable createShapeDrawable(Context context) {
        int bgd = AppThemeUtil.getColor(context, R.color.layer_bgd);

        Shape rect = ShapeBuilder.roundRect()
                .radius(context.getResources().getDimension(R.dimen.base_corner_radius))
                .build();

        ShapeDrawable shapeDrawable = new ShapeDrawable(rect);
        shapeDrawable.getPaint().setColor(bgd);
        return shapeDrawable;
    }

    @Override
    public void onClick(View view) {
        popup.showAsDropDown(anchor);
    }

    protected abstract @LayoutRes int getPopupResource();

}
