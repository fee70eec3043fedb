/*
 * Home screen header that adds an avatar, a spaces-drawer toggle and a small logo to the base
 * collapsing toolbar. While attached inside an AppBarLayout, it listens to the scroll offset. It
 * fades the small logo in over the second half of the collapse and fades the hero, also shifting
 * the hero down at half speed when the current space is a guidebook space. onFinishInflate applies
 * the current space from SpacesManager, which sets both the guidebook flag the listener reads and
 * the logo's visibility.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydato.android.R;
import com.sydato.android.home.event.SpaceDrawerOpenEvent;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.persistence.Space;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.ui.component.CurrentUserView;
import com.sydato.ui.themeable.ChameleonGBCompatImageView;

public class HomeCollapsingToolbar extends BaseHomeCollapsingToolbar {

    /**
     * Set in setSpace and read on every offset change.
     */
    private boolean isGuidebookSpace = false;

    protected CurrentUserView currentUserView;
    private AppCompatImageView smallLogoView;
    private ChameleonGBCompatImageView spaceDrawerToggle;
    private AppBarLayout.OnOffsetChangedListener offsetListener;

    public HomeCollapsingToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        currentUserView = createAvatar(context, attrs);
        smallLogoView = createSmallLogoImageView();
        spaceDrawerToggle = createSpaceDrawerToggle(context);

        addView(currentUserView);
        // The toggle is only added when isNormal() is true; the logo visibility set below is later
        // replaced by setSpace.
        if (isNormal()) {
            addView(spaceDrawerToggle);
        }
        addView(smallLogoView);
        smallLogoView.setVisibility(isNormal() ? VISIBLE : GONE);
    }

    private CurrentUserView createAvatar(Context context, AttributeSet attrs) {
        CurrentUserView currentUserView = new CurrentUserView(context, attrs);
        // 8dp converted with the display density and truncated to whole pixels.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        currentUserView.setPadding(padding, padding, padding, padding);
        currentUserView.setId(R.id.homeHeaderAvatar);
        currentUserView.setLayoutParams(createAvatarParams());
        currentUserView.setContentDescription(getResources().getString(R.string.USER_AVATAR));
        currentUserView.setBackgroundResource(R.drawable.ripple_round_no_insets);

        // Still added to the layout, just GONE, when login is disabled.
        if (!Build.isLoginEnabled(context)) {
            currentUserView.setVisibility(GONE);
        }

        return currentUserView;
    }

    private CollapsingToolbarLayout.LayoutParams createAvatarParams() {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(size, size);
        params.gravity = Gravity.TOP | Gravity.END;
        // Centers the 40dp avatar vertically in the toolbar: a 112px toolbar with an 80px avatar
        // gives 16px above and below.
        int margin = (getResources().getDimensionPixelSize(R.dimen.toolbar_height) - size) / 2;
        int horizontalMargin = getResources().getDimensionPixelSize(R.dimen.toolbar_item_horizontal_margin);
        params.setMargins(horizontalMargin, margin, horizontalMargin, margin);
        // Pinned, so the avatar stays in place as the bar collapses, while the small logo uses
        // parallax.
        params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        return params;
    }

    private AppCompatImageView createSmallLogoImageView() {
        AppCompatImageView smallLogoView = new AppCompatImageView(getContext());
        smallLogoView.setImageResource(R.drawable.ic_g);
        smallLogoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        smallLogoView.setLayoutParams(createSmallLogoParams());
        return smallLogoView;
    }

    private CollapsingToolbarLayout.LayoutParams createSmallLogoParams() {
        int size = getResources().getDimensionPixelSize(R.dimen.app_home_small_logo_size);
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        return params;
    }

    private ChameleonGBCompatImageView createSpaceDrawerToggle(Context context) {
        // The themed wrapper supplies Icon_Navbar_Primary attributes at construction, and
        // StyleUtil.setStyle also assigns that style to the view.
        ChameleonGBCompatImageView spaceDrawerToggle =
                new ChameleonGBCompatImageView(new ContextThemeWrapper(context, R.style.Icon_Navbar_Primary), null);
        StyleUtil.setStyle(spaceDrawerToggle, R.style.Icon_Navbar_Primary);
        spaceDrawerToggle.setImageResource(R.drawable.ic_spaces_filled);
        spaceDrawerToggle.setContentDescription(context.getString(R.string.SPACES));
        spaceDrawerToggle.setBackgroundResource(getSelectableItemBackgroundResource(context));
        float toolbarHeight = getResources().getDimension(R.dimen.toolbar_height);
        // The icon takes up this fraction of the toolbar height; the rest becomes padding
        int padding = (int) ((toolbarHeight - toolbarHeight * 0.35714287f) / 2);
        spaceDrawerToggle.setPadding(padding, padding, padding, padding);
        // Opening the drawer is left to whatever handles SpaceDrawerOpenEvent; the toolbar holds
        // no reference to it.
        spaceDrawerToggle.setOnClickListener(v -> new SpaceDrawerOpenEvent().post());
        spaceDrawerToggle.setLayoutParams(createSpaceDrawerToggleParams());
        return spaceDrawerToggle;
    }

    private CollapsingToolbarLayout.LayoutParams createSpaceDrawerToggleParams() {
        int size = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(size, size);
        params.gravity = Gravity.START | Gravity.TOP;
        params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        return params;
    }

    private int getSelectableItemBackgroundResource(Context context) {
        TypedArray styledAttributes = context.obtainStyledAttributes(new int[]{
                R.attr.selectableItemBackground
        });
        // Falls back to 0 when the attribute does not resolve; the TypedArray is recycled once the
        // id is read.
        int backgroundResource = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();
        return backgroundResource;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The listener is only installed when the direct parent is an AppBarLayout; otherwise the
        // logo and hero never react to scrolling.
        if (getParent() instanceof AppBarLayout) {
            offsetListener = (appBarLayout, verticalOffset) -> {
                // verticalOffset runs from 0 down to negative values; with maxOffset 200 the logo
                // alpha is 0 until -100, 0.5 at -150 and 1 at -200, and never below 0.
                smallLogoView.setAlpha(Math.max((-verticalOffset - maxOffset / 2f) / (maxOffset / 2f), 0));
                if (isGuidebookSpace) {
                    // For a guidebook space the hero moves down by half the scroll and is fully
                    // transparent halfway: offset -50 of 200 gives alpha 0.5, and -100 gives 0.
                    hero.setTranslationY(-verticalOffset / 2f);
                    hero.setAlpha(Math.max((verticalOffset * 2f / maxOffset) + 1, 0));
                } else {
                    // Otherwise the hero fades linearly to 0 at the full maxOffset, and its
                    // translation is reset so no shift from guidebook mode remains.
                    hero.setAlpha(Math.max(verticalOffset / (float) maxOffset + 1, 0));
                    hero.setTranslationY(0);
                }
            };
            ((AppBarLayout) getParent()).addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The parent is still reachable here, so the same listener instance can be removed;
        // clearing the field lets the next attach install a fresh one.
        if (offsetListener != null && getParent() instanceof AppBarLayout) {
            ((AppBarLayout) getParent()).removeOnOffsetChangedListener(offsetListener);
            offsetListener = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // setSpace uses smallLogoView, which the constructor has already created by the time
        // inflation finishes.
        setSpace(SpacesManager.get().getCurrentSpace());
    }

    @Override
    public void setSpace(Space space) {
        super.setSpace(space);
        // Re-evaluated for each space; it overrides the logo visibility that the constructor chose
        // from isNormal().
        isGuidebookSpace = isGuidebookSpace(space);
        if (isGuidebookSpace) {
            smallLogoView.setVisibility(VISIBLE);
        } else {
            smallLogoView.setVisibility(GONE);
        }
    }
}
