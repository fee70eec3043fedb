/*
 * Builds a horizontal card header in code: an icon, a title, a weighted empty spacer and a flat
 * action button with an end chevron. The children are added in that order, so the spacer pushes
 * the button to the end edge. Binding a feed item fills the icon and title, stores the item and
 * hides the button. Subclasses then use the protected setters to show, relabel or describe the
 * button. Theme colours are applied separately through applyTheme.
 */
package com.sydato.android.home.feed.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.bindableadapter.Bindable;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;

public class BaseCardHeaderView<T extends HomeFeedItem> extends LinearLayout implements Bindable<T>, View.OnClickListener, AppThemeThemeable {
    private AppCompatImageView icon;
    private AppCompatTextView title;
    private AppCompatButton actionButton;

    /**
     * Last item passed to bindObject, kept for subclasses; null until the first bind.
     */
    protected T currentItem;

    /**
     * Children are created and added in display order, and the same attrs are passed to each child
     * view.
     */
    public BaseCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);

        icon = new AppCompatImageView(context, attrs);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_home_card_header_icon_size);
        LinearLayout.LayoutParams iconLayout = new LayoutParams(iconSize, iconSize);
        iconLayout.weight = 0;
        iconLayout.topMargin = iconLayout.bottomMargin = DimensionUtil.dpToPx(context, 8);

        int paddingStart = context.getResources().getDimensionPixelSize(R.dimen.base_h_padding);
        int paddingEnd = context.getResources().getDimensionPixelOffset(R.dimen.base_h_padding_tight);
        // The compat helpers set start and end margins, so the spacing follows layout direction
        // instead of fixed left and right.
        LayoutUtil.setMarginStartCompat(iconLayout, paddingStart);
        LayoutUtil.setMarginEndCompat(iconLayout, paddingEnd);

        icon.setLayoutParams(iconLayout);
        this.addView(icon);

        title = new AppCompatTextView(context, attrs, R.attr.appHomeCardHeaderTextStyle);
        title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        LayoutParams titleLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleLayout.gravity = Gravity.CENTER_VERTICAL;
        titleLayout.weight = 0;
        title.setLayoutParams(titleLayout);
        this.addView(title);

        // The spacer is the only child with weight 1, so it takes all leftover width; the icon and
        // title keep their own sizes and the button sits at the end.
        View bufferView = new Space(context, attrs);
        LayoutParams bufferLayout = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bufferLayout.weight = 1f;
        bufferView.setLayoutParams(bufferLayout);
        this.addView(bufferView);

        actionButton = new AppCompatButton(context, attrs, R.attr.appHomeCardHeaderViewAllButtonStyle);
        actionButton.setText(getResources().getString(R.string.VIEW_ALL));
        actionButton.setOnClickListener(this);
        // This first chevron is tinted from a colour resource, and applyTheme replaces it with a
        // theme-tinted copy. Auto-mirroring flips the arrow under right-to-left layouts.
        VectorDrawableCompat chevron = DrawableUtil.createVectorDrawable(context, R.drawable.ic_chevron_right_black_24dp, R.color.app_bgd_icon_primary);
        chevron.setAutoMirrored(true);
        actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, chevron, null);

        int startPadding = DimensionUtil.dpToPx(context, 8);
        int endPadding = DimensionUtil.dpToPx(context, 2);
        int verticalPadding = DimensionUtil.dpToPx(context, 4);
        // The padding is relative, so the wider 8dp side stays at the start and the 2dp side stays
        // next to the end chevron in either layout direction.
        ViewCompat.setPaddingRelative(actionButton, startPadding, verticalPadding, endPadding, verticalPadding);
        actionButton.setBackgroundResource(R.drawable.button_flat_bgd_rounded);

        LayoutParams buttonLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(context, 32));
        buttonLayout.gravity = Gravity.CENTER_VERTICAL;
        buttonLayout.weight = 0;
        LayoutUtil.setMarginEndCompat(buttonLayout, getResources().getDimensionPixelSize(R.dimen.base_h_padding_tight));
        actionButton.setLayoutParams(buttonLayout);
        this.addView(actionButton);
    }

    /**
     * Builds a fresh chevron on each call and puts it in the end slot. A theme change therefore
     * also restores a chevron taken off by removeActionButtonChevron.
     */
    private void setupActionButtonChevron(int tintColor) {
        VectorDrawableCompat chevron = DrawableUtil.createVectorDrawable(getContext(), R.drawable.ic_chevron_right_black_24dp);
        chevron.setTint(tintColor);
        chevron.setAutoMirrored(true);
        actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, chevron, null);
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        title.setTextColor(appTheme.get(ThemeColor.ROW_TEXT_MAIN));
        icon.setColorFilter(appTheme.get(ThemeColor.APP_BGD_ICON_PRIMARY));

        // One theme colour serves the icon filter, the button text and the chevron tint.
        int buttonColor = appTheme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        actionButton.setTextColor(buttonColor);
        setupActionButtonChevron(buttonColor);
    }

    @Override
    public void onClick(View v) {
    }

    protected void removeActionButtonChevron() {
        actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Reads the button's current text, so call it after setActionButtonText. A label "X" and a
     * resource "Y" give the description "X Y".
     */
    protected void setActionButtonContentDesc(@StringRes int contentDesc) {
        String contentDescription = actionButton.getText() + " " + getContext().getString(contentDesc);
        actionButton.setContentDescription(contentDescription);
    }

    protected void setActionButtonText(String buttonText) {
        actionButton.setText(buttonText);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no width and the spacer fills it.
     */
    public void setActionButtonVisible(boolean visible) {
        actionButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Each bind hides the action button, so a subclass that wants it shown must call
     * setActionButtonVisible(true) after this method.
     */
    @Override
    public void bindObject(T data) {
        currentItem = data;
        title.setText(data.getTitleRes());
        icon.setImageResource(data.getIconRes());
        actionButton.setVisibility(GONE);
    }
}
