/*
 * A LinearLayout that builds an empty-state view in code from XML attributes: an optional image,
 * followed by an inner vertical container with an optional title, an optional subtitle, a hidden
 * secondary button and an optional primary button. The image is a direct child of this layout, and
 * the container is added after it. The outer orientation is horizontal in landscape and vertical
 * otherwise, so the content sits beside or below the image. The gb drawable is shown when
 * isGuidebook is true and one was given; otherwise the regular drawable is tinted with an icon
 * color. setIsGuidebook and applyTheme re-run that choice, and applyTheme also sets the background
 * from the nearest matching EmptyState style.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.themeable.ChameleonGBCompatTextView;
import com.sydato.ui.themeable.ChameleonGBComponentButton;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.ui.util.SdkUtil;
import com.sydato.util.DimensionUtil;
import com.sydato.util.DisplayUtil;

public class ComponentEmptyState extends LinearLayout implements AppThemeThemeable {
    ComponentButton button;
    ComponentButton secondaryButton;
    ChameleonGBCompatTextView titleTextView;
    ChameleonGBCompatTextView subtitleTextView;
    AppCompatImageView imageView;

    /**
     * Drawable resource id from the image attribute, or 0 when the attribute is absent.
     */
    int imageInt;
    /**
     * Drawable resource id from the gb_image attribute, or 0 when absent. This image is set
     * without a tint.
     */
    int gbImageInt;
    /**
     * Set true in the constructor, so the gb image is preferred until setIsGuidebook(false) is
     * called.
     */
    boolean isGuidebook;
    /**
     * Tint for the regular image. It starts from the app_bgd_icon_primary resource color and is
     * replaced by the theme's value in applyTheme.
     */
    @ColorInt
    int appBgdIconPrimary;
    /**
     * Vertical column holding the text views and buttons. It is attached to this layout only when
     * it has children.
     */
    LinearLayout contentContainer;

    public ComponentEmptyState(Context context, AttributeSet attrs) {
        super(context, attrs);

        imageInt = 0;
        gbImageInt = 0;
        isGuidebook = true;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(VERTICAL);

        appBgdIconPrimary = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComponentEmptyState);

        String titleText;
        String subtitleText;
        String buttonText;
        int subtitleTextStyle;
        int titleTextStyle;

        // The try/finally recycles the TypedArray even if reading an attribute throws.
        try {
            titleText = a.getString(R.styleable.ComponentEmptyState_title);
            subtitleText = a.getString(R.styleable.ComponentEmptyState_subtitle);
            imageInt = a.getResourceId(R.styleable.ComponentEmptyState_image, 0);
            gbImageInt = a.getResourceId(R.styleable.ComponentEmptyState_gb_image, 0);
            buttonText = a.getString(R.styleable.ComponentEmptyState_button_text);
            // When no style attribute is given, the title falls back to EmptyViewText_Main and the
            // subtitle to EmptyViewText_Sub.
            titleTextStyle = a.getResourceId(R.styleable.ComponentEmptyState_titleTextStyle, R.style.EmptyViewText_Main);
            subtitleTextStyle = a.getResourceId(R.styleable.ComponentEmptyState_subtitleTextStyle, R.style.EmptyViewText_Sub);
        } finally {
            a.recycle();
        }

        // Top margin of the subtitle, in dp: 0 with no title, and 4 once a title has been added
        // above it.
        int elementPadding = 0;

        // The image view is created when either resource id is set, so imageView stays null when
        // both are 0.
        if (imageInt != 0 || gbImageInt != 0) {
            imageView = new AppCompatImageView(getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // The gb image is chosen only when both the flag and gbImageInt allow it. For example,
            // with only image set and isGuidebook true, the tinted regular image is used.
            if (isGuidebookSpace() && gbImageInt != 0) {
                setGbImage(gbImageInt);
            } else if (imageInt != 0){
                setImage(imageInt, appBgdIconPrimary);
            }
            imageView.setBackgroundColor(getResources().getColor(R.color.transparent));
            // The image is added to this layout before the container, so it always comes first,
            // above or to the start of the text.
            addView(imageView);

        }

        if (!TextUtils.isEmpty(titleText)) {
            // The style is applied both through the ContextThemeWrapper used to build the view and
            // through StyleUtil.setStyle afterwards.
            titleTextView = new ChameleonGBCompatTextView(new ContextThemeWrapper(context, titleTextStyle));
            StyleUtil.setStyle(titleTextView, titleTextStyle);
            titleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
            titleTextView.setText(titleText);

            LinearLayout.LayoutParams titleTextViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleTextView.setLayoutParams(titleTextViewLayoutParams);
            contentContainer.addView(titleTextView);

            elementPadding = 4;
        }

        if (!TextUtils.isEmpty(subtitleText)) {
            subtitleTextView = new ChameleonGBCompatTextView(new ContextThemeWrapper(context, subtitleTextStyle));
            StyleUtil.setStyle(subtitleTextView, subtitleTextStyle);
            subtitleTextView.setBackgroundColor(getResources().getColor(R.color.transparent));
            subtitleTextView.setText(subtitleText);

            LinearLayout.LayoutParams subtitleTextViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // With a title present, elementPadding is 4, so the subtitle gets a 4 dp top margin
            // converted to pixels; without a title, the margin is 0.
            subtitleTextViewLayoutParams.topMargin = DimensionUtil.dpToPx(getContext(), elementPadding);
            subtitleTextViewLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.base_v_padding);
            subtitleTextView.setLayoutParams(subtitleTextViewLayoutParams);
            contentContainer.addView(subtitleTextView);
        }

        // The secondary button is always created, labelled with the SURVEY_VIEW_ANSWER_KEY string
        // and hidden with GONE. Callers reveal it through setViewSecondaryButtonVisible.
        secondaryButton = new ChameleonGBComponentButton(context, null,
                R.attr.emptyStateButtonStyle);
        StyleUtil.setStyle(secondaryButton, R.attr.emptyStateButtonStyle);

        secondaryButton.setText(R.string.SURVEY_VIEW_ANSWER_KEY);
        secondaryButton.setContentDescription(context.getString(R.string.SURVEY_VIEW_ANSWER_KEY));

        LinearLayout.LayoutParams featuredButtonLayoutParams = new LinearLayout.LayoutParams(
            getResources().getDimensionPixelSize(R.dimen.survey_submitted_button_width), LayoutParams.WRAP_CONTENT);

        secondaryButton.setLayoutParams(featuredButtonLayoutParams);
        secondaryButton.setVisibility(View.GONE);
        // Elevation is set only when SdkUtil reports support for it.
        if (SdkUtil.supportsElevation()){
            secondaryButton.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
        }
        contentContainer.addView(secondaryButton);

        // The primary button exists only when button_text is set, so getButton returns null
        // otherwise.
        if (!TextUtils.isEmpty(buttonText)) {

            button = new ChameleonGBComponentButton(context, null,
                R.attr.viewSecondaryButtonStyle);
            StyleUtil.setStyle(button, R.attr.viewSecondaryButtonStyle);

            button.setText(buttonText);
            button.setContentDescription(buttonText);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.survey_submitted_button_width), LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.base_h_padding_tight);
            button.setLayoutParams(layoutParams);
            if (SdkUtil.supportsElevation()){
                button.setElevation(getResources().getDimension(R.dimen.toolbar_elevation));
            }
            contentContainer.addView(button);
        }

        // Horizontal padding is applied on both sides and vertical padding only at the bottom, so
        // the top edge has none.
        setPadding(getResources().getDimensionPixelSize(R.dimen.base_h_padding),
                   0,
                   getResources().getDimensionPixelSize(R.dimen.base_h_padding),
                   getResources().getDimensionPixelSize(R.dimen.base_v_padding));

        int[] layoutAttrs = new int[]{ android.R.attr.gravity };
        TypedArray layoutArray = context.obtainStyledAttributes(attrs, layoutAttrs);
        // android:gravity is read from the same attributes and defaults to CENTER when not set.
        int gravity = layoutArray.getInt(0, Gravity.CENTER);
        layoutArray.recycle();

        setGravity(gravity);

        // The layout parameters are replaced with WRAP_CONTENT in both dimensions.
        LayoutParams sizeSafeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(sizeSafeParams);

        // The secondary button is always added above, so the container has at least one child at
        // this point.
        if (contentContainer.getChildCount() > 0) {
            addContentContainer();
        }
    }

    /**
     * Both getters return the button typed as TextView.
     */
    public TextView getButton() {
        return button;
    }

    public TextView getSecondaryButton() {
        return secondaryButton;
    }

    protected boolean isGuidebookSpace() {
        return isGuidebook;
    }

    /**
     * Re-applies whichever image the current flag selects. The regular image is tinted with the
     * given color, and nothing changes when neither id is positive.
     */
    protected void refreshImage(@ColorInt int pulseColor) {
        if (isGuidebookSpace() && gbImageInt > 0) {
            setGbImage(gbImageInt);
        } else if (imageInt > 0) {
            setImage(imageInt, pulseColor);
        }
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    /**
     * Changing the flag swaps the image at once, using the last known icon color as the tint.
     */
    public void setIsGuidebook(boolean guidebook) {
        isGuidebook = guidebook;

        refreshImage(appBgdIconPrimary);
    }

    /**
     * Tries to load the resource as a vector drawable first, and falls back to ContextCompat when
     * it is not found. Neither path applies a tint.
     */
    private void setGbImage(@DrawableRes int res) {
        try {
            imageView.setImageDrawable(DrawableUtil.createVectorDrawable(getContext(), res));
        } catch (Resources.NotFoundException e) {
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), res));
        }
    }

    private void setImage(@DrawableRes int drawableResId, @ColorInt int tintColorInt) {
        try {
            VectorDrawableCompat drawable = DrawableUtil.createVectorDrawable(getContext(), drawableResId);
            // mutate() gives this drawable its own state, so the tint does not carry over to other
            // drawables loaded from the same resource.
            drawable.mutate();
            drawable.setTint(tintColorInt);
            imageView.setImageDrawable(drawable);
        } catch (Resources.NotFoundException e) {
            // When the vector load fails, DrawableUtil.tintColorInt produces the tinted drawable
            // instead.
            imageView.setImageDrawable(DrawableUtil.tintColorInt(getContext(), drawableResId, tintColorInt));
        }
    }

    /**
     * subtitleTextView is created only when the subtitle attribute was set; the same holds for
     * titleTextView and setTitle.
     */
    public void setSubtitle(String subtitle) {
        subtitleTextView.setText(subtitle);
    }

    public void setSubtitle(Spannable subtitle) {
        subtitleTextView.setText(subtitle);
    }

    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    public void setViewSecondaryButtonVisible(int visible) {
        secondaryButton.setVisibility(visible);
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        // The method returns early and leaves background and image untouched when
        // getChameleonStyle yields -1.
        int styleId = StyleUtil.getChameleonStyle(this);
        if (styleId == -1) return;

        // Finds which of the four EmptyState styles this view's style inherits from most closely,
        // and uses that to choose the background.
        int closestInheritedFrom =
                ChameleonStyleGraph.INSTANCE.findClosestParent(styleId, new int[]{
                                                               R.style.EmptyState,
                                                               R.style.EmptyState_Card,
                                                               R.style.EmptyState_Transparent,
                                                               R.style.EmptyState_Dark});

        ThemeColor themeColor;
        if (closestInheritedFrom == R.style.EmptyState) {
            themeColor = ThemeColor.APP_BGD;
        } else if (closestInheritedFrom == R.style.EmptyState_Card) {
            themeColor = ThemeColor.CARD_BGD;
        } else if (closestInheritedFrom == R.style.EmptyState_Transparent) {
            // The transparent and dark styles return before the icon color is updated, so the
            // image keeps its previous tint.
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            return;
        } else if (closestInheritedFrom == R.style.EmptyState_Dark) {
            // The dark style uses a fixed ARGB color instead of a theme color.
            setBackgroundColor(0xFF333333);
            return;
        } else {
            // A style that matches none of the four falls back to the app background color.
            themeColor = ThemeColor.APP_BGD;
        }

        // The theme's icon color is stored so that later setIsGuidebook calls tint with it too.
        appBgdIconPrimary = appTheme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        refreshImage(appBgdIconPrimary);

        setBackgroundColor(appTheme.get(themeColor));
    }

    /**
     * Orientation is decided once, when the container is attached during construction. Landscape
     * puts the image and the content side by side with a start margin; portrait stacks them with a
     * top margin.
     */
    private void addContentContainer() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layoutParams.gravity = Gravity.CENTER;
        boolean isLandscape = DisplayUtil.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE;
        setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);

        int margin = getResources().getDimensionPixelSize(R.dimen.base_h_padding);

        if (isLandscape) {
            layoutParams.setMarginStart(margin);
        } else {
            layoutParams.topMargin = margin;
        }

        contentContainer.setLayoutParams(layoutParams);
        contentContainer.setGravity(Gravity.CENTER);

        // Adding the container last places it after the image, if there is one.
        addView(contentContainer);
    }

}
