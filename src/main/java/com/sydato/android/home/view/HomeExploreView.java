/*
 * Builds the explore page as a HomeCoordinatorLayout, so it shares that class's scroll blocking
 * during home events, and inflates its own layout into itself. When login is enabled, it waits for
 * the alert view's first layout, anchors the alert to the header avatar, then re-anchors it with
 * fixed dp offsets each time the avatar's layout changes. smoothScrollToTop expands the app bar
 * and scrolls the list back to its first item.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sydato.android.R;
import com.sydato.android.databinding.ViewHomeExploreBinding;
import com.sydato.android.feature.alert.AnchorViewInfo;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.android.view.HomeBottomNavigationView;
import com.sydato.persistence.buildType.Build;
import com.sydato.ui.component.CurrentUserView;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;

public class HomeExploreView extends HomeCoordinatorLayout implements HomeBottomNavigationView.TabSelectionListener {

    private ViewHomeExploreBinding binding = ViewHomeExploreBinding.inflate(LayoutInflater.from(getContext()), this);

    public HomeExploreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        NotificationAlertView alertView = this.findViewById(R.id.exploreAlertView);

        if (Build.isLoginEnabled(getContext())) {
            // Anchoring waits until the alert view has laid out; the first refresh passes true,
            // and later refreshes from avatar layout changes pass false.
            LayoutUtil.afterLayout(alertView, () -> {
                CurrentUserView currentUserView = this.findViewById(R.id.homeHeaderAvatar);

                alertView.setAnchorViewInfo(new AnchorViewInfo(AnchorViewInfo.ALIGNMENT.END, currentUserView));
                alertView.refresh(true);

                currentUserView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
                    // Later anchors use the avatar's new right edge plus fixed 16, 24 and 16 dp
                    // values instead of the avatar view itself.
                    alertView.setAnchorViewInfo(new AnchorViewInfo(AnchorViewInfo.ALIGNMENT.END,
                        right, DimensionUtil.dpToPx(getContext(), 16), DimensionUtil.dpToPx(getContext(), 24), DimensionUtil.dpToPx(getContext(), 16)));
                    alertView.refresh(false);
                });
            });
        }
    }

    @Override
    public void smoothScrollToTop() {
        binding.exploreAppBar.setExpanded(true, true);
        binding.recyclerView.smoothScrollToPosition(0);
    }
}
