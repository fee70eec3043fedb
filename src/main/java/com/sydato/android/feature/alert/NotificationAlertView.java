/*
 * Shows a small count badge and a pop-up tip box, both placed relative to an anchor view, with
 * counts of messages, alerts and invitations for the current user. refresh runs an async query.
 * Its result either just sets the badge count or, when animation is requested and there are
 * updates, fills the tip box rows and starts a timed sequence. In that sequence the badge shrinks,
 * the tip box grows out of the badge, pauses, shrinks back into it, and refresh(true) runs again.
 * updatePositions lays both children out from the anchor info, and the animations read the view
 * infos it builds.
 */
package com.sydato.android.feature.alert;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.util.Pair;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

import com.sydato.android.R;
import com.sydato.android.feature.user.profile.UserProfileActivity;
import com.sydato.android.feature.user.profile.ui.ProfilePagerAdapter;
import com.sydato.android.util.ViewUtils;
import com.sydato.attendees.ConnectionChangedEvent;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentCircleButton;
import com.sydato.ui.component.ComponentTipBox;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationAlertView extends FrameLayout implements AppThemeThemeable {
    private static final int VERTICAL_MARGIN_DP = 4;
    private static final int HORIZONTAL_MARGIN_DP = 4;
    /**
     * Used for both the grow and the shrink of the tip box, so a full pop-up cycle takes 1000 ms
     * of motion plus ANIMATION_DURATION_MS_PAUSE.
     */
    private static final int ANIMATION_DURATION_MS_ALERT_TIPBOX = 500;
    private static final int ANIMATION_DURATION_MS_CIRCLE_BADGE = 150;
    /**
     * Also used by the tip box's shrink animation, not only by the badge.
     */
    private static final float ANIMATION_ACCELERATION_FACTOR_CIRCLE_BADGE = 2.0f;
    private static final int ANIMATION_DURATION_MS_START_PAUSE = 2000;
    private static final int ANIMATION_DURATION_MS_PAUSE = 4000;
    private static final float BADGE_FONT_SIZE_SP = 10;
    private static final float BADGE_SIZE_DP = 18;



    private ComponentTipBox tipBox;
    private View messagesContainer;
    private TextView messagesCount;
    private View alertsContainer;
    private TextView alertsCount;
    private View invitationsContainer;
    /**
     * Rebuilt by every updatePositions call; getTipBoxTranslation subtracts its center from the
     * badge's center, so it must be set before any tip box animator is built.
     */
    private AnchorViewInfo tipBoxViewInfo;
    private TextView invitationsCount;
    private int horizontalMarginPx;
    private int verticalMarginPx;
    /**
     * Start margin put before the alerts and invitations rows, but only when some row is shown
     * before them.
     */
    private int notificationItemMargin;

    ComponentCircleButton circleBadge;
    /**
     * Set while a pop-up cycle is running; refresh callbacks skip both the silent count update and
     * a new cycle until the tip box's shrink animation clears it.
     */
    boolean isAnimating = false;

    /**
     * Makes only the first animated refresh use the longer delays, so the badge appears 2000 ms
     * and the pop-up starts 4000 ms after the result arrives.
     */
    private boolean firstRun = true;
    private AnchorViewInfo anchorViewInfo;
    private AnchorViewInfo circleBadgeViewInfo;
    /**
     * Replaced on every refresh call; each instance reports its result once to the callback built
     * in refresh.
     */
    protected AsyncTaskNotificationCenterUpdates asyncTaskCheckForUpdates;


    public NotificationAlertView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalMarginPx = DimensionUtil.dpToPx(context, HORIZONTAL_MARGIN_DP);
        verticalMarginPx = DimensionUtil.dpToPx(context, VERTICAL_MARGIN_DP);
        // The tip box gets this view's attrs and style. The count and container views below are
        // looked up inside it, so each of them must exist under those IDs or a null will be
        // dereferenced when the click listeners are set.
        tipBox = new ComponentTipBox(context, attrs, defStyleAttr);
        tipBox.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Kept laid out but invisible, so it has a size and position before its first pop-up.
        tipBox.setVisibility(View.INVISIBLE);

        messagesContainer = tipBox.findViewById(R.id.notificationMessagesContainer);
        messagesCount = (TextView) tipBox.findViewById(R.id.notificationMessagesCount);

        alertsContainer = tipBox.findViewById(R.id.notificationAlertsContainer);
        alertsCount = (TextView) tipBox.findViewById(R.id.notificationAlertsCount);

        invitationsContainer = tipBox.findViewById(R.id.notificationInvitationsContainer);
        invitationsCount = (TextView) tipBox.findViewById(R.id.notificationInvitationsCount);
        notificationItemMargin = getResources().getDimensionPixelSize(R.dimen.base_h_padding_tight);

        // Each row opens the user profile screen on the matching page.
        messagesContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(getContext(), ProfilePagerAdapter.PAGE_MESSAGES);
            }
        });
        alertsContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(getContext(), ProfilePagerAdapter.PAGE_ALERTS);
            }
        });

        invitationsContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(getContext(), ProfilePagerAdapter.PAGE_CONNECTIONS);
            }
        });

        circleBadge = new ComponentCircleButton(context, attrs, defStyleAttr);
        circleBadge.setColors(
                AppThemeUtil.getColor(context, R.color.highlight_bgd),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.badge_text));
        // Border width is one dp truncated to whole pixels, e.g. density 2.75 gives 2 px and
        // density 1.5 gives 1 px.
        circleBadge.setBorderWidth((int)(getResources().getDisplayMetrics().density));
        circleBadge.setTextSize(BADGE_FONT_SIZE_SP);
        circleBadge.setGravity(Gravity.CENTER);
        circleBadge.refresh();
        circleBadge.setVisibility(View.INVISIBLE);

        // Ensure the view IDs are set
        ViewUtils.setUniqueViewId(tipBox);
        ViewUtils.setUniqueViewId(circleBadge);

        addView(tipBox);
        addView(circleBadge);
        // Lets the tip box and badge draw outside this view's bounds while they overshoot or are
        // translated toward each other.
        setClipChildren(false);
        // Raises this view above its siblings in drawing order on platforms that support
        // elevation.
        ViewCompat.setTranslationZ(this, 100);

        //Position changes after layout
        LayoutUtil.afterLayout(this, new LayoutUtil.LayoutListener() {
            @Override
            public void onLayout() {
                updatePositions();
            }
        });
    }

    public NotificationAlertView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds, but does not start, an animator that moves the tip box between the badge center and
     * its own place. Going in, it starts at the badge offset with scale 0 and ends at translation
     * 0 with scale 1, overshooting. Going out, it runs the reverse and accelerates.
     * ViewPropertyAnimator starts on the next frame, so callers can still add a listener and a
     * start delay to the returned animator.
     */
    final ViewPropertyAnimatorCompat getAlertTipBoxAnimator(boolean animateIn) {
        // Passing the opposite flag gives the start point: for animateIn true the start is the
        // badge offset and the end is (0, 0).
        Pair<Float, Float> fromTranslation = getTipBoxTranslation(!animateIn);
        Pair<Float, Float> toTranslation = getTipBoxTranslation(animateIn);

        tipBox.setTranslationX(fromTranslation.first);
        tipBox.setTranslationY(fromTranslation.second);
        tipBox.setScaleX(animateIn ? 0 : 1f);
        tipBox.setScaleY(animateIn ? 0 : 1f);

        if(tipBox.getVisibility() != VISIBLE) {
            tipBox.setVisibility(VISIBLE);
        }

        ViewPropertyAnimatorCompat animator = ViewCompat.animate(tipBox)
                .translationX(toTranslation.first)
                .translationY(toTranslation.second)
                .scaleX(animateIn ? 1f : 0)
                .scaleY(animateIn ? 1f : 0)
                .setDuration(ANIMATION_DURATION_MS_ALERT_TIPBOX)
                .withLayer();

        if (animateIn) {
            animator.setInterpolator(new OvershootInterpolator());
        } else {
            animator.setInterpolator(new AccelerateInterpolator(ANIMATION_ACCELERATION_FACTOR_CIRCLE_BADGE));
        }

        return animator;
    }

    /**
     * Same pattern as the tip box animator but with scale only, no translation: 150 ms, overshoot
     * when growing and plain acceleration when shrinking.
     */
    final ViewPropertyAnimatorCompat getCircleBadgeAnimator(boolean animateIn) {
        circleBadge.setScaleX(animateIn ? 0 : 1);
        circleBadge.setScaleY(animateIn ? 0 : 1);

        if(circleBadge.getVisibility() != VISIBLE) {
            circleBadge.setVisibility(VISIBLE);
        }

        ViewPropertyAnimatorCompat animator =  ViewCompat.animate(circleBadge)
                .scaleX(animateIn ? 1 : 0)
                .scaleY(animateIn ? 1 : 0)
                .setDuration(ANIMATION_DURATION_MS_CIRCLE_BADGE)
                .withLayer();

        if (animateIn) {
            animator.setInterpolator(new OvershootInterpolator());
        } else {
            animator.setInterpolator(new AccelerateInterpolator());
        }

        return animator;
    }

    /**
     * Returns (0, 0) for the in-place state, or the offset that puts the tip box's center on the
     * badge's center. Example: badge center x 300 and tip box center x 180 give a horizontal
     * offset of 120.
     */
    final Pair<Float, Float> getTipBoxTranslation(boolean animateIn) {
        float horizontalTranslation = animateIn ? 0 : circleBadgeViewInfo.getCenterX() - tipBoxViewInfo.getCenterX();
        float verticalTranslation = !animateIn ? circleBadgeViewInfo.getCenterY() - tipBoxViewInfo.getCenterY() : 0;

        return new Pair<>(horizontalTranslation, verticalTranslation);
    }

    /**
     * Chains three animations through listeners: the badge shrinks, then the tip box grows from
     * it, then the tip box shrinks back after a 4000 ms pause. If any view info is missing,
     * nothing runs and isAnimating is cleared so a later refresh can try again.
     */
    private void performAnimation(final int total) {

        if (anchorViewInfo != null && circleBadgeViewInfo != null && tipBoxViewInfo != null) {
            ViewPropertyAnimatorCompat animator = getCircleBadgeAnimator(false);

            animator.setListener(new ViewPropertyAnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(View v) {
                    v.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(View v) {
                    // The count is set while the badge is shrunk and then hidden. The next
                    // refresh(true) sees it hidden and grows it back with the new text.
                    setCircleBadgeCount(total);
                    v.setVisibility(INVISIBLE);

                    getAlertTipBoxAnimator(true).setListener(new ViewPropertyAnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(View v) {
                            isAnimating = true;
                            v.setVisibility(VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(View v) {
                            // Restores the badge's full scale while it is still invisible, so it
                            // does not appear shrunk when it is shown again without the grow
                            // animation.
                            circleBadge.setScaleX(1f);
                            circleBadge.setScaleY(1f);
                            getAlertTipBoxAnimator(false).setListener(new ViewPropertyAnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(View v) {
                                    v.setVisibility(INVISIBLE);
                                    isAnimating = false;
                                    // Queries again. If the result still reports updates, another
                                    // pop-up cycle starts, this time with the shorter delays.
                                    refresh(true);
                                }
                            }).setStartDelay(ANIMATION_DURATION_MS_PAUSE);
                        }
                    });
                }
            });
        } else {
            isAnimating = false;
        }
    }

    /**
     * Hides the badge at zero or below. Its text is capped, e.g. 3 shows "3" and 12 shows "9+".
     */
    final void setCircleBadgeCount(int totalAlerts) {
        int visibility = totalAlerts > 0 ? VISIBLE : INVISIBLE;
        if(visibility != circleBadge.getVisibility()) {
            circleBadge.setVisibility(visibility);
        }

        circleBadge.setText(totalAlerts >= 9 ? "9+" : String.valueOf(totalAlerts));
    }

    /**
     * Does nothing until an anchor is set, which also keeps the animation gated in
     * performAnimation. The tip box's top margin sits just below the anchor. The badge's top
     * margin is the anchor's y relative to this view, raised by the vertical margin.
     */
    private void updatePositions() {
        if (anchorViewInfo != null) {

            LayoutParams tipBoxParams = (LayoutParams) tipBox.getLayoutParams();

            tipBoxParams.topMargin = anchorViewInfo.getY() + anchorViewInfo.getHeight();

            LayoutParams circleBadgeParams = (LayoutParams) circleBadge.getLayoutParams();
            circleBadgeParams.width = DimensionUtil.dpToPx(getContext(), BADGE_SIZE_DP);
            circleBadgeParams.height = DimensionUtil.dpToPx(getContext(), BADGE_SIZE_DP);
            circleBadgeParams.topMargin = (int) (anchorViewInfo.getY() - getY() - verticalMarginPx);

            // Only START and END set horizontal margins and gravity; any other alignment keeps the
            // previous values.
            switch (anchorViewInfo.getAlignment()) {
                case START:
                    tipBoxParams.leftMargin = horizontalMarginPx;
                    tipBoxParams.gravity = GravityCompat.START;
                    // Puts the badge's left edge one margin short of the anchor's width from the
                    // start edge, e.g. width 48 px and margin 11 px give 37 px.
                    circleBadgeParams.leftMargin = anchorViewInfo.getWidth() - horizontalMarginPx;
                    circleBadgeParams.gravity = GravityCompat.START;
                    break;
                case END:
                    tipBoxParams.rightMargin = horizontalMarginPx;
                    tipBoxParams.gravity = GravityCompat.END;
                    circleBadgeParams.rightMargin = horizontalMarginPx;
                    circleBadgeParams.gravity = GravityCompat.END;
                    break;
            }

            // Setting the params again is what requests a new layout with the changed margins.
            tipBox.setLayoutParams(tipBoxParams);
            circleBadge.setLayoutParams(circleBadgeParams);


            circleBadgeViewInfo = new AnchorViewInfo(anchorViewInfo.getAlignment(), circleBadge);
            tipBoxViewInfo = new AnchorViewInfo(anchorViewInfo.getAlignment(), tipBox);
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Passes the same three color roles as the constructor, but takes them from the supplied
        // theme.
        circleBadge.setColors(
                theme.get(ThemeColor.HIGHLIGHT_BGD),
                theme.get(ThemeColor.NAVBAR_BGD),
                theme.get(ThemeColor.BADGE_TEXT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor no EventBus registration happens, so no refresh is triggered by
        // events there.
        if (isInEditMode()) {
            return;
        }

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * A pushed notification is the only event that plays the full pop-up cycle directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventNotificationPushReceived event) {
        refresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangedEvent event) {
        refresh(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AlertChangedEvent event) {
        refresh(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentUserUpdatedEvent event) {
        // Animates when a user is present; with no user, refresh hides this whole view.
        refresh(GlobalsUtil.CURRENT_USER != null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setClipChildren(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);

        // A size change can move this view relative to the anchor, so both children are placed
        // again.
        updatePositions();
    }

    /**
     * With no current user, the view is hidden and no query runs. Otherwise the callback decides
     * among three cases. Without animation, and when not busy, it only sets the badge count. With
     * animation, it returns if a cycle is running, the result is null or there are no updates. In
     * any other case it starts a cycle.
     */
    public void refresh(final boolean displayAnimation) {
        if(GlobalsUtil.CURRENT_USER != null) {
            setVisibility(VISIBLE);

            asyncTaskCheckForUpdates = new AsyncTaskNotificationCenterUpdates(
                    getContext(),
                    GlobalsUtil.CURRENT_USER,
                    result -> {
                        // Example: a connection change with a total of 5 and no cycle running
                        // shows "5" at full scale and stops here.
                        if (!displayAnimation && !isAnimating && result != null) {
                            circleBadge.setScaleX(1f);
                            circleBadge.setScaleY(1f);
                            setCircleBadgeCount(result.getTotal());
                            return;
                        }

                        if (!displayAnimation || isAnimating || result == null || !result.hasUpdates()) {
                            return;
                        }

                        isAnimating = true;

                        // Example: 0 messages, 2 alerts and 1 invitation hide the messages row,
                        // give the alerts row no start margin, and give the invitations row the
                        // item margin.
                        messagesContainer.setVisibility(result.getNumMessages() > 0 ? VISIBLE : GONE);
                        messagesCount.setText(String.valueOf(result.getNumMessages()));

                        alertsContainer.setVisibility(result.getNumAlerts() > 0 ? VISIBLE : GONE);
                        alertsCount.setText(String.valueOf(result.getNumAlerts()));
                        LayoutUtil.setMarginStartCompat(alertsContainer, result.hasMessages() ? notificationItemMargin : 0);

                        invitationsContainer.setVisibility(result.getNumInvitations() > 0 ? VISIBLE : GONE);
                        invitationsCount.setText(String.valueOf(result.getNumInvitations()));
                        LayoutUtil.setMarginStartCompat(invitationsContainer, result.hasMessages() || result.hasAlerts() ? notificationItemMargin : 0);

                        // Read before the delays are chosen. A hidden badge must first grow in, so
                        // the pop-up waits for it.
                        boolean badgeHidden = circleBadge.getVisibility() != VISIBLE;

                        final long circleBadgeInitialDelay;
                        final long circleBadgeAppearDelay;

                        // Delays: on the first run the badge grows at 2000 ms and the cycle starts
                        // at 4000 ms. When the badge is hidden it grows at once and the cycle
                        // starts at 2000 ms. When it is already visible the cycle starts at once.
                        if (firstRun) {
                            circleBadgeInitialDelay = ANIMATION_DURATION_MS_PAUSE;
                            circleBadgeAppearDelay = ANIMATION_DURATION_MS_START_PAUSE;
                        } else if (badgeHidden) {
                            circleBadgeInitialDelay = ANIMATION_DURATION_MS_START_PAUSE;
                            circleBadgeAppearDelay = 0;
                        } else {
                            circleBadgeInitialDelay = 0;
                            circleBadgeAppearDelay = 0;
                        }

                        firstRun = false;

                        if(badgeHidden) {
                            circleBadge.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getCircleBadgeAnimator(true).setListener(new ViewPropertyAnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(View v) {
                                            // Sets the text only after the grow animation ends,
                                            // using the same total as the cycle.
                                            setCircleBadgeCount(result.getTotal());
                                        }
                                    });
                                }
                            }, circleBadgeAppearDelay);
                        }

                        tipBox.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // View infos are rebuilt just before the animation, so
                                // translations use the positions current at that moment rather
                                // than those at query time.
                                updatePositions();
                                performAnimation(result.getTotal());
                            }
                        }, circleBadgeInitialDelay);
                    });

            asyncTaskCheckForUpdates.execute();
        } else {
            setVisibility(INVISIBLE);
        }
    }

    public AnchorViewInfo getAnchorViewInfo() {
        return anchorViewInfo;
    }

    /**
     * Placing the children runs at once, so an anchor set after layout still takes effect.
     */
    public void setAnchorViewInfo(AnchorViewInfo anchorViewInfo) {
        this.anchorViewInfo = anchorViewInfo;
        updatePositions();
    }

    public void setHorizontalMarginDp(float marginHorizontalDp) {
        setHorizontalMarginPx(DimensionUtil.dpToPx(getContext(), marginHorizontalDp));
    }

    /**
     * Stored only. It takes effect at the next updatePositions, such as on a size change, a new
     * anchor or the start of a cycle.
     */
    public void setHorizontalMarginPx(@Px int marginHorizontalPx) {
        this.horizontalMarginPx = marginHorizontalPx;
    }

}
