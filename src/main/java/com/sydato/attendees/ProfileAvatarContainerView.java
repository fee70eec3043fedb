/*
 * Animates a collapsing profile header. As the AppBarLayout scrolls, the name label slides toward
 * the toolbar while the avatar shrinks, fades and moves up. Sizes are measured once on the first
 * global layout, which then registers the offset listener and removes itself. onOffsetChanged
 * turns each offset into a fraction, 1 when fully expanded and 0 when collapsed. It derives every
 * translation, scale and alpha from that fraction and posts a sticky HeaderExpandedEvent or
 * HeaderCollapsedEvent at either end.
 */
package com.sydato.attendees;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.util.DimensionUtil;
import com.sydato.util.eventbus.Event;

public class ProfileAvatarContainerView extends AppBarLayout implements AppBarLayout.OnOffsetChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    public static final int DEFAULT_PROFILE_NAME_MARGIN_RIGHT_DP = 16;

    /**
     * This is a pixel value, taken from the styled attribute or converted from 16dp.
     */
    private int nameMarginRight;
    private TextView name;
    private CircularUserImageView avatar;
    private Toolbar toolbar;
    private Display display;

    /**
     * Both values are in pixels and are set in onGlobalLayout before any offset callback.
     */
    private float toolbarHeightCollapsed;
    private float collapsibleHeight;

    /**
     * Alpha equals 1 + (fraction - 1) * SLOPE, which reaches 0 at fraction 0.3. For example,
     * fraction 0.65 gives 1 - 0.35/0.7 = 0.5.
     */
    private static final float SLOPE = 1.0f/0.7f;
    private static final float ZERO_ALPHA_POINT = 0.3f;
    public static final float TOOLBAR_HEIGHT_DP_COLLAPSED = 56f;

    public ProfileAvatarContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProfileAvatarContainerView);

        try {
            // The fallback 16 is converted from dp to pixels.
            nameMarginRight = a.getDimensionPixelSize(R.styleable.ProfileAvatarContainerView_action_bar_text_right_margin, DimensionUtil.dpToPx(context, DEFAULT_PROFILE_NAME_MARGIN_RIGHT_DP));
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        name = (TextView) findViewById(R.id.name);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        display = wm.getDefaultDisplay();

        avatar = (CircularUserImageView) findViewById(R.id.avatar);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        toolbarHeightCollapsed = DimensionUtil.dpToPx(getContext(), TOOLBAR_HEIGHT_DP_COLLAPSED);
        // For example, at density 3 the collapsed toolbar is 168px, so a 600px header gives a
        // collapsibleHeight of 432.
        collapsibleHeight = getHeight() - toolbarHeightCollapsed;

        // The offset listener is attached only after the sizes are known. The layout listener is
        // then removed so this runs once.
        addOnOffsetChangedListener(this);
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * Both sticky events are removed, so only the newest header state stays sticky.
     */
    private void clearStickyEvents() {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(HeaderCollapsedEvent.class);
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(HeaderExpandedEvent.class);
    }

    private int getMaxOffset() {
        // This uses R.dimen.toolbar_height rather than toolbarHeightCollapsed, so the collapsed
        // event fires only when the offset equals exactly this value.
        return -(getHeight() - getResources().getDimensionPixelSize(R.dimen.toolbar_height));
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // With a collapsibleHeight of 432, an offset of 0 gives 1, -216 gives 0.5, and -432 gives
        // 0.
        float fraction = (verticalOffset + collapsibleHeight) / collapsibleHeight;

        if (verticalOffset == 0) {
            //Resets the toolbar height
            ActionBarUtil.setToolbarHeight(toolbar, (int) toolbarHeightCollapsed);
            clearStickyEvents();
            new HeaderExpandedEvent().postSticky();
        } else if (verticalOffset == getMaxOffset()) {
            ActionBarUtil.setToolbarHeight(toolbar, (int) toolbarHeightCollapsed);
            clearStickyEvents();
            new HeaderCollapsedEvent().postSticky();
        }


        // At fraction 0 this moves the name so that its left edge sits toolbarHeightCollapsed
        // pixels from the parent's left.
        float maxTranslationX = (name.getLeft() - toolbarHeightCollapsed) * -1;
        float translationX = maxTranslationX * (1 - fraction);

        //Bumps the y position down by 24dp
        float density = getContext().getResources().getDisplayMetrics().density;
        float maxTranslationY = (name.getTop() + (24.0f * density) - ((toolbarHeightCollapsed - name.getHeight())*0.5f) - avatar.getHeight()) * -1;
        float translationY = maxTranslationY * (1 - fraction);

        name.setTranslationX(translationX);
        name.setTranslationY(translationY);
        // The width is the full display width at fraction 1 and shrinks by the toolbar height plus
        // the right margin as the fraction reaches 0. breakText then counts how many characters
        // fit.
        final float nameWidth = display.getWidth() - ((toolbarHeightCollapsed + nameMarginRight) * (1 - fraction));
        int charsFit = name.getPaint().breakText(name.getText(), 0, name.getText().length(), true, nameWidth, null);
        // A name narrowed before (its max width below the available width) is widened again.
        if (name.getText().length() > charsFit || name.getMaxWidth() < (int) nameWidth) {
            // The resize is posted to the view's queue instead of being applied inside the offset
            // callback.
            name.post(new Runnable() {
                @Override
                public void run() {
                    name.setWidth((int) nameWidth);
                }
            });
        }


        // Scale follows the fraction directly, so the avatar is at half size when the fraction is
        // 0.5.
        avatar.setScaleX(fraction);
        avatar.setScaleY(fraction);

        float avatarAlpha = 1.0f + ((fraction - 1) * SLOPE);

        // Values below fraction 0.3 go negative and are clamped. The negated comparison also maps
        // NaN to 0.
        if (!(avatarAlpha >= 0)) {
            //clamp avatar alpha to zero
            avatarAlpha = 0;
        }

        avatar.setAlpha(avatarAlpha);

        //Bumps the y position down by 20dp
        float avatarMaxTranslationY = (avatar.getTop() + (20.0f * density) - ((toolbarHeightCollapsed - avatar.getHeight())*0.5f) - avatar.getHeight()) * -1;
        float avatarTranslationY = avatarMaxTranslationY * (1 - fraction);

        avatar.setTranslationY(avatarTranslationY);
    }

    public void setNameMarginRight(int nameMarginRight) {
        this.nameMarginRight = nameMarginRight;
    }

    /**
    * When headers are fully expanded
    */
    public static class HeaderExpandedEvent extends Event {
    }

    /**
     * When headers are fully collapsed
     */
    public static class HeaderCollapsedEvent extends Event {
    }
}
