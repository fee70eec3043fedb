/*
 * A collapsing app-bar header that stacks a hero image, a transparent toolbar and two copies of
 * the space name, one large and centred and one small and single-line. It crossfades between the
 * two titles as the parent AppBarLayout scrolls. Its state is the current space and the top system
 * inset; together they set the preferred height that onMeasure forces, and the scroll range used
 * for the fade. setSpace runs on each SpaceChangedEvent received while attached. It re-measures
 * the name to decide whether the small title and the fade are needed and whether the large title
 * shrinks, then recomputes the sizes.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydato.android.R;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.Space;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.SdkUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Toolbar at the top of Home page/App.  Features a large image and two title rows.
 */
public class BaseHomeCollapsingToolbar extends CollapsingToolbarLayout implements
        ActionBarUtil.AppBarLayoutListener, AppThemeThemeable {

    /**
     * Built from the same attrs as this layout; its size and gravity come from refreshHeroParams.
     */
    protected HomeHeaderImageView hero;
    private Toolbar toolbar;
    private AppCompatTextView titleLarge;
    private AppCompatTextView titleSmall;

    /**
     * Both flags are written only by setSpace. textNeedsAnimation stays false until then, so
     * offset changes leave the title alphas untouched before the first setSpace.
     */
    private boolean textNeedsReflow;
    private boolean textNeedsAnimation;

    /**
     * Taken from SpacesManager in the constructor; getPreferredHeight returns 0 while it is null.
     */
    private Space space = null;
    private int insetTop = 0;
    /**
     * The cached preferred height, which onMeasure enforces; refreshLayoutParams updates it and
     * then maxOffset.
     */
    protected int height;
    /**
     * The collapse distance over which the titles fade: height minus toolbar height minus the top
     * inset.
     */
    protected int maxOffset;

    protected final int TEXT_HEIGHT;
    protected final int TEXT_MAX_HEIGHT;
    protected final int TEXT_MIN_HEIGHT;

    protected final int TEXT_MIN_SIDE_MARGIN;
    protected final int TEXT_MAX_SIDE_MARGIN;
    protected final int TEXT_MIN_VERTICAL_MARGIN;
    protected final int TEXT_MAX_VERTICAL_MARGIN;

    public BaseHomeCollapsingToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        space = SpacesManager.get().getCurrentSpace();
        // Order matters: height reads space, and maxOffset reads height. insetTop is still 0 at
        // this point.
        height = getPreferredHeight();
        maxOffset = getMaxOffset();

        // 20 sp in pixels, the same size as the titles; for example, a scaledDensity of 3 gives 60
        // px.
        TEXT_HEIGHT = (int) (getResources().getDisplayMetrics().scaledDensity * 20);
        TEXT_MAX_HEIGHT = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        TEXT_MIN_HEIGHT = TEXT_HEIGHT;

        TEXT_MIN_SIDE_MARGIN = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);
        TEXT_MAX_SIDE_MARGIN = getResources().getDimensionPixelOffset(R.dimen.toolbar_height);

        TEXT_MIN_VERTICAL_MARGIN = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        // Example: if toolbar_height resolves to 168 px and TEXT_HEIGHT is 60 px, this is 168 +
        // (168 - 60) / 2 = 222 px.
        TEXT_MAX_VERTICAL_MARGIN = TEXT_MIN_VERTICAL_MARGIN
                + (getResources().getDimensionPixelSize(R.dimen.toolbar_height) - TEXT_MIN_HEIGHT) / 2;

        hero = createHeroImage(context, attrs);
        refreshHeroParams();

        titleLarge = createTextView(context, null, true);
        titleLarge.setLayoutParams(createTextViewParams(true));
        titleSmall = createTextView(context, null, false);
        titleSmall.setLayoutParams(createTextViewParams(false));

        toolbar = createToolbar(context, attrs);
        toolbar.setLayoutParams(createToolbarParams());

        // Views are added back to front, so the titles draw over the toolbar and the hero.
        addView(hero);
        addView(toolbar);
        addView(titleLarge);
        addView(titleSmall);

        // Clears the collapsing layout's own title, so only the two custom text views show text.
        setTitle("");
        // Outside normal builds, the app name shows in the large title only; in normal builds both
        // titles stay hidden until setSpace.
        if (!isNormal()) {
            titleSmall.setAlpha(0f);
            titleLarge.setAlpha(1f);
            titleLarge.setText(R.string.app_full_name);
            titleSmall.setText(R.string.app_full_name);
        } else {
            titleLarge.setVisibility(GONE);
            titleSmall.setVisibility(GONE);
        }

        // The constructor runs before an inflated view has a parent, so in that case this check
        // fails and onFinishInflate registers the listener later.
        if (getParent() instanceof AppBarLayout) {
            ActionBarUtil.addAppBarLayoutListener((AppBarLayout) getParent(), this);
        } else {
            titleSmall.setAlpha(0f);
            titleLarge.setAlpha(1f);
        }

        // Each inset dispatch stores the top inset and pads the content below it. It then resizes
        // the view, because height and maxOffset both include insetTop. Returning the insets
        // unconsumed lets children see them too.
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            insetTop = insets.getSystemWindowInsetTop();
            setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);

            refreshLayoutParams();
            refreshHeroParams();

            return insets;
        });
    }

    private HomeHeaderImageView createHeroImage(Context context, AttributeSet attrs) {
        return new HomeHeaderImageView(context, attrs);
    }

    private AppCompatTextView createTextView(Context context, AttributeSet attrs, boolean large) {
        AppCompatTextView textView = new AppCompatTextView(context, attrs);
        textView.setTextColor(ContextCompat.getColor(context, R.color.navbar_text_main));
        // The large title is centred and may wrap to two lines; the small one is single-line,
        // start-aligned and ellipsised.
        textView.setGravity(large ? Gravity.CENTER : (Gravity.CENTER_VERTICAL | Gravity.START));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(large ? 2 : 1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);

        if (SdkUtil.isLollipop()) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }

        int padding = large ? 0 : getResources().getDimensionPixelSize(R.dimen.base_v_padding_extra_tight);
        textView.setPadding(0, padding, 0, padding);

        return textView;
    }

    /**
     * Both titles are pinned to the bottom at full toolbar height, so collapsing leaves them in
     * the toolbar row.
     */
    private LayoutParams createTextViewParams(boolean large) {
        LayoutParams textViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                TEXT_MAX_HEIGHT
        );
        textViewParams.gravity = Gravity.BOTTOM;
        textViewParams.setMarginStart(TEXT_MIN_SIDE_MARGIN);
        textViewParams.setMarginEnd(large ? TEXT_MIN_SIDE_MARGIN : TEXT_MAX_SIDE_MARGIN);
        textViewParams.setCollapseMode(LayoutParams.COLLAPSE_MODE_PIN);

        return textViewParams;
    }

    private Toolbar createToolbar(Context context, AttributeSet attrs) {
        Toolbar toolbar = new Toolbar(context, attrs);
        toolbar.setId(R.id.homeHeaderToolbar);
        toolbar.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        toolbar.setContentInsetsAbsolute(0, 0);
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        // This call overrides the one above, so the content insets end up equal to toolbar_height
        // at the start and the end.
        toolbar.setContentInsetsAbsolute(toolbarHeight, toolbarHeight);
        toolbar.setTitleMarginStart(0);
        toolbar.setTitleMarginEnd(0);
        toolbar.setFitsSystemWindows(true);

        return toolbar;
    }

    private LayoutParams createToolbarParams() {
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        LayoutParams toolbarParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                toolbarHeight
        );
        toolbarParams.gravity = Gravity.BOTTOM;

        return toolbarParams;
    }

    /**
     * Guidebook spaces get a centred 160 dp hero; other spaces get a 112 dp hero near the top, for
     * example 336 px at density 3.
     */
    private void refreshHeroParams() {
        boolean isGuidebookSpace = AppThemeUtil.isGuidebookSpace(getContext(), space);
        int sideDimen = (int) (isGuidebookSpace ? (getResources().getDisplayMetrics().density * 160)
                : (getResources().getDisplayMetrics().density * 112));
        LayoutParams heroParams = new LayoutParams(sideDimen, sideDimen);

        if (isGuidebookSpace) {
            heroParams.gravity = Gravity.CENTER;
        } else {
            heroParams.topMargin = getResources().getDimensionPixelSize(R.dimen.base_v_padding);
            heroParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        }

        hero.setLayoutParams(heroParams);
    }

    /**
     * Does nothing until the view has layout params. Otherwise it recomputes height before
     * maxOffset, since getMaxOffset reads the height field.
     */
    private void refreshLayoutParams() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = getPreferredHeight();
            height = getPreferredHeight();
            maxOffset = getMaxOffset();
            setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so space-change events are handled only while the view
        // is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        setSpace(SpacesManager.get().getCurrentSpace());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Assumes an AppBarLayout parent; any other parent makes this cast throw. The inflater adds
        // the view to its parent only after this call, so the listener is registered once attached.
        post(() -> ActionBarUtil.addAppBarLayoutListener((AppBarLayout) getParent(), this));
    }

    @Override
    public void onExpanded(AppBarLayout.OnOffsetChangedListener onOffsetChangedListener) {
    }

    @Override
    public void onExpandStarted(AppBarLayout.OnOffsetChangedListener onOffsetChangedListener) {
    }

    @Override
    public void onCollapsed(AppBarLayout.OnOffsetChangedListener onOffsetChangedListener) {
    }

    @Override
    public void onCollapseStarted(AppBarLayout.OnOffsetChangedListener onOffsetChangedListener) {
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset, AppBarLayout.OnOffsetChangedListener onOffsetChangedListener) {
        updateTextSize(verticalOffset);
    }

    private void updateTextSize(int verticalOffset) {
        if (!textNeedsAnimation) return;

        // ratio is 0 when fully expanded and 1 at maxOffset. The large title fades out over the
        // first half (ratio 0.25 gives alpha 0.5), and the small one fades in over the second half
        // (ratio 0.75 gives 0.5). Both are 0 at a ratio of 0.5.
        float ratio = -verticalOffset / (float) maxOffset;
        float smallTextOpacity = 1.0f - (1.0f - ratio) * 2.0f;
        titleSmall.setAlpha(Math.max(smallTextOpacity, 0f));
        float largeTextOpacity = (0.5f - ratio) / 0.5f;
        titleLarge.setAlpha(Math.max(largeTextOpacity, 0f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height other than the cached one is replaced by an exact spec, so the parent cannot
        // change this view's height.
        if (MeasureSpec.getSize(heightMeasureSpec) != height) {
            int fixedHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, fixedHeightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setSpace(Space space) {
        this.space = space;

        // Re-expands the app bar, with animation, on every space change.
        if (getParent() != null && getParent() instanceof AppBarLayout) {
            ((AppBarLayout) getParent()).setExpanded(true, true);
        }

        // Guidebook spaces show only the hero; the visibility can be narrowed again below.
        boolean isGuidebookSpace = isGuidebookSpace(space);

        if (isGuidebookSpace) {
            titleLarge.setVisibility(GONE);
            titleSmall.setVisibility(GONE);
        } else {
            titleLarge.setVisibility(VISIBLE);
            titleSmall.setVisibility(VISIBLE);
        }

        final String text = space.getName();
        // Both side margins resolve from toolbar_height, so the two width limits are equal.
        int maxSmallWidth = getResources().getDisplayMetrics().widthPixels - TEXT_MAX_SIDE_MARGIN * 2;
        int maxLargeWidth = getResources().getDisplayMetrics().widthPixels - TEXT_MIN_SIDE_MARGIN * 2;

        float smallWidth = titleSmall.getPaint().measureText(text);
        // The small title and the scroll fade are used only when the name does not fit on one line
        // at 20 sp.
        final boolean needsAnimation = smallWidth > maxSmallWidth;
        textNeedsAnimation = needsAnimation;

        titleLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        float largeWidth = titleLarge.getPaint().measureText(text);
        final boolean needsReflow = largeWidth > maxLargeWidth;
        textNeedsReflow = needsReflow;

        if (needsReflow) {
            // Runs only when 20 sp overflows. It tries 17 to 20 sp, and the first size that
            // overflows drops the title to one sp less (setTextSize(int) is in sp). Example: a
            // name that fits at 18 sp but not at 19 ends at 18 sp; one that overflows at 17 sp
            // ends at 16 sp.
            for (int i = 16; i < 20; i++) {
                titleLarge.setTextSize(TypedValue.COMPLEX_UNIT_SP, i + 1);

                float width = titleLarge.getPaint().measureText(text);
                final boolean reflow = width <= maxLargeWidth;

                if (!reflow) {
                    titleLarge.setTextSize(i);
                    break;
                }
            }
        }

        titleLarge.setText(space.getName());
        titleSmall.setText(space.getName());

        // A name that fits needs no fade, so the small copy is hidden and the large one made fully
        // opaque.
        if (!needsAnimation) {
            titleSmall.setVisibility(GONE);
            titleLarge.setAlpha(1f);
        }

        hero.setSpace(space);

        // Height depends on the kind of space, so the layout params, the hero size and a new
        // layout pass all follow.
        refreshLayoutParams();
        refreshHeroParams();

        requestLayout();
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Background and title colours come from the theme, and the transparent toolbar lets the
        // background show through.
        int navbarTextColor = theme.get(ThemeColor.NAVBAR_TEXT_MAIN);
        int navbarColor = theme.get(ThemeColor.NAVBAR_BGD);

        setBackgroundColor(navbarColor);
        titleSmall.setTextColor(navbarTextColor);
        titleLarge.setTextColor(navbarTextColor);
    }

    public int getInsetTop() {
        return insetTop;
    }

    public int getMaxOffset() {
        int toolbarHeight = getResources().getDimensionPixelSize(R.dimen.toolbar_height);
        // Example: a height of 648 px, a 168 px toolbar and a 72 px inset give 408 px of collapse
        // travel.
        return height - toolbarHeight - insetTop;
    }

    public int getPreferredHeight() {
        if (space != null) {
            // 162 dp for guidebook spaces and 192 dp otherwise, plus the top inset; for example,
            // 192 dp at density 3 with a 72 px inset gives 648 px.
            return (int) (getResources().getDisplayMetrics().density * (isGuidebookSpace(space) ? 162 : 192) + insetTop);
        }

        return 0;
    }

    protected boolean isNormal() {
        return Build.isNormal(getContext());
    }

    protected boolean isGuidebookSpace(Space space) {
        // True only in normal builds and only when the space's uid equals app_uid; space must be
        // non-null.
        return isNormal() && space.getUid().equals(getResources().getString(R.string.app_uid));
    }

}
